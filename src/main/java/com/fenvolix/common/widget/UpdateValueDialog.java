/*
 * Builds a full-width dialog titled with the given label, which also prefixes the input hint and
 * the empty-input toast. Confirm trims the input, and only if text remains does it close the
 * dialog and pass that text on.
 */
package com.fenvolix.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolix.common.R;
import com.fenvolix.common.util.ToastUtil;

/**
 * Dialog to type a text (e.g. a comment); confirm hands the text to the listener, empty text is
 * refused.
 */
public class UpdateValueDialog extends Dialog {

    private UpdateListener listener;

    public UpdateValueDialog(Context context, String title) {
        super(context);
        setContentView(R.layout.dialog_update_value);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        EditText content = findViewById(R.id.et_content);
        content.setHint("请输入" + title);
        findViewById(R.id.tv_cancle).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Trimming makes input of only spaces count as empty; "  abc " is sent as "abc".
            String text = content.getText().toString().trim();
            // Empty input keeps the dialog open and shows the same prompt as the hint.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showShortToast("请输入" + title);
                return;
            }
            dismiss();
            // Without a listener, a valid confirm only closes the dialog.
            if (listener != null)
                listener.onConfirm(text);
        });
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public interface UpdateListener {
        void onConfirm(String content);
    }
}
