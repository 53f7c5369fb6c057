/*
 * Runs the service tab, service detail, shop and points screens end to end under Robolectric
 * against the test server, signed in as user "1" by the base class. Each test opens a screen from
 * an Intent, clicks its views, waits with idleUntil or awaitText for the screen or the server
 * store to catch up, then checks shown text, toasts, the intents started, or server rows. Toggle
 * tests read the store first, so they pass whatever the seed holds. They also click twice, which
 * leaves the row as it was.
 */
package com.fenvolix.abroadstudent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.abroadstudent.ui.five.MyNumberActivity;
import com.fenvolix.abroadstudent.ui.main.CommonWebActivity;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.ui.one.FunctionTypeActivity;
import com.fenvolix.abroadstudent.ui.one.ServiceCommentActivity;
import com.fenvolix.abroadstudent.ui.one.ServiceDetailActivity;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.widget.SelectGoodsDialog;
import com.fenvolix.common.util.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs J25 to J31, J39 to J41 and J44 to J46: the services tab, a service's detail, a shop. */
public class ServiceJobsTest extends ShopJobTest {

    @Test
    public void j25_browseServiceTabAndATypesServices() {
        SpUtil.putValue("country", "1");
        MainActivity main = open(new Intent(app(), MainActivity.class));
        main.findViewById(R.id.rb2).performClick();
        // The tab fills its grid asynchronously, so the wait is for at least one bound child
        // before the text is read.
        idleUntil(() -> main.findViewById(R.id.rl) != null && ((RecyclerView) main.findViewById(R.id.rl)).getChildCount() > 0);
        // This checks the type names in the screen's joined text; tapping one below reloads the
        // grid with its subtypes.
        assertTrue(text(main).contains("热门服务 | 留学申请"));
        tap(main.findViewById(R.id.llleft_second), "留学申请");
        awaitText(main, "博士申请");
        RecyclerView grid = main.findViewById(R.id.rl);
        // The first cell of the reloaded grid is expected to start FunctionTypeActivity, and
        // openNext fails if another screen starts.
        grid.getChildAt(0).performClick();
        FunctionTypeActivity type = openNext(main, FunctionTypeActivity.class);
        awaitText(type, "意大利硕士申请全程服务");
        assertTrue(text(type).contains("硕士申请 | 本科申请 | 博士申请"));
    }

