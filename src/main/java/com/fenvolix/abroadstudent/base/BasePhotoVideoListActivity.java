/*
 * Keeps a three-column grid of picked images and videos, with an add item at the end. init builds
 * a list holding only the add item, lets setAddImg adjust that item, and hands the list to
 * ImageVideoAdapter. photo() from the adapter's listener checks permissions and opens a picker
 * limited to the free slots. Picked images are compressed with Luban one by one. Each result, like
 * each picked video, is inserted just before the add item, and the adapter is told about that
 * single position.
 */
package com.fenvolix.abroadstudent.base;

import android.Manifest;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.ImageVideoAdapter;
import com.fenvolix.abroadstudent.widget.SelectPhotoVideoDialog;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.ImageBean;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 添加图片和视频列表的基类
 * 使用 changeHeaderImg 方法打开相册选取照片或视频
 * <p>
 * 列表最后一位默认为Add添加按钮
 * 可以通过重写 setAddImg 方法对此按钮进行重定义
 */
public abstract class BasePhotoVideoListActivity extends BackActivity implements ImageVideoAdapter.ImageVideoListener, SelectPhotoVideoDialog.SelectListener {
    protected ImageVideoAdapter adapter;
    //视频和图片最大上传文件数量
    protected int maxSize = 9;
    /**
     * The add item stays last, because every insertion uses index size - 1 and so lands in front
     * of it.
     */
    private List<ImageBean> dataImg;
    protected RecyclerView imgRv;

    @Override
    protected void init() {
        super.init();
        imgRv = findViewById(R.id.rv);

        dataImg = new ArrayList<>();
        ImageBean addBean = new ImageBean("");
        addBean.setImgRes(R.drawable.ic_add_img);
        // setAddImg runs before the add item joins the list, so a subclass can change its picture
        // or path first.
        setAddImg(addBean);
        dataImg.add(addBean);

        adapter = new ImageVideoAdapter(context, R.layout.item_video_imge);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 3);
        imgRv.setLayoutManager(layoutManager);
        imgRv.setAdapter(adapter);
        adapter.refreshData(dataImg);
        adapter.setListener(this);
    }

    @Override
    public void photo() {
        changeHeaderImg();
    }

    @Override
    public void showImg(ImageBean bean, ImageView imageView) {
        GlideUtil.showWithUrl(bean.getImgPath(), imageView);
    }

    @Override
    public void deleteImg(int i) {

    }


    protected void setAddImg(ImageBean bean) {

    }

    /**
     * Luban calls onSuccess once for each compressed file, so images arrive one at a time. For
     * example, with two images plus the add item the size is 3, so a new image goes to index 2 and
     * the add item moves to index 3.
     */
    protected void dealWithZipImg(List<String> filePath) {
        Luban.with(this)
                .load(filePath)
                .ignoreBy(100)
                .filter(s -> !(TextUtils.isEmpty(s) || s.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The absolute path of the compressed file becomes the item's image path.
                        String path = file.getAbsolutePath();
                        int addPosition = dataImg.size() - 1;
                        dataImg.add(addPosition, new ImageBean(path));
                        adapter.notifyItemInserted(addPosition);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * 打开相册，选取照片
     */
    protected void changeHeaderImg() {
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
                            // Counts the add item as a slot. If the adapter's list holds the add
                            // item and four picks, its size is 5, and the dialog allows 9 + 1 - 5
                            // = 5 more.
                            dialog.setMaxsize(maxSize + 1 - adapter.getDataList().size());
                            dialog.setListener(BasePhotoVideoListActivity.this);
                            dialog.show();
                        }
                    }
                });
    }

    @Override
    public void photo(List<String> path) {
        //相册选取照片后经过luban压缩逐张返回
        dealWithZipImg(path);
    }

    @Override
    public void video(List<String> path) {
        // Videos skip compression. Each one is inserted directly before the add item, so they keep
        // the order in which they were picked.
        for (int i = 0; i < path.size(); i++) {
            ImageBean bean = new ImageBean(path.get(i));
            bean.setVideo(true);
            int addPosition = dataImg.size() - 1;
            dataImg.add(addPosition, bean);
            adapter.notifyItemInserted(addPosition);
        }
    }
}
