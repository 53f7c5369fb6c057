/*
 * Lists the circle posts the stored user has collected, fetched in one request with no paging. The
 * list reloads whenever an UpdateCircleEvent is posted on the bus.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.CircleAdapter;
import com.fenvolix.abroadstudent.bean.CircleBean;
import com.fenvolix.abroadstudent.event.UpdateCircleEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.Observable;

import java.util.List;

public class MyCollectCircleFragment extends BaseListFragment<CircleBean, CircleAdapter> {
    @Override
    protected Observable<HttpResult<List<CircleBean>>> getApi(int page) {
        // The page number is ignored and the second argument is always "0", so every load returns
        // the same full collection.
        return ApiUtil.getApi().myCollectionDynamic(SpUtil.getUserId(), "0");
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Paired with unRegister in onDestroy, so refreshUi stops firing once the fragment is
        // destroyed.
        RxBusUtil.register(this);
        // Load-more is off because getApi has no paging to continue from.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Subscribe
    public void refreshUi(UpdateCircleEvent event) {
        refreshList();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_circle;
    }
}
