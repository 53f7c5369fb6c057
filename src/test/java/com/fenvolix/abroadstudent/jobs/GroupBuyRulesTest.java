/*
 * Robolectric tests of the group-buy rules on the service detail, checkout, group-order list and
 * service list screens, reusing the seeded fake server and the helpers of GroupBuyJobsTest. Each
 * test signs in, edits rows in server.store() where it needs a case, opens a screen and waits with
 * idleUntil for the asynchronous loads. It then checks screen text, toasts, dialogs or store rows.
 * Screens opened through the shared open helper are closed after every test by closeOpened. The
 * recreation test builds its own controller and destroys it itself.
 */
package com.fenvolix.abroadstudent.jobs;

import static com.fenvolix.abroadstudent.jobs.GroupBuyJobsTest.balance;
import static com.fenvolix.abroadstudent.jobs.GroupBuyJobsTest.checkoutAndPay;
import static com.fenvolix.abroadstudent.jobs.GroupBuyJobsTest.lastOrder;
import static com.fenvolix.abroadstudent.jobs.GroupBuyJobsTest.open;
import static com.fenvolix.abroadstudent.jobs.GroupBuyJobsTest.openDetail;
import static com.fenvolix.abroadstudent.jobs.GroupBuyJobsTest.openGroups;
import static com.fenvolix.abroadstudent.jobs.GroupBuyJobsTest.order;
import static com.fenvolix.abroadstudent.jobs.GroupBuyJobsTest.row;
import static com.fenvolix.abroadstudent.jobs.GroupBuyJobsTest.startedOf;
import static com.fenvolix.abroadstudent.jobs.GroupBuyJobsTest.submit;
import static com.fenvolix.abroadstudent.jobs.GroupBuyJobsTest.tab;
import static com.fenvolix.abroadstudent.jobs.GroupBuyJobsTest.unpaidOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.five.TuanOrderActivity;
import com.fenvolix.abroadstudent.ui.one.JieSuanActivity;
import com.fenvolix.abroadstudent.ui.one.TuanActivity;
import com.fenvolix.abroadstudent.ui.one.TuanInfoActivity;
import com.fenvolix.common.widget.MyActionBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The rules and refusals the group-buy jobs rest on. */
public class GroupBuyRulesTest extends JobTest {

    @After
    public void closeScreens() {
        // Delegates to GroupBuyJobsTest, so screens opened through its open helper are destroyed
        // before the next test. The controller built directly in the recreation test is not
        // covered here and is destroyed in that test's finally block.
        GroupBuyJobsTest.closeOpened();
    }

    @Test
    public void joiningFromSeeMoreJoinsThatGroupOnceAndAFullGroupSucceeds() {
        signIn();
        String group = order("3", "4", null);
        TuanInfoActivity info = openDetail("4");
        List<String> listed = new ArrayList<>();
        for (Map<String, Object> g : openGroups("4")) listed.add((String) g.get("id"));
        // The see-more dialog is expected to list groups in the same order as openGroups, so this
        // index picks the row of the group just started.
        int at = listed.indexOf(group);

        checkoutAndPay(joinFromMore(info, at));
        Map<String, Object> mine = lastOrder();
        assertEquals(group, mine.get("groupId"));
        // Paying into the group leaves both the group and this order at status 4 until the group
        // fills.
        assertEquals("4", mine.get("status"));

        // The order row count is taken before the second join, so an unchanged count proves the
        // refusal created no order.
        int orders = server.store().table("order").size();
        submit(joinFromMore(info, at));
        toast("您已参加该团");
        assertEquals(orders, server.store().table("order").size());

        // Filling the same group from the test side turns the group row and the user's order to
        // status 1, read again through the map fetched earlier.
        order("2", "4", group);
        assertEquals("1", server.store().row("group", group).get("status"));
        assertEquals("1", mine.get("status"));
    }

    @Test
    public void myGroupOrdersShowSuccessAndFailureWithRefundButNotUnpaidOnes() {
        signIn();
        // The inner call starts a group for service 3 and the outer call joins it. The balance is
        // read after this payment and before the lost one, so an equal balance at the end means
        // the lost order's payment came back.
        String won = order("1", "3", order("3", "3", null));
        String before = balance();
        String lost = order("1", "4", null);
        // An end time in the past makes this group expire without filling, which is the failure
        // case.
        server.store().row("group", lost).put("tuanEndTime", "2000-01-01 00:00:00");
        String unpaid = unpaidOrder("1", "4", null);

        TuanOrderActivity orders = open(TuanOrderActivity.class, new Intent(app(), TuanOrderActivity.class));
        RecyclerView all = tab(orders, 0);
        // The lost order's number appearing is the sign the list has finished loading.
        idleUntil(() -> screenText(all).contains(number(lost)));
        View success = row(all, number(won));
        View failure = row(all, number(lost));
        assertEquals("团购成功", ((TextView) success.findViewById(R.id.tv_pay_status)).getText().toString());
        assertEquals("团购失败", ((TextView) failure.findViewById(R.id.tv_pay_status)).getText().toString());
        assertEquals(View.GONE, failure.findViewById(R.id.tv_cancel).getVisibility());
        // An unpaid order has no row at all in the list.
        assertNull(row(all, number(unpaid)));
        // Tab 2 must list the failed order and tab 3 the successful one.
        idleUntil(() -> screenText(tab(orders, 2)).contains(number(lost)) && screenText(tab(orders, 3)).contains(number(won)));
        assertEquals(before, balance());
    }

