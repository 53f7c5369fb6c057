/*
 * Binds a first phone number or replaces the current one, using an SMS verification code.
 * `countryCode` starts at "86" and is replaced by the area picker. The same value prefixes the
 * number when requesting a code through the inherited `sendCode`, and is sent as areaCode on
 * confirm. `init` shows the parent-code field only when no phone is stored locally. On success the
 * activity stores the new phone, posts a `PhoneEvent` on `RxBusUtil` so other screens can react,
 * and finishes.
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
import com.fenvolix.abroadstudent.base.BaseTimerActivity;
import com.fenvolix.abroadstudent.event.PhoneEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.widget.pick.ActionListener;
import com.fenvolix.abroadstudent.widget.pick.AreaPickDialog;
import com.fenvolix.abroadstudent.widget.pick.BaseDialogFragment;
import com.fenvolix.abroadstudent.widget.pick.Divisions;
import com.fenvolix.abroadstudent.widget.pick.SinglePickItem;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class NewPhoneActivity extends BaseTimerActivity {
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;
    @BindView(R.id.tv_area)
    TextView tvCountryCode;
    @BindView(R.id.et_incode)
    TextView tvParentCode;
    /**
     * Shared by the code request and the confirm call, and kept without a leading "+".
     */
    private String countryCode = "86";

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, NewPhoneActivity.class));
    }


    @Override
    protected void init() {
        super.init();
        // An empty stored phone means first-time binding. Only then does the parent-code field
        // stay visible; otherwise it is hidden.
        if (TextUtils.isEmpty(SpUtil.getValue("phone"))) {
            tvTitle.setText("绑定手机号");
        } else {
            tvParentCode.setVisibility(View.GONE);
        }
    }

    private void confirm() {
        String phone = etPhoneNum.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // This field is still read in change mode even though it is hidden; blank text means no
        // parentCode is sent.
        String parentCode = tvParentCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("验证码不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // parentCode is optional and only sent when non-blank, while areaCode is always sent, even
        // if it is still the default.
        if (!TextUtils.isEmpty(parentCode)) map.put("parentCode", parentCode);
        map.put("areaCode", countryCode);
        ApiUtil.getApi().updatePhone(SpUtil.getUserId(), phone, code, map).compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver(context) {
            @Override
            public void receiveResult(Object result) {
                ToastUtil.showShortToast("修改成功");
                // Saving the number locally makes a later `init` treat the user as already bound.
                SpUtil.putValue("phone", phone);
                RxBusUtil.postEvent(new PhoneEvent());
                finish();
            }
        });
    }

    @OnClick({R.id.tv_timer, R.id.tv_confirm, R.id.tv_area})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_timer:
                // Only emptiness is checked. The code request gets the country code glued on
                // without "+", e.g. "86" + "12345" gives "8612345".
                String phone = etPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("手机号不能为空");
                    return;
                }
                sendCode(countryCode + phone);
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            case R.id.tv_area:
                showAreaCode();
                break;
        }
    }

    private void showAreaCode() {
        // Cancel leaves the previous `countryCode` and label untouched.
        AreaPickDialog<SinglePickItem> dialog = new AreaPickDialog<>(0, new ActionListener() {
            @Override
            public void onCancelClick(BaseDialogFragment dialogFragment) {

            }

            @Override
            public void onDoneClick(BaseDialogFragment dialogFragment) {
                AreaPickDialog areaPickDialog = (AreaPickDialog) dialogFragment;
                SinglePickItem selectedItem = (SinglePickItem) areaPickDialog.getSelectedItem();
                // The prefix is stored bare and displayed with "+", e.g. a prefix "44" sets
                // `countryCode` to "44" and the label to "+44".
                String code = selectedItem.getPrefix();
                countryCode = code;
                tvCountryCode.setText("+" + code);
            }
        }, Divisions.getCodes(context));
        dialog.show(getSupportFragmentManager(), "code");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_phone;
    }
}
