/*
 * Runs the group-buy jobs through the list, detail, checkout, order and home screens under
 * Robolectric, with server as the backend whose store both feeds the screens and records payments.
 * Screens are opened through open, which records each controller in the static list opened so that
 * closeOpened, run after every test, can tear them down. Orders and groups a test needs beforehand
 * are made straight through ApiUtil by startGroupAs, order and unpaidOrder. The flow under test is
 * clicked through checkoutAndPay and checked against lastOrder and store rows.
 */
package com.fenvolix.abroadstudent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.five.OrderDetailActivity;
import com.fenvolix.abroadstudent.ui.five.TuanOrderActivity;
import com.fenvolix.abroadstudent.ui.five.YuanFragment;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.ui.one.JieSuanActivity;
import com.fenvolix.abroadstudent.ui.one.TuanActivity;
import com.fenvolix.abroadstudent.ui.one.TuanClassfication;
import com.fenvolix.abroadstudent.ui.one.TuanInfoActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.widget.PaymentDialog;
import com.fenvolix.common.widget.MyActionBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Group-buy jobs J47–J53, each through the app's own screens against the backend replacement. */
public class GroupBuyJobsTest extends JobTest {

    /**
     * Static, so the static helpers can record into it; it holds controllers only from open until
     * the next closeOpened.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Runs after each test, also a failing one, so no screen outlives its test.
        closeOpened();
    }

    @Test
    public void j47_browseSortAndFilterGroupBuyServices() {
        signIn();
        // more sales for the language course than for the visa help, so that sorting by sales changes the order
        Map<String, Object> visa = server.store().row("service", "3");
        Map<String, Object> course = server.store().row("service", "4");
        // Raises the course's sales above the visa help's if needed, e.g. visa 10 and course 5
        // become course 11. The count is kept unchanged when it is already higher.
        course.put("number", String.valueOf(Math.max(num(course, "number"), num(visa, "number") + 1)));

        TuanActivity tuan = open(TuanActivity.class, new Intent(app(), TuanActivity.class));
        RecyclerView rv = tuan.findViewById(R.id.rv);
        // Before sorting, the two services come with the visa help first.
        idleUntil(() -> rv.getChildCount() == 2);
        assertEquals("意大利签证材料辅导", rowText(rv, 0, R.id.tv_title));

        ((MyActionBar) tuan.findViewById(R.id.mybar)).getRightIv().performClick();
        pick(ShadowDialog.getLatestDialog(), "销量最高");
        idleUntil(() -> "意大利语A2速成班".equals(rowText(rv, 0, R.id.tv_title)));
        // The sold label shows the raised number from the store.
        assertEquals("已售" + course.get("number"), rowText(rv, 0, R.id.tv_count));

        ((MyActionBar) tuan.findViewById(R.id.mybar)).getRightIv().performClick();
        pick(ShadowDialog.getLatestDialog(), "分类筛选");
        // The filter entry starts the category screen, which is then opened from its started
        // intent.
        TuanClassfication types = open(TuanClassfication.class, startedOf(TuanClassfication.class));
        ViewGroup left = types.findViewById(R.id.llleft_second);
        RecyclerView right = types.findViewById(R.id.rl);
        idleUntil(() -> left.getChildCount() > 1);
        assertEquals("热门服务", ((TextView) left.getChildAt(0).findViewById(R.id.rb_second)).getText().toString());
        idleUntil(() -> !screenText(right).isEmpty()); // the hot types first, so their answer cannot come last
        click(left, "签证保险");
        // After picking the visa category, the right column lists its two types in that order.
        idleUntil(() -> screenText(right).startsWith("签证服务 | 保险服务"));
        row(right, "签证服务").performClick();
        // Picking one type leaves one service in the list and finishes the category screen.
        idleUntil(() -> rv.getChildCount() == 1);
        assertEquals("意大利签证材料辅导", rowText(rv, 0, R.id.tv_title));
        assertTrue(types.isFinishing());
    }

    @Test
    public void j48_openAGroupBuyDetailAndSeeItsOpenGroups() {
        signIn();
        // Another user's paid group on service 4 gives the detail at least one open group to show.
        String group = startGroupAs("2", "4");
        TuanActivity tuan = open(TuanActivity.class, new Intent(app(), TuanActivity.class));
        RecyclerView rv = tuan.findViewById(R.id.rv);
        idleUntil(() -> rv.getChildCount() == 2);
        // The second row is service 4, following the unsorted order checked in j47.
        rv.getChildAt(1).performClick();
        TuanInfoActivity info = open(TuanInfoActivity.class, startedOf(TuanInfoActivity.class));
        idleUntil(() -> text(info, R.id.tv_name).equals("意大利语A2速成班"));

        assertEquals("€360.00\n单独购买", text(info, R.id.addCar));
        assertEquals("€300.00\n发起拼单", text(info, R.id.buyNew));
        // The count line must equal the store's open groups for service 4, those with status "4".
        assertEquals(openGroups("4").size() + " 人正在拼单，可直接参与", text(info, R.id.pintuanpeople).trim());
        View row = groupRow(info, "小红");
        assertEquals("还差 1 人拼成", ((TextView) row.findViewById(R.id.renshu)).getText().toString());
        // The deadline is shown exactly as stored in the group row's tuanEndTime.
        assertEquals("截止时间：" + server.store().row("group", group).get("tuanEndTime"),
                ((TextView) row.findViewById(R.id.shentime)).getText().toString());
    }

    /**
     * Buying service 3 alone costs 120.00. The order gets an empty groupId and status "1", and the
     * balance drops by exactly that, e.g. "500.00" becomes "380.00".
     */
    @Test
    public void j49_buyAloneAtTheOriginalPrice() {
        signIn();
        String balance = balance();
        TuanInfoActivity info = openDetail("3");
        info.findViewById(R.id.addCar).performClick();
        JieSuanActivity pay = open(JieSuanActivity.class, startedOf(JieSuanActivity.class));
        idleUntil(() -> text(pay, R.id.tv_service_price).equals("120.00"));
        Dialog done = checkoutAndPay(pay);

        Map<String, Object> order = lastOrder();
        assertEquals("3", order.get("serviceId"));
        assertEquals("120.00", order.get("moneyAll"));
        assertEquals("", order.get("groupId"));
        assertEquals("1", order.get("status"));
        // BigDecimal keeps two decimals, so the string matches the stored balance's form.
        assertEquals(new java.math.BigDecimal(balance).subtract(new java.math.BigDecimal("120.00")).toPlainString(), balance());
        done.findViewById(R.id.queding).performClick();
        Intent detail = startedOf(OrderDetailActivity.class);
        assertEquals(order.get("id"), detail.getStringExtra("id"));
        // A single purchase opens its order detail with type "1"; a group order uses "2" (see
        // j52).
        assertEquals("1", detail.getStringExtra("type"));
    }

