/*
 * Checks the refusals the order screens and the server make. Bad or missing input must raise a
 * given toast and leave the store as it was, and actions on a stale list must be turned down by
 * the server. OrderJobsTest's static helpers make the orders and reach the rows, and screens are
 * built directly with the extras they read where the way to them is not under test. The last tests
 * bind adapters by hand to check what a reused row shows.
 */
package com.fenvolix.abroadstudent.jobs;

import static com.fenvolix.abroadstudent.jobs.OrderJobsTest.lastAfterSale;
import static com.fenvolix.abroadstudent.jobs.OrderJobsTest.list;
import static com.fenvolix.abroadstudent.jobs.OrderJobsTest.newOrder;
import static com.fenvolix.abroadstudent.jobs.OrderJobsTest.open;
import static com.fenvolix.abroadstudent.jobs.OrderJobsTest.order;
import static com.fenvolix.abroadstudent.jobs.OrderJobsTest.paidOrder;
import static com.fenvolix.abroadstudent.jobs.OrderJobsTest.row;
import static com.fenvolix.abroadstudent.jobs.OrderJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.AfterReplyAdapter;
import com.fenvolix.abroadstudent.adapter.CouponAdapter;
import com.fenvolix.abroadstudent.adapter.TuanAdreter;
import com.fenvolix.abroadstudent.bean.AfterReplyBean;
import com.fenvolix.abroadstudent.bean.QuanBean;
import com.fenvolix.abroadstudent.bean.TuanOrderBean;
import com.fenvolix.abroadstudent.ui.five.AfterDetailActivity;
import com.fenvolix.abroadstudent.ui.five.ApplyAfterActivity;
import com.fenvolix.abroadstudent.ui.five.CommentActivity;
import com.fenvolix.abroadstudent.ui.five.OrderListActivity;
import com.fenvolix.abroadstudent.ui.five.PlatformJieRuActivity;
import com.fenvolix.abroadstudent.ui.five.TuanOrderActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** The input checks and refused requests that the order and after-sale jobs rest on. */
public class OrderRulesTest extends JobTest {

    @Before
    public void signedIn() {
        grantPermissions();
        signIn();
        ShadowToast.reset();
    }

    private static void submit(android.app.Activity a, String expected) {
        // The same screen is submitted several times, so the toast record is cleared first and
        // each check matches only this click's toast.
        ShadowToast.reset();
        a.findViewById(R.id.tv_confirm).performClick();
        toast(expected);
    }

    @Test
    public void afterSale_reasonAndMoneyChecked_overpaidRefused_completedOrderAccepted() {
        String id = paidOrder("2", "50.00");
        // Confirming the only stage and then evaluating leaves the order at status "3", which is
        // why it is found on tab 3.
        ApiUtil.getApi().stageSub(id, "1").blockingFirst();
        ApiUtil.getApi().userEvaluation(Map.of("id", id, "content", "好", "evaluation", "5")).blockingFirst();
        // The request count before any submit. The refused submits below must not change it.
        int requests = server.store().table("afterSale").size();
        OrderListActivity done = list(3);
        ApplyAfterActivity apply = open(done, row(done, id).findViewById(R.id.tv_cancel), ApplyAfterActivity.class);

        // The cases run in this order: reason empty, money empty, money above the order's 50.00
        // (50.01), and money zero. Each gives its own toast.
        type(apply, R.id.et_money, "10");
        submit(apply, "退款原因和金额不能为空");
        type(apply, R.id.et_reason, "不满意");
        type(apply, R.id.et_money, "");
        submit(apply, "退款原因和金额不能为空");
        type(apply, R.id.et_money, "50.01");
        submit(apply, "退款金额不能大于订单金额");
        type(apply, R.id.et_money, "0");
        submit(apply, "退款金额有误");
        assertEquals(requests, server.store().table("afterSale").size());

        // 申请售后 is offered on a completed order too, and the server takes it.
        type(apply, R.id.et_money, "50");
        submit(apply, "提交成功");
        assertEquals(id, server.store().row("afterSale", lastAfterSale()).get("orderId"));
        assertEquals("-2", order(id).get("status"));
    }

