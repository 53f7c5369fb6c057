// Replacement for com.lcodecore.tkrefreshlayout (not served by any registry): only the members this app calls.
package com.lcodecore.tkrefreshlayout;

/**
 * Callbacks of a {@link TwinklingRefreshLayout}; every method does nothing until overridden.
 */
public abstract class RefreshListenerAdapter {

    /** The user pulled down far enough (or startRefresh was called): reload the data. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** The user pulled up at the end of the list (or startLoadMore was called): load the next page. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    /** The refresh header went away after finishRefreshing. */
    public void onFinishRefresh() {
    }

    /** The loading footer went away after finishLoadmore. */
    public void onFinishLoadMore() {
    }
}
