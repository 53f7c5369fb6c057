/*
 * Robolectric tests for jobs J13 to J24 covering the home page, country and city choice, banners,
 * coupons, service lists, map, feedback, notice, search and chat. Each test drives the app against
 * the fake server's store and SpUtil preferences. Static helpers form the shared layer: open and
 * openNext launch activities and record their controllers in opened, and closeAll destroys them
 * after each test. openHome prepares sign-in and location and waits for the home lists. add, drop
 * and count edit and query store rows under the store's lock. text and awaitText read a screen's
 * text flattened by screenText.
 */
package com.fenvolix.abroadstudent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.PagerTypeBean;
import com.fenvolix.abroadstudent.db.DBManager;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.abroadstudent.ui.login.AreaLocationActivity;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.ui.one.AreaServiceActivity;
import com.fenvolix.abroadstudent.ui.one.IndexServiceActivity;
import com.fenvolix.abroadstudent.ui.one.MoreServiceActivity;
import com.fenvolix.abroadstudent.ui.one.PayMastActivity;
import com.fenvolix.abroadstudent.ui.one.SaveBackActivity;
import com.fenvolix.abroadstudent.ui.one.SearchActivity;
import com.fenvolix.abroadstudent.ui.one.SearchResultActivity;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.ui.three.AMapFragment;
import com.fenvolix.abroadstudent.widget.CouponDialog;
import com.fenvolix.common.util.SpUtil;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Jobs J13 to J24: the home page, the country and city, search. */
public class HomeJobsTest extends JobTest {
    /**
     * Controllers in launch order, shared by every test in the class; closeAll destroys them and
     * empties the list, so the list only holds the current test's screens.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens a test opened, so none stays on the event bus for the next test. */
    @After
    public void closeScreens() {
        // Static so other test classes can reuse the same cleanup.
        closeAll();
    }