    /**
     * Starting a group on service 3 costs 80.00. The group row is keyed by the first order's id,
     * has status "4" and belongs to user "1".
     */
    @Test
    public void j50_startAGroupAndShareIt() {
        signIn();
        TuanInfoActivity info = openDetail("3");
        info.findViewById(R.id.buyNew).performClick();
        JieSuanActivity pay = open(JieSuanActivity.class, startedOf(JieSuanActivity.class));
        idleUntil(() -> text(pay, R.id.tv_service_price).equals("80.00"));
        Dialog done = checkoutAndPay(pay);

        Map<String, Object> order = lastOrder();
        assertEquals("80.00", order.get("moneyAll"));
        Map<String, Object> group = server.store().row("group", (String) order.get("id"));
        assertEquals("4", group.get("status"));
        assertEquals("1", group.get("userId"));
        assertEquals("发起拼单成功，请分享给好友，让好友参与您的拼单。", ((TextView) done.findViewById(R.id.tv_desc)).getText().toString());
        // The share button in the result dialog finishes the checkout and shows the share board.
        // Picking its first entry gives the success toast.
        done.findViewById(R.id.kf).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(pay.isFinishing());
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到", shadowOf(board).getTitle().toString());
        shadowOf(board).clickOnItem(0);
        toast("分享成功");
    }