    @Test
    public void j26_openAServiceDetail() {
        ServiceDetailActivity detail = openService("1");
        // The converted-price text only shows once the detail request has answered, so it marks a
        // loaded screen.
        awaitText(detail, "折合人民币约");
        String shown = text(detail);
        // Passing the screen text as the message prints the whole screen if the check fails.
        assertTrue(shown, shown.contains("已售") && shown.contains("服务很专业，顺利拿到录取！"));
        assertEquals("100%", ((TextView) detail.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void j27_collectThenUncollectAService() {
        ServiceDetailActivity detail = openService("5");
        // The expected toast and row state come from whether service 5 is already collected, so
        // the test holds for either seed state.
        boolean before = collected("5");
        detail.findViewById(R.id.iv_collect).performClick();
        toast(before ? "取消收藏" : "收藏成功");
        assertEquals(!before, collected("5"));
        // The second click undoes the first, so later tests find the collect table unchanged.
        detail.findViewById(R.id.iv_collect).performClick();
        toast(before ? "收藏成功" : "取消收藏");
        assertEquals(before, collected("5"));
    }

    @Test
    public void j28_addAServiceWithAttributesToTheCart() {
        ServiceDetailActivity detail = openService("2");
        detail.findViewById(R.id.addCar).performClick();
        SelectGoodsDialog pick = awaitDialog(SelectGoodsDialog.class);
        View root = pick.getWindow().getDecorView();
        // One option is picked in each attribute group; the price shown for this pair must include
        // 95.
        tap(root, "商务车");
        tap(root, "3-5人");
        assertTrue(screenText(root).contains("95"));
        pick.findViewById(R.id.tv_confirm).performClick();
        toast("加入购物车成功");
        // The cart row is matched on user, service and the comma-joined option names; get(0)
        // throws if the add stored no such row.
        Map<String, Object> row = rows("cart", "userId", "1", "serviceId", "2", "attributeName", "商务车,3-5人").get(0);
        // The store holds the price as a string with two decimals.
        assertEquals("95.00", row.get("attributePrice"));
        assertTrue(row.get("attributeLogo").toString().endsWith("car2.jpg"));
    }

    @Test
    public void j29_viewTheReviewsOfAService() {
        ServiceDetailActivity detail = openService("1");
        detail.findViewById(R.id.look_ping).performClick();
        ServiceCommentActivity reviews = openNext(detail, ServiceCommentActivity.class);
        awaitText(reviews, "服务很专业，顺利拿到录取！");
        // This exercises pulling up on the review list through the base class helper.
        pullUpKeepsRows(reviews.getWindow().getDecorView());
    }

    @Test
    public void j30_shareAService() {
        ServiceDetailActivity detail = openService("6");
        detail.findViewById(R.id.iv_share).performClick();
        // Sharing shows an AlertDialog, and clicking its first item must end in the success toast.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        toast("分享成功");
    }

    @Test
    public void j31_chatWithTheShopOfAService() {
        ServiceDetailActivity detail = openService("2");
        detail.findViewById(R.id.supplier).performClick();
        // Only the chat intent is checked, for its class and extras; the chat screen itself is
        // never opened.
        Intent chat = awaitNext(detail);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("id"));
        assertEquals("米兰生活帮", chat.getStringExtra("nick_name"));
        // The user-to-shop link is written by a request after the tap, so the test waits until the
        // row appears.
        idleUntil(() -> !rows("userShop", "userId", "1", "shopId", "2").isEmpty());
    }

    @Test
    public void j39_openAShopFromAService() {
        ServiceDetailActivity detail = openService("6");
        detail.findViewById(R.id.shop).performClick();
        ShopActivity shop = openNext(detail, ShopActivity.class);
        awaitText(shop, "意大利硕士申请全程服务");
        String shown = text(shop);
        assertTrue(shown, shown.contains("罗马留学工作室") && shown.contains("店铺介绍:十年意大利留学申请经验"));
        // The shop behind service 6 is expected to show the iv_blive badge.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.iv_blive).getVisibility());
        // The third tab holds the shop's reviews.
        shop.findViewById(R.id.rb3_shop).performClick();
        awaitText(shop, "服务很专业，顺利拿到录取！");
    }

    @Test
    public void j40_followThenUnfollowAShop() {
        ShopActivity shop = open(new Intent(app(), ShopActivity.class).putExtra("id", "3"));
        awaitText(shop, "巴黎学长");
        // The follow label, the toggle and the restore all start from the attention row as it is
        // now.
        boolean before = following("3");
        TextView follow = shop.findViewById(R.id.cb_collect);
        assertEquals(before ? "取消关注" : "关注", follow.getText().toString());
        follow.performClick();
        // The label only changes once the server answers, so the test waits on it before reading
        // the store.
        idleUntil(() -> follow.getText().toString().equals(before ? "关注" : "取消关注"));
        assertEquals(!before, following("3"));
        follow.performClick();
        idleUntil(() -> follow.getText().toString().equals(before ? "取消关注" : "关注"));
        assertEquals(before, following("3"));
    }

    @Test
    public void j41_claimAShopCoupon() {
        ShopActivity shop = open(new Intent(app(), ShopActivity.class).putExtra("id", "2"));
        awaitText(shop, "满40.00元可用");
        // The claim is checked from a known start: user 1 holds no coupon 4.
        assertTrue(rows("userCoupon", "userId", "1", "couponId", "4").isEmpty());
        ViewGroup coupons = shop.findViewById(R.id.ll_quan);
        View row = coupons.getChildAt(0);
        TextView use = row.findViewById(R.id.tv_use);
        assertEquals("立即领取", use.getText().toString());
        // The whole coupon row takes the click, and the tv_use label inside it changes in place.
        row.performClick();
        toast("领取成功");
        assertEquals("已领取", use.getText().toString());
        assertEquals(1, rows("userCoupon", "userId", "1", "couponId", "4").size());
    }

    @Test
    public void j44_viewMyPoints() {
        MainActivity main = open(new Intent(app(), MainActivity.class));
        main.findViewById(R.id.rb5).performClick();
        idleUntil(() -> main.findViewById(R.id.llNumber_fifth) != null);
        main.findViewById(R.id.llNumber_fifth).performClick();
        MyNumberActivity points = openNext(main, MyNumberActivity.class);
        // The expected points are read from the store's user row rather than fixed, then compared
        // with the number shown.
        String integral = (String) server.store().row("user", "1").get("integral");
        idleUntil(() -> integral.equals(((TextView) points.findViewById(R.id.tvnum)).getText().toString()));
        assertTrue(text(points).contains("注册奖励"));
        // iv_right only has to start CommonWebActivity; the web page is not opened.
        points.findViewById(R.id.iv_right).performClick();
        Intent notes = awaitNext(points);
        assertEquals(CommonWebActivity.class.getName(), notes.getComponent().getClassName());
    }

    @Test
    public void j45_openTheAppFromSharedLinks() {
        // Each pair holds a share-page path on the server and the activity expected to receive the
        // link in that page.
        String[][] pages = {
                {"ServiceDetails.html?id=6", "com.fenvolix.abroadstudent.ui.one.ServiceDetailActivity"},
                {"udynamic/serviceDetailsTuan?id=3&orderId=2", "com.fenvolix.abroadstudent.ui.one.TuanInfoActivity"},
                {"DynamicDetails.html?id=1", "com.fenvolix.abroadstudent.ui.three.CircleDetailActivity"},
                {"urgentApi/getUrgentUserDetails?id=1", "com.fenvolix.abroadstudent.ui.three.WebGanHuoActivity"}};
        Intent first = null;
        for (String[] p : pages) {
            // The first single-quoted href in the returned HTML is taken as the app link.
            Matcher m = Pattern.compile("href='([^']*)'").matcher(post(p[0], ""));
            assertTrue(p[0], m.find());
            // An HTML-escaped apostrophe in the href is turned back into a quote before the URI is
            // built.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(m.group(1).replace("&#39;", "'")));
            // resolveActivity goes through the manifest's intent filters, so this proves the app
            // claims each link.
            ResolveInfo to = app().getPackageManager().resolveActivity(view, 0);
            assertNotNull(m.group(1), to);
            assertEquals(p[1], to.activityInfo.name);
            // Only the first link is opened later; setClassName makes it explicit, since launch
            // reads the class from the component.
            if (first == null) first = view.setClassName(app(), to.activityInfo.name);
        }
        ServiceDetailActivity detail = open(first);
        awaitText(detail, "居留卡办理陪同");
    }

    @Test
    public void j46_copyTheNameAndSaveADetailImage() {
        ServiceDetailActivity detail = openService("1");
        // A long press on the name copies it, and the clipboard must then hold exactly the service
        // name.
        detail.findViewById(R.id.tv_name).performLongClick();
        toast("复制成功");
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("意大利硕士申请全程服务", clip.getPrimaryClip().getItemAt(0).getText().toString());
        detail.findViewById(R.id.tuwenimage).performLongClick();
        toast("保存相册成功");
    }

    /**
     * A service counts as collected when the store has a collect row for user 1 and that service.
     */
    private static boolean collected(String serviceId) {
        return !rows("collect", "userId", "1", "serviceId", serviceId).isEmpty();
    }

    /**
     * A shop counts as followed when the store has an attention row for user 1 and that shop.
     */
    private static boolean following(String shopId) {
        return !rows("attention", "userId", "1", "shopId", shopId).isEmpty();
    }
}
