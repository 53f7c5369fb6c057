/*
 * Robolectric tests of launch, login and account tasks that build each activity with
 * Robolectric.buildActivity and move between screens by hand. A test taps views through tap(),
 * which runs the main looper after each click, reads the started intent with next() or
 * nextStarted(), and builds the following activity from that intent. Checks are made against
 * SpUtil preferences, the rows and SMS codes in the test server's store, EMClient's current user,
 * toasts and dialogs. Before each test, granted() grants permissions and clears the recorded
 * toasts. newPhone and newUser give each test a freshly registered number, so tests do not share
 * accounts.
 */
package com.fenvolix.abroadstudent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.LoginBean;
import com.fenvolix.abroadstudent.ui.five.InlogFirendActivity;
import com.fenvolix.abroadstudent.ui.five.SettingActivity;
import com.fenvolix.abroadstudent.ui.login.AllInActivity;
import com.fenvolix.abroadstudent.ui.login.LoginPhoneActivity;
import com.fenvolix.abroadstudent.ui.login.SplashActivity;
import com.fenvolix.abroadstudent.ui.login.WebActtivity;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.ui.main.WebAggrementActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.widget.BannerSplash;
import com.fenvolix.abroadstudent.widget.TipDialog;
import com.fenvolix.common.api.ApiService;
import com.fenvolix.common.util.SpUtil;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Launch, login and account jobs (J01 to J12), from the launcher or the login screen. */
public class LaunchLoginJobsTest extends JobTest {

    @Before
    public void granted() {
        grantPermissions();
        // Clears earlier toasts, so toast checks see only what this test shows.
        ShadowToast.reset();
    }

