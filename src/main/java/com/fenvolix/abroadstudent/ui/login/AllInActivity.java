package com.fenvolix.abroadstudent.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.event.RegisterEvent;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.widget.TipDialog;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.util.SpUtil;
import com.hwangjr.rxbus.annotation.Subscribe;

/**
 * The login screen: hosts LoginFragment, whose RegisterEvent names the panel shown ("登录" or
 * "忘记密码") in the title. Until the user agrees to the privacy terms, TipDialog asks first.
 */
public class AllInActivity extends BackActivity {

    private TextView tvtitleAllin;

    /**
     * Also called with the application as context (the login gate), which needs a new task.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, AllInActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_in;
    }

    @Override
    protected void init() {
        super.init();
        tvtitleAllin = findViewById(R.id.tvtitle_allin);
        // Lets LoginFragment's RegisterEvent reach changeTitle. onDestroy unregisters, so the bus
        // stops calling into this screen.
        RxBusUtil.register(this);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_allin, new LoginFragment()).commit();
        // Any stored value counts as agreed. The flag is only written by the dialog's listener, so
        // until then the dialog shows each time this screen opens.
        if (SpUtil.getValue("agreePrivacy").isEmpty()) {
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setListener(() -> SpUtil.putValue("agreePrivacy", "1"));
            tipDialog.show();
        }
    }

    @Subscribe
    public void changeTitle(RegisterEvent event) {
        tvtitleAllin.setText(event.getName());
    }

    @Override
    protected void onDestroy() {
        RxBusUtil.unRegister(this);
        super.onDestroy();
    }
}