    static void closeAll() {
        // Walks backwards so later screens are destroyed before the ones that started them.
        // Screens already destroyed are skipped, so none is destroyed twice.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    /** Opens the screen an intent names, as Android does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name an explicit component. Its class name is loaded so the
            // controller builds the exact activity the app asked for, and setup takes it through
            // create, start and resume.
            ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            opened.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test instead of being handled.
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen that from starts next, checks its class and opens it. */
    static <T extends Activity> T openNext(Activity from, Class<T> cls) {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted(from)) != null);
        // Comparing class names makes the test fail at once if some other screen was started.
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return open(next[0]);
    }

    static String text(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    static void awaitText(Activity a, String part) {
        try {
            idleUntil(() -> text(a).contains(part));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + part + "\" in: " + text(a));
        }
    }

    /**
     * Signed in, in Rome (Italy), the home tab of MainActivity once its lists are in; with
     * couponSeen the first-launch coupon popup counts as already seen.
     */
    static MainActivity openHome(boolean couponSeen) {
        grantPermissions();
        signIn();
        // Country 1, area 罗马 and area_id 11 are the saved location that makes the home page load
        // Rome's content.
        SpUtil.putValue("country", "1");
        SpUtil.putValue("area", "罗马");
        SpUtil.putValue("area_id", "11");
        // A status of 1 marks the popup as seen; j16 shows claiming coupons writes the same value.
        if (couponSeen) SpUtil.putValue("status", "1");
        MainActivity main = open(new Intent(app(), MainActivity.class));
        ViewGroup coupons = main.findViewById(R.id.llquan_first);
        // Waits until both the coupon strip and the goods strip have rows, since the tests read
        // both as soon as this returns.
        idleUntil(() -> coupons.getChildCount() > 0 && ((ViewGroup) main.findViewById(R.id.llgoods_first)).getChildCount() > 0);
        return main;
    }

    /** Pages the home icon grid to the named cell and taps it, as the user does. */
    static void tapGridCell(MainActivity main, String name) {
        ViewPager pager = main.findViewById(R.id.vp_first);
        // Each pager child is a GridView page, and every cell on every page is searched until the
        // name matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            for (int cell = 0; cell < grid.getCount(); cell++) {
                PagerTypeBean item = (PagerTypeBean) grid.getItemAtPosition(cell);
                if (name.equals(item.getName())) {
                    // The page index comes from the item's overall position divided by the page's
                    // cell count; for example position 9 on 8-cell pages gives page 1.
                    pager.setCurrentItem(item.getPosition() / grid.getCount());
                    // Passes the cell index as both position and id, the same as a real tap on
                    // that cell.
                    grid.performItemClick(grid.getChildAt(cell), cell, cell);
                    return;
                }
            }
        }
        // The name is on no page, so the test fails with it.
        throw new AssertionError("no grid cell " + name);
    }

    static Dialog shownDialog(Class<?> cls) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Returns the first dialog of the class that is still showing, or null, so callers can
            // poll it with idleUntil.
            if (cls.isInstance(d) && d.isShowing()) return d;
        }
        return null;
    }

    /** Adds a row to the server's store for one test; drop removes it. */
    static Map<String, Object> add(String table, String... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Arguments are key, value pairs; an odd count throws on the missing value. LinkedHashMap
        // keeps the columns in the order given.
        for (int i = 0; i < kv.length; i += 2) row.put(kv[i], kv[i + 1]);
        // Locking on the store object, which drop and count also lock on, keeps these edits from
        // interleaving with the server's use of the table.
        synchronized (server.store()) {
            server.store().table(table).add(row);
        }
        // The same map is returned so drop can remove that row afterwards.
        return row;
    }

    static void drop(String table, Map<String, Object> row) {
        synchronized (server.store()) {
            // List.remove takes out the first row equal to this map.
            server.store().table(table).remove(row);
        }
    }

    static int count(String table, String... kv) {
        int n = 0;
        synchronized (server.store()) {
            for (Map<String, Object> r : server.store().table(table)) {
                boolean ok = true;
                // Values are compared as strings, so a missing column matches only the text null.
                // With no pairs every row counts.
                for (int i = 0; i < kv.length; i += 2) ok &= kv[i + 1].equals(String.valueOf(r.get(kv[i])));
                if (ok) n++;
            }
        }
        return n;
    }

    @Test
    public void j13_chooseCountryAndCity() {
        grantPermissions();
        signIn();
        // Marks the coupon popup as seen; nothing here sets a country.
        SpUtil.putValue("status", "1");
        MainActivity main = open(new Intent(app(), MainActivity.class));
        awaitText(main, "巴黎短租房源推荐");
        // The home screen starts the country picker without any tap, so the test only waits for
        // it.
        AreaLocationActivity area = openNext(main, AreaLocationActivity.class);
        RecyclerView countries = area.findViewById(R.id.rv_country);
        // screenText joins the texts of the child views with " | ", which the checks below rely
        // on.
        idleUntil(() -> countries.getChildCount() == 3);
        assertTrue(text(area).contains("意大利 | 法国 | 德国"));
        // The first country is Italy and its first city Rome, which the saved values checked below
        // confirm.
        countries.getChildAt(0).performClick();
        RecyclerView cities = area.findViewById(R.id.rv_city);
        idleUntil(() -> cities.getChildCount() > 0);
        assertTrue(text(area).contains("罗马 | 米兰"));
        cities.getChildAt(0).performClick();
        assertTrue(area.isFinishing());
        TextView label = main.findViewById(R.id.tvaddress_first);
        idleUntil(() -> "罗马".contentEquals(label.getText()));
        assertEquals("1", SpUtil.getValue("country"));
        assertEquals("罗马", SpUtil.getValue("area"));
        assertEquals("11", SpUtil.getValue("area_id"));
        // The whole home page reloads for Italy: the Paris service is gone.
        idleUntil(() -> !text(main).contains("巴黎短租房源推荐"));
        assertTrue(text(main).contains("意大利硕士申请全程服务"));
    }

    @Test
    public void j14_browseTheHomePage() {
        MainActivity main = openHome(true);
        RecyclerView groupBuys = main.findViewById(R.id.tglist);
        RecyclerView ticker = main.findViewById(R.id.autolist);
        idleUntil(() -> groupBuys.getChildCount() > 0 && ticker.getAdapter() != null && ticker.getChildCount() > 0
                && ((RecyclerView) main.findViewById(R.id.rv)).getChildCount() > 0);
        String home = text(main);
        // banner (2 Italian ads) and the 3 promo tiles
        assertEquals(2, ((ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        for (int id : new int[]{R.id.iv1_first, R.id.iv2_first, R.id.iv3_first}) {
            // A tag on each promo tile shows the tile was bound to data.
            assertNotNull(main.findViewById(id).getTag());
        }
        // group-buy carousel and ticker
        assertTrue(home, home.contains("80.00 | 意大利签证材料辅导"));
        // The ticker line is a name with digits followed by one of two phrasings, so a pattern is
        // used instead of fixed text.
        assertTrue(home, home.matches(".*小红\\d+(发起拼团| 分钟前参与拼团).*"));
        // home coupons, then "推荐" (isPush) and "热门" (isHot) services of Italy
        assertTrue(home, home.contains("€10.00 | 满100.00欧可用 | 2099-12-31到期"));
        // Each list is sliced between its section headings, so a service found in the wrong
        // section fails the check.
        String push = home.substring(home.indexOf("推荐服务"), home.indexOf("热门服务"));
        assertTrue(push, push.contains("意大利硕士申请全程服务") && push.contains("意大利语A2速成班") && !push.contains("米兰机场接机"));
        String hot = home.substring(home.indexOf("热门服务"));
        assertTrue(hot, hot.contains("意大利硕士申请全程服务") && !hot.contains("意大利语A2速成班") && !hot.contains("巴黎"));
    }

    @Test
    public void j15_openABannerAndAPromoTile() {
        MainActivity main = openHome(true);
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        idleUntil(() -> pages.getChildCount() == 2);
        // Click counts are read before tapping so each can be checked to rise by exactly one.
        int clicks1 = Integer.parseInt((String) server.store().row("ad", "1").get("clickNum"));
        int clicks2 = Integer.parseInt((String) server.store().row("ad", "2").get("clickNum"));
        Set<String> targets = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            pages.getChildAt(i).performClick();
            Intent[] next = new Intent[1];
            idleUntil(() -> (next[0] = nextStarted(main)) != null);
            // Short class name and id extra together identify each target; the set ignores the
            // order the pages report them in.
            targets.add(next[0].getComponent().getShortClassName() + ":" + next[0].getStringExtra("id"));
        }
        // ad 1 opens shop 1; ad 2 ("2") opens the service whose id is its shopId field
        assertEquals(new HashSet<>(List.of(".ui.one.ShopActivity:1", ".ui.one.ServiceDetailActivity:1")), targets);
        // Ad 2 is tapped last, so the test waits for its count before checking ad 1's.
        idleUntil(() -> Integer.parseInt((String) server.store().row("ad", "2").get("clickNum")) == clicks2 + 1);
        assertEquals(String.valueOf(clicks1 + 1), server.store().row("ad", "1").get("clickNum"));

        // The middle promo tile must open a shop screen.
        main.findViewById(R.id.iv2_first).performClick();
        ShopActivity shop = openNext(main, ShopActivity.class);
        awaitText(shop, "米兰生活帮");
    }

    @Test
    public void j16_firstLaunchCouponPopupClaimAll() {
        // Without the seen flag the first-launch coupon popup shows.
        MainActivity main = openHome(false);
        idleUntil(() -> shownDialog(CouponDialog.class) != null);
        Dialog popup = shownDialog(CouponDialog.class);
        String shown = screenText(popup.getWindow().getDecorView());
        assertTrue(shown, shown.contains("10.00 | 满100.00使用 | 2026-01-01至2099-12-31"));
        assertTrue(shown, shown.contains("50.00 | 满1000.00使用"));
        popup.findViewById(R.id.tv_confirm).performClick();
        assertFalse(popup.isShowing());
        toast("已领取");
        // Confirming stores status 1, so the popup is not shown again, and adds one userCoupon row
        // for each coupon.
        assertEquals("1", SpUtil.getValue("status"));
        assertEquals(1, count("userCoupon", "userId", "1", "couponId", "1"));
        assertEquals(1, count("userCoupon", "userId", "1", "couponId", "2"));
        // RefreshQuanEvent reloads the home coupons: both show as claimed
        awaitText(main, "€50.00 | 满1000.00欧可用 | 2099-12-31到期 | 已领取");
    }

    @Test
    public void j17_claimOneCouponOnHome() {
        // A home coupon made for this test only; popup 0 keeps it out of the first-launch popup.
        Map<String, Object> coupon = add("coupon", "id", "j17", "shopId", "", "money", "7.00", "maxMoney", "70.00",
                "startDate", "2026-01-01", "endDate", "2099-12-31", "country", "1", "popup", "0");
        try {
            MainActivity main = openHome(true);
            ViewGroup strip = main.findViewById(R.id.llquan_first);
            View row = null;
            for (int i = 0; i < strip.getChildCount(); i++) {
                // The coupon's row is found by the amount its text starts with.
                if (screenText(strip.getChildAt(i)).startsWith("€7.00")) row = strip.getChildAt(i);
            }
            TextView use = row.findViewById(R.id.tv_use);
            use.performClick();
            toast("领取成功");
            assertEquals("已领取", use.getText().toString());
            assertFalse(use.isEnabled());
            assertEquals(1, count("userCoupon", "userId", "1", "couponId", "j17"));
        } finally {
            // Dropped in finally so the extra coupon never reaches later tests.
            drop("coupon", coupon);
        }
    }

    @Test
    public void j18_browseAServiceCategoryFromTheIconGrid() {
        MainActivity main = openHome(true);
        tapGridCell(main, "硕士申请");
        IndexServiceActivity list = openNext(main, IndexServiceActivity.class);
        awaitText(list, "意大利硕士申请全程服务");
        assertTrue(text(list).startsWith("返回 | 硕士申请"));
        assertFalse(text(list).contains("米兰机场接机"));
        list.findViewById(R.id.iv_right).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        RecyclerView choices = sort.findViewById(R.id.rv);
        idleUntil(() -> choices.getChildCount() == 3);
        // The third choice, the one tapped next, is 销量最高.
        assertEquals("综合排序 | 评分最高 | 销量最高 |", screenText(choices));
        choices.getChildAt(2).performClick();
        awaitText(list, "意大利硕士申请全程服务");

        // The home screen is still alive in opened, so its grid can be tapped again for a second
        // list.
        tapGridCell(main, "居留服务");
        AreaServiceActivity area = openNext(main, AreaServiceActivity.class);
        awaitText(area, "居留卡办理陪同");
        assertTrue(text(area).contains("居留服务"));
        assertFalse(text(area), text(area).contains("意大利硕士申请全程服务"));
    }

    @Test
    public void j19_seeShopsOnAMapAndOpenOne() {
        MainActivity main = openHome(true);
        // Location permission, an enabled GPS provider and a simulated fix are in place before the
        // map screen opens.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf(lm).simulateLocation(here);
        tapGridCell(main, "居留服务");
        AreaServiceActivity area = openNext(main, AreaServiceActivity.class);
        idleUntil(() -> area.findViewById(R.id.amap) != null
                && !((MapView) area.findViewById(R.id.amap)).getMap().getMapScreenMarkers().isEmpty());
        AMap map = ((MapView) area.findViewById(R.id.amap)).getMap();
        Marker marker = map.getMapScreenMarkers().get(0);
        // Shop 1's stored latitude sets the marker position; the tolerance allows for floating
        // point conversion.
        assertEquals(41.9028, marker.getPosition().latitude, 1e-6);
        Map<String, Object> studio = server.store().row("shop", "1");
        studio.put("lat", "41.95"); // the studio moves; back on the screen the shops are fetched again
        // Pausing and resuming the last opened screen, the map one, makes it fetch the shops
        // again, so the moved marker proves the refetch happened.
        opened.get(opened.size() - 1).pause().resume();
        idleUntil(() -> map.getMapScreenMarkers().stream().anyMatch(m -> m.getPosition().latitude == 41.95));
        // The stored latitude is restored so later tests see the original row.
        studio.put("lat", "41.9028");
        marker = map.getMapScreenMarkers().get(0);
        AMapFragment fragment = (AMapFragment) area.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Calling getAddress directly shows the supplier dialog for that marker without tapping
        // the map.
        fragment.getAddress(marker);
        Dialog supplier = ShadowDialog.getLatestDialog();
        String shown = screenText(supplier.getWindow().getDecorView());
        assertTrue(shown, shown.contains("罗马留学工作室 | 已接120单"));
        supplier.findViewById(R.id.tv_yuyue).performClick();
        ShopActivity shop = openNext(area, ShopActivity.class);
        awaitText(shop, "罗马留学工作室");
    }

    @Test
    public void j20_seeMoreRecommendedAndHotServices() {
        MainActivity main = openHome(true);
        main.findViewById(R.id.tv_more1).performClick();
        MoreServiceActivity push = openNext(main, MoreServiceActivity.class);
        awaitText(push, "意大利签证材料辅导");
        assertTrue(text(push).contains("推荐专区"));
        assertFalse(text(push).contains("米兰机场接机"));
        main.findViewById(R.id.tv_more2).performClick();
        MoreServiceActivity hot = openNext(main, MoreServiceActivity.class);
        awaitText(hot, "米兰机场接机");
        assertTrue(text(hot).contains("热门专区"));
    }

    @Test
    public void j21_sendFeedbackFromTheHomeGrid() {
        MainActivity main = openHome(true);
        tapGridCell(main, "意见反馈");
        SaveBackActivity form = openNext(main, SaveBackActivity.class);
        ((EditText) form.findViewById(R.id.et_saveback)).setText("  请增加维也纳的服务 ");
        form.findViewById(R.id.confirm_saveback).performClick();
        idleUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("opinion", "userId", "1", "content", "请增加维也纳的服务"));
    }

    @Test
    public void j22_readThePurchaseNotice() throws Exception {
        MainActivity main = openHome(true);
        tapGridCell(main, "购买须知");
        PayMastActivity notice = openNext(main, PayMastActivity.class);
        assertTrue(text(notice).contains("购买须知"));
        // The WebView's last loaded URL must be the fake server's notice page, which is then
        // fetched to check its content.
        String url = shadowOf((WebView) notice.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.url() + "Shop.html", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("购买须知"));
        }
    }

    @Test
    public void j23_searchServicesAndShops() {
        MainActivity main = openHome(true);
        main.findViewById(R.id.llsearch_first).performClick();
        SearchActivity search = openNext(main, SearchActivity.class);
        RecyclerView hotWords = search.findViewById(R.id.rl_shop);
        // Four hot words load from the server; tapping the second searches 签证.
        idleUntil(() -> hotWords.getChildCount() == 4);
        assertTrue(text(search).contains("硕士申请 | 签证 | 接机 | 租房"));
        hotWords.getChildAt(1).performClick();
        SearchResultActivity result = openNext(search, SearchResultActivity.class);
        awaitText(result, "意大利签证材料辅导");
        // Each search adds one history entry to the local database, so the count is 1 here and 2
        // after the typed search.
        assertEquals(1, DBManager.getInstance().getSearchInfoDao().getAllHistory().size());

        SearchActivity again = open(new Intent(app(), SearchActivity.class));
        assertTrue(text(again).contains("签证"));
        ((EditText) again.findViewById(R.id.et_keyword)).setText("罗马");
        again.findViewById(R.id.tv_search).performClick();
        SearchResultActivity shops = openNext(again, SearchResultActivity.class);
        ((ViewPager) shops.findViewById(R.id.vp)).setCurrentItem(1);
        awaitText(shops, "罗马留学工作室");
        assertEquals(2, DBManager.getInstance().getSearchInfoDao().getAllHistory().size());
    }

    @Test
    public void j24_chatWithOfficialCustomerService() {
        MainActivity main = openHome(true);
        main.findViewById(R.id.fab).performClick();
        ChatActivity chat = openNext(main, ChatActivity.class);
        // Id of the official customer service user, whose cached name and avatar the chat screen
        // shows.
        String official = "3347d48f3dd04bfb948920f458186c01";
        assertEquals("官方客服", DBManager.getInstance().getUserDao().getUserInfoById(official).userName);
        assertEquals(server.url() + "upload/logo.png", DBManager.getInstance().getUserDao().getUserInfoById(official).header);
        awaitText(chat, "官方客服");
        EditText input = findEditText(chat.getWindow().getDecorView());
        input.setText("你好，我想咨询签证");
        find(chat.getWindow().getDecorView(), "发送").performClick();
        awaitText(chat, "你好，我想咨询签证");
        // The sent text must also be the last message of that conversation in the chat client.
        assertEquals("你好，我想咨询签证", ((com.hyphenate.chat.EMTextMessageBody) EMClient.getInstance().chatManager()
                .getAllConversations().get(official).getLastMessage().getBody()).getMessage());
    }

    private static EditText findEditText(View v) {
        // Depth-first search that returns the first EditText in child order, or null when the tree
        // has none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
