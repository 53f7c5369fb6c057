/*
 * Drives the Me tab's money screens under Robolectric against the test server's store. Each test
 * builds or opens activities, types and clicks as a user would, then checks toasts, screen text
 * and the rows `server.store()` holds. Screens are reached through MeJobsTest's `open`, which
 * clicks a view and builds the activity that click started, so later steps act on the new screen's
 * instance. j93 puts back the pay password it clears and cancels the order it makes.
 */
package com.fenvolix.abroadstudent.jobs;

import static com.fenvolix.abroadstudent.jobs.MeJobsTest.meTab;
import static com.fenvolix.abroadstudent.jobs.MeJobsTest.open;
import static com.fenvolix.abroadstudent.jobs.MeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.five.AddLocationActivity;
import com.fenvolix.abroadstudent.ui.five.LocationActivity;
import com.fenvolix.abroadstudent.ui.five.MoneyActivity;
import com.fenvolix.abroadstudent.ui.five.OrderDetailActivity;
import com.fenvolix.abroadstudent.ui.five.PullMoneyActivity;
import com.fenvolix.abroadstudent.ui.five.QuanActivity;
import com.fenvolix.abroadstudent.ui.main.CommonWebActivity;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.ui.two.SetNewPayPwdActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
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

/** The money jobs of the Me tab: pay password, addresses, coupons, balance and withdrawals. */
public class MoneyJobsTest extends JobTest {

    /**
     * Signs in before any screen is built. Resetting ShadowToast here means a test's `toast`
     * checks only see toasts raised during that test.
     */
    @Before
    public void signedIn() {
        grantPermissions();
        signIn();
        ShadowToast.reset();
    }

    /**
     * Reads the balance from the store row, not from the screen. The stored value is a string, so
     * it is parsed into a BigDecimal to keep the subtraction in j98 exact; for example, 500.00
     * minus 100 gives 400.00, which equals a stored "400.00".
     */
    private static BigDecimal balance() {
        return new BigDecimal((String) server.store().row("user", SpUtil.getUserId()).get("balance"));
    }

