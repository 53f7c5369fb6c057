/*
 * Builds a two-tab pager whose pages are both CircleListFragment instances. onDeal, given each
 * page and its position, sets firstType to "1" and type to the tab index as text, so "0" for the
 * first tab and "1" for the second.
 */
package com.fenvolix.abroadstudent.ui.three;

import androidx.fragment.app.Fragment;

import com.fenvolix.abroadstudent.base.BaseViewPagerFragment;
import com.fenvolix.common.base.ViewPagerAdapter;

public class HandsFragment extends BaseViewPagerFragment implements ViewPagerAdapter.DealFragment {
    private String[] titles = {"全部信息", "我的信息"};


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
        CircleListFragment listFragment = (CircleListFragment) fragment;
        listFragment.setFirstType("1");
        listFragment.setType(String.valueOf(position));
    }


}
