/*
 * Drives a login screen with two panels toggled by visibility: a phone-and-password login panel
 * and a forgot-password panel that resets the password with an SMS code. Clicks from the bound
 * views all go to onClick. Depending on the view, it validates fields and calls the server,
 * switches panels and posts a RegisterEvent with the new title, or starts QQ or WeChat sign-in
 * through the base class. Both country-code labels write the shared countryCode field, which is
 * used only when requesting SMS codes. A successful password login stores the account as the
 * third-party path does, then calls loginHX.
 */
package com.fenvolix.abroadstudent.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.LoginBean;
import com.fenvolix.abroadstudent.event.RegisterEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.widget.pick.ActionListener;
import com.fenvolix.abroadstudent.widget.pick.AreaPickDialog;
import com.fenvolix.abroadstudent.widget.pick.BaseDialogFragment;
import com.fenvolix.abroadstudent.widget.pick.Divisions;
import com.fenvolix.abroadstudent.widget.pick.SinglePickItem;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.MyEditText;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LoginFragment extends BaseThirdLoginFragment {
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.et_phone)
    MyEditText etPhone;
    @BindView(R.id.et_pwd)
    MyEditText etPwd;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.etphone_forget)
    MyEditText etphoneForget;
    @BindView(R.id.et_code)
    MyEditText etCode;
    @BindView(R.id.etpwd_forget)
    MyEditText etpwdForget;
    @BindView(R.id.ll_forget)
    LinearLayout llForget;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.keylogin)
    TextView keylogin;
    @BindView(R.id.forget_login)
    TextView forgetLogin;
    @BindView(R.id.ivQQ)
    ImageView ivQQ;
    @BindView(R.id.ivWX)
    ImageView ivWX;
    @BindView(R.id.tvlogin_forget)
    TextView tvloginForget;
    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.tv_country_code1)
    TextView tvCountryCode1;
    /**
     * Holds the running countdown so onDestroy can stop it; null until the first code request.
     */
    private Disposable timerDisposable;

    @Override
    protected int getViewId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void init(View view) {

    }


    /**
     * 登录
     */
    private void login() {
        // Fields are trimmed, so input made only of spaces counts as empty and no request is sent.
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShortToast("密码不能为空");
            return;
        }
        // The phone is sent without the selected country code.
        ApiUtil.getApi().userlogin(phone, pwd)
                .compose(RxUtil.io_main(lifeSubject))
                .doOnNext(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        SpUtil.putValue("userId", loginBean.getId());
                        SpUtil.putValue("emcpassword", loginBean.getPassword());
                        SpUtil.putValue("headerimg", loginBean.getImg());//头像
                        SpUtil.putValue("phone", loginBean.getPhone());
                        SpUtil.putValue("nick_name", loginBean.getName());//姓名
                        SpUtil.putValue("sex", loginBean.getSex());
                        SpUtil.putValue("code", loginBean.getInvitationCode());
                        SpUtil.putValue("paypassword", TextUtils.isEmpty(loginBean.getPayPassword()) ? "" : "1");//只记是否已设置，支付密码由服务端校验
                        //推送用到的极光id
                        Log.e("registrationId", "" + JPushInterface.getRegistrationID(context));
                        Log.e("userid", "" + loginBean.getId());
                        // Uses sequence 11, where the third-party path uses 10.
                        JPushInterface.setAlias(context, 11, loginBean.getId());

                    }
                }).subscribe(new BaseObserver<LoginBean>(context) {
            @Override
            public void receiveResult(LoginBean obj) {
                //登录环信
                loginHX(obj.getId(), obj.getName());
            }
        });

    }

    /**
     * Resets the password from the forgot panel. Phone, new password and code must each be
     * non-empty after trimming, and they are checked in that order, so only the first missing one
     * is reported. On success the panel switches back to login, where the user signs in with the
     * new password.
     */
    private void forget() {
        String phone = etphoneForget.getText().toString().trim();
        String pwd = etpwdForget.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShortToast("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("验证码不能为空");
            return;
        }
        // The API takes the code before the new password, unlike the order in which the fields are
        // read.
        ApiUtil.getApi().forgetPassword(phone, code, pwd)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object obj) {
                        ToastUtil.showShortToast("修改成功");
                        llForget.setVisibility(View.GONE);
                        llLogin.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * Ten views route here, and the ids must match those the view binding wires to this method.
     */
    @OnClick({R.id.tv_login, R.id.forget_login,
            R.id.ivQQ, R.id.ivWX, R.id.tv_timer,
            R.id.tvlogin_forget, R.id.login_forget, R.id.tv_country_code,
            R.id.tv_country_code1,
            R.id.keylogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;

            case R.id.forget_login://忘记密码标签
                llLogin.setVisibility(View.GONE);
                llForget.setVisibility(View.VISIBLE);
                // The event carries the panel title to whatever listens on RxBusUtil.
                RegisterEvent event = new RegisterEvent();
                event.setName("忘记密码");
                RxBusUtil.postEvent(event);
                break;
            case R.id.login_forget://登录标签
                llForget.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                RegisterEvent loginEvent = new RegisterEvent();
                loginEvent.setName("登录");
                RxBusUtil.postEvent(loginEvent);
                break;
            case R.id.ivQQ:
                loginThird(QQ.NAME);
                break;
            case R.id.ivWX:
                loginThird(Wechat.NAME);
                break;
            // A code is requested only when the forgot panel's phone is filled. For example,
            // countryCode "86" and phone "5551234" send "865551234".
            case R.id.tv_timer:
                String phone = etphoneForget.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("手机号不能为空");
                    return;
                }
                sendCode(countryCode + phone);
                break;
            case R.id.tvlogin_forget:
                forget();
                break;
            case R.id.keylogin:
                startActivity(new Intent(getActivity(), LoginPhoneActivity.class));
                break;
            case R.id.tv_country_code1:
                showAreaCode(tvCountryCode1);
                break;
            case R.id.tv_country_code:
                showAreaCode(tvCountryCode);
                break;
            default:
                break;
        }
    }

    /**
     * Last prefix chosen in either picker, defaulting to 86. Both labels share it, so a pick made
     * on one panel also changes the code used from the other.
     */
    private String countryCode = "86";

    /**
     * The parameter shadows the field of the same name. The chosen prefix is therefore shown on
     * whichever label was clicked, while countryCode is updated for both panels.
     */
    private void showAreaCode(TextView tvCountryCode) {
        AreaPickDialog dialog = new AreaPickDialog<>(0, new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment fragment) {
                AreaPickDialog dlg = (AreaPickDialog) fragment;
                String code = ((SinglePickItem) dlg.getSelectedItem()).getPrefix();
                countryCode = code;
                tvCountryCode.setText("+" + code);
            }

            @Override
            public void onCancelClick(BaseDialogFragment fragment) {
            }
        }, Divisions.getCodes(context));
        dialog.show(getFragmentManager() , "code");
    }

    /**
     * The countdown starts before the request, so the button stays locked even if sending fails.
     * bindLifeNoMap hands back the raw HttpResult, and only status "1" shows the success toast.
     */
    protected void sendCode(String phone) {
        timer();
        ApiUtil.getApi().sendSms(phone).compose(RxUtil.bindLifeNoMap(lifeSubject))
                .subscribe(new BaseObserver<HttpResult<Object>>(context) {
                    @Override
                    public void receiveResult(HttpResult<Object> result) {
                        if (result.getStatus().equals("1")) {
                            ToastUtil.showShortToast("短信发送成功");
                        }
                    }
                });
    }

    /**
     * intervalRange emits 0 to 60, one per second, with the first at once. The label therefore
     * goes from 60s down to 0s over about a minute before completion restores it. Because the
     * label is disabled meanwhile, its clicks cannot start a second countdown.
     */
    protected void timer() {
        tvTimer.setEnabled(false);
        timerDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvTimer.setText("重新获取(" + (60 - aLong) + "s)");
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tvTimer.setEnabled(true);
                        tvTimer.setText("获取验证码");
                    }
                })
                .doOnCancel(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (tvTimer != null) {
                            tvTimer.setEnabled(true);
                            tvTimer.setText("获取验证码");
                        }
                    }
                }).subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating views of a destroyed fragment.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }
}
