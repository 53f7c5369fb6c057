/*
 * Lists the services of a SearchBean that the hosting screen sets through setSearchBean, with
 * pull-to-refresh and load-more both turned off because the data is already in hand.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.IndexServiceAdapter;
import com.fenvolix.abroadstudent.bean.IndexServiceBean;
import com.fenvolix.abroadstudent.bean.SearchBean;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.HttpResult;

import io.reactivex.Observable;

import java.util.List;

public class SearchServiceFragment extends BaseListFragment<IndexServiceBean, IndexServiceAdapter> {
    private SearchBean searchBean;

    public void setSearchBean(SearchBean searchBean) {
        this.searchBean = searchBean;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_index_service;
    }

    @Override
    protected Observable<HttpResult<List<IndexServiceBean>>> getApi(int tag) {
        // The adapter is filled straight from the held bean instead of from a request, so
        // setSearchBean must have run before this, because searchBean is dereferenced here.
        adapter.refreshData(searchBean.getService());
        return null;
    }
}
