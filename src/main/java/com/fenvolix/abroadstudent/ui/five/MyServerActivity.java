/*
 * Lists the stored user's after-sale service records, fetched in one unpaged request, with one row
 * per AfterServerBean.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.AfterServerAdapter;
import com.fenvolix.abroadstudent.bean.AfterServerBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.Observable;

import java.util.List;

public class MyServerActivity extends BaseListActivity<AfterServerBean, AfterServerAdapter> {
    public static void startMe(Context context) {
        context.startActivity(new Intent(context, MyServerActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        // Load-more is off because getApi returns the full list on every call.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected Observable<HttpResult<List<AfterServerBean>>> getApi(int page) {
        // The page argument is unused: any page number gives the same request for the stored user.
        return ApiUtil.getApi().afterSaleList(SpUtil.getUserId());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_after_service;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_server;
    }
}
