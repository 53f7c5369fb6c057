/*
 * Settings screen for the signed-in user's profile. On start it fills the avatar, nickname, phone
 * and sex from local preferences. Changing the avatar uploads the chosen image, then sends the
 * returned URL to the user-update call, stores it and posts a HeaderEvent. Choosing a sex goes
 * through the same user-update call. Nickname and phone edits happen in other screens, and this
 * one picks them up through bus events. Logging out signs out of the chat client, wipes
 * preferences except the "status" value, closes every activity and opens the login entry screen.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.fenvolix.abroadstudent.App;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.event.HeaderEvent;
import com.fenvolix.abroadstudent.event.NameEvent;
import com.fenvolix.abroadstudent.event.PhoneEvent;
import com.fenvolix.abroadstudent.ui.login.AllInActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.util.SpFastUtil;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.BasePhotoActivity;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxParamUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.SelectSexDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 **/

public class SettingActivity extends BasePhotoActivity implements SelectSexDialog.SelectSexListener {
    @BindView(R.id.ivhead_setting)
    ImageView ivheadSetting;
    @BindView(R.id.tvname_setting)
    TextView tvnameSetting;
    @BindView(R.id.tvsex_setting)
    TextView tvsexSetting;
    @BindView(R.id.tvphone_setting)
    TextView tvphoneSetting;
    @BindView(R.id.tvnation_setting)
    TextView tvnationSetting;

    /**
     * Request body for the user-update call, shared by confirmIcon and sex; each builds a fresh
     * map before sending, so the two never mix keys.
     */
    private Map<String,String> map;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // Registers with the event bus as a side effect of supplying the layout, so updateName and
        // updatePhone can receive events; onDestroy unregisters.
        RxBusUtil.register(this);
        return R.layout.activity_setting;
    }

    @Override
    public void imagePath(String path) {
        ApiUtil.getApi().updateImg(RxParamUtil.get(new File(path)))
                .compose(RxUtil.<String>io_main(lifeSubject))
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void receiveResult(String url) {
                        confirmIcon(url);
                    }
                });
    }

    @Override
    protected void init() {
        super.init();
        // Text values come from preferences, so they reflect whatever the last successful update
        // or login stored there.
        GlideUtil.showCircleImg(SpFastUtil.getHeaderImg(), ivheadSetting);
        tvnameSetting.setText(SpFastUtil.getNickName());
        tvphoneSetting.setText(SpUtil.getValue("phone"));
        tvsexSetting.setText(SpUtil.getValue("sex"));
    }

    /**
     * Second step of an avatar change: the server is told the uploaded URL, and local state
     * changes only on success, so a failed call leaves the old avatar in preferences and on
     * screen.
     */
    private void confirmIcon(final String url) {
        map=new HashMap<>();
        map.put("userId",SpUtil.getUserId());
        map.put("img",url);

        ApiUtil.getApi().updateUser(map).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        ToastUtil.showShortToast("修改成功");
                        SpUtil.putValue("headerimg", url);
                        SpUtil.putValue("isfirst", "1");
                        GlideUtil.showCircleImg(url, ivheadSetting);
                        // Lets other screens that show the avatar refresh after the preference
                        // write above.
                        RxBusUtil.postEvent(new HeaderEvent());
                    }
                });
    }

    @Subscribe
    public void updateName(NameEvent event) {
        // Reads the value back from preferences, not from the event, so whoever posts NameEvent
        // must store "nick_name" first.
        String value = SpUtil.getValue("nick_name");
        tvnameSetting.setText(value);
    }

    @Subscribe
    public void updatePhone(PhoneEvent event) {
        tvphoneSetting.setText(SpUtil.getValue("phone"));
    }

    @OnClick({R.id.ivhead_setting,R.id.llname_setting, R.id.llsex_setting, R.id.llphone_setting, R.id.lleditpass_setting,
            R.id.llclear_setting,R.id.tv_confirm})
    public void onClick(View view) {
                switch (view.getId()) {
            case R.id.ivhead_setting:
                changeHeaderImg();//更换头像
                break;
            case R.id.llname_setting:
                InputActivity.startMe(context, "修改昵称", SpUtil.getValue("nick_name"));//修改昵称
                break;
            case R.id.llsex_setting:
                SelectSexDialog selectSexDialog = new SelectSexDialog(context);
                selectSexDialog.setListener(this);
                selectSexDialog.show();
                break;
            case R.id.llphone_setting:
                NewPhoneActivity.startMe(context);//更换手机号
                break;
            case R.id.lleditpass_setting:
                NewPasswordActivity.startMe(context);//修改密码
                break;

            // Preferences are cleared only in the chat client's success callback; if that logout
            // fails, nothing local changes and the user stays signed in.
            case R.id.tv_confirm://退出登录
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        JPushInterface.deleteAlias(context, 11);
                        // "status" is read before clearSP and written back afterward, so it is the
                        // one stored value that survives logout, besides the "isfirst" flag set
                        // again here.
                        String status = SpUtil.getValue("status");
                        SpUtil.clearSP();
                        SpUtil.putValue("status", status);
                        SpUtil.putValue("isfirst", "1");
                        App.getAppInstance().finishAllActivity();
                        AllInActivity.startMe(context);
                    }

                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
                break;
        }
    }

    @Override
    public void sex(final String result) {
        map=new HashMap<>();
        map.put("userId",SpUtil.getUserId());
        map.put("sex",result);

        ApiUtil.getApi().updateUser(map).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object response) {
                        ToastUtil.showShortToast("修改成功");
                        tvsexSetting.setText(result);
                        SpUtil.putValue("sex", result);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }
}
