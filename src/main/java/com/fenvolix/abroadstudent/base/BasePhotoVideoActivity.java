/*
 * Lets a subclass activity pick photos or videos and receive compressed images. changeHeaderImg
 * asks for camera and storage permissions and, once they are granted, opens a
 * SelectPhotoVideoDialog capped at maxSize. The dialog reports back through photo and video, which
 * are empty here, so a subclass overrides them to use the picked paths. dealWithZipImg compresses
 * one image with Luban and passes the result to the abstract imagePath.
 */
package com.fenvolix.abroadstudent.base;

import android.Manifest;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenvolix.abroadstudent.widget.SelectPhotoVideoDialog;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.SelectPhotoDialog;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 处理照片和视频的添加
 * 使用 changeHeaderImg 方法打开相册选照片或视频
 */
public abstract class BasePhotoVideoActivity extends BackActivity implements SelectPhotoDialog.SelectListener, SelectPhotoVideoDialog.SelectListener {
    //视频和图片最大上传文件数量
    protected int maxSize;

    @Override
    public void photo(List<String> path) {
        //选择图片后返回此方法
    }

    @Override
    public void video(List<String> path) {
        //选择视频后返回此方法
    }

    /**
     * Files under 100 KB are not compressed, and the filter keeps empty paths and GIFs out of
     * compression.
     */
    protected void dealWithZipImg(String path) {
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .filter(s -> !(TextUtils.isEmpty(s) || s.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Runs once for each file that compresses successfully; a compression error
                        // is shown instead, and imagePath is then not called.
                        imagePath(path, file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * Receives the path passed to dealWithZipImg and the path of the file Luban returned for it.
     */
    public abstract void imagePath(String webPath, String imgPath);

    /**
     * 打开相册或文件管理器，选取照片或视频
     */
    protected void changeHeaderImg() {
        // granted is true only when all three permissions are granted. A denial does nothing,
        // while an error from the permission stream shows the toast.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new BaseObserver<Boolean>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtil.showShortToast("请打开相机权限");
                    }

                    @Override
                    public void receiveResult(Boolean granted) {
                        if (granted) {
                            SelectPhotoVideoDialog dialog = new SelectPhotoVideoDialog(context);
                            // maxSize is 0 unless a subclass sets it before this call.
                            dialog.setMaxsize(maxSize);
                            dialog.setListener(BasePhotoVideoActivity.this);
                            dialog.show();
                        }
                    }
                });
    }
}
