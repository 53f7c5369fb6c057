/*
 * Shows a RecyclerView inside a TwinklingRefreshLayout and pages through list data from the
 * Observable that a subclass returns from getApi. Pull-to-refresh resets the offset to zero and
 * replaces the adapter's data, while load-more moves the offset forward by limit and appends. One
 * observer is shared by every request and reads isRefresh to choose between replacing and
 * appending, and which indicator to stop, so isRefresh must be set before each getListData call.
 * The adapter is built by reflection from the subclass's second type argument, with the item
 * layout supplied by the subclass.
 */
package com.fenvolix.common.base;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.fenvolix.common.R;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.util.RxUtil;

import io.reactivex.Observable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class BaseListFragment<B extends BaseBean, A extends BaseRecycleViewAdapter<B>> extends BaseFragment {
    protected RecyclerView recyclerView;
    protected TwinklingRefreshLayout refreshLayout;
    public A adapter;
    protected BaseObserver<List<B>> observer;
    protected int limit = 10;
    /**
     * Holds an item offset, not a page number: it steps by limit, so with limit 10 successive
     * load-more calls request 10, 20, 30.
     */
    private int page;
    /**
     * When false, init makes no first request and the list stays empty until refreshList or a
     * load-more runs; subclasses must set it before init.
     */
    protected boolean isLoadData = true;
    /**
     * Mode flag shared with the observer: true replaces the data and stops the refresh header,
     * false appends and stops the footer.
     */
    protected boolean isRefresh = true;

    @Override
    protected void init(View view) {
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Must follow the findViewById calls, because initAdapter ends by attaching the adapter to
        // recyclerView.
        initAdapter();
        recyclerView.setLayoutManager(getLayoutManager());
        SinaRefreshView headerView = new SinaRefreshView(context);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(new LoadingView(context));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isRefresh = false;
                // Example: with limit 10 and page at 0, the first load-more requests offset 10.
                page = page + limit;
                getListData(page);
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
                // Forwards the layout's finish callback to the overridable finishLoadData hook.
                finishLoadData();
            }

        });

        // Built once here and reused by every getListData call, so its callbacks depend on the
        // current isRefresh and page values.
        observer = new BaseObserver<List<B>>(context, false) {
            @Override
            public void receiveResult(List<B> list) {
                Log.e("B---", list.size() + "");
                if (!isRefresh)
                    adapter.addData(list);
                else adapter.notifyDataChanged(list);

                if (!isRefresh) {
                    refreshLayout.finishLoadmore();
                } else {
                    refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                super.onError(e);
                // Only the indicator for the current mode is stopped on error; a failed load-more
                // takes its offset back, and finishRefresh is called only when a refresh fails.
                if (!isRefresh) {
                    // With limit 10, a failed request at offset 20 leaves page at 10, so the next
                    // load-more asks for 20 again.
                    page = page - limit;
                    refreshLayout.finishLoadmore();
                } else {
                    refreshLayout.finishRefreshing();
                    finishRefresh();
                }

            }
        };
        // The first request uses offset 0 with isRefresh still true, so its result replaces the
        // data.
        if (isLoadData)
            getListData(page);

    }

    protected abstract int getItemLayout();

    protected abstract Observable<HttpResult<List<B>>> getApi(int page);

    protected void initAdapter() {
        // The adapter class is the second type argument of the subclass's generic superclass
        Type type = getClass().getGenericSuperclass();
        // getGenericSuperclass gives a ParameterizedType only when the concrete subclass directly
        // extends BaseListFragment with type arguments.
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        Class<A> adapterClass = (Class<A>) types[1];
        try {
            // The adapter class must declare a (Context, int) constructor; it receives the
            // fragment's context and the subclass's item layout.
            adapter = adapterClass.getDeclaredConstructor(new Class[]{Context.class, int.class}).newInstance(context, getItemLayout());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        setAdapterWrapper();

    }

    @Override
    protected int getViewId() {
        return R.layout.refresh_load_view;
    }

    public void finishLoadData() {

    }

    public void finishRefresh() {

    }

    /**
     * Subclasses can override this to attach another adapter that wraps adapter; the default
     * attaches it directly.
     */
    public void setAdapterWrapper() {
        recyclerView.setAdapter(adapter);

    }

    protected void getListData(int page) {
        Observable<HttpResult<List<B>>> observable = getApi(page);
        // A null Observable from getApi skips the request, and the observer is not called.
        if (observable == null)
            return;
        observable.compose(RxUtil.io_main(lifeSubject))
                .subscribe(observer);

    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    /**
     * Resets the mode and offset before fetching, so the result replaces the data starting from
     * offset 0.
     */
    public void refreshList() {
        isRefresh = true;
        page = 0;
        getListData(page);
    }
}
