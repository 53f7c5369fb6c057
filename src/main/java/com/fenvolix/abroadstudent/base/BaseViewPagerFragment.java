/*
 * Base fragment showing a ViewPager with a TabLayout. init either uses an adapter the subclass
 * supplies and gives it the titles, or builds a ViewPagerAdapter from the fragment classes that
 * getFragments adds to a new list. It then links the pager to the tabs and styles them.
 */
package com.fenvolix.abroadstudent.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.base.ViewPagerAdapter;
import com.fenvolix.common.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 带TabLayout的viewPager的基类
 */
public abstract class BaseViewPagerFragment extends BaseFragment {
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected ViewPagerAdapter adapter = null;
    private ArrayList<Class> fragments;


    @Override
    protected int getViewId() {
        return R.layout.base_view_pager;
    }

    @Override
    protected void init(View view) {
        tabLayout = view.findViewById(R.id.tl);
        viewPager = view.findViewById(R.id.vp);
        adapter = getViewPagerAdapter();
        // A null from getViewPagerAdapter chooses the class-list path. getFragments must then add
        // the classes, because the default version adds none.
        if (adapter == null) {
            fragments = new ArrayList<>();
            getFragments(fragments);
            adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, getTitles());
        } else {
            adapter.setTitles(getTitles());
        }

        // 标签多于4个时可滚动
        if (adapter.getCount() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        viewPager.setAdapter(adapter);
        // The adapter is set first, so the tabs are linked to a pager that already has its pages.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setNeedSwitchAnimation(false);
        tabLayout.setIndicatorWidthWrapContent(false);
        tabLayout.setScrollableTabRadius(10);
        tabLayout.setSelectedTabIndicatorWidth(60);
    }


    protected abstract ViewPagerAdapter getViewPagerAdapter();


    public void getFragments(List<Class> cls) {
    }

    public abstract String[] getTitles();
}
