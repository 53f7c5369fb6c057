/*
 * Shows two tabs, each a MyFriendFragment page. The pager adapter builds the pages from
 * MyFriendFragment and calls back into onDeal, which gives each fragment its tab position as a
 * type string.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fenvolix.common.base.BaseViewPagerActivity;
import com.fenvolix.common.base.ViewPagerAdapter;

public class MyFirendActivity extends BaseViewPagerActivity implements ViewPagerAdapter.DealFragment {
    /**
     * The order matters. Index 0 becomes type "0", which MyFriendFragment loads from getUserShop,
     * and index 1 loads from getListUser.
     */
    private String[] titles = new String[]{"商家", "用户"};

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, MyFirendActivity.class));
    }

    @Override
    public String[] getTitles() {
        return titles;
    }

    @Override
    protected ViewPagerAdapter getViewPagerAdapter() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), MyFriendFragment.class);
        viewPagerAdapter.setDealFragment(this);
        return viewPagerAdapter;
    }

    @Override
    public void onDeal(Fragment fragment, int pos) {
        // The cast holds because the adapter is built with MyFriendFragment.class.
        MyFriendFragment myFriendFragment = (MyFriendFragment) fragment;
        myFriendFragment.setType(String.valueOf(pos));
    }

    @Override
    public String getTitleName() {
        return "我的好友";
    }
}
