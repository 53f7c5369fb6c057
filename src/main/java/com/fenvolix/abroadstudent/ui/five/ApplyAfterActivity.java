/*
 * Lets the user request an after-sale refund for the order passed in the intent. init shows the
 * order's first image, its service name and its total. confirm checks the reason and amount, then
 * sends them with the order id. On success it posts an UpdateOrderEvent so order views can
 * refresh, and closes.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.OrderBean;
import com.fenvolix.abroadstudent.event.UpdateOrderEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;

import java.math.BigDecimal;

/**
 * "申请售后" for an order: a reason and the amount to refund, at most what was paid.
 */
public class ApplyAfterActivity extends BackActivity {
    private OrderBean bean;
    private EditText etReason;
    private EditText etMoney;

    public static void startMe(Context context, OrderBean bean) {
        Intent intent = new Intent(context, ApplyAfterActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_after;
    }

    @Override
    protected void init() {
        super.init();
        // The bean is required: init and confirm read it with no null check.
        bean = (OrderBean) getIntent().getSerializableExtra("bean");
        // Img may hold several URLs joined by "|"; the first is shown.
        GlideUtil.showWithUrl(TextUtils.isEmpty(bean.getImg()) ? "" : bean.getImg().split("\\|")[0], findViewById(R.id.iv_header));
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getServiceName());
        // getAllMoney is the amount shown here and the upper limit confirm checks against.
        MoneyUtil.setRmbHj(findViewById(R.id.tv_price), bean.getAllMoney());
        etReason = findViewById(R.id.et_reason);
        etMoney = findViewById(R.id.et_money);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        String reason = etReason.getText().toString().trim();
        String money = etMoney.getText().toString().trim();
        // Both values are trimmed first, so blank input stops here before anything is parsed.
        if (TextUtils.isEmpty(reason) || TextUtils.isEmpty(money)) {
            ToastUtil.showShortToast("退款原因和金额不能为空");
            return;
        }
        // BigDecimal compares by value, whatever the scale: with a total of 100, both 100 and
        // 100.00 pass, and 100.01 is refused.
        if (new BigDecimal(money).compareTo(new BigDecimal(bean.getAllMoney())) > 0) {
            ToastUtil.showShortToast("退款金额不能大于订单金额");
            return;
        }
        // The amount is sent as the trimmed text the user typed, not as the parsed BigDecimal.
        ApiUtil.getApi().saveAfterSale(bean.getId(), reason, money)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object o) {
                        ToastUtil.showShortToast("提交成功");
                        RxBusUtil.postEvent(new UpdateOrderEvent());
                        finish();
                    }
                });
    }
}
