/*
 * An action-sheet dialog with four options: take a photo, pick from the gallery, pick videos, or
 * cancel. Every option except cancel starts an EasyPhotos camera or album limited to maxsize, then
 * dismisses. The chosen paths arrive later through listener.photo or listener.video. The context
 * is cast to Activity for the screen metrics and to FragmentActivity for EasyPhotos, so it must be
 * both.
 */
package com.fenvolix.abroadstudent.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.util.EasyPhotosEngine;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.SelectPhotoDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoVideoDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String authority;
    private SelectListener listener;
    /**
     * The count passed to every picker. At zero or below, every option except cancel shows a toast
     * instead.
     */
    private int maxsize = 1;

    public SelectPhotoVideoDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        init();
    }

    public void setMaxsize(int maxsize) {
        this.maxsize = maxsize;
    }

    private void init() {
        setContentView(R.layout.select_pic_video_layout);
        // The authority is built from the package name. For example, com.example.app gives
        // com.example.app.provider. It is handed to EasyPhotos for file URIs.
        authority = context.getApplicationContext().getPackageName() + ".provider";
        setViewLocation();
        View takePhoto = findViewById(R.id.tv_take_photo);
        View localPhoto = findViewById(R.id.tv_galley);
        View video = findViewById(R.id.tv_video);
        View cancle = findViewById(R.id.tv_cancle);
        takePhoto.setOnClickListener(this);
        localPhoto.setOnClickListener(this);
        video.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }


    /**
     * 设置对话框显示的位置
     */
    private void setViewLocation() {
        // 获取屏幕高度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // x is 0 and y is the full screen height, for example 2340 on a 2340-pixel-tall display.
        // The width matches the parent and the height wraps the content.
        p.x = 0;
        p.y = screenHeight;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // This applies the edited attributes to the dialog's window.
        onWindowAttributesChanged(p);
    }


    /**
     * 判断拍照、从相册选图还是选视频
     */
    @Override
    public void onClick(View v) {
        // Cancel is checked before the count limit, so it always closes the dialog.
        if (v.getId() == R.id.tv_cancle) {
            dismiss();
            return;
        }
        if (maxsize <= 0) {
            ToastUtil.showShortToast("不能再选了");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_take_photo:  //拍照
                takePhoto();
                break;
            case R.id.tv_galley:  // 从相册里面选取
                selectLocalPic();
                break;
            case R.id.tv_video:
                // Opens the album in video mode, filtered to videos, and reports the chosen paths
                // through listener.video.
                EasyPhotos.createAlbum(((FragmentActivity) context), false, EasyPhotosEngine.getInstance())
                        .setFileProviderAuthority(authority)
                        .setPuzzleMenu(false)
                        .setVideo(true)
                        .setCount(maxsize)
                        .filter("video")
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {//返回已选地址
                                if (listener != null)
                                    listener.video(paths);
                            }
                        });
                break;
        }
        // The dialog closes right after the picker starts. The result still reaches the listener,
        // because the callback reads the field when it fires.
        dismiss();
    }

    /**
     * Opens the album without the puzzle menu and reports the chosen paths through listener.photo.
     */
    private void selectLocalPic() {
        EasyPhotos.createAlbum(((FragmentActivity) context), false, EasyPhotosEngine.getInstance())
                .setFileProviderAuthority(authority)
                .setPuzzleMenu(false)
                .setCount(maxsize)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {//返回已选相册地址
                        if (listener != null)
                            listener.photo(paths);
                    }
                });
    }

    /**
     * Opens the camera and reports the resulting paths through listener.photo, like the gallery
     * option.
     */
    private void takePhoto() {
        EasyPhotos.createCamera(((FragmentActivity) context)
        ).setFileProviderAuthority(authority)
                .setCount(maxsize)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        if (listener != null)
                            listener.photo(paths);
                    }
                });
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Adds video on top of the parent listener, whose photo method receives the camera and gallery
     * paths.
     */
    public interface SelectListener extends SelectPhotoDialog.SelectListener {
        void video(List<String> videoList);
    }
}
