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
import com.fenvolix.abroadstudent.ui.one.TuanInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The rules and refusals the group-buy jobs rest on. */
public class GroupBuyRulesTest extends JobTest {

    @After
    public void closeScreens() {
        GroupBuyJobsTest.closeOpened();
    }

    @Test
    public void joiningFromSeeMoreJoinsThatGroupOnceAndAFullGroupSucceeds() {
        signIn();
        String group = order("3", "4", null);
        TuanInfoActivity info = openDetail("4");
        List<String> listed = new ArrayList<>();
        for (Map<String, Object> g : openGroups("4")) listed.add((String) g.get("id"));
        int at = listed.indexOf(group);

        checkoutAndPay(joinFromMore(info, at));
        Map<String, Object> mine = lastOrder();
        assertEquals(group, mine.get("groupId"));
        assertEquals("4", mine.get("status"));

        int orders = server.store().table("order").size();
        submit(joinFromMore(info, at));
        toast("您已参加该团");
        assertEquals(orders, server.store().table("order").size());

        order("2", "4", group);
        assertEquals("1", server.store().row("group", group).get("status"));
        assertEquals("1", mine.get("status"));
    }

    @Test
    public void myGroupOrdersShowSuccessAndFailureWithRefundButNotUnpaidOnes() {
        signIn();
        String won = order("1", "3", order("3", "3", null));
        String before = balance();
        String lost = order("1", "4", null);
        server.store().row("group", lost).put("tuanEndTime", "2000-01-01 00:00:00");
        String unpaid = unpaidOrder("1", "4", null);

        TuanOrderActivity orders = open(TuanOrderActivity.class, new Intent(app(), TuanOrderActivity.class));
        RecyclerView all = tab(orders, 0);
        idleUntil(() -> screenText(all).contains(number(lost)));
        View success = row(all, number(won));
        View failure = row(all, number(lost));
        assertEquals("团购成功", ((TextView) success.findViewById(R.id.tv_pay_status)).getText().toString());
        assertEquals("团购失败", ((TextView) failure.findViewById(R.id.tv_pay_status)).getText().toString());
        assertEquals(View.GONE, failure.findViewById(R.id.tv_cancel).getVisibility());
        assertNull(row(all, number(unpaid)));
        idleUntil(() -> screenText(tab(orders, 2)).contains(number(lost)) && screenText(tab(orders, 3)).contains(number(won)));
        assertEquals(before, balance());
    }

    @Test
    public void anOffShelfServiceSaysSoAndCloses() {
        signIn();
        TuanInfoActivity info = open(TuanInfoActivity.class, new Intent(app(), TuanInfoActivity.class).putExtra("id", "7"));
        idleUntil(info::isFinishing);
        assertEquals("服务不存在或者已下架", ShadowToast.getTextOfLatestToast());
    }

    /** 查看更多 → the group at that position → 参与拼单: the checkout screen it opens. */
    private static JieSuanActivity joinFromMore(TuanInfoActivity info, int at) {
        Dialog before = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.remore).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.rtlist) != null);
        RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(R.id.rtlist);
        idleUntil(() -> groups.getLayoutManager().findViewByPosition(at) != null);
        groups.getLayoutManager().findViewByPosition(at).findViewById(R.id.pingdan).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.canpingdan) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.canpingdan).performClick();
        JieSuanActivity pay = open(JieSuanActivity.class, startedOf(JieSuanActivity.class));
        idleUntil(() -> ((TextView) pay.findViewById(R.id.tv_service_price)).getText().length() > 0);
        return pay;
    }

    private static String number(String orderId) {
        return "订单号: " + server.store().row("order", orderId).get("orderNum");
    }
}
