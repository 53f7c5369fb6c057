/*
 * Lists the user's saved chat phrases and lets them add one. getApi loads the whole set in one
 * request, so loading more is switched off. The action bar's right text opens UpdateValueDialog,
 * whose listener passes the typed content to save. A successful save reloads the list.
 */
package com.fenvolix.abroadstudent.ui.four;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.ChangYongMsgAdapter;
import com.fenvolix.abroadstudent.bean.ChangYongMsgBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.widget.UpdateValueDialog;

import java.util.List;

import io.reactivex.Observable;

/**
 * The user's quick phrases for the chat: a tap hands the phrase to the chat (the adapter posts it
 * and closes this screen), a swipe deletes it, "添加" saves a new one.
 */
public class ChangYongMsgActivity extends BaseListActivity<ChangYongMsgBean, ChangYongMsgAdapter> {

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, ChangYongMsgActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chang_yong_msg;
    }

    @Override
    protected void init() {
        super.init();
        // The phrases come back whole.
        refreshLayout.setEnableLoadmore(false);
        // Each tap builds a new dialog whose listener calls save with the entered text.
        findViewById(R.id.tv_action_bar_right_text).setOnClickListener(v -> {
            UpdateValueDialog dialog = new UpdateValueDialog(context, "常用语");
            dialog.setListener(content -> save(content));
            dialog.show();
        });
    }

    private void save(String content) {
        // The list is reloaded only from receiveResult. If the save delivers no result, the list
        // stays as it was. "1" is sent unchanged with every new phrase.
        ApiUtil.getApi().saveCommonWords(SpUtil.getUserId(), content, "1").compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver<Object>(context) {
            @Override
            public void receiveResult(Object result) {
                refreshList();
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_chang_yong_msg;
    }

    @Override
    protected Observable<HttpResult<List<ChangYongMsgBean>>> getApi(int page) {
        // page is ignored, so every call returns the full set. This is why init turns off loading
        // more, which would otherwise fetch the same phrases again.
        return ApiUtil.getApi().getCommonWords(SpUtil.getUserId());
    }
}
