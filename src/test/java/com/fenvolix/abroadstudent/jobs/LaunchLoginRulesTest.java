/*
 * Robolectric tests that feed the launch, password login, SMS login, forgot-password, invite-code
 * and area-picker screens empty or wrong input and check each is turned away. A refusal means the
 * expected toast appears, no next screen is started and the server store keeps its values. Every
 * form test adds one field at a time, so each step proves the order in which the screen checks its
 * fields. The helpers submit and incode reset the recorded toasts before each tap, so a toast
 * check only sees what that tap caused. The splash tests drive permission results and the
 * countdown by hand.
 */
package com.fenvolix.abroadstudent.jobs;

import static com.fenvolix.abroadstudent.jobs.LaunchLoginJobsTest.newPhone;
import static com.fenvolix.abroadstudent.jobs.LaunchLoginJobsTest.newUser;
import static com.fenvolix.abroadstudent.jobs.LaunchLoginJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.five.InlogFirendActivity;
import com.fenvolix.abroadstudent.ui.login.AllInActivity;
import com.fenvolix.abroadstudent.ui.login.LoginPhoneActivity;
import com.fenvolix.abroadstudent.ui.login.SplashActivity;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.common.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The input checks and refusals that launch, login and the account jobs rest on. */
public class LaunchLoginRulesTest extends JobTest {

    @Before
    public void reset() {
        // Clears Robolectric's recorded toasts so that toasts left over from an earlier test are
        // not counted in this one.
        ShadowToast.reset();
    }

    @Test
    public void launchWithPermissionsRefusedStaysOnTheSplash() {
        SpUtil.putValue("isfirst", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-element array lets the lambda below store the request it finds, because a lambda
        // may only capture effectively final locals.
        ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
        // The splash asks for permissions asynchronously, so the test waits until a request has
        // been recorded.
        idleUntil(() -> (asked[0] = shadowOf(splash).getLastRequestedPermission()) != null);
        // Draining that intent here lets the assertNull below see only activities started after
        // the refusal.
        shadowOf(splash).getNextStartedActivity(); // the system's permission dialog
        // The result has one entry per requested permission, all denied, and goes back under the
        // same request code so the splash treats it as the answer to its own request.
        int[] refused = new int[asked[0].requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked[0].requestCode, asked[0].requestedPermissions, refused);
        toast("请前往 设置--应用设置--权限设置 授予相应权限，否则无法使用App");
        // Staying on the splash means nothing was started after the refusal and the splash is not
        // finishing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void passwordLoginChecksAndRefusals() {
        AllInActivity login = Robolectric.buildActivity(AllInActivity.class).setup().get();
        // With the form empty the phone is checked first, then the password, and only then is the
        // server asked.
        submit(login, R.id.tv_login, "手机号不能为空");
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000000");
        submit(login, R.id.tv_login, "密码不能为空");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong");
        // A wrong password for this number gets a password error rather than an
        // unregistered-number error; a fresh number from newPhone gets the unregistered error
        // instead.
        submit(login, R.id.tv_login, "密码错误");
        ((EditText) login.findViewById(R.id.et_phone)).setText(newPhone());
        submit(login, R.id.tv_login, "该手机号未注册");
        // An empty user id shows that no refused attempt stored a sign-in.
        assertEquals("", SpUtil.getUserId());
    }

    @Test
    public void smsLoginChecksAndRefusals() {
        AllInActivity login = Robolectric.buildActivity(AllInActivity.class).setup().get();
        tap(login.findViewById(R.id.keylogin));
        // The SMS screen is built from the intent the login screen started, so it gets whatever
        // extras that intent carries.
        LoginPhoneActivity sms = Robolectric.buildActivity(LoginPhoneActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        submit(sms, R.id.btn_get_code, "手机号不能为空");
        // The agreement box is checked before the phone field, so login is refused for the
        // agreement even while the phone is still empty.
        submit(sms, R.id.tv_login, "请先同意用户协议");
        ((CheckBox) sms.findViewById(R.id.cb_register)).setChecked(true);
        submit(sms, R.id.tv_login, "手机号不能为空");
        String phone = newPhone();
        ((EditText) sms.findViewById(R.id.et_phone)).setText(phone);
        submit(sms, R.id.tv_login, "密码不能为空");
        ((EditText) sms.findViewById(R.id.et_pwd)).setText("x");
        submit(sms, R.id.tv_login, "验证码错误");
        // No code was ever requested, so the store holds none under the country code 86 followed
        // by the number.
        assertNull(server.store().smsCode("86" + phone));
        assertEquals("", SpUtil.getUserId());
    }

    @Test
    public void forgotPasswordChecksAndRefusals() {
        AllInActivity login = Robolectric.buildActivity(AllInActivity.class).setup().get();
        // The forgot-password form opens inside the same activity; the check near the end confirms
        // it is still visible after every refusal.
        tap(login.findViewById(R.id.forget_login));
        submit(login, R.id.tv_timer, "手机号不能为空");
        submit(login, R.id.tvlogin_forget, "手机号不能为空");
        ((EditText) login.findViewById(R.id.etphone_forget)).setText("13900000000");
        submit(login, R.id.tvlogin_forget, "密码不能为空");
        ((EditText) login.findViewById(R.id.etpwd_forget)).setText("hacked");
        submit(login, R.id.tvlogin_forget, "验证码不能为空");
        ((EditText) login.findViewById(R.id.et_code)).setText("x");
        submit(login, R.id.tvlogin_forget, "验证码错误");
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_forget).getVisibility());
        // User row 2 keeps the password it had before, so none of the refused resets reached the
        // server.
        assertEquals("654321", server.store().row("user", "2").get("password"));
    }