    @Test
    public void comment_emptyTextIsRefused() {
        String id = paidOrder("2", "50.00");
        ApiUtil.getApi().stageSub(id, "1").blockingFirst();
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class,
                new Intent(app(), CommentActivity.class).putExtra("id", id)).setup().get();
        // Three spaces count as empty, and the order stays at "2".
        type(comment, R.id.et_content, "   ");
        submit(comment, "评价内容不能为空");
        assertEquals("2", order(id).get("status"));
    }

    @Test
    public void platformIntervention_needsAllFourFields() {
        String id = paidOrder("2", "50.00");
        ApiUtil.getApi().saveAfterSale(id, "司机未到", "50").blockingFirst();
        String afterId = lastAfterSale();
        PlatformJieRuActivity ask = Robolectric.buildActivity(PlatformJieRuActivity.class,
                new Intent(app(), PlatformJieRuActivity.class).putExtra("id", id)).setup().get();
        // Each pass leaves one field blank (a single space) and fills the other three with "x".
        // All four passes must be refused, and `isPlatform` stays "0".
        int[] fields = {R.id.et_reason, R.id.et_xu, R.id.tv_phone, R.id.tv_wx};
        for (int empty : fields) {
            for (int f : fields) type(ask, f, f == empty ? " " : "x");
            submit(ask, "信息不能为空");
        }
        assertEquals("0", server.store().row("afterSale", afterId).get("isPlatform"));
    }

    @Test
    public void staleList_cancelOfAPaidOrderAndAStageAlreadyConfirmedAreRefused() {
        String unpaid = newOrder("2", "50.00");
        String serving = paidOrder("4", "300.00");
        OrderListActivity list = list(0);
        // Loads both rows while the orders are still in their old states. The changes that follow
        // go to the server only, so the list's rows are stale.
        row(list, unpaid);
        server.markPaid(unpaid);
        ApiUtil.getApi().stageSub(serving, "1").blockingFirst();

        row(list, unpaid).findViewById(R.id.tv_cancel).performClick();
        // The server refuses to cancel the now-paid order, and its status stays "1".
        toast("只能取消未支付的订单");
        assertEquals("1", order(unpaid).get("status"));
        ShadowToast.reset();
        row(list, serving).findViewById(R.id.tv_status_action).performClick();
        // Confirming stage 1 again is refused, and `stage` stays "2".
        toast("阶段有误");
        assertEquals("2", order(serving).get("stage"));
    }

    @Test
    public void afterDetail_withdrawnRequestOffersNoCancel() {
        String id = paidOrder("2", "50.00");
        ApiUtil.getApi().saveAfterSale(id, "航班取消", "20").blockingFirst();
        String afterId = lastAfterSale();
        ApiUtil.getApi().auditAfterSale(afterId, "3").blockingFirst();
        AfterDetailActivity detail = Robolectric.buildActivity(AfterDetailActivity.class,
                new Intent(app(), AfterDetailActivity.class).putExtra("id", afterId)).setup().get();
        View screen = detail.getWindow().getDecorView();
        idleUntil(() -> text(screen, R.id.tv_status).length() > 0);
        assertEquals("用户撤销申请", text(screen, R.id.tv_status));
        // For a withdrawn request (status "3") the cancel button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void afterDetail_platformRejectionShowsItsReason_contractWaitsForTheDetail() {
        String id = paidOrder("2", "50.00");
        ApiUtil.getApi().saveAfterSale(id, "航班取消", "20").blockingFirst();
        String afterId = lastAfterSale();
        Map<String, Object> after = server.store().row("afterSale", afterId);
        // Sets the platform-rejected state by editing the store row directly.
        after.put("status", "5");
        after.put("reject", "材料不全");
        ActivityController<AfterDetailActivity> created = Robolectric.buildActivity(AfterDetailActivity.class,
                new Intent(app(), AfterDetailActivity.class).putExtra("id", afterId)).create();
        // The contract button is clicked after create but before start, when the detail has not
        // loaded. The test fails if that click throws.
        created.get().findViewById(R.id.tv_contract).performClick();
        AfterDetailActivity detail = created.start().resume().visible().get();
        View screen = detail.getWindow().getDecorView();
        idleUntil(() -> text(screen, R.id.tv_status).length() > 0);
        assertEquals("平台驳回申请", text(screen, R.id.tv_content1));
        // The rejection reason is shown after the fixed prefix, on a second line.
        assertEquals("·平台驳回\n驳回理由:材料不全", text(screen, R.id.tv_content2));
    }

    @Test
    public void groupBuyOrders_openOnTheAskedTab_andSurviveRotation() {
        ActivityController<TuanOrderActivity> tuan = Robolectric.buildActivity(TuanOrderActivity.class,
                new Intent(app(), TuanOrderActivity.class).putExtra("position", 2)).setup();
        assertEquals(2, ((ViewPager) tuan.get().findViewById(R.id.vp)).getCurrentItem());
        // `recreate` rebuilds the activity as a configuration change does, and the pager must keep
        // page 2.
        tuan.recreate();
        assertEquals(2, ((ViewPager) tuan.get().findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void rows_unlistedStatusesClearTheirText_usedCouponIsNotApplied() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity with the app theme hosts the rows inflated below.
        a.setTheme(R.style.AppTheme);
        AfterReplyBean rejected = new AfterReplyBean();
        rejected.setStatus(-1);
        AfterReplyAdapter replies = new AfterReplyAdapter(a, R.layout.item_after_reply);
        // A reply with status -1 is bound first, then a bean with no status set. The second bind
        // must leave `tv_content` empty instead of keeping the first row's text.
        replies.refreshData(Arrays.asList(rejected, new AfterReplyBean()));
        assertEquals("", boundTwice(replies, a, R.id.tv_content));
        TuanOrderBean.DataBean won = new TuanOrderBean.DataBean();
        won.setStatus("1");
        won.setAllMoney("50.00");
        TuanOrderBean.DataBean other = new TuanOrderBean.DataBean();
        other.setStatus("0");
        other.setAllMoney("50.00");
        TuanAdreter groups = new TuanAdreter(a, R.layout.item_tuanorder);
        // Same check for group orders: binding status "0" after "1" must clear `tv_pay_status`.
        groups.refreshData(Arrays.asList(won, other));
        assertEquals("", boundTwice(groups, a, R.id.tv_pay_status));

        QuanBean used = new QuanBean();
        used.setIsUse("1");
        used.setMaxMoney("100");
        CouponAdapter coupons = new CouponAdapter(a, R.layout.itemview_quan);
        coupons.setMoney("500");
        coupons.refreshData(Collections.singletonList(used));
        // Clicking a used coupon must raise 已使用 and leave the host activity running, so the coupon
        // is not applied.
        coupons.OnItemClick(null, 0);
        assertEquals("已使用", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    /** Binds the first and then the second item into one row, as a recycled row is. */
    private static String boundTwice(BaseRecycleViewAdapter<?> adapter, Activity a, int id) {
        // The FrameLayout only serves as the parent for inflation; view type 0 is passed.
        ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        adapter.onBindViewHolder(row, 0);
        // Binding position 1 into the holder already bound to position 0 reproduces a recycled
        // row.
        adapter.onBindViewHolder(row, 1);
        return ((TextView) row.getView(id)).getText().toString();
    }
}
