/*
 * Collects a reason, a demand, a phone number and a WeChat ID for the order whose id arrives in
 * the launching Intent, and submits them through afterIntervention. startMe puts the id under
 * "id", and getLayoutId reads it back into orderId. confirm, bound to the confirm button, refuses
 * to send while any of the four trimmed fields is empty. After a successful response it shows a
 * toast and closes the screen.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PlatformJieRuActivity extends BackActivity {

    @BindView(R.id.et_reason)
    TextView tvReason;
    @BindView(R.id.et_xu)
    TextView tvXu;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wx)
    TextView tvWx;

    /**
     * Read in getLayoutId, so it is only set once the base class has asked for the layout; it is
     * null if the Intent carried no "id" extra, and that null is then sent as the "id" value.
     */
    private String orderId;

    public static void startMe(Context context, String id) {
        Intent intent = new Intent(context, PlatformJieRuActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Reading the extra here rather than in init means orderId is already filled before
        // confirm can be clicked.
        orderId = getIntent().getStringExtra("id");
        return R.layout.activity_platform_jie_ru;
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        String reason = tvReason.getText().toString().trim();
        String demand = tvXu.getText().toString().trim();
        String phone = tvPhone.getText().toString().trim();
        String weixin = tvWx.getText().toString().trim();
        // Any one of the four fields being empty after trimming stops the submit with a toast, so
        // whitespace alone also counts as empty.
        if (TextUtils.isEmpty(reason) || TextUtils.isEmpty(demand) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(weixin)) {
            ToastUtil.showShortToast("信息不能为空");
            return;
        }

        // The map keys are the request's field names; phone and weixin come from tv_phone and
        // tv_wx, while reason and demand come from et_reason and et_xu.
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        map.put("reasonAccess", reason);
        map.put("demand", demand);
        map.put("weixin", weixin);
        map.put("phone", phone);


        ApiUtil.getApi().afterIntervention(map).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object o) {
                        ToastUtil.showShortToast("申请成功");
                        // The screen closes only on a result reaching receiveResult, so on a
                        // failed request the user stays on the form with the input intact.
                        finish();
                    }
                });
    }
}