    /**
     * Joins a group another user started on service 4 at its group price of 300.00. The new order
     * points at that group through groupId.
     */
    @Test
    public void j51_joinSomeonesGroup() {
        signIn();
        String group = startGroupAs("3", "4");
        TuanInfoActivity info = openDetail("4");
        groupRow(info, "Luca").findViewById(R.id.pingdan).performClick();
        // Waits for both a dialog and its join button, since the latest dialog may not yet be the
        // join dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.canpingdan) != null);
        Dialog join = ShadowDialog.getLatestDialog();
        assertEquals("参与Luca的拼单", ((TextView) join.findViewById(R.id.canyupinorder)).getText().toString());
        join.findViewById(R.id.canpingdan).performClick();
        JieSuanActivity pay = open(JieSuanActivity.class, startedOf(JieSuanActivity.class));
        idleUntil(() -> text(pay, R.id.tv_service_price).equals("300.00"));
        Dialog done = checkoutAndPay(pay);

        Map<String, Object> order = lastOrder();
        assertEquals(group, order.get("groupId"));
        assertEquals("4", order.get("status"));
        assertEquals("4", server.store().row("group", group).get("status"));
        done.findViewById(R.id.queding).performClick();
        assertEquals(order.get("id"), startedOf(OrderDetailActivity.class).getStringExtra("id"));
    }

    /**
     * User "1"'s group order on service 3 must show in both the all tab (0) and the grouping tab
     * (1).
     */
    @Test
    public void j52_viewMyGroupOrdersAndShareAnOpenGroup() {
        signIn();
        String id = startGroupAs("1", "3");
        String orderNum = (String) server.store().row("order", id).get("orderNum");
        TuanOrderActivity orders = open(TuanOrderActivity.class, new Intent(app(), TuanOrderActivity.class));
        RecyclerView all = tab(orders, 0);
        RecyclerView grouping = tab(orders, 1);
        idleUntil(() -> screenText(all).contains(orderNum) && screenText(grouping).contains(orderNum));
        View row = row(all, "订单号: " + orderNum);
        assertEquals("团购中", ((TextView) row.findViewById(R.id.tv_pay_status)).getText().toString());
        assertTrue(screenText(row).contains("意大利签证材料辅导"));

        // On an open group the row's tv_cancel button opens the share board.
        row.findViewById(R.id.tv_cancel).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        toast("分享成功");
        row.performClick();
        Intent detail = startedOf(OrderDetailActivity.class);
        assertEquals(id, detail.getStringExtra("id"));
        assertEquals("2", detail.getStringExtra("type"));
    }

    /**
     * Another user's group shows on the home ticker. Permissions are granted before the home
     * screen is opened.
     */
    @Test
    public void j53_watchTheLiveGroupTicker() {
        signIn();
        startGroupAs("2", "3");
        grantPermissions();
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView ticker = main.findViewById(R.id.autolist);
        idleUntil(() -> ticker.getChildCount() > 0);
        assertEquals("小红0发起拼团", ((TextView) ticker.getChildAt(0)).getText().toString());
    }

    // ---- helpers, also used by GroupBuyRulesTest

