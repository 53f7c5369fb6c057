/*
 * Drives a paged list screen: init finds the views, builds the adapter and requests offset 0. Pull
 * to refresh resets the offset and load-more adds limit to it. One shared observer routes each
 * reply by isRefresh, replacing the rows on refresh and appending them on load-more. Subclasses
 * give the row layout, and in getApi the request for an offset.
 */
package com.fenvolix.common.base;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.common.R;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.util.RxUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import io.reactivex.Observable;

/**
 * List screen: the twin of BaseListFragment for activities. The layout holds R.id.rv and
 * R.id.refreshLayout; the adapter is built from the second type argument with (Context, int); pages
 * go by item offset (0, limit, 2 * limit...); a refresh replaces the list, a load-more appends.
 */
public abstract class BaseListActivity<B extends BaseBean, A extends BaseRecycleViewAdapter<B>> extends BackActivity {
    protected RecyclerView recyclerView;
    protected TwinklingRefreshLayout refreshLayout;
    public A adapter;
    protected BaseObserver<List<B>> observer;
    /**
     * Page size, which is also the step between offsets.
     */
    protected int limit = 10;
    /**
     * Offset of the last requested page: 0, then 10, then 20 with the default limit.
     */
    private int page;
    /**
     * Read at the end of init(); set it false before this init() runs to skip the first request,
     * and call refreshList() later to load.
     */
    protected boolean isLoadData = true;
    protected boolean isRefresh = true;

    @Override
    protected void init() {
        super.init();
        recyclerView = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(getLayoutManager());
        initAdapter();
        refreshLayout.setHeaderView(new SinaRefreshView(context));
        refreshLayout.setBottomView(new LoadingView(context));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isRefresh = false;
                // The offset moves before the reply comes back; onError moves it back.
                page = page + limit;
                getListData(page);
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
                finishLoadData();
            }
        });

        // No loading dialog: the refresh layout shows the progress.
        observer = new BaseObserver<List<B>>(context, false) {
            @Override
            public void receiveResult(List<B> list) {
                // One flag serves both kinds of request, so a reply is filed by whichever kind was
                // requested last.
                if (!isRefresh) {
                    adapter.addData(list);
                    refreshLayout.finishLoadmore();
                } else {
                    adapter.notifyDataChanged(list);
                    refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                super.onError(e);
                if (!isRefresh) {
                    // A failed load-more from offset 20 goes back to 10, so the next load-more
                    // asks for 20 again.
                    page = page - limit;
                    refreshLayout.finishLoadmore();
                } else {
                    // A failed refresh leaves the shown rows as they were.
                    refreshLayout.finishRefreshing();
                    finishRefresh();
                }
            }
        };
        if (isLoadData)
            getListData(page);
    }

    protected abstract int getItemLayout();

    protected abstract Observable<HttpResult<List<B>>> getApi(int page);

    @SuppressWarnings("unchecked")
    protected void initAdapter() {
        // The adapter class is the second type argument of the subclass's generic superclass.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        // This works only for a class that extends BaseListActivity directly with concrete type
        // arguments.
        Class<A> adapterClass = (Class<A>) type.getActualTypeArguments()[1];
        try {
            adapter = adapterClass.getDeclaredConstructor(Context.class, int.class).newInstance(context, getItemLayout());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(adapterClass + " needs a (Context, int) constructor", e);
        }
        setAdapterWrapper();
    }

    public void finishLoadData() {
    }

    public void finishRefresh() {
    }

    /**
     * BaseHeaderAndFooterListActivity overrides this to give the adapter its header before the
     * adapter is set.
     */
    public void setAdapterWrapper() {
        recyclerView.setAdapter(adapter);
    }

    /** Requests one page; a null Observable from getApi means nothing to request. */
    protected void getListData(int page) {
        Observable<HttpResult<List<B>>> observable = getApi(page);
        if (observable == null)
            return;
        observable.compose(RxUtil.io_main(lifeSubject))
                .subscribe(observer);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Sets isRefresh before the request so that the observer replaces the rows instead of
     * appending.
     */
    public void refreshList() {
        isRefresh = true;
        page = 0;
        getListData(page);
    }
}
