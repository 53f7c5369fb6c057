/*
 * Runs the order and after-sale jobs end to end. Orders are put into a state straight through
 * ApiUtil and the test server (newOrder, paidOrder, stageSub, saveAfterSale, auditAfterSale). The
 * matching screens are then built and driven, and assertions read both the UI and the rows in
 * `server.store()`. The helpers are static so OrderRulesTest can reuse them: `list` builds the
 * order list on a tab, `row` waits for an order's row and scrolls to it, `open` follows a click to
 * the next activity, and `typePad` enters the pay password. Across the tests an order's status
 * reads "0" unpaid, "1" in service, "2" awaiting review, "3" reviewed, "-1" cancelled and "-2" in
 * after-sale.
 */
package com.fenvolix.abroadstudent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.OrderBean;
import com.fenvolix.abroadstudent.ui.five.AfterDetailActivity;
import com.fenvolix.abroadstudent.ui.five.AfterReplyListActivity;
import com.fenvolix.abroadstudent.ui.five.ApplyAfterActivity;
import com.fenvolix.abroadstudent.ui.five.CommentActivity;
import com.fenvolix.abroadstudent.ui.five.ContactDetailActivity;
import com.fenvolix.abroadstudent.ui.five.MyServerActivity;
import com.fenvolix.abroadstudent.ui.five.OrderDetailActivity;
import com.fenvolix.abroadstudent.ui.five.OrderListActivity;
import com.fenvolix.abroadstudent.ui.five.PlatformJieRuActivity;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.widget.GoloadDialog;
import com.fenvolix.abroadstudent.widget.PaymentDialog;
import com.fenvolix.common.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The jobs of my orders and after-sale (J54 to J62), from the Me tab and the order list. */
public class OrderJobsTest extends JobTest {

    /**
     * Signs in before each test and clears recorded toasts, so each `toast` check only matches
     * toasts from the current test.
     */
    @Before
    public void signedIn() {
        grantPermissions();
        signIn();
        ShadowToast.reset();
    }

