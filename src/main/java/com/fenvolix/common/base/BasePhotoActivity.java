/*
 * Gets photos for a subclass. changeHeaderImg asks for the camera and storage permissions and,
 * once they are granted, opens SelectPhotoDialog with this activity as listener. photo() then
 * compresses each returned path with Luban and passes the path of every compressed file to
 * imagePath.
 */
package com.fenvolix.common.base;

import android.Manifest;
import android.text.TextUtils;

import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.SelectPhotoDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Screen that lets the user take or pick one photo (changeHeaderImg); each chosen photo is
 * compressed and its path handed to imagePath.
 */
public abstract class BasePhotoActivity extends BackActivity implements SelectPhotoDialog.SelectListener {

    /** Receives the path of a compressed photo. */
    public abstract void imagePath(String path);

    /** Asks for the camera and storage permissions, then offers camera or gallery. */
    protected void changeHeaderImg() {
        // RxPermissions emits one Boolean for the three permissions together, true only if all of
        // them are granted.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new BaseObserver<Boolean>(context, false) {
                    // A failing permission request shows the same toast as a denial instead of the
                    // base error message.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtil.showShortToast("请打开相机权限");
                    }

                    @Override
                    public void receiveResult(Boolean granted) {
                        if (granted) {
                            SelectPhotoDialog dialog = new SelectPhotoDialog(context);
                            dialog.setMaxsize(1);
                            // This activity receives the chosen paths in photo().
                            dialog.setListener(BasePhotoActivity.this);
                            dialog.show();
                        } else {
                            ToastUtil.showShortToast("请打开相机权限");
                        }
                    }
                });
    }

    @Override
    public void photo(List<String> path) {
        // Each path is compressed on its own, so imagePath runs once for each photo that succeeds.
        // Files under 100 KB are left as they are, and the filter keeps empty paths and GIFs out
        // of compression.
        for (String p : path)
            Luban.with(this)
                    .load(p)
                    .ignoreBy(100)
                    .filter(s -> !(TextUtils.isEmpty(s) || s.toLowerCase().endsWith(".gif")))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            imagePath(file.getPath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure is reported for that photo alone, and imagePath is not
                            // called for it.
                            ToastUtil.showShortToast("图片处理失败");
                        }
                    }).launch();
    }
}
