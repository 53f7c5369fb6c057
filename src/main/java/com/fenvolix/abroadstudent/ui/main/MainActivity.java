package com.fenvolix.abroadstudent.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.api.UpdateModel;
import com.fenvolix.abroadstudent.event.NewMsgEvent;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.widget.LogoutDialog;
import com.fenvolix.common.base.BaseActivity;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * The main screen: five tabs (home, services, circle, messages, me). It also listens for chat
 * messages, which it announces with NewMsgEvent and counts on the message tab, and for the chat
 * account being signed in elsewhere.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The services tab; the home grid's "更多服务" checks it.
     */
    public RadioButton rb2;
    private TextView tvMsgFlag;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // newMessage touches views, so it is posted to the UI thread whichever thread calls
            // this listener.
            runOnUiThread(() -> newMessage());
        }    };

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(int error) {
            // Only these two disconnects ask the user to log in again. Other errors, network loss
            // included, show nothing.
            if (error == EMError.USER_LOGIN_ANOTHER_DEVICE || error == EMError.USER_REMOVED) {
                runOnUiThread(() -> {
                    LogoutDialog dialog = new LogoutDialog(context);
                    // Removal gets its own text; every other case here is a login on another
                    // device.
                    dialog.setContent(error == EMError.USER_REMOVED ? "您的账号已被移除，请重新登录" : "您的账号已在其他设备登录，请重新登录");
                    dialog.show();
                });
            }
        }
    };

    /**
     * Opens the main screen as the only screen of the task: the splash, ad or login screens that
     * open it are closed with it.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        rb2 = findViewById(R.id.rb2);
        tvMsgFlag = findViewById(R.id.tv_msg_flag);
        ((RadioGroup) findViewById(R.id.rg)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.rb1)).setChecked(true);
        // Both listeners are fields so onDestroy can remove these same instances.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().addConnectionListener(connectionListener);
        // Shows any unread count left from before this screen opened.
        setMsgFlag();
        new UpdateModel(context, getSupportFragmentManager()).update(false, null);
    }

    /**
     * Shows one tab: every fragment is hidden, the chosen one is added on first use (tagged with the
     * checked id) and shown.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id as text tags each tab's fragment, so revisiting a tab finds it instead of
        // building a new one.
        String tag = checkedId + "";
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides every fragment the manager holds, not only the tab fragments this method added.
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.hide(fragment);
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            switch (checkedId) {
                case R.id.rb1:
                    fragment = new FirstFragment();
                    break;
                case R.id.rb2:
                    fragment = new SecondFragment();
                    break;
                case R.id.rb3:
                    fragment = new ThirdFragment();
                    break;
                case R.id.rb4:
                    fragment = new FourthFragment();
                    break;
                // Any id not matched above gets the fifth tab.
                default:
                    fragment = new FifthFragment();
                    break;
            }
            transaction.add(R.id.fl_main, fragment, tag);
        }
        transaction.show(fragment);
        transaction.commit();
    }

    private void newMessage() {
        RxBusUtil.postEvent(new NewMsgEvent());
        setMsgFlag();
    }

    /**
     * Shows the count of unread chat messages on the message tab, or hides it when there are none.
     */
    void setMsgFlag() {
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is zero.
        tvMsgFlag.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        tvMsgFlag.setText(count + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs every result forwarded to finish its share and third-party login
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Removes the listeners added in init; otherwise the chat client would keep calling into a
        // destroyed screen.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }
}
