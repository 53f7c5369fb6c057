/*
 * Shows a bottom sheet with camera, gallery and cancel entries. A camera or gallery click starts
 * an EasyPhotos picker capped at maxsize and closes the sheet. The picker later hands its paths to
 * a callback, which passes them on to the listener. maxsize is read at the moment of the click,
 * but the listener is read only when the result arrives.
 */
package com.fenvolix.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.fenvolix.common.R;
import com.fenvolix.common.util.EasyPhotosEngine;
import com.fenvolix.common.util.ToastUtil;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom action sheet: take a photo or pick up to maxsize photos from the gallery; the paths go to
 * the listener. The context must be a FragmentActivity.
 */
public class SelectPhotoDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final String authority;
    private SelectListener listener;
    /**
     * Defaults to one photo; zero or less makes both pick entries refuse.
     */
    private int maxsize = 1;

    public SelectPhotoDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        // Must match the FileProvider authority of the manifest.
        authority = context.getApplicationContext().getPackageName() + ".provider";
        setContentView(R.layout.dialog_select_photo);
        Window window = getWindow();
        // Pins the sheet to the bottom edge at full width, sized to its content's height.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_galley).setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    public void setMaxsize(int maxsize) {
        this.maxsize = maxsize;
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            dismiss();
            return;
        }
        // With a limit of 0 or less, no picker opens and the sheet stays open; only the toast
        // shows.
        if (maxsize <= 0) {
            ToastUtil.showShortToast("不能再选了");
            return;
        }
        SelectCallback callback = new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                // The listener field is read here, when the picker returns, so a listener set
                // after the click is still used; with none set, the paths are dropped.
                if (listener != null)
                    listener.photo(paths);
            }
        };
        if (v.getId() == R.id.tv_take_photo) {
            // The cast needs the dialog's context to be a FragmentActivity; any other context
            // throws ClassCastException here.
            EasyPhotos.createCamera((FragmentActivity) context)
                    .setFileProviderAuthority(authority)
                    .setCount(maxsize)
                    .start(callback);
        } else {
            EasyPhotos.createAlbum((FragmentActivity) context, false, EasyPhotosEngine.getInstance())
                    .setFileProviderAuthority(authority)
                    .setPuzzleMenu(false)
                    .setCount(maxsize)
                    .start(callback);
        }
        // The sheet closes as soon as a picker starts; the result still arrives later through the
        // callback.
        dismiss();
    }

    public interface SelectListener {
        void photo(List<String> path);
    }
}
