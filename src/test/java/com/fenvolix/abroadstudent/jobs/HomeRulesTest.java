/*
 * Robolectric tests that drive the home, search, coupon, area-service and city-picker screens
 * through taps and check that invalid or repeated requests are refused. Each test seeds SpUtil
 * preferences, rows in the test server's store, or both, and mostly uses the HomeJobsTest helpers
 * (openHome, openNext, tapGridCell, add, count, drop) to open screens and touch rows. Checks are
 * made against the latest toast, the next started activity, view contents and row counts in the
 * store. Rows created with add are removed with drop in finally blocks, so later tests see the
 * store as it was. Every wait goes through idleUntil, which runs the main looper until its
 * condition holds.
 */
package com.fenvolix.abroadstudent.jobs;

import static com.fenvolix.abroadstudent.jobs.HomeJobsTest.add;
import static com.fenvolix.abroadstudent.jobs.HomeJobsTest.awaitText;
import static com.fenvolix.abroadstudent.jobs.HomeJobsTest.count;
import static com.fenvolix.abroadstudent.jobs.HomeJobsTest.drop;
import static com.fenvolix.abroadstudent.jobs.HomeJobsTest.open;
import static com.fenvolix.abroadstudent.jobs.HomeJobsTest.openHome;
import static com.fenvolix.abroadstudent.jobs.HomeJobsTest.openNext;
import static com.fenvolix.abroadstudent.jobs.HomeJobsTest.shownDialog;
import static com.fenvolix.abroadstudent.jobs.HomeJobsTest.tapGridCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.FunctionBean;
import com.fenvolix.abroadstudent.bean.ServiceTypeBean;
import com.fenvolix.abroadstudent.db.DBManager;
import com.fenvolix.abroadstudent.ui.login.AllInActivity;
import com.fenvolix.abroadstudent.ui.login.AreaLocationActivity;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.ui.one.AreaServiceActivity;
import com.fenvolix.abroadstudent.ui.one.FunctionTypeActivity;
import com.fenvolix.abroadstudent.ui.one.SaveBackActivity;
import com.fenvolix.abroadstudent.ui.one.SearchActivity;
import com.fenvolix.abroadstudent.ui.one.SearchResultActivity;
import com.fenvolix.abroadstudent.widget.CouponDialog;
import com.fenvolix.common.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The input checks and refused requests of the home, location and search jobs (J13 to J24). */
public class HomeRulesTest extends JobTest {

    /**
     * Runs after every test, so screens opened by one test do not carry into the next.
     */
    @After
    public void closeScreens() {
        HomeJobsTest.closeAll();
    }

    @Test
    public void feedbackOfOnlySpacesIsRefusedOnTheForm() {
        MainActivity main = openHome(true);
        tapGridCell(main, "意见反馈");
        SaveBackActivity form = openNext(main, SaveBackActivity.class);
        // Counted before the submit, so the equal count afterwards shows the refused form wrote no
        // opinion row for user "1".
        int before = count("opinion", "userId", "1");
        ((EditText) form.findViewById(R.id.et_saveback)).setText("   ");
        form.findViewById(R.id.confirm_saveback).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // The form must stay open after the refusal, so the user can correct the text.
        assertFalse(form.isFinishing());
        assertEquals(before, count("opinion", "userId", "1"));
    }

