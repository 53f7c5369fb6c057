/*
 * Edits the nickname through one text field. startMe passes a title and a starting value. init
 * puts the title in the action bar and the value in the field, and wires the right action-bar text
 * to save. save trims the input, refuses blank text and sends the user id and new name to
 * updateUser. Only on success does it write the preference, post the NameEvent and close, so a
 * rejected save leaves both the screen and the stored name unchanged.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.event.NameEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One-field editor of the nickname: saves it on the server, stores it as "nick_name", then posts
 * a NameEvent so the settings screen re-reads it.
 */
public class InputActivity extends BackActivity {
    private EditText etValue;

    /**
     * Whatever title the caller passes, the edited value is always sent as "name".
     */
    public static void startMe(Context context, String title, String value) {
        Intent intent = new Intent(context, InputActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input;
    }

    @Override
    protected void init() {
        super.init();
        ((TextView) findViewById(R.id.tv_action_bar_title)).setText(getIntent().getStringExtra("title"));
        etValue = findViewById(R.id.et_value);
        // The field starts with the caller's value, so saving unchanged text still sends a
        // request.
        etValue.setText(getIntent().getStringExtra("value"));
        findViewById(R.id.tv_action_bar_right_text).setOnClickListener(v -> save());
    }

    private void save() {
        // Whitespace-only input trims to "" and is refused.
        String name = etValue.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast("昵称不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", SpUtil.getUserId());
        // Only the user id and the name go into the map.
        map.put("name", name);
        ApiUtil.getApi().updateUser(map)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object o) {
                        ToastUtil.showShortToast("修改成功");
                        // Stored before the event: the subscriber reads the preference.
                        SpUtil.putValue("nick_name", name);
                        RxBusUtil.postEvent(new NameEvent());
                        // Closes only after the preference and the event, so the previous screen
                        // sees the new name.
                        finish();
                    }
                });
    }
}
