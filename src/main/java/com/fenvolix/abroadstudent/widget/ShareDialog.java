/*
 * A bottom sheet that shows a bitmap and offers to share it to a WX chat session or the timeline.
 * The tv_cancle view saves the bitmap as a JPEG in DCIM and asks the media scanner to index it.
 * Every click ends with dismiss. Sharing builds a WXMediaMessage from the full image and a
 * thumbnail, then sends it through an IWXAPI created with the app id.
 */
package com.fenvolix.abroadstudent.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.util.WXPayUtil;
import com.fenvolix.abroadstudent.util.WxUtils;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.FileUtil;
import com.fenvolix.common.widget.ImageUtil;

import java.io.File;

public class ShareDialog extends BottomSheetDialog implements View.OnClickListener {

    private Context context;
    /**
     * The bitmap is shown in the sheet and used by every action. initWxShare recycles it, and the
     * dialog dismisses right after, so it serves one share.
     */
    private Bitmap bitmap;
    private IWXAPI iwxapi;

    public ShareDialog(@NonNull Context context, Bitmap bitmap) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.bitmap = bitmap;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_share);
        findViewById(R.id.tv_wx).setOnClickListener(this);
        findViewById(R.id.tv_pyq).setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
        ImageView iv = findViewById(R.id.iv);
        iv.setImageBitmap(bitmap);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wx:
                initWxShare(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.tv_pyq:
                initWxShare(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.tv_cancle:
                if (bitmap != null) {
                    // The file is named by the current time in milliseconds, so saves made at
                    // different milliseconds do not overwrite each other.
                    String filePath = FileUtil.getSDCardPath() + Environment.DIRECTORY_DCIM
                            + File.separator + System.currentTimeMillis() + ".jpg";
                    boolean isSuccess = ImageUtil.save(bitmap,
                            new File(filePath), Bitmap.CompressFormat.JPEG, false);
                    if (isSuccess) {
                        ToastUtil.showShortToast("保存成功");
                        // Scanning makes the saved file visible to apps that read the media store.
                        MediaScannerConnection.scanFile(context, new String[]{filePath},
                                null, null);
                    } else {
                        ToastUtil.showShortToast("保存失败");
                    }
                }
                break;
        }
        dismiss();
    }


    private void initWxShare(int type) {  //分享到微信
        // Each share creates the API with signature checking on and registers the app id before
        // sending.
        iwxapi = WXAPIFactory.createWXAPI(context, WXPayUtil.APP_ID, true);   //初始化一个WXAPI实例
        iwxapi.registerApp(WXPayUtil.APP_ID); //将应用的appId注册到微信
        //初始化WXImageObject和WXMediaMessage对象
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 10, bitmap.getWidth() / 10, true);
        // Recycling happens only after both the image object and the thumbnail have been built
        // from the bitmap.
        bitmap.recycle();
        msg.thumbData = WxUtils.toBytes(thumb);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";
        req.message = msg;
        // The scene is either the chat session or the timeline, depending on which view was
        // clicked.
        req.scene = type;        //0 为朋友 1为朋友圈
        //调用api接口发送数据到微信
        iwxapi.sendReq(req);
    }

}