    /** Destroys the screens a test opened, so they leave the event bus. */
    static void closeOpened() {
        // Controllers were set up to the resumed state, so they are paused and stopped before
        // being destroyed. Clearing the list keeps the next test from touching them.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /**
     * setup() takes the activity through create, start and resume before it is recorded.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The next started activity of that class (others started before it are skipped). */
    static Intent startedOf(Class<?> cls) {
        // An array slot lets the lambda set the result, since a captured local must be effectively
        // final.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            // Drains started activities from the app shadow one by one, dropping those of other
            // classes. It stops at the first match, so later intents stay queued; if none arrive,
            // idleUntil keeps the looper running.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
                if (found[0] != null) return true;
            }
            return false;
        });
        return found[0];
    }

    static TuanInfoActivity openDetail(String serviceId) {
        Intent intent = new Intent(app(), TuanInfoActivity.class).putExtra("id", serviceId);
        TuanInfoActivity info = open(TuanInfoActivity.class, intent);
        // The group-buy button text appears only once the service detail has loaded.
        idleUntil(() -> text(info, R.id.buyNew).contains("发起拼单"));
        return info;
    }

    /** The shown group row (of the first two) started by that user. */
    static View groupRow(TuanInfoActivity info, String starter) {
        RecyclerView groups = info.findViewById(R.id.tuanlist);
        // Waits for a row whose texts contain the starter's name, then looks it up again to return
        // it.
        idleUntil(() -> row(groups, starter) != null);
        return row(groups, starter);
    }

    /** Fills the checkout form and submits it. */
    static void submit(JieSuanActivity pay) {
        ((TextView) pay.findViewById(R.id.tv_user_name)).setText("小明");
        ((TextView) pay.findViewById(R.id.tv_phone)).setText("13800000000");
        ((TextView) pay.findViewById(R.id.tv_address)).setText("Via Roma 1");
        ((TextView) pay.findViewById(R.id.tv_date)).setText("2026-03-01");
        // The form is filled first, since the confirm click reads these fields.
        pay.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Fills the checkout form, submits it and pays with the balance (pay password 123456);
     * returns the dialog shown after the payment.
     */
    static Dialog checkoutAndPay(JieSuanActivity pay) {
        submit(pay);
        // The confirm in the payment dialog opens the password pad, which then becomes the latest
        // dialog. The code waits for the dialog holding the kf button, which appears once the
        // payment is done.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        typePassword(ShadowDialog.getLatestDialog(), "123456");
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.kf) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Types the digits on the pay-password pad. */
    static void typePassword(Dialog pad, String digits) {
        // findViewsWithText also matches views whose text merely contains the digit, so only views
        // whose text equals it are clicked. For "123456" that clicks six keys in order.
        for (char d : digits.toCharArray()) {
            ArrayList<View> keys = new ArrayList<>();
            pad.getWindow().getDecorView().findViewsWithText(keys, String.valueOf(d), View.FIND_VIEWS_WITH_TEXT);
            for (View k : keys) if (((TextView) k).getText().toString().equals(String.valueOf(d))) k.performClick();
        }
    }

    /**
     * Starts a paid group of the service as that user (userId "1" pays with the balance, others
     * by an outside payment); returns the group's id (= its first order's id).
     */
    static String startGroupAs(String userId, String serviceId) {
        // A null groupId makes unpaidOrder create a new group rather than join one.
        return order(userId, serviceId, null);
    }

    /** A paid group order of that user: a new group, or joining groupId; returns its id. */
    static String order(String userId, String serviceId, String groupId) {
        String id = unpaidOrder(userId, serviceId, groupId);
        // User "1" pays through the balance API with the pay password, and blockingFirst waits for
        // it. Other users' orders are marked paid on the server.
        if ("1".equals(userId)) ApiUtil.getApi().payOrderBalance(id, "1", "123456").blockingFirst();
        else server.markPaid(id);
        return id;
    }

    static String unpaidOrder(String userId, String serviceId, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("serviceId", serviceId);
        // moneyAll is copied from the service row's price field.
        map.put("moneyAll", (String) server.store().row("service", serviceId).get("price"));
        map.put("serviceDate", "2026-03-01");
        map.put("userName", "u" + userId);
        map.put("phone", "1");
        map.put("address", "a");
        // Joining sends the group's id as orderId; without it the order starts a group.
        if (groupId != null) map.put("orderId", groupId);
        return ApiUtil.getApi().createTuanServiceOrder(map).blockingFirst().getData().getId();
    }

    static List<Map<String, Object>> openGroups(String serviceId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : server.store().table("group")) {
            // A group counts as open when it belongs to the service and has status "4".
            if (serviceId.equals(g.get("serviceId")) && "4".equals(g.get("status"))) out.add(g);
        }
        return out;
    }

    static Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = server.store().table("order");
        // The newest order is the table's last row; an empty table throws
        // IndexOutOfBoundsException.
        return orders.get(orders.size() - 1);
    }

    static String balance() {
        return (String) server.store().row("user", "1").get("balance");
    }

    /** The RecyclerView of a tab of the group order screen. */
    static RecyclerView tab(TuanOrderActivity orders, int index) {
        // Tabs are the YuanFragment views in the fragment manager's order, and index counts within
        // that list only.
        List<View> tabs = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof YuanFragment) tabs.add(f.getView());
        }
        return tabs.get(index).findViewById(R.id.rv);
    }

    /** The child of a list whose texts contain that text, or null. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches by substring of all texts in the child, and returns the first match.
            if (screenText(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        // position is the child index among the views on screen, not the adapter position.
        return ((TextView) rv.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static int num(Map<String, Object> row, String key) {
        // parseInt throws NumberFormatException when the stored value is missing or not a whole
        // number.
        return Integer.parseInt((String) row.get(key));
    }

    /** Clicks the entry of a pick list dialog with that text. */
    private static void pick(Dialog dialog, String entry) {
        RecyclerView list = dialog.findViewById(R.id.rv);
        // Waits until the entry is listed, since the dialog's list may still be filling.
        idleUntil(() -> row(list, entry) != null);
        row(list, entry).performClick();
    }

    /** Clicks the radio button of the left category column with that name. */
    private static void click(ViewGroup left, String name) {
        idleUntil(() -> row(left, name) != null);
        // Clicks the radio button inside the row, not the row itself.
        row(left, name).findViewById(R.id.rb_second).performClick();
    }
}
