/*
 * Builds a bottom sheet with two option rows that each pass their own displayed text to the
 * listener, so the value a caller gets is whatever the layout shows. Cancel only closes the sheet.
 */
package com.fenvolix.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.fenvolix.common.R;

/**
 * Bottom action sheet to choose a gender; the listener gets the chosen label ("男" or "女").
 */
public class SelectSexDialog extends Dialog {

    private SelectSexListener listener;

    public SelectSexDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.dialog_select_sex);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView man = findViewById(R.id.tv_man);
        TextView woman = findViewById(R.id.tv_woman);
        // The label is read from the view at click time, so editing the text in the layout also
        // changes the value sent.
        man.setOnClickListener(v -> choose(man.getText().toString()));
        woman.setOnClickListener(v -> choose(woman.getText().toString()));
        findViewById(R.id.tv_cancle).setOnClickListener(v -> dismiss());
    }

    public void setListener(SelectSexListener listener) {
        this.listener = listener;
    }

    /**
     * Closes before notifying, so any dialog the listener opens appears after the sheet is gone;
     * with no listener, a choice only closes it.
     */
    private void choose(String sex) {
        dismiss();
        if (listener != null)
            listener.sex(sex);
    }

    public interface SelectSexListener {
        void sex(String result);
    }
}
