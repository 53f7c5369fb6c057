/*
 * Shows group-buy orders in four tabs, each tab a YuanFragment filtered by one status code, under
 * an action bar whose back icon closes the screen. init builds one fragment for each entry in
 * titles and pairs titles[i] with types[i] by index, so the two arrays must keep the same length
 * and order. The inner adapter serves the prebuilt fragments and the tab labels, and the tab
 * layout follows the pager. Activity results are passed on to the share SDK so that shares started
 * from the fragments can finish.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.widget.MyActionBar;
import com.fenvolix.common.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TuanOrderActivity extends BaseActivity {

    private String[] titles = {"全部订单", "拼团中", "已结束", "已完成"};
    /**
     * Status codes sent with the order list request, matched to titles by index; the empty string
     * is used for the all-orders tab.
     */
    private String[] types = {"", "4", "5","1"};

    private List<BaseFragment> fragmentList;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Not bound by ButterKnife; init looks it up by the action bar's title id.
     */
    TextView tvTitle;


    @BindView(R.id.acebar)
    MyActionBar acebar;

    private int selectPos = 0;

    /**
     * The "position" extra is the tab init opens on; -1 opens the first tab.
     */
    public static void startMe(Context context, int position) {
        Intent intent = new Intent(context, TuanOrderActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        tvTitle = findViewById(R.id.tv_action_bar_title);
        tvTitle.setText("团购订单");
        acebar.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fragmentList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragmentList.add(YuanFragment.newInstance(this, types[i]));
        }
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        // A limit equal to the tab count keeps all four fragments alive, so switching tabs does
        // not rebuild a page and reload its list.
        vp.setOffscreenPageLimit(titles.length);
        vp.setAdapter(pagerAdapter);
        tl.setupWithViewPager(vp);
        // If the extra is missing this falls back to 0, the first tab.
        selectPos = getIntent().getIntExtra("position", 0);
        vp.setCurrentItem(selectPos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here lets the share SDK receive results from the apps opened by the
        // fragments' ShareAction.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps a reference to the list init built, so getItem returns those existing instances
     * instead of creating new fragments.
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
            return titles[position];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

}
