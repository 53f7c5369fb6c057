package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.OrderAdapter;
import com.fenvolix.abroadstudent.bean.OrderBean;
import com.fenvolix.abroadstudent.event.PayOrderEvent;
import com.fenvolix.abroadstudent.event.UpdateOrderEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.widget.PaymentDialog;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.tablayout.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.util.List;

import io.reactivex.Observable;

/**
 * "我的订单": the user's orders, one tab per status. An unpaid order can be paid or cancelled, the
 * stage of an order in service confirmed done; the list reloads after a payment or an order change.
 */
public class OrderListActivity extends BaseListActivity<OrderBean, OrderAdapter> implements OrderAdapter.ActionListener {

    /** The tab at each index lists the orders of the status at the same index of types. */
    private String[] titles = {"全部", "待支付", "服务中", "已完成", "待评价"};
    /**
     * Note the order: 已完成 ("3") comes before 待评价 ("2"). An empty type asks for all statuses.
     */
    private String[] types = {"", "0", "1", "3", "2"};
    /**
     * Index into both titles and types.
     */
    private int position;

    /** position is the tab to open; -1 opens the first one. */
    public static void startMe(Context context, int position) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Read before the base loads the first page.
        position = Math.max(0, getIntent().getIntExtra("position", 0));
        return R.layout.activity_my_order;
    }

    @Override
    protected void init() {
        super.init();
        RxBusUtil.register(this);
        adapter.setListener(this);
        TabLayout tl = findViewById(R.id.tl);
        for (int i = 0; i < titles.length; i++)
            tl.addTab(tl.newTab().setText(titles[i]), i == position);
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index becomes the status filter before the list reloads from the first
                // page.
                position = tab.getPosition();
                refreshList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_order;
    }

    @Override
    protected Observable<HttpResult<List<OrderBean>>> getApi(int page) {
        // The base counts items, the server pages from 1. "全部" also brings cancelled ("-1") and
        // after-sale ("-2") orders, which the adapter has no row for: those are left out.
        return ApiUtil.getApi().getOrderList(SpUtil.getUserId(), types[position], page / limit + 1, limit)
                .map(result -> {
                    if (result.getData() != null)
                        result.getData().removeIf(order -> order.getStatus().startsWith("-"));
                    return result;
                });
    }

    @Subscribe
    public void updateOrder(UpdateOrderEvent event) {
        refreshList();
    }

    @Subscribe
    public void payResult(PayOrderEvent event) {
        refreshList();
    }

    /** Orders are not deleted from the list. */
    @Override
    public void onDelete(String id) {
    }

    @Override
    public void onPay(OrderBean bean, int postion) {
        // The list reloads through PayOrderEvent once the payment result is posted.
        PaymentDialog dialog = new PaymentDialog(context, bean.getAllMoney());
        dialog.setOrderNumber(bean.getId());
        dialog.show();
    }

    /** Confirms the current stage done: the adapter set progress to the stages already done. */
    @Override
    public void onConfirm(OrderBean bean, int postion) {
        // progress is the number of stages already done, so progress 2 submits stage "3".
        ApiUtil.getApi().stageSub(bean.getId(), String.valueOf(bean.getProgress() + 1))
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object o) {
                        ToastUtil.showShortToast("提交成功");
                        refreshList();
                    }
                });
    }

    @Override
    public void onCancel(String id, int postion) {
        // Unlike the detail screen, this reloads directly instead of posting UpdateOrderEvent.
        ApiUtil.getApi().cancelOrder(id)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object o) {
                        ToastUtil.showShortToast("订单已取消");
                        refreshList();
                    }
                });
    }
}