    @Test
    public void emptySearchIsRefusedAndHistoryKeepsOneRowPerWordDeletedLocally() {
        grantPermissions();
        signIn();
        SpUtil.putValue("country", "1");
        SearchActivity search = open(new Intent(app(), SearchActivity.class));
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        // Lets the main looper run once after the refused tap; without this the next tap on the
        // same view may not be taken.
        idleUntil(() -> true);

        EditText keyword = search.findViewById(R.id.et_keyword);
        // The same word is searched twice and each search opens a result screen; the history size
        // of 1 afterwards shows that a repeated word does not add a second row.
        for (int i = 0; i < 2; i++) {
            keyword.setText("接机");
            search.findViewById(R.id.tv_search).performClick();
            openNext(search, SearchResultActivity.class);
        }
        assertEquals(1, DBManager.getInstance().getSearchInfoDao().getAllHistory().size());
        // A fresh search screen is opened so the history list is loaded again from the database.
        SearchActivity again = open(new Intent(app(), SearchActivity.class));
        RecyclerView history = again.findViewById(R.id.rl_service);
        idleUntil(() -> history.getChildCount() == 1);
        // Closing the only history row must empty both the database table and the adapter, without
        // navigating anywhere.
        history.getChildAt(0).findViewById(R.id.iv_close).performClick();
        assertEquals(0, DBManager.getInstance().getSearchInfoDao().getAllHistory().size());
        assertEquals(0, history.getAdapter().getItemCount());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aClaimedCouponShowsClaimedAndASecondClaimIsRefused() {
        // The coupon's country "1" matches the country the home screen is opened with, and its end
        // date lies far ahead; the userCoupon row below marks it as already claimed by user "1".
        Map<String, Object> coupon = add("coupon", "id", "r1", "shopId", "", "money", "8.00", "maxMoney", "80.00",
                "startDate", "2026-01-01", "endDate", "2099-12-31", "country", "1", "popup", "0");
        Map<String, Object> claim = add("userCoupon", "id", "r1", "userId", "1", "couponId", "r1", "isUse", "0");
        try {
            MainActivity main = openHome(true);
            ViewGroup strip = main.findViewById(R.id.llquan_first);
            TextView use = null;
            // Picks the strip entry whose text starts with the seeded amount "€8.00"; if no entry
            // matches, use stays null and the next line fails with a NullPointerException.
            for (int i = 0; i < strip.getChildCount(); i++) {
                if (screenText(strip.getChildAt(i)).startsWith("€8.00")) use = strip.getChildAt(i).findViewById(R.id.tv_use);
            }
            assertEquals("已领取", use.getText().toString());
            use.performClick();
            toast("已领取过该优惠券");
            // The refused claim must leave exactly the one seeded userCoupon row.
            assertEquals(1, count("userCoupon", "userId", "1", "couponId", "r1"));
        } finally {
            drop("userCoupon", claim);
            drop("coupon", coupon);
        }
    }

    @Test
    public void claimingOnHomeSignedOutOpensTheLogin() {
        SpUtil.putValue("country", "1");
        SpUtil.putValue("area", "罗马");
        // No sign-in happens here, so the home screen runs signed out; status "1" is the value the
        // popup test sees written after the popup is closed while signed in.
        SpUtil.putValue("status", "1");
        MainActivity main = open(new Intent(app(), MainActivity.class));
        ViewGroup strip = main.findViewById(R.id.llquan_first);
        // Waits for the coupon strip to be filled from the server before tapping its first entry.
        idleUntil(() -> strip.getChildCount() > 0);
        strip.getChildAt(0).findViewById(R.id.tv_use).performClick();
        openNext(main, AllInActivity.class);
    }

    @Test
    public void closingTheCouponPopupMarksItSeenOnlyWhenSignedIn() {
        SpUtil.putValue("country", "1");
        SpUtil.putValue("area", "罗马");
        MainActivity out = open(new Intent(app(), MainActivity.class));
        idleUntil(() -> shownDialog(CouponDialog.class) != null);
        shownDialog(CouponDialog.class).findViewById(R.id.iv_close).performClick();
        // Closing the popup while signed out leaves status empty, so nothing is recorded as seen.
        assertEquals("", SpUtil.getValue("status"));
        // Closes the signed-out screens before the same home screen is opened again signed in.
        HomeJobsTest.closeAll();

        MainActivity in = openHome(false);
        idleUntil(() -> shownDialog(CouponDialog.class) != null);
        // Counted before closing, so the unchanged count afterwards shows that closing the popup
        // claims no coupon.
        int claims = count("userCoupon", "userId", "1");
        Dialog popup = shownDialog(CouponDialog.class);
        popup.findViewById(R.id.iv_close).performClick();
        assertFalse(popup.isShowing());
        assertEquals("1", SpUtil.getValue("status"));
        assertEquals(claims, count("userCoupon", "userId", "1"));
    }

    @Test
    public void refusingLocationOnTheAreaMapShowsTheListAndAsksForIt() {
        MainActivity main = openHome(true);
        // Both location permissions are denied after home is open, and GPS is enabled, so only the
        // denied permission can stop the map.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tapGridCell(main, "居留服务");
        AreaServiceActivity area = openNext(main, AreaServiceActivity.class);
        // Takes the request the area screen actually made and answers it with a denial for each of
        // its two permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(area).getLastRequestedPermission();
        area.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // After the denial the screen switches to the list tab rb_2 on its own.
        idleUntil(() -> ((RadioButton) area.findViewById(R.id.rb_2)).isChecked());
        assertEquals("请授权相应的权限，否则无法使用此功能", ShadowToast.getTextOfLatestToast());
        // No fragment is placed in fl_container, so no map was shown.
        assertNull(area.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        awaitText(area, "居留卡办理陪同");
    }

    @Test
    public void aServiceRowReboundWithoutAnOldPriceShowsNone() {
        MainActivity main = openHome(true);
        tapGridCell(main, "居留服务");
        AreaServiceActivity area = openNext(main, AreaServiceActivity.class);
        awaitText(area, "居留卡办理陪同");
        RecyclerView rv = area.findViewById(R.id.rv);
        // The first row still shows the old price it got from the server before the row is
        // changed.
        assertEquals("150.00", ((TextView) rv.getChildAt(0).findViewById(R.id.oldprice)).getText().toString());
        // Blanks oldPrice in the server row, so the next load returns a service with no old price.
        server.store().row("service", "6").put("oldPrice", "");
        for (int tab : new int[]{R.id.rb2_shop, R.id.rb3_shop}) { // the second sort reuses the row the first put aside
            // Keeps the shown row view, so the wait below ends only after a different view is
            // bound in its place.
            android.view.View before = rv.getChildAt(0);
            area.findViewById(tab).performClick();
            idleUntil(() -> {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // the row animations
                return rv.getChildCount() == 1 && rv.getChildAt(0) != before;
            });
        }
        // An empty old price proves that the rebound row cleared the 150.00 left from its earlier
        // binding instead of keeping it.
        assertEquals("", ((TextView) rv.getChildAt(0).findViewById(R.id.oldprice)).getText().toString());
    }

    @Test
    public void aServiceMapKeepsItsKindWhenTheDeviceLocatesAbroadLater() {
        grantPermissions();
        // The user is signed in with country "1" and area_id "11", and location is granted with
        // GPS on, so the map tab can get a fix.
        signIn();
        SpUtil.putValue("country", "1");
        SpUtil.putValue("area_id", "11");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(at(31.23, 121.47)); // Shanghai: the AMap map
        // A single service type with periphery "1" is passed to the screen inside a FunctionBean
        // under the "bean" extra.
        ServiceTypeBean type = new ServiceTypeBean();
        type.setId("2");
        type.setName("居留服务");
        type.setPeriphery("1");
        FunctionTypeActivity screen = open(new Intent(app(), FunctionTypeActivity.class)
                .putExtra("bean", new FunctionBean(new java.util.ArrayList<>(java.util.Collections.singletonList(type)))));
        ((RadioButton) screen.findViewById(R.id.rb_2)).performClick();
        ((RadioButton) screen.findViewById(R.id.rb_1)).performClick(); // the map tab locates the device
        // Waits until the AMap view exists and has placed at least one marker for the first fix.
        idleUntil(() -> screen.findViewById(R.id.amap) != null
                && !((MapView) screen.findViewById(R.id.amap)).getMap().getMapScreenMarkers().isEmpty());
        ((RadioButton) screen.findViewById(R.id.rb_2)).performClick();
        shadowOf(lm).simulateLocation(at(41.9, 12.5)); // then Rome
        // Reopening the map after the new fix and waiting must not make crashIn report an error.
        assertNull(crashIn(() -> {
            ((RadioButton) screen.findViewById(R.id.rb_1)).performClick();
            // The wait uses wall-clock time rather than looper time, and allows 1500 ms for the
            // 500 ms redraw.
            long drawn = System.currentTimeMillis() + 1500; // the map redraws 500 ms after the fix
            idleUntil(() -> System.currentTimeMillis() > drawn);
        }));
        // The new fix is stored, with latitude 41.9 saved as the string "41.9".
        assertEquals("41.9", SpUtil.getValue("lat"));
        // The map keeps its markers after the new fix instead of losing them.
        assertFalse(((MapView) screen.findViewById(R.id.amap)).getMap().getMapScreenMarkers().isEmpty());
    }

    /**
     * Builds a GPS-provider location with only latitude and longitude set.
     */
    private static android.location.Location at(double lat, double lon) {
        android.location.Location l = new android.location.Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    @Test
    public void aLongCityNameIsShortenedOnHome() {
        // Seeds a city whose name is four characters long under country pId "3".
        Map<String, Object> city = add("area", "id", "r32", "pId", "3", "area_name", "法兰克福");
        try {
            grantPermissions();
            signIn();
            SpUtil.putValue("status", "1");
            MainActivity main = open(new Intent(app(), MainActivity.class));
            AreaLocationActivity picker = openNext(main, AreaLocationActivity.class);
            RecyclerView countries = picker.findViewById(R.id.rv_country);
            // Waits for three country rows, then picks the third one (index 2).
            idleUntil(() -> countries.getChildCount() == 3);
            countries.getChildAt(2).performClick();
            RecyclerView cities = picker.findViewById(R.id.rv_city);
            // Waits for two city rows and picks the second one.
            idleUntil(() -> cities.getChildCount() == 2);
            cities.getChildAt(1).performClick();
            TextView label = main.findViewById(R.id.tvaddress_first);
            // The home label keeps the first three characters and adds "...", so "法兰克福" becomes
            // "法兰克...", while the full name is still saved as area.
            idleUntil(() -> "法兰克...".contentEquals(label.getText()));
            assertEquals("法兰克福", SpUtil.getValue("area"));
        } finally {
            drop("area", city);
        }
    }

    @Test
    public void aBannerWithoutATargetIsOnlyCounted() {
        // The banner has no shop (empty shopId) and its clickNum starts at "0".
        Map<String, Object> ad = add("ad", "id", "r7", "type", "1", "country", "3", "img", server.url() + "upload/ad1.jpg",
                "shopId", "", "classification", "1", "clickNum", "0");
        try {
            grantPermissions();
            signIn();
            SpUtil.putValue("country", "3");
            SpUtil.putValue("area", "柏林");
            SpUtil.putValue("status", "1");
            MainActivity main = open(new Intent(app(), MainActivity.class));
            // The banner view's first child is its ViewPager, which has one page for the single
            // seeded ad.
            ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
            idleUntil(() -> pages.getChildCount() == 1);
            pages.getChildAt(0).performClick();
            // Polls the map that add returned, so the wait ends only when the server writes the
            // new clickNum "1" into that row.
            idleUntil(() -> "1".equals(ad.get("clickNum")));
            // A banner without a target only counts the click and opens no screen.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            drop("ad", ad);
        }
    }
}
