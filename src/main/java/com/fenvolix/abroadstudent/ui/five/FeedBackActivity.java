/*
 * Sends a text feedback for the logged-in user. init wires the confirm button to confirm, which
 * trims the text and refuses blank input with a toast. Otherwise it calls userFeedback with the
 * stored user id. The toast, the SuggestionEvent and finish all happen in receiveResult, so the
 * screen closes only after the server accepts the feedback.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.event.SuggestionEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

/**
 * Feedback form opened from the feedback history; a sent feedback refreshes that list through a
 * SuggestionEvent.
 */
public class FeedBackActivity extends BackActivity {
    private EditText etContent;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void init() {
        super.init();
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        // Whitespace-only text trims to "" and is refused before any request.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("反馈内容不能为空");
            return;
        }
        // The trimmed text is what is sent, so leading and trailing spaces never reach the server.
        ApiUtil.getApi().userFeedback(SpUtil.getUserId(), content)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object o) {
                        ToastUtil.showShortToast("提交成功");
                        // Posted before finish so the history list is already refreshing when this
                        // screen closes.
                        RxBusUtil.postEvent(new SuggestionEvent());
                        finish();
                    }
                });
    }
}
