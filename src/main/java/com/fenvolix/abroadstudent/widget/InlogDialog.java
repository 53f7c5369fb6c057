/*
 * Presents a bottom sheet with several share-style buttons. Every registered button closes the
 * sheet, and only the confirm button first asks the listener to save the image.
 */
package com.fenvolix.abroadstudent.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenvolix.abroadstudent.R;

public class InlogDialog extends BottomSheetDialog implements View.OnClickListener {

    private Context context;
    private String shareUrl;
    private String title;
    private String description;
    private Bitmap bitmap;
    private InlogLinstener linstener;

    public void setLinstener(InlogLinstener linstener) {
        this.linstener = linstener;
    }

    public InlogDialog(@NonNull Context context, String title, String shareUrl, String description, Bitmap bitmap) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.shareUrl = shareUrl;
        this.title = title;
        this.description = description;
        this.bitmap = bitmap;
        init();
    }

    private void init() {

        // Each button looked up below must exist in this layout, or setOnClickListener is called
        // on a null view and fails.
        setContentView(R.layout.layout_inlog_dialog);
        findViewById(R.id.tv_wx).setOnClickListener(this);
        findViewById(R.id.tv_pyq).setOnClickListener(this);
        findViewById(R.id.tv_hb).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the other buttons fall through the switch and reach only dismiss.
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (linstener != null) {
                    linstener.saveImg();
                }
                break;
        }
        // Dismiss runs after saveImg, so the listener is called while the sheet is still showing.
        dismiss();
    }

    public interface InlogLinstener {
        void saveImg();
    }
}
