/*
 * Drives phone-number login: a dialling prefix picked in a dialog, an SMS code request, and a
 * password login whose reply is saved to preferences before signing in to the EMClient chat server
 * and opening the main screen. The prefix lives in countryCode, which both the SMS request and the
 * login click read. A login runs in a fixed order: agreement and field checks, the server call,
 * storing the reply fields in doOnNext, then loginHX, which reads the stored chat password back.
 * The remaining clicks open WebAggrementActivity with a url and a title passed as extras.
 */
package com.fenvolix.abroadstudent.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.api.WebUrl;
import com.fenvolix.abroadstudent.bean.LoginBean;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.ui.main.WebAggrementActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.TimeTextLogin;
import com.fenvolix.common.api.ApiService;
import com.fenvolix.abroadstudent.widget.pick.ActionListener;
import com.fenvolix.abroadstudent.widget.pick.AreaPickDialog;
import com.fenvolix.abroadstudent.widget.pick.BaseDialogFragment;
import com.fenvolix.abroadstudent.widget.pick.Divisions;
import com.fenvolix.abroadstudent.widget.pick.SinglePickItem;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.LoadingDialog;
import com.fenvolix.common.widget.MyEditText;

import io.reactivex.functions.Consumer;

public class LoginPhoneActivity extends BaseActivity {

