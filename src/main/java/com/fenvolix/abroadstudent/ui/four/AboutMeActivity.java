/*
 * Shows a paged list of likes or comments on the user's posts. startMe puts the type in the intent
 * and getLayoutId copies it into the type field. After that, init, setAdapterWrapper and getApi
 * all read it: init sets the title and sends updateMessage, setAdapterWrapper hands the type to
 * the adapter, and getApi picks the request for each page.
 */
package com.fenvolix.abroadstudent.ui.four;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.AboutMeAdapter;
import com.fenvolix.abroadstudent.bean.AboutMeBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import java.util.List;

import io.reactivex.Observable;

/**
 * Who liked ("5") or commented on ("6") my posts. Opening the list marks that type read.
 */
public class AboutMeActivity extends BaseListActivity<AboutMeBean, AboutMeAdapter> {

    /**
     * Null when the intent has no "type" extra.
     */
    private String type;

    public static void startMe(Context context, String type) {
        Intent intent = new Intent(context, AboutMeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        type = getIntent().getStringExtra("type");
        return R.layout.activity_msg;
    }

    @Override
    protected void init() {
        super.init();
        ((TextView) findViewById(R.id.tv_action_bar_title)).setText("5".equals(type) ? "赞了我" : "评论了我");
        // receiveResult is empty, so nothing on this screen waits for or reacts to the reply.
        ApiUtil.getApi().updateMessage(SpUtil.getUserId(), type).compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver<Object>(context, false) {
            @Override
            public void receiveResult(Object result) {
            }
        });
    }

    @Override
    public void setAdapterWrapper() {
        // The adapter gets the type before the base class wraps it.
        adapter.setType(type);
        super.setAdapterWrapper();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_about_me;
    }

    /**
     * Pages by item offset, as the list does; byId "0" is a user (not a shop).
     */
    @Override
    protected Observable<HttpResult<List<AboutMeBean>>> getApi(int page) {
        // Only "5" loads likes. Any other value, null included, loads comments, which matches the
        // title chosen in init.
        if ("5".equals(type)) {
            return ApiUtil.getApi().receivedLike(SpUtil.getUserId(), "0", page, limit);
        }
        return ApiUtil.getApi().commentMy(SpUtil.getUserId(), "0", page, limit);
    }
}
