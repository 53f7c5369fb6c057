/*
 * Shows one order loaded by id. init stores the id, registers on the event bus, wires the buttons
 * and calls load. load's callback keeps the OrderDetailBean in bean, and show fills the views and
 * picks the visible buttons from the status. The button handlers read bean when tapped, so they
 * depend on a finished load. A payment and a cancel come back as PayOrderEvent and
 * UpdateOrderEvent, and both trigger load again. The bus registration is undone in onDestroy.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.OrderDetailBean;
import com.fenvolix.abroadstudent.event.PayOrderEvent;
import com.fenvolix.abroadstudent.event.UpdateOrderEvent;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.widget.PaymentDialog;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.hwangjr.rxbus.annotation.Subscribe;

/**
 * An order's detail. An unpaid order can be paid or cancelled, one awaiting review evaluated; the
 * signed contract, the after-sale replies and the request for platform intervention open from
 * here. The "type" extra says where it was opened from ("1" order, "2" group order, "0" push).
 */
public class OrderDetailActivity extends BackActivity {

    /** Status names from "-2" to "5". */
    private static final String[] STATUS = {"售后中", "已取消", "待支付", "服务中", "待评价", "已完成", "拼团中", "拼团失败"};
    /**
     * Read once from the extra and reused by every load and by cancel.
     */
    private String id;
    /**
     * Null until the first load returns; replaced on each reload.
     */
    private OrderDetailBean bean;

    public static void startMe(Context context, String id, String type) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void init() {
        super.init();
        id = getIntent().getStringExtra("id");
        // Registration lets payResult and updateOrder receive events; onDestroy pairs it with
        // unRegister.
        RxBusUtil.register(this);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> cancel());
        findViewById(R.id.tv_status_action).setOnClickListener(v -> action());
        // The contract button passes the contract id and the order id in the order
        // ContactDetailActivity expects.
        findViewById(R.id.tv_contract).setOnClickListener(v -> ContactDetailActivity.startMe(context, bean.getServiceContractId(), bean.getId()));
        findViewById(R.id.tv_after).setOnClickListener(v -> AfterReplyListActivity.startMe(context, bean));
        findViewById(R.id.tv_platform).setOnClickListener(v -> PlatformJieRuActivity.startMe(context, bean.getId()));
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    private void load() {
        ApiUtil.getApi().getOrderById(id, SpUtil.getUserId())
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<OrderDetailBean>(context) {
                    @Override
                    public void receiveResult(OrderDetailBean result) {
                        // Stored before show, which reads every value from this field.
                        bean = result;
                        show();
                    }
                });
    }

    private void show() {
        // The status arrives as text; Integer.parseInt throws on a non-numeric value.
        int status = Integer.parseInt(bean.getStatus());
        // The index is status + 2 with bounds -2 to 5: "2" maps to STATUS[4] "待评价", "-1" to
        // STATUS[1] "已取消", and "6" shows an empty text.
        setText(R.id.tv_status, status >= -2 && status < STATUS.length - 2 ? STATUS[status + 2] : "");
        // Img may hold several URLs joined by "|"; the first is shown.
        GlideUtil.showWithUrl(TextUtils.isEmpty(bean.getImg()) ? "" : bean.getImg().split("\\|")[0], findViewById(R.id.iv_header));
        setText(R.id.tv_name, bean.getServiceName());
        setText(R.id.tv_attribute, bean.getAttributeName());
        MoneyUtil.setRmbHj(findViewById(R.id.tv_price), bean.getAllMoney());
        setText(R.id.tv_shop, bean.getShopName());
        // The listener is set again on every show, so it always opens the current shop.
        findViewById(R.id.tv_shop).setOnClickListener(v -> ShopActivity.startMe(context, bean.getShopId()));
        setText(R.id.tv_order_number, "订单号: " + bean.getOrderNum());
        setText(R.id.tv_create_time, "下单时间: " + bean.getCreateTime());
        setText(R.id.tv_service_date, "服务时间: " + bean.getServiceDate());
        setText(R.id.tv_user, bean.getUserName() + "  " + bean.getPhone());
        setText(R.id.tv_address, bean.getAddress());
        // A null remark shows as "备注: " instead of "备注: null".
        setText(R.id.tv_remarks, "备注: " + (bean.getRemarks() == null ? "" : bean.getRemarks()));
        // A non-empty after-sale list shows both the after-sale button and the platform button.
        boolean after = bean.getAfterSaleList() != null && !bean.getAfterSaleList().isEmpty();
        // The contract button shows only when a contract id exists.
        findViewById(R.id.tv_contract).setVisibility(TextUtils.isEmpty(bean.getServiceContractId()) ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_after).setVisibility(after ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_platform).setVisibility(after ? View.VISIBLE : View.GONE);
        // Cancel appears only for status 0, the unpaid state.
        findViewById(R.id.tv_cancel).setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        TextView action = findViewById(R.id.tv_status_action);
        // Visible only for 0 and 2, so the else text "立即评价" applies to status 2 only.
        action.setVisibility(status == 0 || status == 2 ? View.VISIBLE : View.GONE);
        action.setText(status == 0 ? "立即支付" : "立即评价");
    }

    private void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    /**
     * Cancels by the stored id; the view updates only when the event triggers a reload.
     */
    private void cancel() {
        ApiUtil.getApi().cancelOrder(id)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object o) {
                        ToastUtil.showShortToast("订单已取消");
                        // The event reloads this screen too.
                        RxBusUtil.postEvent(new UpdateOrderEvent());
                    }
                });
    }

    /**
     * Compares the raw status text; every other status that can reach here opens the review
     * screen.
     */
    private void action() {
        if ("0".equals(bean.getStatus())) {
            // The dialog gets the total amount and the order id, not the displayed order number.
            PaymentDialog dialog = new PaymentDialog(context, bean.getAllMoney());
            dialog.setOrderNumber(bean.getId());
            dialog.show();
        } else {
            CommentActivity.startMe(context, bean.getId());
        }
    }

    @Subscribe
    public void payResult(PayOrderEvent event) {
        // Reloads after a payment so the status and buttons update.
        load();
    }

    @Subscribe
    public void updateOrder(UpdateOrderEvent event) {
        // Also fires after CommentActivity or cancel post the event, which refreshes this screen.
        load();
    }
}
