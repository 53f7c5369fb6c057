/*
 * Builds a non-cancelable loading dialog entirely in code, with no layout file: a centred vertical
 * column holding a spinner above a text line, on a rounded, partly see-through dark card. The
 * dialog style comes from LoadingDialogStyle, and callers change the text through getTitle().
 */
package com.fenvolix.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvolix.common.R;

/**
 * A modal spinner with a line of text ("加载中..." unless changed through getTitle()).
 */
public class LoadingDialog extends Dialog {

    private final TextView title;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        // Converts 20 dp to pixels so the padding looks the same on any screen; at density 2.0,
        // pad is 40 px and the corner radius below is half of that, 20 px.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        content.setBackground(bg);
        content.addView(new ProgressBar(context));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setText("加载中...");
        content.addView(title);
        setContentView(content);
        // Neither back nor a touch outside closes it, so its owner must call dismiss() when the
        // work ends.
        setCancelable(false);
    }

    public TextView getTitle() {
        return title;
    }
}
