/*
 * Checks the refusals and edge cases under the service, cart, checkout and payment jobs. Each test
 * shapes the server store or preferences, drives one screen, and asserts the toast, whether the
 * screen stays or finishes, and that store rows did or did not change. Rows are removed or added
 * under a lock on server.store(), the same lock rows takes, so a scan never sees the table
 * mid-change. idleUntil(() -> true) drains the main looper between taps, because the base class
 * notes that click debouncing is re-enabled by a posted task.
 */
package com.fenvolix.abroadstudent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.five.SelectCouponActivity;
import com.fenvolix.abroadstudent.ui.five.ShopCarActivity;
import com.fenvolix.abroadstudent.ui.five.SignActivity;
import com.fenvolix.abroadstudent.ui.login.AllInActivity;
import com.fenvolix.abroadstudent.ui.one.JieSuanActivity;
import com.fenvolix.abroadstudent.ui.one.ServiceDetailActivity;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.ui.one.SignContractActivity;
import com.fenvolix.abroadstudent.ui.two.PayERUActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.widget.GoloadDialog;
import com.fenvolix.abroadstudent.widget.PaySucessDialog;
import com.fenvolix.abroadstudent.widget.PaymentDialog;
import com.fenvolix.abroadstudent.widget.SelectGoodsDialog;
import com.fenvolix.common.util.SpUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The input checks and refused paths under the service, cart and payment jobs. */
public class ServicePayRulesTest extends ShopJobTest {

    @Test
    public void checkoutNeedsDateNamePhoneAndAddress() {
        JieSuanActivity pay = open(checkout("6"));
        awaitText(pay, "居留卡办理陪同");
        // The order count is kept so the end can prove that none of the refused submits created an
        // order.
        int orders = server.store().table("order").size();
        // The contract button is tapped before any date is chosen, so the date check answers
        // first.
        pay.findViewById(R.id.tv_contract).performClick();
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
        // Draining the looper here lets the next tap get past the click debouncing.
        idleUntil(() -> true);
        type(pay, R.id.tv_user_name, "小明");
        type(pay, R.id.tv_phone, "13800000000");
        type(pay, R.id.tv_address, "Via Roma 1");
        // Name, phone and address are filled, but with no date the confirm is still refused.
        pay.findViewById(R.id.tv_confirm).performClick();
        assertEquals("服务信息不能为空", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        // fill sets every field, and clearing the address then tests that field on its own.
        fill(pay);
        type(pay, R.id.tv_address, "");
        // Both refusals show the same text, so the toast record is reset to prove this submit
        // showed a new one.
        ShadowToast.reset();
        pay.findViewById(R.id.tv_confirm).performClick();
        assertEquals("服务信息不能为空", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        assertEquals(orders, server.store().table("order").size());
    }

    @Test
    public void balancePayNeedsTheRightPayPassword() {
        JieSuanActivity pay = buyNow("6");
        PaymentDialog dialog = submit(pay);
        // Confirming with the default method leads to the pay-password sheet.
        dialog.findViewById(R.id.tv_confirm).performClick();
        GoloadDialog pin = awaitDialog(GoloadDialog.class);
        // 654321 is typed as a wrong password and must be refused with its toast.
        typePin(pin.getPayViewPass(), "654321");
        toast("密码输入错误");
        // Keeping only the ● characters of the pad's text gives the entered digits; an empty
        // result means they were cleared after the error.
        assertEquals("", screenText(pin.getPayViewPass()).replaceAll("[^●]", ""));
        idleUntil(() -> true);
        // The refused payment leaves the order at status "0".
        assertEquals("0", order(dialog).get("status"));

        // With no pay password stored, a second submit routes the user to set one instead of
        // showing the sheet.
        SpUtil.putValue("paypassword", "");
        PaymentDialog again = submit(pay);
        again.findViewById(R.id.tv_confirm).performClick();
        Intent next = awaitNext(pay);
        assertEquals("com.fenvolix.abroadstudent.ui.two.SetNewPayPwdActivity", next.getComponent().getClassName());
    }

    @Test
    public void everyAttributeGroupMustBeChosen() {
        ServiceDetailActivity detail = openService("2");
        detail.findViewById(R.id.buyNew).performClick();
        SelectGoodsDialog pick = awaitDialog(SelectGoodsDialog.class);
        // Only one of the two attribute groups gets a choice.
        tap(pick.getWindow().getDecorView(), "轿车");
        pick.findViewById(R.id.tv_confirm).performClick();
        assertEquals("商品规格不完整", ShadowToast.getTextOfLatestToast());
        // After the refusal the sheet stays open for the user to finish choosing.
        assertTrue(pick.isShowing());
    }

    @Test
    public void expiredAndTooSmallCouponsAreRefused() {
        JieSuanActivity pay = open(checkout("6"));
        awaitText(pay, "居留卡办理陪同");
        // tv_quan1 lists the platform coupons and tv_quan2 the shop coupons, each in its own
        // SelectCouponActivity.
        pay.findViewById(R.id.tv_quan1).performClick();
        SelectCouponActivity platform = openNext(pay, SelectCouponActivity.class);
        tapCoupon(platform, "已过期");
        assertEquals("已过期", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.tv_quan2).performClick();
        SelectCouponActivity shop = openNext(pay, SelectCouponActivity.class);
        tapCoupon(shop, "满200.00欧可用");
        assertEquals("不满足优惠条件", ShadowToast.getTextOfLatestToast());
        // A coupon below its minimum spend is refused, and the coupon screen stays open without
        // setting a tag on the checkout.
        assertFalse(shop.isFinishing());
        assertEquals(null, pay.findViewById(R.id.tv_quan2).getTag());
    }

    @Test
    public void aCartRowKeepsAtLeastOne() {
        // isAttribute "0" marks the service as having no options, so no attribute fields are sent.
        Map<String, String> map = new HashMap<>();
        map.put("isAttribute", "0");
        // blockingFirst waits for the answer, so service 3 is in user 1's cart before the cart
        // screen loads.
        ApiUtil.getApi().saveCar("1", "3", "1", map).blockingFirst();
        ShopCarActivity cart = open(new Intent(app(), ShopCarActivity.class));
        RecyclerView list = cart.findViewById(R.id.rv);
        // A one-element array lets the lambda hand the found row back.
        View[] row = new View[1];
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Rows are scanned on every pass until the one showing this service has been
                // bound.
                if (find(list.getChildAt(i), "意大利签证材料辅导") != null) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        assertEquals("1", rows("cart", "userId", "1", "serviceId", "3").get(0).get("num"));
        // Decreasing at one is refused, and both the shown count and the stored num stay "1".
        row[0].findViewById(R.id.iv_sub).performClick();
        assertEquals("最少购买一件", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) row[0].findViewById(R.id.tv_count)).getText().toString());
        assertEquals("1", rows("cart", "userId", "1", "serviceId", "3").get(0).get("num"));
    }

