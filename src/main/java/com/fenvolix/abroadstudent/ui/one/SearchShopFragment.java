/*
 * Shows the shops from a search result that was already fetched, with no network paging. getApi is
 * used as a hook: it hands searchBean's shop list straight to the adapter and returns null instead
 * of a request.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.FunctionAdapter;
import com.fenvolix.abroadstudent.bean.SearchBean;
import com.fenvolix.abroadstudent.bean.ServiceShopBean;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.HttpResult;

import io.reactivex.Observable;

import java.util.List;

public class SearchShopFragment extends BaseListFragment<ServiceShopBean, FunctionAdapter> {
    private SearchBean searchBean;

    /**
     * Must be called before the list loads, otherwise getApi calls getShop on a null searchBean
     * and throws NullPointerException.
     */
    public void setSearchBean(SearchBean searchBean) {
        this.searchBean = searchBean;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Both gestures are off because the data comes from searchBean and not from pages.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected Observable<HttpResult<List<ServiceShopBean>>> getApi(int pageNo) {
        adapter.refreshData(searchBean.getShop());
        return null;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemview_functionlist;
    }
}
