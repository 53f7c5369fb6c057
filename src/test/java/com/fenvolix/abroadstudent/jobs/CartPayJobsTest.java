/*
 * Drives the checkout, contract signing, payment and cart screens end to end under Robolectric
 * against the in-process backend. Each test checks both what the screens show and what the
 * backend's store holds afterwards. Most tests open checkout for a service id with buyNow, place
 * the order with submit to get the payment dialog, and read the stored order behind that dialog
 * with order. Direct writes to server.store() set up or change backend state partway through a
 * flow. The inherited helpers idleUntil, awaitDialog and awaitDialogFragment wait for asynchronous
 * replies before each check.
 */
package com.fenvolix.abroadstudent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.five.OrderDetailActivity;
import com.fenvolix.abroadstudent.ui.five.SelectCouponActivity;
import com.fenvolix.abroadstudent.ui.five.ShopCarActivity;
import com.fenvolix.abroadstudent.ui.five.SignActivity;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.ui.one.JieSuanActivity;
import com.fenvolix.abroadstudent.ui.one.ServiceContractActivity;
import com.fenvolix.abroadstudent.ui.one.SignContractActivity;
import com.fenvolix.abroadstudent.ui.two.PayERUActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.widget.GoloadDialog;
import com.fenvolix.abroadstudent.widget.PaySucessDialog;
import com.fenvolix.abroadstudent.widget.PaymentDialog;
import com.fenvolix.common.util.SpUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/** Jobs J32 to J38, J42 and J43: checkout, contract, the four ways to pay, the cart. */
public class CartPayJobsTest extends ShopJobTest {

    @Test
    public void j32_buyAServiceNowAndFillTheCheckout() {
        // Service id 6 is the one the payment tests reuse; its order total comes to 120.00.
        JieSuanActivity pay = buyNow("6");
        assertTrue(text(pay).contains("居留卡办理陪同"));
        assertEquals("1天", ((TextView) pay.findViewById(R.id.tv_service_days)).getText().toString());
        PaymentDialog dialog = submit(pay);
        Map<String, Object> o = order(dialog);
        assertEquals("0", o.get("status"));
        assertEquals("120.00", o.get("allMoney"));
        // Joins the four contact fields the checkout was filled with into one string, so a single
        // assertion covers them.
        assertEquals("小明 13800000000 Via Roma 1 上午", o.get("userName") + " " + o.get("phone") + " " + o.get("address") + " " + o.get("remarks"));
        // The stored service date must equal what the date field shows, whatever day the test
        // runs.
        assertEquals(((TextView) pay.findViewById(R.id.tv_date)).getText().toString(), o.get("serviceDate"));
        assertTrue(screenText(dialog.getWindow().getDecorView()).contains("120"));
    }

    @Test
    public void j33_pickACouponAtCheckout() {
        // Builds the coupon row from key=value strings, each split at its first '='. For example,
        // "money=10.00" stores key money with value "10.00".
        Map<String, Object> c = new HashMap<>();
        c.put("id", "j33");
        for (String kv : new String[]{"shopId=", "money=10.00", "maxMoney=100.00", "typeId=", "typeName=J33券",
                "startDate=2026-01-01", "endDate=2099-12-31", "country=", "popup=0"}) {
            c.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        // Holds the store's monitor while editing a table list, as the other direct table edits in
        // these tests do.
        synchronized (server.store()) {
            server.store().table("coupon").add(c);
        }
        // User 1 claims the coupon through the Api, so it is among that user's coupons when
        // checkout opens.
        ApiUtil.getApi().userReceiveCoupon("1", "j33").blockingFirst();
        JieSuanActivity pay = buyNow("6");
        pay.findViewById(R.id.tv_quan1).performClick();
        SelectCouponActivity pick = openNext(pay, SelectCouponActivity.class);
        awaitText(pick, "适用于J33券");
        RecyclerView list = pick.findViewById(R.id.rv);
        View row = null;
        // Scans the list's current children for the row whose text holds the coupon label.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), "适用于J33券") != null) row = list.getChildAt(i);
        }
        row.performClick();
        // Picking the coupon must close the picker and put 10.00 into the coupon field. 120.00
        // minus 10.00 gives the 110.00 total asserted below.
        idleUntil(() -> "10.00".equals(((TextView) pay.findViewById(R.id.tv_quan1)).getText().toString()));
        assertTrue(pick.isFinishing());
        Map<String, Object> o = order(submit(pay));
        assertEquals("10.00", o.get("coupons"));
        assertEquals("110.00", o.get("allMoney"));
    }

