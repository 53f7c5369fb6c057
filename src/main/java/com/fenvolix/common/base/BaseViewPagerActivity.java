package com.fenvolix.common.base;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolix.common.R;
import com.fenvolix.common.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen of tabs over a ViewPager of fragments, with a title bar. Pages are created when the
 * pager first shows them.
 */
public abstract class BaseViewPagerActivity extends BackActivity {
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected ViewPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_view_pager;
    }

    @Override
    protected void init() {
        super.init();
        ((TextView) findViewById(R.id.tv_action_bar_title)).setText(getTitleName());
        tabLayout = findViewById(R.id.tl);
        viewPager = findViewById(R.id.vp);
        // A subclass's own adapter keeps its pages but takes its titles from getTitles(), which
        // set the page count.
        adapter = getViewPagerAdapter();
        if (adapter == null) {
            List<Class> fragments = new ArrayList<>();
            getFragments(fragments);
            // Fragment classes and titles must line up by index; the page count comes from the
            // titles.
            adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, getTitles());
        } else {
            adapter.setTitles(getTitles());
        }
        // More than 4 tabs scroll.
        if (adapter.getCount() > 4)
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager.setAdapter(adapter);
        // Runs after setAdapter, so the tabs are built from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /** The pager's adapter, or null to build one from getFragments and getTitles. */
    protected abstract ViewPagerAdapter getViewPagerAdapter();

    /** Adds the fragment classes of the pages, in tab order; adds none by default. */
    protected void getFragments(List<Class> fragments) {
    }

    public abstract String[] getTitles();

    public abstract String getTitleName();
}
