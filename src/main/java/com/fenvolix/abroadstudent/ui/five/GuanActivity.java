/*
 * Hosts two follow lists in the base pager screen. getFragments adds the shop list and then the
 * user list, and getTitles gives labels in the same order, so index 0 is "店铺" and index 1 is "用户".
 * getViewPagerAdapter supplies no adapter of its own.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.common.base.BaseViewPagerActivity;
import com.fenvolix.common.base.ViewPagerAdapter;

import java.util.List;

/**
 * "我的关注": the shops and the users the user follows, one tab each.
 */
public class GuanActivity extends BaseViewPagerActivity {

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, GuanActivity.class));
    }

    @Override
    protected ViewPagerAdapter getViewPagerAdapter() {
        return null;
    }

    @Override
    protected void getFragments(List<Class> fragments) {
        // This order must match getTitles: swapping either one would label each tab with the other
        // list's name.
        fragments.add(GuanShopFragment.class);
        fragments.add(GuanUserFragment.class);
    }

    @Override
    public String[] getTitles() {
        return new String[]{"店铺", "用户"};
    }

    @Override
    public String getTitleName() {
        return "我的关注";
    }
}
