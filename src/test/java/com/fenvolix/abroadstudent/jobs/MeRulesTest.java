/*
 * Robolectric tests that submit empty or wrong input on the phone, password, pay-password,
 * withdrawal, nickname, feedback and address forms. Each test checks the refusal toast through
 * refused, and where a server row could change, checks that it kept its seeded value. Fields are
 * filled one at a time, so each step proves the order in which a form runs its checks. The same
 * file checks that the withdrawal type picker closes on recreation and that the update check
 * reports no newer version.
 */
package com.fenvolix.abroadstudent.jobs;

import static com.fenvolix.abroadstudent.jobs.MeJobsTest.meTab;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.five.AddLocationActivity;
import com.fenvolix.abroadstudent.ui.five.FeedBackActivity;
import com.fenvolix.abroadstudent.ui.five.InputActivity;
import com.fenvolix.abroadstudent.ui.five.NewPasswordActivity;
import com.fenvolix.abroadstudent.ui.five.NewPhoneActivity;
import com.fenvolix.abroadstudent.ui.five.PullMoneyActivity;
import com.fenvolix.abroadstudent.ui.two.SetNewPayPwdActivity;
import com.fenvolix.common.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

/** The input checks and refused requests that the me, settings and money jobs rest on. */
public class MeRulesTest extends JobTest {

    @Before
    public void signedIn() {
        grantPermissions();
        signIn();
    }

    private static <T extends Activity> T screen(Class<T> c) {
        // Screens are opened directly, with no intent extras.
        return Robolectric.buildActivity(c).setup().get();
    }

    /** Clicks the view and waits for that toast. */
    private static void refused(Activity a, int click, String message) {
        // Resetting first means only a toast caused by this click can satisfy the check.
        ShadowToast.reset();
        a.findViewById(click).performClick();
        toast(message);
    }

    @Test
    public void phoneNeedsANumberAndTheRightCode() {
        NewPhoneActivity phone = screen(NewPhoneActivity.class);
        refused(phone, R.id.tv_timer, "手机号不能为空");
        refused(phone, R.id.tv_confirm, "手机号不能为空");
        type(phone, R.id.et_phone_num, "13711112222");
        refused(phone, R.id.tv_confirm, "验证码不能为空");
        type(phone, R.id.et_code, "000000x");
        refused(phone, R.id.tv_confirm, "验证码错误");
        // No refusal changed the stored phone.
        assertEquals("13800000000", server.store().row("user", SpUtil.getUserId()).get("phone"));
    }

    @Test
    public void loginPasswordChecksOldAndNew() {
        NewPasswordActivity pwd = screen(NewPasswordActivity.class);
        // The screen checks old empty, new empty, then mismatch, and only then asks the server,
        // which rejects the old password.
        refused(pwd, R.id.tv_confirm, "旧密码不能为空");
        type(pwd, R.id.et_pwd, "wrong1");
        refused(pwd, R.id.tv_confirm, "新密码不能为空");
        type(pwd, R.id.et_new_pwd, "abc888");
        type(pwd, R.id.et_pwd_confirm, "abc889");
        refused(pwd, R.id.tv_confirm, "新密码不一致");
        type(pwd, R.id.et_pwd_confirm, "abc888");
        refused(pwd, R.id.tv_confirm, "旧密码错误");
        assertEquals("123456", server.store().row("user", SpUtil.getUserId()).get("password"));
    }

    @Test
    public void payPasswordMustBeSixDigitsAndKnowTheOldOne() {
        SetNewPayPwdActivity pwd = screen(SetNewPayPwdActivity.class);
        refused(pwd, R.id.tv_confirm, "新支付密码不能为空");
        type(pwd, R.id.paynew_notify, "12345");
        // Five digits are refused locally before the old pay password is checked.
        refused(pwd, R.id.tv_confirm, "支付密码长度应为6位");
        type(pwd, R.id.paynew_notify, "654321");
        type(pwd, R.id.payold_notify, "111111");
        refused(pwd, R.id.tv_confirm, "当前支付密码错误");
        assertEquals("123456", server.store().row("user", SpUtil.getUserId()).get("payPassword"));
        // A fresh install keeps no pay password: the server still asks for the current one.
        SpUtil.putValue("paypassword", "");
        type(pwd, R.id.payold_notify, "");
        refused(pwd, R.id.tv_confirm, "当前支付密码错误");
        assertEquals("123456", server.store().row("user", SpUtil.getUserId()).get("payPassword"));
    }

    @Test
    public void withdrawalChecksNameAccountQuotaAndBalance() {
        Map<String, Object> user = server.store().row("user", SpUtil.getUserId());
        String balance = (String) user.get("balance");
        PullMoneyActivity pull = screen(PullMoneyActivity.class);
        // The checks run in this order: name and amount, amount format, free quota, account
        // details, balance.
        refused(pull, R.id.tv_confirm, "提现姓名或提现金额不能为空");
        type(pull, R.id.et_name, "Xiao Ming");
        type(pull, R.id.et_money, ".");
        refused(pull, R.id.tv_confirm, "提现金额格式不正确");
        // For a freeMoney of 100 this types 101; toPlainString keeps the number out of exponent
        // form.
        type(pull, R.id.et_money, new BigDecimal((String) user.get("freeMoney")).add(BigDecimal.ONE).toPlainString());
        refused(pull, R.id.tv_confirm, "提现金额大于免费额度");
        pull.findViewById(R.id.ll_type).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.done) != null);
        // A withdrawal type is chosen in the picker before the account fields are checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        refused(pull, R.id.tv_confirm, "账户或银行卡名称不能为空");
        type(pull, R.id.et_account, "IT60X0542811101000000123456");
        type(pull, R.id.et_bank, "Intesa");
        // One more than the balance is refused, and the stored balance stays the same.
        type(pull, R.id.et_money, new BigDecimal(balance).add(BigDecimal.ONE).toPlainString());
        refused(pull, R.id.tv_confirm, "余额不足");
        assertEquals(balance, user.get("balance"));
    }

    @Test
    public void withdrawalTypePickerClosesOnRotation() {
        ActivityController<PullMoneyActivity> pull = Robolectric.buildActivity(PullMoneyActivity.class).setup();
        pull.get().findViewById(R.id.ll_type).performClick();
        // The type picker is a fragment tagged type; after recreation it must be gone.
        idleUntil(() -> pull.get().getSupportFragmentManager().findFragmentByTag("type") != null);
        pull.recreate();
        idleUntil(() -> pull.get().getSupportFragmentManager().findFragmentByTag("type") == null);
    }

    @Test
    public void formsRefuseEmptyFields() {
        InputActivity name = screen(InputActivity.class);
        refused(name, R.id.tv_action_bar_right_text, "昵称不能为空");
        refused(screen(FeedBackActivity.class), R.id.tv_confirm, "反馈内容不能为空");
        AddLocationActivity address = screen(AddLocationActivity.class);
        type(address, R.id.et_name, "小明");
        // With only the name filled, the address form refuses all three required fields together.
        refused(address, R.id.tv_action_bar_right_text, "姓名、电话和地址不能为空");
    }

    @Test
    public void updateCheckSaysUpToDateWhenNoNewerVersion() {
        ShadowToast.reset();
        // The server's unchanged version record is not newer, so the update check only shows a
        // toast.
        meTab().findViewById(R.id.llLevelup_fifth).performClick();
        toast("已是最新版本");
    }
}
