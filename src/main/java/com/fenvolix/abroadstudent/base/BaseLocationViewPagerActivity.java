/*
 * Builds a tabbed pager screen on top of the location activity. init() first runs the location
 * setup in super.init(), then sets the optional title, finds the pager and the tabs, attaches the
 * subclass's adapter and links the tabs to the pager.
 */
package com.fenvolix.abroadstudent.base;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.base.MyViewPagerAdapter;
import com.fenvolix.common.widget.tablayout.TabLayout;

import java.util.List;

/**
 * Location-capable activity with tabs (R.id.tl) over a pager (R.id.vp); the subclass supplies the
 * adapter, the tab titles and the screen title.
 */
public abstract class BaseLocationViewPagerActivity extends BaseLocationActivity {

    protected ViewPager viewPager;
    protected TabLayout tabLayout;

    @Override
    protected void init() {
        super.init();
        TextView tvTitle = findViewById(R.id.tv_action_bar_title);
        // The title view is optional, but R.id.vp and R.id.tl must be in the layout, because they
        // are used below without a null check.
        if (tvTitle != null) {
            tvTitle.setText(getTitleName());
        }
        viewPager = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.tl);
        // 标签多于4个时可滚动
        if (getTitles().size() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // getTitles() is read above only to choose the tab mode. The pages themselves come from
        // this adapter, so its page count should match the titles.
        viewPager.setAdapter(getViewPagerAdapter());
        tabLayout.setupWithViewPager(viewPager);
    }

    protected abstract MyViewPagerAdapter getViewPagerAdapter();

    public abstract List<String> getTitles();

    public String getTitleName() {
        return "";
    }
}