    @Test
    public void j01_firstLaunchSwipesGuidePagesAndEnters() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View enter = splash.findViewById(R.id.tv_main);
        ViewPager pager = ((BannerSplash) splash.findViewById(R.id.b_splash)).getViewPager();
        // Four guide pages: the enter button stays invisible on pages 0 to 2 and becomes visible
        // only after the last page, index 3, is reached.
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 1; i < 4; i++) {
            assertEquals(View.INVISIBLE, enter.getVisibility());
            pager.setCurrentItem(i);
        }
        assertEquals(View.VISIBLE, enter.getVisibility());
        tap(enter);
        // isfirst "1" records that the guide was finished.
        assertEquals("1", SpUtil.getValue("isfirst"));
        assertEquals(AllInActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void j02_laterLaunchShowsTheAdThenSkipsOrOpensTheAdPage() {
        String userId = signIn().getId();
        // Read before launch, so the check below can prove that one launch adds exactly one to
        // openNum.
        String opens = (String) server.store().row("user", userId).get("openNum");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView timer = splash.findViewById(R.id.tv_timer);
        idleUntil(() -> timer.getVisibility() == View.VISIBLE);
        // The skip label counts down and shows 1, 2 or 3 seconds.
        assertTrue(timer.getText().toString().matches("跳过[123]s"));
        assertEquals(Integer.parseInt(opens) + 1, Integer.parseInt((String) server.store().row("user", userId).get("openNum")));
        tap(timer);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second launch taps the ad image, which opens WebActtivity and then finishes the splash
        // screen.
        tap(again.findViewById(R.id.iv_splash));
        Intent ad = nextStarted(again);
        assertEquals(WebActtivity.class.getName(), ad.getComponent().getClassName());
        idleUntil(again::isFinishing);
        assertNull("the countdown navigates no more", nextStarted(again));
        WebActtivity page = Robolectric.buildActivity(WebActtivity.class, ad).setup().get();
        assertEquals(ApiService.HOST + "userApi/advImgDetails", loadedUrl(page));
        // The back arrow in the title bar of the ad page leads to the main screen.
        tap(page.findViewById(R.id.acbar).findViewById(R.id.iv_left));
        assertEquals(MainActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void j03_loginWithPhoneAndPassword() {
        AllInActivity login = Robolectric.buildActivity(AllInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        tap(login.findViewById(R.id.tv_login));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // Signing in as the seeded number stores user id "1" and signs the chat client in as the
        // same id.
        assertEquals("1", SpUtil.getUserId());
        assertEquals("only whether a pay password is set", "1", SpUtil.getValue("paypassword"));
        assertEquals("1", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void j04_j08_smsCodeLoginRegistersANewNumber() {
        // A new number makes the SMS login a registration rather than a login to an existing user.
        String phone = newPhone();
        LoginPhoneActivity sms = smsLogin();
        ((EditText) sms.findViewById(R.id.et_phone)).setText(phone);
        tap(sms.findViewById(R.id.btn_get_code));
        toast("短信发送成功");
        // The get-code button stays disabled after a code is sent.
        assertFalse(sms.findViewById(R.id.btn_get_code).isEnabled());
        ((EditText) sms.findViewById(R.id.et_pwd)).setText(server.store().smsCode("86" + phone));
        ((CheckBox) sms.findViewById(R.id.cb_register)).setChecked(true);
        tap(sms.findViewById(R.id.tv_login));
        assertEquals(MainActivity.class.getName(), next(sms).getComponent().getClassName());
        // The registration created a user row with the number and the area code "86".
        Map<String, Object> user = server.store().row("user", SpUtil.getUserId());
        assertEquals(phone, user.get("phone"));
        assertEquals("86", user.get("areaCode"));
    }

    @Test
    public void j05_readLegalPagesBeforeLogin() throws Exception {
        LoginPhoneActivity sms = smsLogin();
        // Links and expected titles are paired by index.
        int[] links = {R.id.Legal, R.id.privacy, R.id.cookies, R.id.protection, R.id.jiguang};
        String[] titles = {"Legal Warning", "Privacy Policy", "Cookies Policy", "Data Protection", "JG Privacy Policy"};
        for (int i = 0; i < links.length; i++) {
            tap(sms.findViewById(links[i]));
            Intent page = nextStarted(sms);
            WebAggrementActivity web = Robolectric.buildActivity(WebAggrementActivity.class, page).setup().get();
            assertTrue(screenText(web.findViewById(R.id.titlebar)).contains(titles[i]));
            String url = loadedUrl(web);
            assertTrue(url, url.startsWith(ApiService.HOST));
            // Makes a real HTTP GET to the loaded address and requires status 200, so each legal
            // page actually exists on the server.
            HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, get.getResponseCode());
        }
    }

    @Test
    public void j06_resetForgottenPasswordWithSmsCode() {
        // newUser registers and signs in a fresh number, whose password is then reset from the
        // login screen.
        String phone = newUser().getPhone();
        AllInActivity login = Robolectric.buildActivity(AllInActivity.class).setup().get();
        tap(login.findViewById(R.id.forget_login));
        assertEquals("忘记密码", ((TextView) login.findViewById(R.id.tvtitle_allin)).getText().toString());
        ((EditText) login.findViewById(R.id.etphone_forget)).setText(phone);
        tap(login.findViewById(R.id.tv_timer));
        toast("短信发送成功");
        ((EditText) login.findViewById(R.id.et_code)).setText(server.store().smsCode("86" + phone));
        ((EditText) login.findViewById(R.id.etpwd_forget)).setText("newpass1");
        tap(login.findViewById(R.id.tvlogin_forget));
        toast("修改成功");
        // After a successful reset the screen returns to the login pane.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login).getVisibility());
        // Logging in through the API with the new password succeeds and returns that password.
        assertEquals("newpass1", ApiUtil.getApi().userlogin(phone, "newpass1").blockingFirst().getData().getPassword());
    }

    @Test
    public void j07_qqOrWechatSignInFailsAndTheLoginScreenStays() {
        // Counted first, so the equal count afterwards shows that neither QQ nor WeChat sign-in
        // created a user.
        int users = server.store().table("user").size();
        AllInActivity login = Robolectric.buildActivity(AllInActivity.class).setup().get();
        tap(login.findViewById(R.id.ivQQ));
        tap(login.findViewById(R.id.ivWX));
        assertNull(nextStarted(login));
        assertFalse(login.isFinishing());
        assertEquals("", SpUtil.getUserId());
        assertEquals(users, server.store().table("user").size());
    }

    @Test
    public void j09_logOut() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the rb5 tab, then its settings icon, to reach the logout button.
        tap(main.findViewById(R.id.rb5));
        tap(main.findViewById(R.id.ivsetting_fifth));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, nextStarted(main)).setup().get();
        tap(setting.findViewById(R.id.tv_confirm));
        assertEquals("", SpUtil.getUserId());
        // Logging out clears the user id but keeps isfirst "1", so the guide is not shown again.
        assertEquals("1", SpUtil.getValue("isfirst"));
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertEquals(AllInActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
    }

    @Test
    public void j10_privacyPromptOnTheFirstLoginScreenUntilAgreed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((BannerSplash) splash.findViewById(R.id.b_splash)).getViewPager().setCurrentItem(3);
        tap(splash.findViewById(R.id.tv_main));
        // Builds the login screen from the intent the splash screen started; that screen shows the
        // privacy TipDialog.
        Robolectric.buildActivity(AllInActivity.class, next(splash)).setup();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof TipDialog && prompt.isShowing());
        tap(prompt.findViewById(R.id.tv_confirm));
        assertFalse(prompt.isShowing());
        assertEquals("1", SpUtil.getValue("agreePrivacy"));
        // Clears the recorded dialogs, so a null latest dialog below proves the second login
        // screen showed none.
        ShadowDialog.reset();
        Robolectric.buildActivity(AllInActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void j11_forcedReloginDialogWhenSignedInElsewhere() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Simulates the chat server ending the session because the account logged in on another
        // device.
        EMClient.getInstance().disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(screenText(dialog.getWindow().getDecorView()).contains("您的账号已在其他设备登录，请重新登录"));
        // Back must not close the dialog; only its confirm button can.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
        assertEquals(AllInActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void j12_enterAnInvitersCode() {
        LoginBean me = newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb5));
        tap(main.findViewById(R.id.llInlog_fifth));
        InlogFirendActivity invite = Robolectric.buildActivity(InlogFirendActivity.class, nextStarted(main)).setup().get();
        tap(invite.findViewById(R.id.tv_incode));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etincode)).setText(" N2 ");
        tap(dialog.findViewById(R.id.tvsubmmit));
        toast("填写成功");
        assertEquals("N2", server.store().row("user", me.getId()).get("parentCode"));
    }

    /** The login screen's "验证码登录" opens the SMS-code login. */
    private static LoginPhoneActivity smsLogin() {
        AllInActivity login = Robolectric.buildActivity(AllInActivity.class).setup().get();
        tap(login.findViewById(R.id.keylogin));
        return Robolectric.buildActivity(LoginPhoneActivity.class, nextStarted(login)).setup().get();
    }

    /** A number no user has. */
    static String newPhone() {
        // Takes nanoTime divided by 1000, modulo 90000000, plus 10000000, which gives an
        // eight-digit number from 10000000 to 99999999; for example 123456789 becomes 33456789,
        // then 43456789, and the phone is "15543456789".
        return "155" + (10000000 + (System.nanoTime() / 1000) % 90000000);
    }

    /** Registers a fresh number through the server and signs in as it, as signIn() does. */
    static LoginBean newUser() {
        String phone = newPhone();
        // Sends the SMS first so the store has a code; phonelogin with that code and area code
        // "86" then registers the number, and its id and invitation code are saved as the
        // signed-in user.
        ApiUtil.getApi().sendSms("86" + phone).blockingFirst();
        LoginBean user = ApiUtil.getApi().phonelogin(phone, server.store().smsCode("86" + phone), "86").blockingFirst().getData();
        SpUtil.putValue("userId", user.getId());
        SpUtil.putValue("code", user.getInvitationCode());
        return user;
    }

    /** A user's tap; ButterKnife takes the next tap only after the main looper has run. */
    static void tap(View v) {
        v.performClick();
        idleUntil(() -> true);
    }

    /** Waits for the next activity the given one starts. */
    static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found; the wait ends as soon as
        // nextStarted returns one.
        idleUntil(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    /** The address the screen's web view was given. */
    private static String loadedUrl(Activity screen) {
        // Searches the whole window, so the web view is found wherever the layout places it.
        WebView web = findWebView(screen.getWindow().getDecorView());
        assertNotNull(web);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Depth-first search that returns the first WebView found, or null if the tree has none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
