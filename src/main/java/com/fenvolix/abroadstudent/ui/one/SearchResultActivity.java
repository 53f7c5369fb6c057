/*
 * Shows a search result in two tabs, services then shops, from a SearchBean read back with
 * getSerializableExtra. getFragments reads the bean and lists the fragment classes. onDeal then
 * hands the bean to each fragment the adapter gives it, choosing the cast by position.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fenvolix.abroadstudent.bean.SearchBean;
import com.fenvolix.common.base.BaseViewPagerActivity;
import com.fenvolix.common.base.ViewPagerAdapter;

import java.util.List;

public class SearchResultActivity extends BaseViewPagerActivity implements ViewPagerAdapter.DealFragment {
    public static void startMe(Context context, SearchBean bean) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * This order must match the fragment classes added in getFragments and the position test in
     * onDeal: index 0 is the service tab and index 1 the shop tab.
     */
    private String[] titles = new String[]{"服务", "店铺"};

    @Override
    public String[] getTitles() {
        return titles;
    }

    @Override
    protected void getFragments(List<Class> fragments) {
        super.getFragments(fragments);
        searchBean = ((SearchBean) getIntent().getSerializableExtra("bean"));
        fragments.add(SearchServiceFragment.class);
        fragments.add(SearchShopFragment.class);
    }

    @Override
    protected ViewPagerAdapter getViewPagerAdapter() {
        return null;
    }

    private SearchBean searchBean;

    @Override
    protected void init() {
        super.init();
        adapter.setDealFragment(this);
    }

    @Override
    public void onDeal(Fragment fragment, int position) {
        // Without a bean, neither fragment receives one.
        if (searchBean == null) return;
        if (position == 0) ((SearchServiceFragment) fragment).setSearchBean(searchBean);
        else ((SearchShopFragment) fragment).setSearchBean(searchBean);
    }

    @Override
    public String getTitleName() {
        return "搜索结果";
    }
}
