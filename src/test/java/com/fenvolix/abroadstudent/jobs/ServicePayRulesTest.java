package com.fenvolix.abroadstudent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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
        int orders = server.store().table("order").size();
        pay.findViewById(R.id.tv_contract).performClick();
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        type(pay, R.id.tv_user_name, "小明");
        type(pay, R.id.tv_phone, "13800000000");
        type(pay, R.id.tv_address, "Via Roma 1");
        pay.findViewById(R.id.tv_confirm).performClick();
        assertEquals("服务信息不能为空", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        fill(pay);
        type(pay, R.id.tv_address, "");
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
        dialog.findViewById(R.id.tv_confirm).performClick();
        GoloadDialog pin = awaitDialog(GoloadDialog.class);
        typePin(pin.getPayViewPass(), "654321");
        toast("密码输入错误");
        assertEquals("", screenText(pin.getPayViewPass()).replaceAll("[^●]", ""));
        idleUntil(() -> true);
        assertEquals("0", order(dialog).get("status"));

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
        tap(pick.getWindow().getDecorView(), "轿车");
        pick.findViewById(R.id.tv_confirm).performClick();
        assertEquals("商品规格不完整", ShadowToast.getTextOfLatestToast());
        assertTrue(pick.isShowing());
    }

    @Test
    public void expiredAndTooSmallCouponsAreRefused() {
        JieSuanActivity pay = open(checkout("6"));
        awaitText(pay, "居留卡办理陪同");
        pay.findViewById(R.id.tv_quan1).performClick();
        SelectCouponActivity platform = openNext(pay, SelectCouponActivity.class);
        tapCoupon(platform, "已过期");
        assertEquals("已过期", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.tv_quan2).performClick();
        SelectCouponActivity shop = openNext(pay, SelectCouponActivity.class);
        tapCoupon(shop, "满200.00欧可用");
        assertEquals("不满足优惠条件", ShadowToast.getTextOfLatestToast());
        assertFalse(shop.isFinishing());
        assertEquals(null, pay.findViewById(R.id.tv_quan2).getTag());
    }

    @Test
    public void aCartRowKeepsAtLeastOne() {
        Map<String, String> map = new HashMap<>();
        map.put("isAttribute", "0");
        ApiUtil.getApi().saveCar("1", "3", "1", map).blockingFirst();
        ShopCarActivity cart = open(new Intent(app(), ShopCarActivity.class));
        RecyclerView list = cart.findViewById(R.id.rv);
        View[] row = new View[1];
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), "意大利签证材料辅导") != null) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        assertEquals("1", rows("cart", "userId", "1", "serviceId", "3").get(0).get("num"));
        row[0].findViewById(R.id.iv_sub).performClick();
        assertEquals("最少购买一件", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) row[0].findViewById(R.id.tv_count)).getText().toString());
        assertEquals("1", rows("cart", "userId", "1", "serviceId", "3").get(0).get("num"));
    }

    @Test
    public void contractMustBeDrawnAndSignedBeforePaying() {
        SignActivity pad = open(new Intent(app(), SignActivity.class));
        pad.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        assertFalse(pad.isFinishing());

        android.os.Bundle b = new android.os.Bundle();
        b.putString("nick_name", "留学申请服务合同");
        b.putString("id", "1");
        b.putString("url", "1");
        b.putString("money", "1999.00");
        SignContractActivity sign = open(new Intent(app(), SignContractActivity.class).putExtra("bean", b));
        sign.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先签署合同", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidGatewaysLeaveTheOrderUnpaid() throws Exception {
        ActivityController<JieSuanActivity> screen = launch(checkout("6"));
        JieSuanActivity pay = screen.get();
        awaitText(pay, "居留卡办理陪同");
        fill(pay);
        PaymentDialog dialog = payByAlipay(pay);
        awaitNext(pay);
        screen.pause().resume(); // back from Alipay without paying
        idleUntil(() -> "unpaid".equals(rows("trade", "order_id", dialog.getOrderNumber()).get(0).get("state")));
        idleUntil(() -> true);
        assertFalse(pay.isFinishing());

        PaymentDialog card = submit(pay); // a second order, paid by card
        ((RadioButton) card.findViewById(R.id.cb_xyk)).setChecked(true);
        card.findViewById(R.id.tv_confirm).performClick();
        PayERUActivity page = openNext(pay, PayERUActivity.class);
        assertFalse(post("PayEur.html?orderId=" + card.getOrderNumber(), "").contains("android.jsPaySuccess("));
        callPage((WebView) page.findViewById(R.id.web_view), "jsPayFail", card.getOrderNumber()); // the page's 返回
        assertTrue(page.isFinishing());
        for (Fragment f : pay.getSupportFragmentManager().getFragments()) assertFalse(f instanceof PaySucessDialog);
        assertEquals("0", order(dialog).get("status"));
        assertEquals("0", order(card).get("status"));
    }

    @Test
    public void addingToTheCartSignedOutOpensTheLoginAndStoresNothing() {
        SpUtil.putValue("userId", ""); // signed out
        ServiceDetailActivity detail = openService("4");
        detail.findViewById(R.id.addCar).performClick();
        assertEquals(AllInActivity.class.getName(), awaitNext(detail).getComponent().getClassName());
        signIn();
        detail.findViewById(R.id.addCar).performClick();
        toast("加入购物车成功");
        assertEquals(1, rows("cart", "serviceId", "4").size());
        assertEquals("1", rows("cart", "serviceId", "4").get(0).get("userId"));
    }

    @Test
    public void aServiceTakenDownClosesItsDetail() {
        ServiceDetailActivity detail = open(new Intent(app(), ServiceDetailActivity.class).putExtra("id", "7"));
        toast("服务不存在或者已下架");
        assertTrue(detail.isFinishing());
    }

    private static Intent checkout(String serviceId) {
        return new Intent(app(), JieSuanActivity.class).putExtra("id", serviceId).putExtra("bean", "").putExtra("type", "0");
    }

    private static void tapCoupon(SelectCouponActivity screen, String label) {
        RecyclerView list = screen.findViewById(R.id.rv);
        View[] row = new View[1];
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), label) != null) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].performClick();
    }
}
