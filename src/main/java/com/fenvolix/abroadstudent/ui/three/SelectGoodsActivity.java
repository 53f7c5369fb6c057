package com.fenvolix.abroadstudent.ui.three;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.SelectServiceAdapter;
import com.fenvolix.abroadstudent.bean.ServiceTypeBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;

import java.util.List;

import io.reactivex.Observable;

/**
 * Picks the service a post is about: a tapped service type is posted on the bus by the adapter,
 * which then closes this screen.
 */
public class SelectGoodsActivity extends BaseListActivity<ServiceTypeBean, SelectServiceAdapter> {

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, SelectGoodsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_goods;
    }

    @Override
    protected void init() {
        // Refresh alone reloads the full list.
        super.init();
        // The types come back whole.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_select_service;
    }

    @Override
    protected Observable<HttpResult<List<ServiceTypeBean>>> getApi(int page) {
        // page is unused because one request returns every service type, so load-more is off in
        // init.
        return ApiUtil.getApi().findTypeByPId();
    }
}