    @Test
    public void j93_setPayPasswordFromTheBalancePayment() {
        // A user with no pay password pays an order from its balance.
        SpUtil.putValue("paypassword", "");
        // Clearing both the local `paypassword` flag and the stored `payPassword` puts the user in
        // the no-password state. In that state the pay dialog's confirm must lead to
        // SetNewPayPwdActivity, or `open`'s class check fails.
        server.store().row("user", SpUtil.getUserId()).put("payPassword", "");
        Map<String, String> order = new HashMap<>();
        order.put("userId", SpUtil.getUserId());
        order.put("serviceId", "6");
        order.put("moneyAll", "120.00");
        // `blockingFirst` waits for the API reply, so the order exists in the store before the
        // detail screen loads it by id.
        String id = ApiUtil.getApi().createServiceOrder(order).blockingFirst().getData().getId();
        Intent start = new Intent(app(), OrderDetailActivity.class).putExtra("id", id).putExtra("type", "1");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, start).setup().get();
        // The pay action is clicked only after 立即支付 shows, so the click hits a button already
        // bound to the loaded order.
        idleUntil(() -> text(detail).contains("立即支付"));
        detail.findViewById(R.id.tv_status_action).performClick();
        SetNewPayPwdActivity pwd = open(detail, ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm), SetNewPayPwdActivity.class);
        type(pwd, R.id.paynew_notify, "654321");
        pwd.findViewById(R.id.tv_confirm).performClick();
        toast("设置成功");
        // The new password reaches the server row, and the local flag is set to "1".
        assertEquals("654321", server.store().row("user", SpUtil.getUserId()).get("payPassword"));
        assertEquals("1", SpUtil.getValue("paypassword"));
        // Restores the password that OrderJobsTest types on the pay pad ("123456") and cancels the
        // order. Without this, later tests that pay would meet the wrong password and an extra
        // unpaid order.
        server.store().row("user", SpUtil.getUserId()).put("payPassword", "123456");
        ApiUtil.getApi().cancelOrder(id).blockingFirst();
    }

    @Test
    public void j95_addEditDefaultAndDeleteAnAddress() {
        MainActivity main = meTab();
        LocationActivity list = open(main, main.findViewById(R.id.llAddress_fifth), LocationActivity.class);
        // Waits for an address already in the store, so the list has loaded before the add screen
        // opens.
        idleUntil(() -> text(list).contains("Via Roma 1"));
        AddLocationActivity add = open(list, list.findViewById(R.id.tv_action_bar_right_text), AddLocationActivity.class);
        type(add, R.id.et_name, "小明");
        type(add, R.id.et_phone, "13800000000");
        type(add, R.id.et_area, "意大利 米兰");
        type(add, R.id.et_address, "Via Milano 2");
        add.findViewById(R.id.tv_action_bar_right_text).performClick();
        toast("保存成功");
        idleUntil(() -> text(list).contains("Via Milano 2"));
        RecyclerView rv = list.findViewById(R.id.rv);
        // Relies on the new address being bound in the last child view of the RecyclerView.
        int row = rv.getChildCount() - 1;
        AddLocationActivity edit = open(list, rv.getChildAt(row).findViewById(R.id.tv_edit), AddLocationActivity.class);
        type(edit, R.id.et_address, "Via Milano 3");
        edit.findViewById(R.id.tv_action_bar_right_text).performClick();
        idleUntil(() -> text(list).contains("Via Milano 3"));
        // Keeps the store's own map for the edited address, so the default and delete checks below
        // see changes to that same row. `get()` throws if no row holds "Via Milano 3".
        Map<String, Object> mine = server.store().table("address").stream()
                .filter(a -> "Via Milano 3".equals(a.get("address"))).findFirst().get();
        rv.getChildAt(row).findViewById(R.id.rb_default_location).performClick();
        // The default radio button must set `isDefault` to "1" on that row.
        idleUntil(() -> "1".equals(mine.get("isDefault")));
        rv.getChildAt(row).findViewById(R.id.tv_delete).performClick();
        idleUntil(() -> !text(list).contains("Via Milano 3"));
        // `contains` compares maps by `equals`, so this fails while any row equal to `mine` is
        // still in the table.
        assertTrue(!server.store().table("address").contains(mine));
    }

    @Test
    public void j96_useAShopCoupon() {
        MainActivity main = meTab();
        QuanActivity quan = open(main, main.findViewById(R.id.llquan_fifth), QuanActivity.class);
        // Switches to the second coupon tab, then waits for a usable coupon. Tapping its first row
        // must start ShopActivity.
        quan.findViewById(R.id.rb2_quan).performClick();
        idleUntil(() -> text(quan).contains("立即使用"));
        RecyclerView rv = quan.findViewById(R.id.rv);
        ShopActivity shop = open(quan, rv.getChildAt(0), ShopActivity.class);
        assertTrue(shop != null);
    }

    @Test
    public void j97_balanceAndItsHistory() {
        MainActivity main = meTab();
        MoneyActivity money = open(main, main.findViewById(R.id.llyue_fifth), MoneyActivity.class);
        idleUntil(() -> text(money).contains("余额充值"));
        // The balance on screen must contain the value cached under `money`. The message argument
        // prints the whole screen text on failure.
        assertTrue(text(money), text(money).contains(SpUtil.getValue("money")));
        CommonWebActivity notes = open(money, money.findViewById(R.id.iv_right), CommonWebActivity.class);
        assertTrue(text(notes).contains("提现说明"));
    }

    @Test
    public void j98_withdrawToABankCard() {
        MainActivity main = meTab();
        MoneyActivity money = open(main, main.findViewById(R.id.llyue_fifth), MoneyActivity.class);
        PullMoneyActivity pull = open(money, money.findViewById(R.id.tvgo_money), PullMoneyActivity.class);
        // An empty `tv_free_money` means the withdrawal page has not loaded yet.
        idleUntil(() -> ((TextView) pull.findViewById(R.id.tv_free_money)).getText().length() > 0);
        pull.findViewById(R.id.ll_type).performClick();
        // The picker dialog may appear later than the click, so the wait checks both the dialog
        // and its done button before clicking.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.done) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        assertEquals("银行卡", ((TextView) pull.findViewById(R.id.et_type)).getText().toString());
        // The balance is read after the type is picked and before submitting, so the difference
        // measures only this withdrawal.
        BigDecimal before = balance();
        type(pull, R.id.et_name, "Xiao Ming");
        type(pull, R.id.et_money, "100");
        type(pull, R.id.et_account, "IT60X0542811101000000123456");
        type(pull, R.id.et_bank, "Intesa");
        pull.findViewById(R.id.tv_confirm).performClick();
        // Success is seen in the latest dialog's text, not as a toast.
        idleUntil(() -> screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("3个工作日"));
        List<Map<String, Object>> withdraws = server.store().table("withdraw");
        // Takes the last row of the `withdraw` table as the one just submitted; its
        // `classification` must be "1" for the 银行卡 choice made above.
        Map<String, Object> last = withdraws.get(withdraws.size() - 1);
        assertEquals("1", last.get("classification"));
        assertEquals(before.subtract(new BigDecimal("100")), balance());
    }
}
