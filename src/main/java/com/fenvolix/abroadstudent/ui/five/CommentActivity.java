/*
 * Collects a review of one order and submits it. startMe stores the order id as the "id" extra,
 * and init wires the confirm button to confirm. confirm rejects blank text, then sends the order
 * id, the stored user id, the text and the good/bad flag through userEvaluation. On success it
 * posts an UpdateOrderEvent, which the order detail and order list screens subscribe to and reload
 * on, and then closes.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.event.UpdateOrderEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * "评价" of an order awaiting review: 好评 or 差评, and a text.
 */
public class CommentActivity extends BackActivity {
    /**
     * Only this button is read: when it is not checked the review is sent as "0", whatever else
     * the layout holds.
     */
    private RadioButton rbGood;
    private EditText etContent;

    /**
     * The order id travels as the "id" extra and is read back when the review is sent, not in
     * init.
     */
    public static void startMe(Context context, String orderId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void init() {
        super.init();
        rbGood = findViewById(R.id.rb_good);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        // Trimming first makes whitespace-only input count as empty, so "   " becomes "", shows
        // the toast and sends no request.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("评价内容不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        map.put("userId", SpUtil.getUserId());
        map.put("content", content);
        // 好评 is 1 and 差评 is 0, read back as the review's "evaluation".
        map.put("evaluation", rbGood.isChecked() ? "1" : "0");
        ApiUtil.getApi().userEvaluation(map)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object o) {
                        ToastUtil.showShortToast("评价成功");
                        // Posted before finish so order screens already reload while this one
                        // closes.
                        RxBusUtil.postEvent(new UpdateOrderEvent());
                        finish();
                    }
                });
    }
}
