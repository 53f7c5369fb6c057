/*
 * Shows three tabs of CircleListFragment pages under fixed titles. The adapter creates the pages
 * from the CircleListFragment class and hands each one to onDeal, which sets first type "0" and
 * sets the type to the tab index as a string. The order of the titles must match the page
 * positions.
 */
package com.fenvolix.abroadstudent.ui.three;

import androidx.fragment.app.Fragment;

import com.fenvolix.abroadstudent.base.BaseViewPagerFragment;
import com.fenvolix.common.base.ViewPagerAdapter;

public class TrendsFragment extends BaseViewPagerFragment implements ViewPagerAdapter.DealFragment {

    private String[] titles = {"全部动态", "关注动态", "我的动态"};


    @Override
    public String[] getTitles() {
        return titles;
    }

    @Override
    protected ViewPagerAdapter getViewPagerAdapter() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), CircleListFragment.class);
        adapter.setDealFragment(this);
        return adapter;
    }

    @Override
    public void onDeal(Fragment fragment, int position) {
        // Example: the third tab, position 2, gets type "2".
        CircleListFragment listFragment = (CircleListFragment) fragment;
        listFragment.setFirstType("0");
        listFragment.setType(String.valueOf(position));
    }
}
