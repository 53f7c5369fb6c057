/*
 * Collects the front and back identity-card photos and an optional note, then submits them for
 * real-name verification. Tapping either photo view records it in selectedImageView and starts the
 * inherited photo picker. imagePath then uploads the chosen file and, on success, shows the image
 * and stores the server's returned string as that view's tag. submitInfo reads both tags as the
 * uploaded image references and refuses to send until both are non-empty.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.BasePhotoActivity;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxParamUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import java.io.File;

/**
 * 实名认证
 */
public class AuthorityActivity extends BasePhotoActivity {

    @BindView(R.id.iv_zheng)
    ImageView ivZheng;

    @BindView(R.id.iv_fan)
    ImageView ivFan;

    @BindView(R.id.et_conent)
    EditText etContent;

    /**
     * The photo view the current pick belongs to; imagePath writes the preview and the tag to
     * whichever view this field holds.
     */
    private ImageView selectedImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authority;
    }

    public static void startMe(Context context) {
        Intent intent = new Intent(context, AuthorityActivity.class);
        context.startActivity(intent);
    }


    @OnClick({
            R.id.iv_zheng, R.id.iv_fan
    })
    public void clickEvents(View view){
        // Both ids routed here are bound as ImageViews, so this cast holds for every click that
        // reaches the method.
        selectedImageView = (ImageView) view;
        changeHeaderImg();
    }


    @Override
    public void imagePath(String zipPath) {
        // Clearing the tag first means a failed or unfinished upload leaves no image reference, so
        // submitInfo rejects the form instead of sending an earlier one.
        selectedImageView.setTag(null);
        ApiUtil.getApi().updateImg(RxParamUtil.get(new File(zipPath)))
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void receiveResult(String s) {
                        GlideUtil.showWithPath(zipPath, selectedImageView);
                        // The tag holds the string the upload returned, and submitInfo later sends
                        // it as frontImg or backImg.
                        selectedImageView.setTag(s);
                    }
                });
    }


    /**
     * 提交信息
     */
    @OnClick(R.id.tv_next)
    public void submitInfo() {
        String frontImg = (String) ivZheng.getTag();
        String backImg = (String) ivFan.getTag();
        String description = etContent.getText().toString().trim();
        // TextUtils.isEmpty treats null and the empty string alike, so both a photo that was never
        // uploaded and one whose upload was reset stop submission; the trimmed description may be
        // empty.
        if(TextUtils.isEmpty(frontImg)||TextUtils.isEmpty(backImg)){
            ToastUtil.showShortToast("身份证照片不能为空");
            return;
        }
        ApiUtil.getApi().userReal(SpUtil.getUserId(), frontImg, backImg, description)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        // The activity closes only after the submission result comes back through
                        // receiveResult.
                        ToastUtil.showShortToast("提交成功");
                        finish();
                    }
                });
    }


}
