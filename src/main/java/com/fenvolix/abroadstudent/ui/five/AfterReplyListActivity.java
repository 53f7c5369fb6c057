/*
 * Lists the after-sale replies carried in the OrderDetailBean passed as a Serializable extra, with
 * pull-to-refresh and load-more both turned off.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.AfterReplyAdapter;
import com.fenvolix.abroadstudent.bean.AfterReplyBean;
import com.fenvolix.abroadstudent.bean.OrderDetailBean;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 售后回执
 */
public class AfterReplyListActivity extends BaseListActivity<AfterReplyBean, AfterReplyAdapter> {
    private OrderDetailBean orderDetailBean;

    public static void startMe(Context context, OrderDetailBean bean) {
        Intent intent = new Intent(context, AfterReplyListActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {

        orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("bean");

        return R.layout.activity_after_reply_list;
    }

    @Override
    protected void init() {
        super.init();

        // Both are disabled because every reply already comes with the bean, so there is nothing
        // more to fetch.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected Observable<HttpResult<List<AfterReplyBean>>> getApi(int page) {

        // No request is made: the adapter is filled from the bean's after-sale list, and null is
        // returned in place of an Observable.
        adapter.refreshData(orderDetailBean.getAfterSaleList());

        return null;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_after_reply;
    }
}