    @Test
    public void contractMustBeDrawnAndSignedBeforePaying() {
        SignActivity pad = open(new Intent(app(), SignActivity.class));
        // Confirming an empty signing pad is refused, and the pad stays open.
        pad.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        assertFalse(pad.isFinishing());

        // The contract screen reads its data from a Bundle under the extra "bean".
        android.os.Bundle b = new android.os.Bundle();
        b.putString("nick_name", "留学申请服务合同");
        b.putString("id", "1");
        b.putString("url", "1");
        b.putString("money", "1999.00");
        SignContractActivity sign = open(new Intent(app(), SignContractActivity.class).putExtra("bean", b));
        // Confirming before the contract has been signed is refused.
        sign.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先签署合同", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidGatewaysLeaveTheOrderUnpaid() throws Exception {
        // launch keeps the controller, so the test can drive pause, resume and recreation.
        ActivityController<JieSuanActivity> screen = launch(checkout("6"));
        JieSuanActivity pay = screen.get();
        awaitText(pay, "居留卡办理陪同");
        fill(pay);
        PaymentDialog dialog = payByAlipay(pay);
        // The Alipay link intent must be started; the test never pays inside it.
        awaitNext(pay);
        // Pausing and resuming the checkout stands for coming back from Alipay.
        screen.pause().resume(); // back from Alipay without paying
        // The wait is until the store's trade row for this order reads unpaid.
        idleUntil(() -> "unpaid".equals(rows("trade", "order_id", dialog.getOrderNumber()).get(0).get("state")));
        idleUntil(() -> true);
        // After the unpaid return the checkout stays open for another try.
        assertFalse(pay.isFinishing());

        // A second submit makes a second order, separate from the Alipay one.
        PaymentDialog card = submit(pay); // a second order, paid by card
        ((RadioButton) card.findViewById(R.id.cb_xyk)).setChecked(true);
        card.findViewById(R.id.tv_confirm).performClick();
        PayERUActivity page = openNext(pay, PayERUActivity.class);
        // The server's card page for this order must not call the success bridge, so only the
        // failure path can run.
        assertFalse(post("PayEur.html?orderId=" + card.getOrderNumber(), "").contains("android.jsPaySuccess("));
        // The failure callback is invoked through the page's JavaScript bridge, and the card
        // screen must then finish.
        callPage((WebView) page.findViewById(R.id.web_view), "jsPayFail", card.getOrderNumber()); // the page's 返回
        assertTrue(page.isFinishing());
        // No PaySucessDialog fragment may have been added to the checkout.
        for (Fragment f : pay.getSupportFragmentManager().getFragments()) assertFalse(f instanceof PaySucessDialog);
        // Both orders stay at status "0".
        assertEquals("0", order(dialog).get("status"));
        assertEquals("0", order(card).get("status"));
    }

