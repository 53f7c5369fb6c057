/*
 * Builds a confirm-only dialog from the dialog_logout layout with the given message; the listener
 * is read when confirm is clicked, so it may be set any time before that.
 */
package com.fenvolix.abroadstudent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;

/**
 * A message with one confirm button; confirm dismisses the dialog, then calls the listener.
 */
public class AlertDialog extends Dialog {

    private ConfirmListener listener;

    public AlertDialog(Context context, String message) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.dialog_logout);
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets the listener open another dialog or close the screen with
                // this one already gone; with no listener the click only closes.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
