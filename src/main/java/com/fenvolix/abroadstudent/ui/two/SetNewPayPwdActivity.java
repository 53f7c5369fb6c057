/*
 * Lets the user change the payment password. Two edit fields hold the current and the new
 * password, and the confirm click checks the new one locally before sending both to the server.
 * View fields and click handlers are attached by the generated binding class, and the layout comes
 * from getLayoutId. On a successful reply a preference flag is stored and the screen closes.
 */
package com.fenvolix.abroadstudent.ui.two;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.base.BaseTimerActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.MyEditText;

public class SetNewPayPwdActivity extends BaseTimerActivity {
    @BindView(R.id.payold_notify)
    MyEditText payoldNotify;
    @BindView(R.id.tv_action_bar_title)
    TextView tvTile;
    @BindView(R.id.phone_register)
    TextView tvPhone;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.code_register)
    TextView tvCode;
    @BindView(R.id.paynew_notify)
    MyEditText paynewNotify;

    public static void startMe(Context context) {
        Intent intent = new Intent(context, SetNewPayPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
    }

    /**
     * Bound to both the country-code view and the timer view; only the country-code id leads to an
     * action here.
     */
    @OnClick({R.id.tv_country_code, R.id.tv_timer})
    public void countryCode(View view) {
        int id = view.getId();
        if (id == R.id.tv_country_code) {
            showAreaCode(tvCountryCode);
        }

    }
    @OnClick(R.id.tv_confirm)
    public void confirm(){
        // Both values are trimmed, so surrounding spaces are dropped before the checks and before
        // sending; for example, " 123456 " becomes "123456".
        final String oldPassword=payoldNotify.getText().toString().trim();
        final String newPassword=paynewNotify.getText().toString().trim();

        if (TextUtils.isEmpty(newPassword)){
            ToastUtil.showShortToast("新支付密码不能为空");
            return;
        }
        // Only the character count is checked, so any six characters pass: "12345" is rejected and
        // "abc123" is accepted.
        if (newPassword.length()!=6) {
            ToastUtil.showShortToast("支付密码长度应为6位");
            return;
        }
        // 当前支付密码由服务端校验
        ApiUtil.getApi().updatePayPassword(SpUtil.getUserId(), oldPassword, newPassword)
                .compose(RxUtil.<String>io_main(lifeSubject))
                .subscribe(new BaseObserver<String>(context){
                    // Called only for a reply that BaseObserver accepts; the reply string itself
                    // is not used.
                    @Override
                    public void receiveResult(String s) {
                        SpUtil.putValue("paypassword","1");//只记已设置，不存密码
                        ToastUtil.showShortToast("设置成功");
                        // finish comes after the toast, and a toast stays visible after its
                        // activity closes.
                        finish();
                    }
                });
    }

    private void showAreaCode(TextView areaTv) {

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id the binding class looks up, or binding throws when the
        // activity starts.
        return R.layout.activity_notify_pay;
    }
}
