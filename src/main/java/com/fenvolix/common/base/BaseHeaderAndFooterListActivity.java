package com.fenvolix.common.base;

import android.view.LayoutInflater;
import android.view.View;

/**
 * List screen whose first row is a header: getHeaderLayoutId() is inflated, filled by
 * setHeaderData and shown above the items.
 */
public abstract class BaseHeaderAndFooterListActivity<B extends BaseBean, A extends BaseHeaderAdapter<B>> extends BaseListActivity<B, A> {

    public abstract int getHeaderLayoutId();

    public abstract void setHeaderData(View headerView);

    @Override
    public void setAdapterWrapper() {
        // recyclerView is passed only for layout params; the view is not attached here.
        View headerView = LayoutInflater.from(context).inflate(getHeaderLayoutId(), recyclerView, false);
        setHeaderData(headerView);
        // Runs from initAdapter(), after recyclerView is found; the header is set before super
        // attaches the adapter.
        adapter.setHeaderView(headerView);
        super.setAdapterWrapper();
    }
}
