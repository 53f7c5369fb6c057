/*
 * Hosts four child fragments in a view pager linked to a tab strip, and opens a submit screen when
 * the submit image is tapped. init builds the fragment list once and hands it to a nested pager
 * adapter, which also supplies tab titles from the title array. It then connects the tab layout so
 * that tab and page stay in step. The adapter reads the title array by page position, so the array
 * and the fragment list must keep the same length and order.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.xuexiang.xaop.annotation.Intercept;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.three.ForumFragment;
import com.fenvolix.abroadstudent.ui.three.SubmitCircleActivity;
import com.fenvolix.abroadstudent.widget.NoScrollViewPager;
import com.fenvolix.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ThirdFragment extends BaseFragment {
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.iv_shai)
    ImageView ivShai;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.fm)
    FrameLayout fm;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    /**
     * Tab titles, indexed by page position: entry i labels fragmentList entry i, so adding a page
     * needs a title here too.
     */
    private String[] title = new String[]{"论坛", "话题", "干货", "二手"};
    /**
     * Index of the tab selected at the end of init; 0 picks the first page.
     */
    private int selectPos = 0;
    private String[] types = new String[]{"点赞最多", "品论最多", "综合排序"};
    private List<BaseFragment> fragmentList;
    private String circleType;

    @Override
    protected int getViewId() {
        return R.layout.fragment_third;
    }


    @Override
    protected void init(View view) {
        fragmentList = new ArrayList<>();
        ForumFragment forumFragment = new ForumFragment();
        fragmentList.add(forumFragment);
        HuatiFragment huatiFragment = new HuatiFragment();
        fragmentList.add(huatiFragment);
        DiredfoodFragment dried = new DiredfoodFragment();
        fragmentList.add(dried);
        ErShouFragment er = new ErShouFragment();
        fragmentList.add(er);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(),fragmentList);
        // Keeping as many offscreen pages as there are titles (4) keeps every child fragment alive
        // once created, instead of tearing it down when the user swipes away.
        viewpager.setOffscreenPageLimit(title.length);
        viewpager.setAdapter(adapter);
        // Must follow setAdapter, since the tab layout builds its tabs from the adapter's count
        // and page titles.
        xTablayout.setupWithViewPager(viewpager);
        xTablayout.getTabAt(selectPos).select();
    }

    /**
     * Clicks reach this through the generated binding; the Intercept annotation routes the call
     * through the aspect library's interceptor before the body runs.
     */
    @Intercept(1)
    @OnClick(R.id.iv_submit)
    public void submit() {
        SubmitCircleActivity.startMe(context, circleType);
    }

    /**
     * Serves pages straight from the shared list: getItem returns the already-built instance for a
     * position rather than creating one, and getCount and getPageTitle follow the list and the
     * outer title array.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragmentList;

        public ViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the outer class's array, so a position past its length would throw.
            return title[position];
        }
    }

}
