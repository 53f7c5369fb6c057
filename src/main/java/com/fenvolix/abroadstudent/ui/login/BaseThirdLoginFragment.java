/*
 * Runs third-party sign-in for fragments that extend it: loginThird asks the chosen ShareSDK
 * platform to authorize, and this class, as the platform's listener, receives the result in
 * onComplete. There the platform's user id, avatar and name are sent to the server's third-party
 * register call. The returned account is then saved to preferences and set as the push alias,
 * before loginHX signs in to the chat client with the saved password. A successful chat login
 * opens MainActivity and finishes the host, so the fragment's context must be an Activity.
 */
package com.fenvolix.abroadstudent.ui.login;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.fenvolix.abroadstudent.bean.LoginBean;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseThirdLoginFragment extends BaseFragment implements PlatformActionListener {
    /**
     * platFormName must be a name ShareSDK knows, such as QQ.NAME or Wechat.NAME. The listener is
     * set before authorize, so the outcome arrives in this fragment's onComplete, onError or
     * onCancel.
     */
    public void loginThird(String platFormName) {
        Platform plat = ShareSDK.getPlatform(platFormName);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(this);
        plat.authorize();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Looper.prepare gives the callback's thread a message queue, so code below that needs a
        // Looper can run on it. Looper.loop at the end then keeps this thread processing messages
        // instead of returning.
        Looper.prepare();
        LogUtil.d(TAG, "platform:" + platform.getDb().exportData());
        LogUtil.d(TAG, "i:" + i);
        LogUtil.d(TAG, "platform:" + platform.getName());
        PlatformDb db = platform.getDb();//获取数平台数据DB
        String userId = db.getUserId();//获取用户账号
        String userIcon = db.getUserIcon();//获取用户头像
        String userName = db.getUserName();//获取用户名字
        Map<String, String> params = new HashMap<>();
        // Only QQ gets its own key; every other platform, including Wechat, sends its user id
        // under weixin.
        if (QQ.NAME.equals(platform.getName())) {
            params.put("QQ", userId);
        } else {
            params.put("weixin", userId);
        }

        params.put("img", userIcon);
        params.put("name", userName);
        //执行第三方登录接口
        ApiUtil.getApi().registerThird(params).compose(RxUtil.io_main(lifeSubject))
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
                        //推送用得到的极光id
                        Log.e("registrationIds", "" + JPushInterface.getRegistrationID(context));
                        Log.e("userids", "" + loginBean.getId());
                        // The integer is the request sequence JPush reports back for this alias
                        // call; password login uses 11 instead.
                        JPushInterface.setAlias(context, 10, loginBean.getId());
                    }
                }).subscribe(new BaseObserver<LoginBean>(context) {
            @Override
            public void receiveResult(LoginBean obj) {
                //登录环信
                loginHX(obj.getId(), obj.getName());
            }
        });
        Looper.loop();

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Authorization errors are only logged; no message is shown and no login is attempted.
        Log.e("ThirdLogin", "" + throwable.getMessage());
    }

    /**
     * Cancelling authorization does nothing, leaving the screen as it was.
     */
    @Override
    public void onCancel(Platform platform, int i) {
    }

    /**
     * 登录环信
     *
     * @param userId
     */
    protected void loginHX(String userId, final String nickName) {
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.getTitle().setText("登陆中...");
        dialog.show();
        EMClient.getInstance().login(userId, SpUtil.getValue("emcpassword"), new EMCallBack() {

            @Override
            public void onSuccess() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // 昵称
                try {
                    // A failure to update the nickname is only printed and does not stop the rest
                    // of the login.
                    EMClient.getInstance().pushManager().updatePushNickname(nickName);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                // 加载群和会话信息
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtil.d(TAG, "登录聊天服务器成功！");
                MainActivity.startMe(context);
                ((Activity) context).finish();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, message);
                ((Activity) context).runOnUiThread(() -> {
                    dialog.dismiss();
                    ToastUtil.showShortToast("登录聊天服务器失败");
                });
            }

        });
    }


}