    @Test
    public void j34_signTheContractThenPay() {
        JieSuanActivity pay = buyNow("1");
        pay.findViewById(R.id.tv_confirm).performClick();
        SignContractActivity sign = openNext(pay, SignContractActivity.class);
        assertTrue(text(sign).contains("留学申请服务合同"));
        // The sign screen receives the order id in its bundle under the key "url".
        String orderId = sign.getIntent().getBundleExtra("bean").getString("url");
        sign.findViewById(R.id.tv_contract_name).performClick();
        ServiceContractActivity contract = openNext(sign, ServiceContractActivity.class);
        WebView web = contract.findViewById(R.id.web_view);
        // The contract page's URL ends with user id 1 and the order id as query parameters.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("UserSignContract.html?id=1&orderId=" + orderId));

        // Calls the page bridge method jsCallqianziA with "A", as the contract page's script
        // would, which opens the signature pad.
        callPage(web, "jsCallqianziA", "A");
        SignActivity pad = openNext(contract, SignActivity.class);
        View board = pad.findViewById(R.id.sb);
        // A touch down at (10,10) and a touch up 50 ms later at (60,40) draw one stroke on the
        // board before confirming.
        long t = android.os.SystemClock.uptimeMillis();
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 60, 40, 0));
        pad.findViewById(R.id.tv_confirm).performClick();
        // Confirming hands the signature back by loading javascript:qianziButA('…'). The regex
        // strips that wrapper: "javascript:qianziButA('x')" gives "x".
        idleUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:qianziButA('"));
        String signUrl = shadowOf(web).getLastLoadedUrl().replaceAll("^javascript:qianziButA\\('(.*)'\\)$", "$1");
        assertTrue(pad.isFinishing());

        // The page's 确认签署: its script posts the signature, then calls the app.
        assertTrue(post("serviceApi/signContract", "orderId=" + orderId + "&signA=" + signUrl + "&signB=").contains("\"status\":\"1\""));
        // After the post sets the order's contract flag, jsCallUserSuccess makes the contract
        // screen toast 成功 and finish.
        callPage(web, "jsCallUserSuccess", "1");
        toast("成功");
        assertTrue(contract.isFinishing());
        assertEquals("1", server.store().row("order", orderId).get("contract"));

        // Back on the sign screen, confirming opens the payment dialog for the same order id.
        sign.findViewById(R.id.tv_confirm).performClick();
        PaymentDialog dialog = awaitDialog(PaymentDialog.class);
        assertEquals(orderId, dialog.getOrderNumber());
    }

    @Test
    public void j35_payAnOrderWithBalance() {
        // The balance is read before buying, so the later check is a difference and does not
        // depend on the starting amount.
        BigDecimal before = balance();
        JieSuanActivity pay = buyNow("6");
        PaymentDialog dialog = submit(pay);
        String orderId = dialog.getOrderNumber();
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_balance)).isChecked());
        dialog.findViewById(R.id.tv_confirm).performClick();
        GoloadDialog pin = awaitDialog(GoloadDialog.class);
        // The pay password was last set on another device: the server judges the one typed.
        server.store().row("user", SpUtil.getUserId()).put("payPassword", "654321");
        // The PIN typed must match the password just put in the store, not the one the app got at
        // login.
        typePin(pin.getPayViewPass(), "654321");
        PaySucessDialog done = awaitDialogFragment(pay, PaySucessDialog.class);
        // Puts back the stored pay password that the other tests and the login test expect.
        server.store().row("user", SpUtil.getUserId()).put("payPassword", "123456");
        assertEquals("1", server.store().row("order", orderId).get("status"));
        // BigDecimal equals also compares scale, so this holds only if the stored balance keeps
        // two decimals. For example, "500.00" minus "120.00" is "380.00", which is not equal to
        // "380.0".
        assertEquals(before.subtract(new BigDecimal("120.00")), balance());
        done.getView().findViewById(R.id.queding).performClick();
        Intent detail = awaitNext(pay);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void j36_payAnOrderWithAlipay() throws Exception {
        // Keeps the ActivityController, unlike buyNow, so the screen can be paused and resumed
        // below.
        ActivityController<JieSuanActivity> screen = launch(new Intent(app(), JieSuanActivity.class)
                .putExtra("id", "6").putExtra("bean", "").putExtra("type", "0"));
        JieSuanActivity pay = screen.get();
        awaitText(pay, "居留卡办理陪同");
        fill(pay);
        PaymentDialog dialog = payByAlipay(pay);
        Intent alipay = awaitNext(pay);
        assertTrue(alipay.getDataString(), alipay.getDataString().startsWith("alipays://platformapi/startapp?saId=10000007&qrcode="));
        assertEquals("0", order(dialog).get("status"));

        server.markPaid(dialog.getOrderNumber()); // the user pays in the Alipay app
        // The success dialog is expected only after this pause and resume, once the backend has
        // marked the order paid.
        screen.pause().resume();
        PaySucessDialog done = awaitDialogFragment(pay, PaySucessDialog.class);
        assertFalse(pay.isFinishing()); // the user picks in the dialog first
        assertEquals("1", order(dialog).get("status"));
        done.getView().findViewById(R.id.queding).performClick();
        assertEquals(OrderDetailActivity.class.getName(), awaitNext(pay).getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void j37_payAnOrderWithWeChatPay() {
        JieSuanActivity pay = buyNow("6");
        PaymentDialog dialog = submit(pay);
        ((RadioButton) dialog.findViewById(R.id.cb_weChat)).setChecked(true);
        // With WeChat Pay checked, confirm must create a backend trade row for the order.
        dialog.findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> !rows("trade", "order_id", dialog.getOrderNumber()).isEmpty());
        // The trade row carries channel wxpay, while the order itself stays unpaid.
        assertEquals("wxpay", rows("trade", "order_id", dialog.getOrderNumber()).get(0).get("channel"));
        assertEquals("0", order(dialog).get("status"));
    }

    @Test
    public void j38_payAnOrderByCreditCard() {
        JieSuanActivity pay = buyNow("6");
        PaymentDialog dialog = submit(pay);
        String orderId = dialog.getOrderNumber();
        ((RadioButton) dialog.findViewById(R.id.cb_xyk)).setChecked(true);
        dialog.findViewById(R.id.tv_confirm).performClick();
        PayERUActivity card = openNext(pay, PayERUActivity.class);
        assertTrue(text(card).contains("信用卡支付"));
        WebView web = card.findViewById(R.id.web_view);
        // The card page is loaded with the order id as its only query parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("PayEur.html?orderId=" + orderId));

        server.markPaid(orderId); // the card is charged on the bank's page
        // Once the page has loaded the app runs clickBut(); for a paid order it calls jsPaySuccess.
        assertTrue(post("PayEur.html?orderId=" + orderId, "").contains("android.jsPaySuccess('" + orderId + "')"));
        // Calls the bridge method the page reply names; with the order id it closes the card
        // screen and brings up the success dialog on checkout.
        callPage(web, "jsPaySuccess", orderId);
        assertTrue(card.isFinishing());
        awaitDialogFragment(pay, PaySucessDialog.class);
    }

    @Test
    public void j42_manageTheCart() {
        // Adds service 6 through the Api, so the cart already has a row when the screen opens.
        addToCart("6");
        MainActivity main = open(new Intent(app(), MainActivity.class));
        main.findViewById(R.id.rb5).performClick();
        // The fifth tab's content appears asynchronously, so the cart entry is waited for before
        // clicking.
        idleUntil(() -> main.findViewById(R.id.llShopcar_fifth) != null);
        main.findViewById(R.id.llShopcar_fifth).performClick();
        ShopCarActivity cart = openNext(main, ShopCarActivity.class);
        String name = "居留卡办理陪同";
        // stored is the backend's own row map, so the later checks read num as the server changes
        // it.
        Map<String, Object> stored = rows("cart", "userId", "1", "serviceId", "6").get(0);
        int n = Integer.parseInt(stored.get("num").toString());
        cartRow(cart, name).findViewById(R.id.iv_add).performClick();
        idleUntil(() -> String.valueOf(n + 1).equals(stored.get("num")));
        // A plus is checked twice: on the server row and on the count the row shows.
        idleUntil(() -> String.valueOf(n + 1).equals(((TextView) cartRow(cart, name).findViewById(R.id.tv_count)).getText().toString()));
        cartRow(cart, name).findViewById(R.id.iv_sub).performClick();
        idleUntil(() -> String.valueOf(n).equals(stored.get("num")));
        // A plus the server refuses (row gone meanwhile) is undone: the next plus sends n + 1.
        synchronized (server.store()) {
            server.store().table("cart").remove(stored);
        }
        cartRow(cart, name).findViewById(R.id.iv_add).performClick();
        toast("购物车中没有该服务");
        synchronized (server.store()) {
            // Putting the same map back restores the row with num still at n.
            server.store().table("cart").add(stored);
        }
        cartRow(cart, name).findViewById(R.id.iv_add).performClick();
        idleUntil(() -> String.valueOf(n + 1).equals(stored.get("num")));
        cartRow(cart, name).findViewById(R.id.tv_drop).performClick();
        // Dropping the row deletes it on the server.
        idleUntil(() -> rows("cart", "userId", "1", "serviceId", "6").isEmpty());

        addToCart("6");
        addToCart("5");
        cart.findViewById(R.id.iv_left).performClick(); // leave and come back: the list reloads
        ActivityController<ShopCarActivity> again = launch(new Intent(app(), ShopCarActivity.class));
        cartRow(again.get(), "巴黎短租房源推荐");
        // The action bar's right text must empty the cart: every row of user 1 goes, not just the
        // one shown.
        again.get().findViewById(R.id.tv_action_bar_right_text).performClick();
        idleUntil(() -> rows("cart", "userId", "1").isEmpty());
    }

    @Test
    public void j43_checkOutOneCartRow() {
        addToCart("6");
        ShopCarActivity cart = open(new Intent(app(), ShopCarActivity.class));
        // The cart row id is read before checkout, because checking out removes that row.
        String carId = (String) rows("cart", "userId", "1", "serviceId", "6").get(0).get("id");
        cartRow(cart, "居留卡办理陪同").findViewById(R.id.tv_confirm).performClick();
        JieSuanActivity pay = openNext(cart, JieSuanActivity.class);
        // Checkout from the cart passes the cart row id as bean, where a direct purchase passes an
        // empty string.
        assertEquals(carId, pay.getIntent().getStringExtra("bean"));
        awaitText(pay, "居留卡办理陪同");
        fill(pay);
        Map<String, Object> o = order(submit(pay));
        assertEquals("6", o.get("serviceId"));
        // Placing the order from the cart deletes that cart row on the server.
        assertTrue(rows("cart", "id", carId).isEmpty());
    }

    /**
     * Saves the service to user 1's cart through the Api and blocks until the reply arrives.
     */
    private static void addToCart(String serviceId) {
        Map<String, String> map = new HashMap<>();
        map.put("isAttribute", "0");
        ApiUtil.getApi().saveCar("1", serviceId, "1", map).blockingFirst();
    }

    /**
     * Waits until a laid-out row of the cart list contains the text, then returns it. It walks the
     * LayoutManager's children rather than the RecyclerView's, which can still include rows
     * animating out. The one-element array lets the lambda hand its result out. If several rows
     * match, the last one wins.
     */
    private static View cartRow(ShopCarActivity cart, String name) {
        RecyclerView list = cart.findViewById(R.id.rv);
        View[] row = new View[1];
        idleUntil(() -> {
            RecyclerView.LayoutManager shown = list.getLayoutManager(); // without rows animating out
            for (int i = 0; i < shown.getChildCount(); i++) {
                if (find(shown.getChildAt(i), name) != null) row[0] = shown.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * Reads user 1's balance string from the store as a BigDecimal, so amounts compare exactly.
     */
    private static BigDecimal balance() {
        return new BigDecimal((String) server.store().row("user", "1").get("balance"));
    }
}
