/*
 * Shows a tabbed pager of GanHuoFragment pages built from a JSON list passed in the launching
 * intent, and opens on a chosen tab. init parses the "data" extra into a ListBean and creates one
 * tab title and one page per entry at the same index. The tab layout then reads its titles from
 * the pager adapter. The back button finishes the activity.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ListBean;
import com.fenvolix.abroadstudent.ui.main.GanHuoFragment;
import com.fenvolix.abroadstudent.widget.NoScrollViewPager;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DirodActivity extends BaseActivity {
    private List<BaseFragment> fragmentList;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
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
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    private String position;
    private String data;
    private int selectPos = 0;
    private String[] title = {"论坛", "话题", "干货", "二手"};
    List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dirod;
    }

    @Override
    protected void init() {
        fragmentList = new ArrayList<>();
        // position must be the decimal index of an existing tab, because Integer.valueOf parses it
        // for getTabAt below.
        position = getIntent().getStringExtra("position");
        data = getIntent().getStringExtra("data");
        ListBean mListBean = new Gson().fromJson(data, ListBean.class);
        // Titles in list and pages in fragmentList are added in the same step, so index i in each
        // list refers to the same entry and that entry's id.
        for (int i = 0; i < mListBean.getList().size(); i++) {
            list.add(mListBean.getList().get(i).getName());
            fragmentList.add(GanHuoFragment.newInstance(DirodActivity.this, mListBean.getList().get(i).getId()));
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        // The offscreen limit equals the page count, so every page stays created while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(list.size());
        viewpager.setAdapter(viewPagerAdapter);
        // Tabs are built from the adapter, whose getPageTitle reads the activity's list.
        xTablayout.setupWithViewPager(viewpager);
        xTablayout.getTabAt(Integer.valueOf(position)).select();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Serves pages by index; its fragmentList field hides the activity's field of the same name,
     * but the constructor receives the same list.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public ViewPagerAdapter(FragmentManager supportFragmentManager, List<BaseFragment> fragmentList) {
            super(supportFragmentManager);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the enclosing activity's list, not from this adapter, so both lists
            // must stay the same length.
            return list.get(position);
        }

    }

}
