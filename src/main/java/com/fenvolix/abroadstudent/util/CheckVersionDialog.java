/*
 * Version prompt dialog. The constructor fills the title and content and, when force is set,
 * blocks cancelling and hides the cancel button. onClick handles both buttons: confirm opens url
 * in a viewer, and cancel dismisses the dialog.
 */
package com.fenvolix.abroadstudent.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvolix.abroadstudent.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Tells of a newer version: confirm opens its download address, cancel closes the prompt. A
 * forced update cannot be closed.
 */
public class CheckVersionDialog extends Dialog {

    private final String url;
    private final boolean force;

    public CheckVersionDialog(@NonNull Context context, String versionName, String content, String url, boolean force) {
        super(context, R.style.ActionSheetDialogStyle);
        this.url = url;
        this.force = force;
        setContentView(R.layout.dialog_check_version);
        // Binding connects the @OnClick method below to both buttons; without it, neither button
        // reacts.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title)).setText("发现新版本 " + versionName);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        // When forced, back and outside taps do not close the dialog.
        setCancelable(!force);
        findViewById(R.id.tv_cancle).setVisibility(force ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancle})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The flag lets the view intent start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            // A forced prompt stays open after confirm, so the user still faces it on return.
            if (force) {
                return;
            }
        }
        dismiss();
    }
}
