/*
 * Consent prompt with agree, refuse and two agreement links. Agreeing runs the optional
 * ConfirmListener and then dismisses. Refusing dismisses and asks the App instance to exit. The
 * two links open CommonWebActivity with a title and page address and leave the prompt open. The
 * listener is supplied after construction through setListener.
 */
package com.fenvolix.abroadstudent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fenvolix.abroadstudent.App;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.main.CommonWebActivity;

/**
 * 弹框提示
 */
public class TipDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public TipDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_tip);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_refuse).setOnClickListener(this);
        findViewById(R.id.tv_xy).setOnClickListener(this);
        findViewById(R.id.tv_ys).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm: // 同意
                // If no listener was set beforehand, agreeing only closes the prompt.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            case R.id.tv_refuse: //不同意,直接退出
                dismiss();
                App.getAppInstance().exitApp();
                break;
            case R.id.tv_xy://用户协议
                // The link entries open a page on top without dismissing, so the user comes back
                // to the same prompt.
                CommonWebActivity.startMe(context, "用户协议", "https://www.jiguang.cn/license");
                break;
            case R.id.tv_ys://隐私协议
                CommonWebActivity.startMe(context, "隐私协议", "https://www.jiguang.cn/license/privacy");
                break;
        }
    }

    /**
     * 同意后可调用接口
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