    /** A new unpaid order of the signed-in user, made as the checkout makes it; its id. */
    static String newOrder(String serviceId, String money) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SpUtil.getUserId());
        map.put("serviceId", serviceId);
        map.put("moneyAll", money);
        // `blockingFirst` waits for the server's reply, so the order row exists in the store
        // before the caller builds any screen that lists it.
        return ApiUtil.getApi().createServiceOrder(map).blockingFirst().getData().getId();
    }

    /** A new order paid from outside, in service. */
    static String paidOrder(String serviceId, String money) {
        String id = newOrder(serviceId, money);
        // The order is moved to paid on the test server directly, without the pay screens.
        server.markPaid(id);
        return id;
    }

    static Map<String, Object> order(String id) {
        // Returns the live store row, so reads made after a UI action see the status that action
        // wrote.
        return server.store().row("order", id);
    }

    /** The order list on the given tab, opened by its startMe. */
    static OrderListActivity list(int position) {
        // `position` picks the starting tab. The tests use 0 for 全部, 1 for 待支付, 2 for in service,
        // 3 for reviewed orders and 4 for 待评价.
        Intent intent = new Intent(app(), OrderListActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
    }

    /** The list row of the order, once loaded, scrolled into view. */
    static View row(OrderListActivity list, String id) {
        // A one-slot array lets the lambda hand back the index it finds, since a local captured by
        // a lambda must be effectively final.
        int[] at = new int[1];
        idleUntil(() -> {
            List<OrderBean> data = list.adapter.getDataList();
            // On a match the loop returns with `at[0]` at that index. On a miss it ends at the
            // list size, and the next poll starts again from 0.
            for (at[0] = 0; at[0] < data.size(); at[0]++) if (data.get(at[0]).getId().equals(id)) return true;
            return false;
        });
        RecyclerView rv = list.findViewById(R.id.rv);
        // RecyclerView only binds rows near the screen, so the row is scrolled to and its holder
        // awaited before `itemView` is read.
        rv.scrollToPosition(at[0]);
        idleUntil(() -> rv.findViewHolderForAdapterPosition(at[0]) != null);
        View r = rv.findViewHolderForAdapterPosition(at[0]).itemView;
        // Checks the row shows this order's number, so a holder bound to another order is caught
        // here instead of in a later click.
        assertEquals("订单号: " + order(id).get("orderNum"), text(r, R.id.tv_order_number));
        return r;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks the view and builds the screen it starts, as Android would. */
    static <T extends Activity> T open(Activity from, View click, Class<T> screen) {
        click.performClick();
        Intent[] next = new Intent[1];
        // The intent is saved inside the condition itself, so the wait ends as soon as `from` has
        // started a screen.
        idleUntil(() -> (next[0] = nextStarted(from)) != null);
        // The started class must be the expected one. That same intent then builds the screen, so
        // its extras arrive as the app sent them.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    /** Taps the digits on the pay password pad. */
    static void typePad(View pad, String digits) {
        // Each digit's key is found by its text and clicked in order; "123456" is six clicks.
        for (char c : digits.toCharArray()) find(pad, String.valueOf(c)).performClick();
    }

    @Test
    public void j54_viewMyOrdersByStatus() {
        // Three orders in three states. The third has its only stage confirmed, which for service
        // 2 moves it to awaiting review.
        String unpaid = newOrder("2", "50.00");
        String inService = paidOrder("2", "50.00");
        String toReview = paidOrder("2", "50.00");
        ApiUtil.getApi().stageSub(toReview, "1").blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb5).performClick();
        // An always-true condition, so this call only lets pending work run before the Me tab's
        // entries are clicked.
        idleUntil(() -> true);

        OrderListActivity all = open(main, main.findViewById(R.id.llorder_fifth), OrderListActivity.class);
        // On the full list an unpaid row offers both pay and cancel.
        View r = row(all, unpaid);
        assertEquals("待支付", text(r, R.id.tv_pay_status));
        assertEquals("立即支付", text(r, R.id.tv_status_action));
        assertEquals("取消订单", text(r, R.id.tv_cancel));
        assertEquals("米兰机场接机", text(r, R.id.tv_name));
        assertEquals("服务中", text(row(all, inService), R.id.tv_pay_status));

        OrderListActivity paying = open(main, main.findViewById(R.id.rl1_fifth), OrderListActivity.class);
        row(paying, unpaid);
        // Checks every row on the 待支付 tab, not just this test's order, so the tab's filter itself
        // is tested.
        for (OrderBean o : paying.adapter.getDataList()) assertEquals("0", o.getStatus());
        OrderListActivity serving = open(main, main.findViewById(R.id.rl2_fifth), OrderListActivity.class);
        r = row(serving, inService);
        assertEquals("服务完成", text(r, R.id.tv_status_action));
        assertEquals("申请售后", text(r, R.id.tv_cancel));
        for (OrderBean o : serving.adapter.getDataList()) assertEquals("1", o.getStatus());
        // The tabs of the list itself: 待评价 is the last one.
        serving.<com.google.android.material.tabs.TabLayout>findViewById(R.id.tl).getTabAt(4).select();
        assertEquals("立即评价", text(row(serving, toReview), R.id.tv_status_action));
        for (OrderBean o : serving.adapter.getDataList()) assertEquals("2", o.getStatus());
    }

    @Test
    public void j55_payAnUnpaidOrderFromTheList() {
        String id = newOrder("2", "50.00");
        // The balance before paying, from the store row.
        BigDecimal before = new BigDecimal((String) server.store().row("user", SpUtil.getUserId()).get("balance"));
        OrderListActivity list = list(1);
        row(list, id).findViewById(R.id.tv_status_action).performClick();
        // The pay click raises PaymentDialog. Its confirm raises GoloadDialog, whose pad takes the
        // stored pay password "123456".
        PaymentDialog payment = (PaymentDialog) ShadowDialog.getLatestDialog();
        payment.findViewById(R.id.tv_confirm).performClick();
        GoloadDialog pad = (GoloadDialog) ShadowDialog.getLatestDialog();
        typePad(pad.getPayViewPass(), "123456");
        idleUntil(() -> "1".equals(order(id).get("status")));
        // `toPlainString` keeps the two decimals. For example, a balance of 1000.00 minus 50.00
        // must be stored as "950.00".
        assertEquals(before.subtract(new BigDecimal("50.00")).toPlainString(),
                server.store().row("user", SpUtil.getUserId()).get("balance"));
        // The list reloads after the payment: the order has left the 待支付 tab.
        idleUntil(() -> list.adapter.getDataList().stream().noneMatch(o -> o.getId().equals(id)));
    }

    @Test
    public void j56_cancelAnUnpaidOrder() {
        String id = newOrder("2", "50.00");
        OrderListActivity list = list(0);
        row(list, id).findViewById(R.id.tv_cancel).performClick();
        toast("订单已取消");
        // Cancelling sets status "-1".
        assertEquals("-1", order(id).get("status"));
        // The 全部 tab leaves out cancelled orders (the adapter has no row for them).
        idleUntil(() -> list.adapter.getDataList().stream().noneMatch(o -> o.getId().equals(id)));
    }

    @Test
    public void j57_confirmAServiceStageCompleted() {
        // With two stages, the first confirm moves `stage` to "2" but keeps status "1". Only the
        // second confirm sets status "2".
        String id = paidOrder("4", "300.00");   // two stages
        OrderListActivity list = list(2);
        View r = row(list, id);
        assertEquals("服务完成", text(r, R.id.tv_status_action));
        r.findViewById(R.id.tv_status_action).performClick();
        toast("提交成功");
        assertEquals("2", order(id).get("stage"));
        assertEquals("1", order(id).get("status"));

        // Clears the first 提交成功 so the second `toast` check cannot pass on it.
        ShadowToast.reset();
        // Waits for the reloaded list to carry stage 2; clicking earlier would act on the stale
        // row.
        idleUntil(() -> list.adapter.getDataList().stream().anyMatch(o -> o.getId().equals(id) && "2".equals(o.getStage())));
        row(list, id).findViewById(R.id.tv_status_action).performClick();
        toast("提交成功");
        assertEquals("2", order(id).get("status"));
    }

    @Test
    public void j58_evaluateAnOrder() {
        String id = paidOrder("2", "50.00");
        ApiUtil.getApi().stageSub(id, "1").blockingFirst();
        OrderListActivity list = list(4);
        View r = row(list, id);
        assertEquals("立即评价", text(r, R.id.tv_status_action));
        CommentActivity comment = open(list, r.findViewById(R.id.tv_status_action), CommentActivity.class);
        // The bad rating must be stored as `evaluation` "0" and must leave service 2's `praise` at
        // "0.00".
        comment.findViewById(R.id.rb_bad).performClick();
        type(comment, R.id.et_content, "接机准时，司机很热情");
        comment.findViewById(R.id.tv_confirm).performClick();
        toast("评价成功");
        // The comment screen finishes itself after a successful submit, and the order moves to
        // status "3".
        assertTrue(comment.isFinishing());
        assertEquals("3", order(id).get("status"));
        List<Map<String, Object>> evs = server.store().table("evaluation");
        Map<String, Object> ev = evs.get(evs.size() - 1);
        assertEquals(id, ev.get("orderId"));
        assertEquals("0", ev.get("evaluation"));
        assertEquals("0.00", server.store().row("service", "2").get("praise"));
        assertEquals("接机准时，司机很热情", ev.get("content"));
    }

    @Test
    public void j59_viewAnOrdersDetailAndItsAfterSaleHistory() {
        String id = paidOrder("2", "50.00");
        ApiUtil.getApi().saveAfterSale(id, "航班取消", "50.00").blockingFirst();
        // The request just saved is the last row of the `afterSale` table.
        String afterId = lastAfterSale();
        ApiUtil.getApi().auditAfterSale(afterId, "3").blockingFirst();   // withdrawn: back in service
        OrderListActivity list = list(2);
        // Clicking the row itself, not one of its buttons, opens the order detail.
        OrderDetailActivity detail = open(list, row(list, id), OrderDetailActivity.class);
        idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_status).length() > 0);
        View screen = detail.getWindow().getDecorView();
        assertEquals("服务中", text(screen, R.id.tv_status));
        assertEquals("米兰机场接机", text(screen, R.id.tv_name));
        assertEquals("订单号: " + order(id).get("orderNum"), text(screen, R.id.tv_order_number));
        // The after-sale history entry is shown because this order has a request, even one that
        // was withdrawn.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_after).getVisibility());

        AfterReplyListActivity replies = open(detail, detail.findViewById(R.id.tv_after), AfterReplyListActivity.class);
        // Exactly one reply row is expected. It holds the application, its reason and the
        // withdrawal text.
        idleUntil(() -> ((RecyclerView) replies.findViewById(R.id.rv)).getChildCount() == 1);
        String shown = screenText(replies.getWindow().getDecorView());
        assertTrue(shown, shown.contains("申请商家售后") && shown.contains("航班取消") && shown.contains("用户撤销申请"));
    }

    @Test
    public void j60_applyForAfterSale() {
        String id = paidOrder("2", "50.00");
        OrderListActivity list = list(2);
        ApplyAfterActivity apply = open(list, row(list, id).findViewById(R.id.tv_cancel), ApplyAfterActivity.class);
        assertEquals("米兰机场接机", text(apply.getWindow().getDecorView(), R.id.tv_name));
        type(apply, R.id.et_reason, "航班取消");
        // "30" is typed and must be stored as "30.00". The request starts at status "0" and the
        // order goes to "-2".
        type(apply, R.id.et_money, "30");
        apply.findViewById(R.id.tv_confirm).performClick();
        toast("提交成功");
        Map<String, Object> after = server.store().row("afterSale", lastAfterSale());
        assertEquals(id, after.get("orderId"));
        assertEquals("航班取消", after.get("reason"));
        assertEquals("30.00", after.get("money"));
        assertEquals("0", after.get("status"));
        assertEquals("-2", order(id).get("status"));
        // The list reloads; an order in after-sale has no row there.
        idleUntil(() -> list.adapter.getDataList().stream().noneMatch(o -> o.getId().equals(id)));
    }

    @Test
    public void j61_trackMyAfterSaleCancelOneViewContract() {
        String id = paidOrder("1", "1999.00");   // a service with a contract
        ApiUtil.getApi().saveAfterSale(id, "学校未录取", "500").blockingFirst();
        String afterId = lastAfterSale();
        // Built with no intent, as the after-sale list takes no extras here.
        MyServerActivity mine = Robolectric.buildActivity(MyServerActivity.class).setup().get();
        RecyclerView rv = mine.findViewById(R.id.rv);
        String returnNum = (String) server.store().row("afterSale", afterId).get("returnNum");
        View[] r = new View[1];
        // Finds the bound child whose `tv_order_num` is "订单号:" plus the request's `returnNum`,
        // with no space, unlike order rows. The assignment's result is never null, so a match ends
        // the wait with `r[0]` set.
        idleUntil(() -> {
            for (int i = 0; i < rv.getChildCount(); i++)
                if (("订单号:" + returnNum).contentEquals(((TextView) rv.getChildAt(i).findViewById(R.id.tv_order_num)).getText()))
                    return (r[0] = rv.getChildAt(i)) != null;
            return false;
        });
        // The row's `tv_state` shows the reason given in the request.
        assertEquals("学校未录取", text(r[0], R.id.tv_state));

        AfterDetailActivity detail = open(mine, r[0].findViewById(R.id.tv_detail), AfterDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        idleUntil(() -> text(screen, R.id.tv_status).length() > 0);
        assertEquals("申请售后中", text(screen, R.id.tv_status));
        assertEquals("意大利硕士申请全程服务", text(screen, R.id.tv_name));
        String orderNum = (String) order(id).get("orderNum");
        assertEquals("订单号: " + orderNum, text(screen, R.id.tv_order_number));
        assertEquals("申请商家售后中", text(screen, R.id.tv_content1));
        // The countdown on a request made a moment ago must read 2 days 23 hours and some minutes.
        idleUntil(() -> text(screen, R.id.tv_timer).startsWith("还剩2天23小时"));

        detail.findViewById(R.id.tv_copy).performClick();
        toast("复制成功");
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the order number, not the return number, on the clipboard.
        assertEquals(orderNum, clip.getPrimaryClip().getItemAt(0).getText().toString());

        ContactDetailActivity contract = open(detail, detail.findViewById(R.id.tv_contract), ContactDetailActivity.class);
        // The contract screen's URL must carry the order id.
        assertTrue(contract.getUrl().contains(id));

        ShadowToast.reset();
        // Cancelling the request sets its status to "3", returns the order to "1" and finishes the
        // detail screen.
        detail.findViewById(R.id.tv_cancel).performClick();
        toast("提交成功");
        assertTrue(detail.isFinishing());
        assertEquals("3", server.store().row("afterSale", afterId).get("status"));
        assertEquals("1", order(id).get("status"));
    }

    @Test
    public void j62_askThePlatformToIntervene() {
        String id = paidOrder("2", "50.00");
        ApiUtil.getApi().saveAfterSale(id, "司机未到", "50").blockingFirst();
        String afterId = lastAfterSale();
        // The detail is built directly with the id and type extras, not from the list.
        Intent push = new Intent(app(), OrderDetailActivity.class).putExtra("id", id).putExtra("type", "1");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, push).setup().get();
        // The platform button only shows once the detail has loaded this order's after-sale state.
        idleUntil(() -> detail.findViewById(R.id.tv_platform).getVisibility() == View.VISIBLE);
        assertEquals("售后中", text(detail.getWindow().getDecorView(), R.id.tv_status));

        PlatformJieRuActivity ask = open(detail, detail.findViewById(R.id.tv_platform), PlatformJieRuActivity.class);
        type(ask, R.id.et_reason, "商家不回应");
        type(ask, R.id.et_xu, "全额退款");
        type(ask, R.id.tv_phone, "13800000000");
        type(ask, R.id.tv_wx, "xiaoming");
        ask.findViewById(R.id.tv_confirm).performClick();
        toast("申请成功");
        assertTrue(ask.isFinishing());
        Map<String, Object> after = server.store().row("afterSale", afterId);
        assertEquals("1", after.get("isPlatform"));
        // A platform request sets `isPlatform` "1" and status "6", and stores the reason and
        // demand as typed.
        assertEquals("6", after.get("status"));
        assertEquals("商家不回应", after.get("reasonAccess"));
        assertEquals("全额退款", after.get("demand"));
    }

    static String lastAfterSale() {
        List<Map<String, Object>> all = server.store().table("afterSale");
        // Fails with an assertion instead of an index error when no request was saved; `get(-1)`
        // would throw.
        assertFalse(all.isEmpty());
        Map<String, Object> a = all.get(all.size() - 1);
        assertNotNull(a);
        return (String) a.get("id");
    }
}