    @BindView(R.id.tvtitle_allin)
    TextView tvtitleAllin;
    @BindView(R.id.et_phone)
    MyEditText etPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.forget_login)
    TextView forgetLogin;
    @BindView(R.id.cb_register)
    CheckBox cbRegister;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.et_pwd)
    MyEditText etPwd;
    @BindView(R.id.Legal)
    TextView Legal;
    @BindView(R.id.check)
    TextView check;
    @BindView(R.id.privacy)
    TextView privacy;
    @BindView(R.id.cookies)
    TextView cookies;
    @BindView(R.id.jiguang)
    TextView jiguang;
    @BindView(R.id.he)
    TextView he;
    @BindView(R.id.protection)
    TextView protection;
    /**
     * Countdown created after a successful SMS send; each new success replaces the previous
     * instance.
     */
    private TimeTextLogin mTimeText;





    /**
     * Dialling prefix kept without a plus sign, starting at 86; showAreaCode overwrites it, and
     * both sendCode and the login click read it, so the picker must be used before either one to
     * change region.
     */
    private String countryCode="86";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_loginphone;
    }

    @Override
    protected void init() {

    }

    /**
     * A single handler covers every listed id; ids not in this list are never routed here.
     */
    @OnClick({R.id.tv_country_code, R.id.btn_get_code, R.id.tv_login, R.id.Legal, R.id.privacy, R.id.cookies, R.id.jiguang,R.id.protection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_country_code:
                showAreaCode();

                break;

            // Only the trimmed phone is checked for emptiness here; the agreement checkbox is not
            // needed to request a code.
            case R.id.btn_get_code:
                //发送验证码
                String phone = etPhone.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("手机号不能为空");
                    return;
                }

                sendCode(phone);


                break;

            case R.id.tv_login:
                // Both fields are trimmed; phonelogin checks the agreement box first, so an
                // unticked box gives that message even when the fields are empty.
                phonelogin(etPhone.getText().toString().trim(),etPwd.getText().toString().trim(),countryCode);


                break;

                // Each agreement link opens the same web activity and differs only in the url and
                // title extras.
                case R.id.protection:
                    Intent protection = new Intent(this, WebAggrementActivity.class);
                    protection.putExtra("url", WebUrl.DATA_PROTECCTION);
                    protection.putExtra("name", "Data Protection");
                    startActivity(protection);

                break;



            case R.id.Legal:
                Intent legal = new Intent(this, WebAggrementActivity.class);
                legal.putExtra("url", WebUrl.LEGAL_WARNING);
                legal.putExtra("name", "Legal Warning");
                startActivity(legal);
                break;
            case R.id.privacy:
                Intent privacy = new Intent(this, WebAggrementActivity.class);
                privacy.putExtra("url", WebUrl.PRIVACY_POLICY);
                privacy.putExtra("name", "Privacy Policy");
                startActivity(privacy);
                break;
            case R.id.cookies:
                Intent cookies = new Intent(this, WebAggrementActivity.class);
                cookies.putExtra("url", WebUrl.COOKIES_POLICY);
                cookies.putExtra("name", "Cookies Policy");
                startActivity(cookies);
                break;
            case R.id.jiguang:
                Intent jiguang = new Intent(this, WebAggrementActivity.class);
                // This url is built from the API host instead of a WebUrl constant.
                jiguang.putExtra("url", ApiService.HOST + "JGPrivacyPolicy.html");
                jiguang.putExtra("name", "JG Privacy Policy");
                startActivity(jiguang);
                break;

        }
    }

    private void showAreaCode() {
        // The picker is filled with the division codes for this context; Cancel does nothing, so
        // the previous prefix stays.
        AreaPickDialog<SinglePickItem> areaPickDialog = new AreaPickDialog<>(0, new ActionListener() {
            @Override
            public void onCancelClick(BaseDialogFragment fragment) {


            }

            @Override
            public void onDoneClick(BaseDialogFragment fragment) {
                // The selected item's prefix is stored raw and shown with a plus, e.g. picking 44
                // shows +44 while later requests send 44.
                String prefix = ((SinglePickItem) ((AreaPickDialog) fragment).getSelectedItem()).getPrefix();

                countryCode=prefix;
                tvCountryCode.setText("+" + prefix);
            }
        }, Divisions.getCodes(context));

        areaPickDialog.show(getSupportFragmentManager(), "code");


    }




    protected void sendCode(String phone) {

        // Prefix and number are joined with no separator, so prefix 86 and phone 12345 are sent as
        // 8612345.
        ApiUtil.getApi().sendSms(countryCode + phone)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object o) {
                        // The countdown on the code button starts only in the success callback.
                        mTimeText = new TimeTextLogin(60000, 1000, btnGetCode);
                        mTimeText.start();
                        ToastUtil.showShortToast("短信发送成功");
                    }
                });


    }


    /**
     * Guards run in order (agreement, phone, password); the first that fails shows a toast and
     * returns before any request. The countryCode parameter shadows the field, and onViewClicked
     * passes the field's value.
     */
    public void phonelogin(String phone, String password, String countryCode) {


        if (!cbRegister.isChecked()) {
            ToastUtil.showShortToast("请先同意用户协议");
            return;

        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            ToastUtil.showShortToast("密码不能为空");
            return;
        }




        // doOnNext runs before the observer's receiveResult for each reply, so every preference
        // below is already written when loginHX reads emcpassword back.
        ApiUtil.getApi().phonelogin(phone,password,countryCode)
                .compose(RxUtil.io_main(lifeSubject))
                .doOnNext(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        SpUtil.putValue("userId", loginBean.getId());
                        SpUtil.putValue("emcpassword", loginBean.getPassword());
                        SpUtil.putValue("headerimg", loginBean.getImg());
                        SpUtil.putValue("phone", loginBean.getPhone());
                        SpUtil.putValue("nick_name", loginBean.getName());
                        SpUtil.putValue("sex", loginBean.getSex());
                        SpUtil.putValue("code", loginBean.getInvitationCode());
                        SpUtil.putValue("paypassword", TextUtils.isEmpty(loginBean.getPayPassword()) ? "" : "1");//只记是否已设置，支付密码由服务端校验


                        Log.e("registrationId",""+JPushInterface.getRegistrationID(context));
                        Log.e("userid",""+loginBean.getId());


                        // The server user id becomes this device's push alias.
                        JPushInterface.setAlias(context,11,loginBean.getId());


                    }
                })
                .subscribe(new BaseObserver<LoginBean>(context) {
                    @Override
                    public void receiveResult(LoginBean loginBean) {


                        // The server id is used as the chat username, and the name becomes the
                        // push nickname.
                        loginHX(loginBean.getId(),loginBean.getName());

                    }
                });

    }

    /**
     * Shows a loading dialog and logs into the chat client with the stored chat password. On
     * success it loads groups and conversations, opens MainActivity and finishes this screen. On
     * error it only dismisses the dialog and shows a toast, so the user stays here with the
     * preferences already saved.
     */
    protected void loginHX(String username, final String nickName) {
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.getTitle().setText("登陆中...");
        dialog.show();
        EMClient.getInstance().login(username, SpUtil.getValue("emcpassword"), new EMCallBack() {
            @Override
            public void onSuccess() {

                if (dialog != null) {
                    dialog.dismiss();
                }
                // A failed nickname update is only printed, and login carries on.
                try {
                    EMClient.getInstance().pushManager().updatePushNickname(nickName);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                LogUtil.d(TAG, "登录聊天服务器成功！");

                // context is cast to Activity so this login screen can be finished once
                // MainActivity has started.
                MainActivity.startMe(context);
                ((Activity) context).finish();

            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(final int code, final String message) {
                // The dismiss and the toast are posted to the UI thread because this error
                // callback is not assumed to run on it.
                LogUtil.d(TAG, message);
                ((Activity) context).runOnUiThread(() -> {
                    dialog.dismiss();
                    ToastUtil.showShortToast("登录聊天服务器失败");
                });
            }
        });
    }


}