    @Test
    public void inviteCodeChecksAndRefusals() {
        String me = newUser().getId();
        InlogFirendActivity invite = Robolectric.buildActivity(InlogFirendActivity.class).setup().get();
        // A code of spaces only counts as empty.
        incode(invite, "  ", R.id.tvsubmmit);
        toast("邀请码不能为空");
        // Cancelling closes the dialog without sending the code, so parentCode stays empty.
        incode(invite, "N2", R.id.tvcancel);
        assertEquals("", server.store().row("user", me).get("parentCode"));
        incode(invite, "NOPE", R.id.tvsubmmit);
        toast("邀请码无效");
        incode(invite, "N3", R.id.tvsubmmit);
        toast("填写成功");
        // Once N3 has been accepted, a second code is refused and parentCode still holds N3.
        incode(invite, "N2", R.id.tvsubmmit);
        toast("已填写过邀请码");
        assertEquals("N3", server.store().row("user", me).get("parentCode"));
    }

    @Test
    public void areaPickerOpenWhenTheScreenIsRecreatedClosesAndOpensAgain() {
        ActivityController<LoginPhoneActivity> sms = Robolectric.buildActivity(LoginPhoneActivity.class).setup();
        tap(sms.get().findViewById(R.id.tv_country_code));
        // The area picker is a fragment tagged code.
        assertNotNull(sms.get().getSupportFragmentManager().findFragmentByTag("code"));
        sms.recreate();
        // After recreation the picker must be gone; tapping the field then opens it again and Done
        // keeps +86.
        idleUntil(() -> sms.get().getSupportFragmentManager().findFragmentByTag("code") == null);
        tap(sms.get().findViewById(R.id.tv_country_code));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.done));
        assertEquals("+86", ((TextView) sms.get().findViewById(R.id.tv_country_code)).getText().toString());
    }

    @Test
    public void splashLeftDuringTheCountdownOpensNothingLater() {
        grantPermissions();
        signIn();
        SpUtil.putValue("isfirst", "1");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the countdown is showing, then the empty loop drains every intent started so
        // far.
        idleUntil(() -> splash.get().findViewById(R.id.tv_timer).getVisibility() == View.VISIBLE);
        while (nextStarted(splash.get()) != null) ;
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // 4_000_000_000 nanoseconds is four seconds of real time, and idleUntil keeps running
        // until that deadline passes.
        long end = System.nanoTime() + 4_000_000_000L;
        idleUntil(() -> System.nanoTime() > end);
        // The splash was backed out of and destroyed, so any intent it starts afterwards must not
        // open MainActivity.
        for (Intent next; (next = nextStarted(splash.get())) != null; ) {
            assertNotEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** Taps the button and waits for the toast; the screen stays. */
    private static void submit(Activity screen, int button, String toast) {
        ShadowToast.reset();
        tap(screen.findViewById(button));
        toast(toast);
        // No started activity shows the screen stayed after the refusal.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Opens the invite-code dialog, types the code and taps the button, which closes it. */
    private static void incode(Activity invite, String code, int button) {
        ShadowToast.reset();
        tap(invite.findViewById(R.id.tv_incode));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.etincode)).setText(code);
        tap(dialog.findViewById(button));
        // Whichever button is tapped, the dialog must close.
        assertFalse(dialog.isShowing());
    }
}