    @Test
    public void anOffShelfServiceSaysSoAndCloses() {
        signIn();
        // Service 7 is expected to make the detail screen finish on its own with a toast.
        TuanInfoActivity info = open(TuanInfoActivity.class, new Intent(app(), TuanInfoActivity.class).putExtra("id", "7"));
        idleUntil(info::isFinishing);
        assertEquals("服务不存在或者已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSharedLinkWithNoOpenGroupAndAFractionalScoreOpenTheDetail() {
        signIn();
        server.store().table("evaluation").get(0).put("serviceId", "4");
        // A stored score of 0.57 must show as 57%, that is 0.57 × 100.
        server.store().table("evaluation").get(0).put("evaluation", "0.57");
        // The details image points at a path the fake server does not serve, so the save triggered
        // by the long press fails.
        server.store().row("service", "4").put("detailsImg", server.url() + "missing.jpg");
        // The detail is opened from the intent's data instead of an id extra.
        Intent link = new Intent(app(), TuanInfoActivity.class).setData(android.net.Uri.parse("https://example.org/servicedetailstuan/4-2"));
        TuanInfoActivity info = open(TuanInfoActivity.class, link);
        idleUntil(() -> "57%".contentEquals(((TextView) info.findViewById(R.id.tv_score)).getText()));
        // With no open group for service 4, the see-more link stays hidden.
        assertEquals(View.GONE, info.findViewById(R.id.remore).getVisibility());
        info.findViewById(R.id.tuwenimage).performLongClick(); // its image download fails
        toast("保存失败");
    }

    @Test
    public void theSeeMoreAndJoinDialogsCloseWhenTheScreenIsRecreated() {
        signIn();
        order("3", "4", null);
        ActivityController<TuanInfoActivity> screen = Robolectric.buildActivity(TuanInfoActivity.class,
                new Intent(app(), TuanInfoActivity.class).putExtra("id", "4")).setup();
        try {
            TuanInfoActivity info = screen.get();
            idleUntil(() -> info.findViewById(R.id.remore).getVisibility() == View.VISIBLE);
            Dialog before = ShadowDialog.getLatestDialog();
            info.findViewById(R.id.remore).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.rtlist) != null);
            RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(R.id.rtlist);
            idleUntil(() -> groups.getLayoutManager().findViewByPosition(0) != null);
            groups.getLayoutManager().findViewByPosition(0).findViewById(R.id.pingdan).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.canpingdan) != null);
            // The check below is that no DialogFragment survives the recreated activity.
            screen.recreate(); // rotation
            idleUntil(() -> screen.get().getSupportFragmentManager().getFragments().stream()
                    .noneMatch(f -> f instanceof androidx.fragment.app.DialogFragment));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aRowReusedForAServiceWithoutOldPriceShowsNone() {
        signIn();
        // An empty old price on the visa service is the case under test.
        server.store().row("service", "3").put("oldPrice", "");
        // With 99 sales service 4 sorts first, so the rows swap places and the visa row is bound
        // into a reused view.
        server.store().row("service", "4").put("number", "99"); // sorting by sales puts the course first
        TuanActivity tuan = open(TuanActivity.class, new Intent(app(), TuanActivity.class));
        RecyclerView rv = tuan.findViewById(R.id.rv);
        idleUntil(() -> rv.getChildCount() == 2);
        ((MyActionBar) tuan.findViewById(R.id.mybar)).getRightIv().performClick();
        RecyclerView sorts = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        idleUntil(() -> row(sorts, "销量最高") != null);
        row(sorts, "销量最高").performClick();
        idleUntil(() -> screenText(rv.getChildAt(0)).contains("意大利语A2速成班"));
        View visa = row(rv, "意大利签证材料辅导");
        // The old-price text must be empty rather than left over from the row's previous binding.
        assertEquals("", ((TextView) visa.findViewById(R.id.oldprice)).getText().toString());
    }

    /** 查看更多 → the group at that position → 参与拼单: the checkout screen it opens. */
    private static JieSuanActivity joinFromMore(TuanInfoActivity info, int at) {
        // The current dialog is kept so the wait can tell the newly shown see-more dialog from it.
        Dialog before = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.remore).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.rtlist) != null);
        RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(R.id.rtlist);
        idleUntil(() -> groups.getLayoutManager().findViewByPosition(at) != null);
        groups.getLayoutManager().findViewByPosition(at).findViewById(R.id.pingdan).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.canpingdan) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.canpingdan).performClick();
        // startedOf returns the intent the join button started, and open launches that checkout
        // screen.
        JieSuanActivity pay = open(JieSuanActivity.class, startedOf(JieSuanActivity.class));
        // A non-empty price shows the checkout screen has loaded its order.
        idleUntil(() -> ((TextView) pay.findViewById(R.id.tv_service_price)).getText().length() > 0);
        return pay;
    }

    private static String number(String orderId) {
        // Builds the order-number label the list rows display, so row() and screenText lookups can
        // find an order by its stored orderNum.
        return "订单号: " + server.store().row("order", orderId).get("orderNum");
    }
}
