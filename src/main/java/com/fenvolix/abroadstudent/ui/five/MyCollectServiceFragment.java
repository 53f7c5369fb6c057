/*
 * Lists the services the stored user has collected, fetched in one request with no paging. The
 * list refreshes whenever a RefreshCollectEvent is posted on the bus.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.IndexServiceAdapter;
import com.fenvolix.abroadstudent.bean.IndexServiceBean;
import com.fenvolix.abroadstudent.event.RefreshCollectEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.Observable;

import java.util.List;

public class MyCollectServiceFragment extends BaseListFragment<IndexServiceBean, IndexServiceAdapter> {
    @Override
    protected void init(View view) {
        super.init(view);
        // Load-more is off because each getApi call returns the whole collection whatever page is
        // asked for.
        refreshLayout.setEnableLoadmore(false);
        // Registered after super.init and removed in onDestroy, so events reach refreshUi only
        // while the fragment exists.
        RxBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Subscribe
    public void refreshUi(RefreshCollectEvent event) {
        refreshList();
    }

    @Override
    protected Observable<HttpResult<List<IndexServiceBean>>> getApi(int page) {
        // The page argument is unused, and the request depends only on the stored user id.
        return ApiUtil.getApi().getCollectByUserId(SpUtil.getUserId());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_index_service;
    }
}
