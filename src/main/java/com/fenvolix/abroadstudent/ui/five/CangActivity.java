/*
 * Hosts the two collection tabs in the shared view-pager screen. getFragments lists the fragment
 * classes and getTitles the labels in the same order, so the first label names services and the
 * second names posts; getTitleName sets the page title.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.common.base.BaseViewPagerActivity;
import com.fenvolix.common.base.ViewPagerAdapter;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * "我的收藏": collected services and collected posts, one tab each.
 */
public class CangActivity extends BaseViewPagerActivity {

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, CangActivity.class));
    }

    @Override
    protected ViewPagerAdapter getViewPagerAdapter() {
        return null;
    }

    @Override
    protected void getFragments(List<Class> fragments) {
        // Order must match getTitles; a new tab needs its title at the same index.
        fragments.add(MyCollectServiceFragment.class);
        fragments.add(MyCollectCircleFragment.class);
    }

    @Override
    public String[] getTitles() {
        return new String[]{"服务", "帖子"};
    }

    @Override
    public String getTitleName() {
        return "我的收藏";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first, then the result goes to the sharing library so it can
        // complete its share callbacks.
        super.onActivityResult(requestCode, resultCode, data);
        // Posts in the second tab can be shared.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
