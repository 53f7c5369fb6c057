/*
 * List of the user's submitted feedback entries, shown through the shared list base class with
 * load-more disabled. On setup it registers for bus events and silently reports the user's
 * messages of one kind as updated. A SuggestionEvent reloads the list. The right-hand action bar
 * text opens the feedback form.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.SuggestionAdapter;
import com.fenvolix.abroadstudent.bean.SuggestionBean;
import com.fenvolix.abroadstudent.event.SuggestionEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.Observable;

import java.util.List;

public class SuggestionListActivity extends BaseListActivity<SuggestionBean, SuggestionAdapter> {
    public static void startMe(Context context) {
        context.startActivity(new Intent(context, SuggestionListActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        // The base class's own refresh stays on; only paging is off, because getApi returns the
        // full list.
        refreshLayout.setEnableLoadmore(false);
        // Registered after super.init, and matched by the unregister in onDestroy.
        RxBusUtil.register(this);
        // The result is ignored; the call is made only for its effect on the server.
        ApiUtil.getApi().updateMessage(SpUtil.getUserId(), "4").compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver<Object>(context,false) {
            @Override
            public void receiveResult(Object result) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Subscribe
    public void refreshUi(SuggestionEvent event) {
        refreshList();
    }

    @Override
    protected Observable<HttpResult<List<SuggestionBean>>> getApi(int pageIndex) {
        // pageIndex is not used; every call fetches the user's full list.
        return ApiUtil.getApi().getOpinionList(SpUtil.getUserId());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_suggestion;
    }

    @OnClick(R.id.tv_action_bar_right_text)
    public void feedBack() {
        FeedBackActivity.startMe(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion_list;
    }
}