    @Test
    public void addingToTheCartSignedOutOpensTheLoginAndStoresNothing() {
        // An empty userId preference stands for a signed-out user.
        SpUtil.putValue("userId", ""); // signed out
        ServiceDetailActivity detail = openService("4");
        detail.findViewById(R.id.addCar).performClick();
        // The add is answered by starting the login screen instead.
        assertEquals(AllInActivity.class.getName(), awaitNext(detail).getComponent().getClassName());
        signIn();
        detail.findViewById(R.id.addCar).performClick();
        toast("加入购物车成功");
        // Exactly one row after signing in shows the signed-out tap stored nothing; the row
        // belongs to user 1.
        assertEquals(1, rows("cart", "serviceId", "4").size());
        assertEquals("1", rows("cart", "serviceId", "4").get(0).get("userId"));
    }

    @Test
    public void aServiceTakenDownClosesItsDetail() {
        ServiceDetailActivity detail = open(new Intent(app(), ServiceDetailActivity.class).putExtra("id", "7"));
        // Opening service 7 must show the removed-service toast and finish the screen.
        toast("服务不存在或者已下架");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aShopNotLoadedIgnoresChatAndFollowAndItsTabsSurviveRecreation() {
        java.util.List<Map<String, Object>> shops = server.store().table("shop");
        Map<String, Object> row = server.store().row("shop", "3");
        // The index is kept so the row can go back in the same place.
        int at = shops.indexOf(row);
        synchronized (server.store()) {
            shops.remove(at); // the shop request fails
        }
        ShopActivity gone = open(new Intent(app(), ShopActivity.class).putExtra("id", "3"));
        toast("店铺不存在");
        synchronized (server.store()) {
            // The shop row is restored after the failure toast, so later requests and tests see it
            // again.
            shops.add(at, row);
        }
        // Chat on a shop that never loaded must not start anything or crash.
        gone.findViewById(R.id.iv_chat).performClick();
        idleUntil(() -> true);
        TextView follow = gone.findViewById(R.id.cb_collect);
        // crashIn gives back any exception the block throws, so null means none. The follow tap is
        // given one wall-clock second to get an answer.
        assertNull(crashIn(() -> {
            follow.performClick();
            long answered = System.currentTimeMillis() + 1000;
            idleUntil(() -> System.currentTimeMillis() > answered);
        }));
        // The follow label must stay at the unfollowed text.
        assertEquals("关注", follow.getText().toString());

        ActivityController<ShopActivity> screen = launch(new Intent(app(), ShopActivity.class).putExtra("id", "1"));
        awaitText(screen.get(), "意大利硕士申请全程服务");
        screen.get().findViewById(R.id.rb2_shop).performClick();
        screen.get().findViewById(R.id.rb3_shop).performClick();
        awaitText(screen.get(), "服务很专业，顺利拿到录取！");
        // After recreation the first tab shows again, and the tabs must still switch to the
        // reviews.
        screen.recreate(); // rotation: the screen opens on its first tab again
        awaitText(screen.get(), "意大利硕士申请全程服务");
        screen.get().findViewById(R.id.rb2_shop).performClick();
        screen.get().findViewById(R.id.rb3_shop).performClick();
        awaitText(screen.get(), "服务很专业，顺利拿到录取！");
    }

    @Test
    public void detailButtonsWaitForTheDetail() {
        // The screen is opened and tapped while the store lock is held.
        synchronized (server.store()) { // the detail request has not returned
            ServiceDetailActivity detail = open(new Intent(app(), ServiceDetailActivity.class).putExtra("id", "2"));
            for (int id : new int[]{R.id.buyNew, R.id.addCar, R.id.iv_share, R.id.shop, R.id.look_ping, R.id.supplier}) {
                detail.findViewById(id).performClick();
            }
            // Every button tapped before the detail loads must neither crash nor close the screen.
            assertFalse(detail.isFinishing());
        }
    }

    @Test
    public void aFractionalScoreAndAnEmptyAttributeObjectShowOnTheDetail() {
        // A score of 0.57 on the first review must show as "57%".
        server.store().table("evaluation").get(0).put("evaluation", "0.57");
        Map<String, Object> service = server.store().row("service", "1");
        // The service claims attributes but holds an empty property object, which must show an
        // empty attribute text.
        service.put("isAttribute", "1");
        service.put("property", "{}");
        ServiceDetailActivity[] detail = new ServiceDetailActivity[1];
        // The array lets the lambda keep the screen, and crashIn turns any crash during loading
        // into a failed assertNull.
        assertNull(crashIn(() -> detail[0] = openService("1")));
        assertEquals("57%", ((TextView) detail[0].findViewById(R.id.tv_score)).getText().toString());
        assertEquals("", ((TextView) detail[0].findViewById(R.id.tv_attribute)).getText().toString());
    }

    @Test
    public void aCombinationWithoutItsOwnEntryTakesTheServicePrice() {
        synchronized (server.store()) {
            // The property row for this combination is removed under the store lock.
            server.store().table("property").remove(server.store().row("property", "4")); // no 商务车,3-5人
        }
        ServiceDetailActivity detail = openService("2");
        detail.findViewById(R.id.buyNew).performClick();
        SelectGoodsDialog pick = awaitDialog(SelectGoodsDialog.class);
        View sheet = pick.getWindow().getDecorView();
        tap(sheet, "轿车");
        tap(sheet, "3-5人");
        // The combination with its own row shows 70.00, and switching to the pair without a row
        // must drop that price.
        assertTrue(screenText(sheet), screenText(sheet).contains("70.00"));
        tap(sheet, "商务车");
        assertFalse(screenText(sheet), screenText(sheet).contains("70.00"));
        pick.findViewById(R.id.tv_confirm).performClick();
        // The next screen gets the chosen names joined by a comma and the fallback price "50.00".
        android.os.Bundle chosen = awaitNext(detail).getBundleExtra("position");
        assertEquals("商务车,3-5人", chosen.getString("nick_name"));
        assertEquals("50.00", chosen.getString("poiname"));
    }

    @Test
    public void aRecommendedPraiseShowsWholeAndAFailedImageSaveSaysSo() {
        // Service 3's praise of 0.57 must show on service 6's detail as "57.0%".
        server.store().row("service", "3").put("praise", "0.57");
        // The detail image points to a file the server lacks, so saving it must fail with its
        // toast.
        server.store().row("service", "6").put("detailsImg", server.url() + "missing.jpg"); // the download fails
        ServiceDetailActivity detail = openService("6");
        awaitText(detail, "好评度：57.0%");
        detail.findViewById(R.id.tuwenimage).performLongClick();
        toast("保存失败");
    }

    @Test
    public void aReviewRefreshedWithoutPicturesShowsNone() {
        Map<String, Object> review = server.store().table("evaluation").get(0);
        // The first review gets one picture, so its grid shows one child before the refresh.
        review.put("image", server.url() + "upload/r1.jpg");
        ShopActivity shop = open(new Intent(app(), ShopActivity.class).putExtra("id", "1"));
        awaitText(shop, "意大利硕士申请全程服务");
        shop.findViewById(R.id.rb3_shop).performClick();
        awaitText(shop, "服务很专业，顺利拿到录取！");
        // The tab's fragment is looked up by the tag made from its radio button id.
        View tab = shop.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb3_shop)).getView();
        ViewGroup grid = tab.findViewById(R.id.ngv_ping);
        idleUntil(() -> grid.getChildCount() == 1);
        // The picture is cleared in the store, and after the refresh the grid must be hidden
        // rather than keep the old child.
        review.put("image", "");
        ((com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) tab.findViewById(R.id.refreshLayout)).startRefresh();
        idleUntil(() -> grid.getVisibility() == View.GONE);
    }

    private static Intent checkout(String serviceId) {
        // The checkout opens directly for a service, with an empty "bean" and type "0".
        return new Intent(app(), JieSuanActivity.class).putExtra("id", serviceId).putExtra("bean", "").putExtra("type", "0");
    }

    private static void tapCoupon(SelectCouponActivity screen, String label) {
        RecyclerView list = screen.findViewById(R.id.rv);
        View[] row = new View[1];
        // The coupon rows are scanned until one shows the label, and that row is then clicked.
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), label) != null) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].performClick();
    }
}
