/*
 * Signature pad screen. The right-hand action bar text clears the board. Confirm saves the drawing
 * to a file, uploads it, and posts the returned string in a SignAEvent before closing, so the
 * screen that opened it receives the result.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.event.SignAEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.util.SignBoard;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxParamUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;

import java.io.File;

/**
 * 签名画板
 *
 */

public class SignActivity extends BackActivity {

    @BindView(R.id.sb)
    SignBoard signBoard;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, SignActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @OnClick(R.id.tv_action_bar_right_text)
    public void clear() {
        signBoard.clearBoard();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // An empty path is treated as "nothing signed yet": the user is prompted and no upload is
        // made.
        String path = signBoard.saveFile();
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showShortToast("请先签名");
            return;
        }
        File signFile = new File(path);
        ApiUtil.getApi().updateImg(RxParamUtil.get(signFile))
                .compose(RxUtil.<String>io_main(lifeSubject))
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void receiveResult(String s) {
                        // The activity finishes only after a successful upload; on failure the
                        // user stays on the board and can try again.
                        RxBusUtil.postEvent(new SignAEvent(s));
                        finish();
                    }
                });
    }
}
