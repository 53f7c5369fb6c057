/*
 * Lists the reviews of one shop. startMe passes the shop id as the "id" extra, getLayoutId stores
 * it in shopId, and getApi uses it to request the shop's evaluation list for the base list
 * activity.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.ServiceCommentAdapter;
import com.fenvolix.abroadstudent.api.MapToListFunction;
import com.fenvolix.abroadstudent.bean.ShopEvaluationBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;

import io.reactivex.Observable;

import java.util.List;

public class ServiceCommentActivity extends BaseListActivity<ShopEvaluationBean.EvaluationListBean, ServiceCommentAdapter> {
    private String shopId;

    /**
     * The id becomes the "id" extra that getLayoutId reads back.
     */
    public static void startMe(Context context, String id) {
        Intent intent = new Intent(context, ServiceCommentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // getStringExtra returns null when the activity was started without startMe's extra, and
        // that null then reaches getEvaluationList.
        shopId = getIntent().getStringExtra("id");
        return R.layout.activity_service_comment;
    }


    @Override
    protected void init() {
        super.init();
        // Only load-more is disabled. Pull-to-refresh stays enabled, and getApi asks for the same
        // full list each time.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected Observable<HttpResult<List<ShopEvaluationBean.EvaluationListBean>>> getApi(int pageNo) {
        // The whole list comes at once, so load-more is off and pageNo is not sent.
        // MapToListFunction changes the reply into the list type the base class expects.
        return ApiUtil.getApi().getEvaluationList(shopId)
                .map(new MapToListFunction<>());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_service_comment;
    }
}
