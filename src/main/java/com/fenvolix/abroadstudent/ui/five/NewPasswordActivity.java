/*
 * Lets the user change an existing login password, or set one when none is recorded locally.
 * `init` reads the locally stored "emcpassword" value to choose the mode: when it is empty, it
 * hides the old-password row and retitles the screen. The confirm click runs `notifyPass`, which
 * checks the three fields and then calls one of two API methods depending on the mode. On success
 * it stores a non-empty marker under the same key, so the next `init` opens in change mode, and
 * then closes the screen.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class NewPasswordActivity extends BackActivity {
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfir;
    @BindView(R.id.ll_old)
    View llOld;
    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;

    /**
     * Starts true and only `init` can clear it, so `init` must run before `notifyPass` for set
     * mode to take effect.
     */
    private boolean isHasPwd = true;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, NewPasswordActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        // `TextUtils.isEmpty` is true for both null and "", so a missing key also counts as no
        // password set.
        if (TextUtils.isEmpty(SpUtil.getValue("emcpassword"))) {
            isHasPwd = false;
            tvTitle.setText("设置登录密码");
            llOld.setVisibility(View.GONE);
        }
    }

    private void notifyPass() {
        String oldPwd = etPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();

        String confirmPwd = etPwdConfir.getText().toString().trim();
        // The old password is only demanded in change mode; in set mode the hidden field is never
        // checked or sent.
        if (isHasPwd && TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showShortToast("旧密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.showShortToast("新密码不能为空");
            return;
        }
        // Both values are trimmed first, so "abc " and "abc" count as matching.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.showShortToast("新密码不一致");
            return;
        }
        Observable<HttpResult<Object>> observable;
        // Set mode sends just userId and the new password through `updateUser`; change mode sends
        // userId, old and new password to `updateuserloginpwd`.
        if (!isHasPwd) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", SpUtil.getUserId());
            map.put("password", newPwd);
            observable = ApiUtil.getApi().updateUser(map);
        } else {
            observable = ApiUtil.getApi().updateuserloginpwd(SpUtil.getUserId(), oldPwd, newPwd);
        }
        // Only the success callback is overridden here; failures go through whatever
        // `BaseObserver` does.
        observable.compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver(context) {
            @Override
            public void receiveResult(Object result) {
                ToastUtil.showShortToast("修改成功");
                // marks locally that a login password is now set
                SpUtil.putValue("emcpassword", "fdfd");
                finish();
            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        notifyPass();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_password;
    }
}
