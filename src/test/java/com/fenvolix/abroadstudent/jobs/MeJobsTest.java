/*
 * Robolectric tests for the jobs on the Me tab: the profile summary, avatar, nickname, sex, phone,
 * password, invites, collections, follows, feedback, update check, about page and posts. Each test
 * signs in, opens MainActivity on its Me tab with meTab, and walks from screen to screen with
 * open. open fires a click, waits for the started intent and builds that activity from it. Results
 * are checked both on screen and in the test server's store rows and SpUtil values. Tests that
 * change shared server rows or settings write the old values back, in some cases inside finally.
 */
package com.fenvolix.abroadstudent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.abroadstudent.ui.five.AboutUsActivity;
import com.fenvolix.abroadstudent.ui.five.CangActivity;
import com.fenvolix.abroadstudent.ui.five.FeedBackActivity;
import com.fenvolix.abroadstudent.ui.five.GuanActivity;
import com.fenvolix.abroadstudent.ui.five.GuanShopFragment;
import com.fenvolix.abroadstudent.ui.five.GuanUserFragment;
import com.fenvolix.abroadstudent.ui.five.InlogFirendActivity;
import com.fenvolix.abroadstudent.ui.five.InputActivity;
import com.fenvolix.abroadstudent.ui.five.MyCollectServiceFragment;
import com.fenvolix.abroadstudent.ui.five.MyPostActivity;
import com.fenvolix.abroadstudent.ui.five.NewPasswordActivity;
import com.fenvolix.abroadstudent.ui.five.NewPhoneActivity;
import com.fenvolix.abroadstudent.ui.five.SettingActivity;
import com.fenvolix.abroadstudent.ui.five.SuggestionListActivity;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** The jobs of the Me tab and its settings (J87 to J104 except the money ones). */
public class MeJobsTest extends JobTest {

    @Before
    public void signedIn() {
        // Each test starts with permissions granted, a signed-in user and no recorded toasts.
        grantPermissions();
        signIn();
        ShadowToast.reset();
    }

    /** MainActivity on its Me tab, with the summary loaded. */
    static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rb5 selects the Me tab.
        main.findViewById(R.id.rb5).performClick();
        // The balance view is only filled once the summary has loaded, so the test waits for
        // non-empty text.
        idleUntil(() -> main.findViewById(R.id.tvyue_fifth) != null
                && ((TextView) main.findViewById(R.id.tvyue_fifth)).getText().length() > 0);
        return main;
    }

    /** Clicks the view and opens the screen it starts, as Android would. */
    static <T extends Activity> T open(Activity from, View click, Class<T> screen) {
        // The view is clicked, then the test waits for the started intent and checks it names the
        // expected class.
        click.performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted(from)) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // The screen is built from the started intent, so any extras set by the caller reach it.
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    static String text(Activity a) {
        // idleUntil is given an always-true condition; after it returns, the text of the whole
        // decor view is gathered.
        idleUntil(() -> true);
        return screenText(a.getWindow().getDecorView());
    }

    /** Picks a photo from the gallery the way BasePhotoActivity asks for it. */
    static void pickPhoto(Activity a) throws Exception {
        // The screen must first show its photo-source dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_galley).performClick();
        // Tapping the gallery entry starts a GET_CONTENT request for a result, which the test
        // answers itself.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // nanoTime in the name gives each call its own file in the cache directory.
        File photo = new File(a.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The file's Uri comes back as the result of the same pick intent with RESULT_OK, as a
        // gallery would return it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void j87_profileSummaryAndCopyInviteCode() {
        MainActivity main = meTab();
        Map<String, Object> user = server.store().row("user", SpUtil.getUserId());
        assertEquals(user.get("balance"), ((TextView) main.findViewById(R.id.tvyue_fifth)).getText().toString());
        assertEquals(user.get("name"), ((TextView) main.findViewById(R.id.tvname_fifth)).getText().toString());
        // The balance is also cached under the money key.
        assertEquals(user.get("balance"), SpUtil.getValue("money"));
        main.findViewById(R.id.tvcode_fifth).performClick();
        toast("复制成功");
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the invite code copies the user's invitationCode to the clipboard as the first
        // clip item.
        assertEquals(user.get("invitationCode"), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void j88_changeAvatar() throws Exception {
        MainActivity main = meTab();
        SettingActivity setting = open(main, main.findViewById(R.id.ivsetting_fifth), SettingActivity.class);
        String before = (String) server.store().row("user", SpUtil.getUserId()).get("img");
        setting.findViewById(R.id.ivhead_setting).performClick();
        pickPhoto(setting);
        toast("修改成功");
        String img = (String) server.store().row("user", SpUtil.getUserId()).get("img");
        // The new image URL must point under the server's upload/ path and differ from the old
        // one; the same URL is cached as headerimg.
        assertTrue(img, img.startsWith(server.url() + "upload/") && !img.equals(before));
        assertEquals(img, SpUtil.getValue("headerimg"));
    }

    @Test
    public void j89_changeNickname() {
        MainActivity main = meTab();
        // Tapping the nickname opens settings, just as the settings icon does.
        SettingActivity setting = open(main, main.findViewById(R.id.tvname_fifth), SettingActivity.class);
        InputActivity input = open(setting, setting.findViewById(R.id.llname_setting), InputActivity.class);
        // The input field starts filled with the cached nick_name.
        assertEquals(SpUtil.getValue("nick_name"), ((EditText) input.findViewById(R.id.et_value)).getText().toString());
        type(input, R.id.et_value, "新昵称");
        input.findViewById(R.id.tv_action_bar_right_text).performClick();
        toast("修改成功");
        assertEquals("新昵称", server.store().row("user", SpUtil.getUserId()).get("name"));
        assertEquals("新昵称", ((TextView) setting.findViewById(R.id.tvname_setting)).getText().toString());
        // Restores the seeded name so later tests see the original row.
        server.store().row("user", SpUtil.getUserId()).put("name", "小明");
    }

    @Test
    public void j90_changeSex() {
        MainActivity main = meTab();
        SettingActivity setting = open(main, main.findViewById(R.id.ivsetting_fifth), SettingActivity.class);
        setting.findViewById(R.id.llsex_setting).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.tv_woman).performClick();
        toast("修改成功");
        // The chosen value is read from the dialog's own label, so the test does not depend on its
        // wording.
        String chosen = ((TextView) sex.findViewById(R.id.tv_woman)).getText().toString();
        assertEquals(chosen, server.store().row("user", SpUtil.getUserId()).get("sex"));
        assertEquals(chosen, ((TextView) setting.findViewById(R.id.tvsex_setting)).getText().toString());
        server.store().row("user", SpUtil.getUserId()).put("sex", "男");
    }

    @Test
    public void j91_bindPhoneNumber() {
        // A user with no phone yet (signed in by a third party) binds one.
        SpUtil.putValue("phone", "");
        MainActivity main = meTab();
        SettingActivity setting = open(main, main.findViewById(R.id.ivsetting_fifth), SettingActivity.class);
        NewPhoneActivity phone = open(setting, setting.findViewById(R.id.llphone_setting), NewPhoneActivity.class);
        assertEquals("绑定手机号", ((TextView) phone.findViewById(R.id.tv_action_bar_title)).getText().toString());
        // Adding 100000000 and taking the remainder again keeps the suffix non-negative even when
        // nanoTime is negative: -5 % 100000000 is -5, plus 100000000 gives 99999995, and the final
        // remainder is 99999995.
        String number = "137" + (System.nanoTime() % 100000000L + 100000000L) % 100000000L;
        type(phone, R.id.et_phone_num, number);
        phone.findViewById(R.id.tv_timer).performClick();
        // Tapping the timer asks the server for a code; the test waits until the store holds it
        // under 86 plus the number, then types that code.
        idleUntil(() -> server.store().smsCode("86" + number) != null);
        type(phone, R.id.et_code, server.store().smsCode("86" + number));
        phone.findViewById(R.id.tv_confirm).performClick();
        toast("修改成功");
        Map<String, Object> user = server.store().row("user", SpUtil.getUserId());
        assertEquals(number, user.get("phone"));
        assertEquals(number, ((TextView) setting.findViewById(R.id.tvphone_setting)).getText().toString());
        // Puts back the seeded phone number.
        user.put("phone", "13800000000");
    }

    @Test
    public void j92_changeLoginPassword() {
        MainActivity main = meTab();
        SettingActivity setting = open(main, main.findViewById(R.id.ivsetting_fifth), SettingActivity.class);
        NewPasswordActivity pwd = open(setting, setting.findViewById(R.id.lleditpass_setting), NewPasswordActivity.class);
        // The old password is the seeded 123456; the new one and its confirmation match.
        type(pwd, R.id.et_pwd, "123456");
        type(pwd, R.id.et_new_pwd, "abc888");
        type(pwd, R.id.et_pwd_confirm, "abc888");
        pwd.findViewById(R.id.tv_confirm).performClick();
        toast("修改成功");
        Map<String, Object> user = server.store().row("user", SpUtil.getUserId());
        assertEquals("abc888", user.get("password"));
        assertTrue(pwd.isFinishing());
        // Restores the seeded password.
        user.put("password", "123456");
    }

    @Test
    public void j94_inviteFriendsSeesInviteesAndSharesPoster() throws Exception {
        MainActivity main = meTab();
        InlogFirendActivity invite = open(main, main.findViewById(R.id.llInlog_fifth), InlogFirendActivity.class);
        TextView num = invite.findViewById(R.id.tv_num);
        idleUntil(() -> num.getText().length() > 0);
        // The count must be at least one, with no leading zero.
        assertTrue(num.getText().toString(), num.getText().toString().matches("已邀请[1-9]\\d*人"));
        assertTrue(text(invite), text(invite).contains("小红"));
        invite.findViewById(R.id.tv_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_confirm).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // Confirming the share sheet must open a second, separate dialog.
        assertTrue(share != sheet && share.isShowing());
        // The poster is the QR code of my invite code.
        android.graphics.Bitmap poster = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) share.findViewById(R.id.iv)).getDrawable()).getBitmap();
        int[] px = new int[poster.getWidth() * poster.getHeight()];
        // The poster's pixels are copied out as ARGB ints, which ZXing's RGBLuminanceSource takes
        // directly.
        poster.getPixels(px, 0, poster.getWidth(), 0, 0, poster.getWidth(), poster.getHeight());
        com.google.zxing.BinaryBitmap bits = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(poster.getWidth(), poster.getHeight(), px)));
        // The decoded QR text must equal the invite code cached under code.
        assertEquals(SpUtil.getValue("code"), new com.google.zxing.qrcode.QRCodeReader().decode(bits).getText());
    }

    /** The list of the ViewPager tab fragment of that class. */
    static RecyclerView tabList(androidx.fragment.app.FragmentActivity a, Class<?> tab) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The first fragment of that class that has a view gives its rv list; the method
            // returns null when there is none.
            if (tab.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.rv);
        }
        return null;
    }

    @Test
    public void j99_collectionsOfServicesAndPosts() {
        String me = SpUtil.getUserId();
        // The service and the post are collected through the API before the screens open, and
        // finally sends the same two calls again whether the test passes or fails.
        ApiUtil.getApi().saveCollect(me, "6").blockingFirst();
        ApiUtil.getApi().collectionDynamic(me, "1", "0").blockingFirst();
        try {
            MainActivity main = meTab();
            CangActivity cang = open(main, main.findViewById(R.id.llcang_fifth), CangActivity.class);
            idleUntil(() -> text(cang).contains("居留卡办理陪同"));
            // The list's parent view goes to pullUpKeepsRows.
            pullUpKeepsRows((View) tabList(cang, MyCollectServiceFragment.class).getParent());
            ((ViewPager) cang.findViewById(R.id.vp)).setCurrentItem(1);
            idleUntil(() -> text(cang).contains("今天第一次在罗马上课"));
        } finally {
            ApiUtil.getApi().saveCollect(me, "6").blockingFirst();
            ApiUtil.getApi().collectionDynamic(me, "1", "0").blockingFirst();
        }
    }

    @Test
    public void j100_openAndUnfollowFollowedShopsAndUsers() {
        String me = SpUtil.getUserId();
        // The user follows shop 2 through the API first, so the shop tab has a row to show.
        ApiUtil.getApi().saveAttention(me, "2").blockingFirst();
        MainActivity main = meTab();
        GuanActivity guan = open(main, main.findViewById(R.id.llguan_fifth), GuanActivity.class);
        idleUntil(() -> text(guan).contains("米兰生活帮"));
        RecyclerView shops = tabList(guan, GuanShopFragment.class);
        assertEquals(ShopActivity.class.getName(), open(guan, shops.getChildAt(0), ShopActivity.class).getClass().getName());
        shops.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        idleUntil(() -> !text(guan).contains("米兰生活帮"));
        // Unfollowing removes the row from the screen and leaves no attention record for this user
        // and shop 2.
        assertNull(server.store().table("attention").stream().filter(a -> me.equals(a.get("userId")) && "2".equals(a.get("shopId"))).findAny().orElse(null));

        ((ViewPager) guan.findViewById(R.id.vp)).setCurrentItem(1);
        idleUntil(() -> text(guan).contains("小红"));
        RecyclerView users = tabList(guan, GuanUserFragment.class);
        users.getChildAt(0).performClick();
        Intent chat = nextStarted(guan);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Tapping a followed user opens a chat with that user's id as the id extra.
        assertEquals("2", chat.getStringExtra("id"));
        users.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        idleUntil(() -> !text(guan).contains("小红"));
        assertTrue(server.store().table("follow").stream().noneMatch(f -> me.equals(f.get("userId")) && "2".equals(f.get("targetId"))));
        // Follows user 2 again through the API after the test.
        ApiUtil.getApi().follow(me, "1", "0", "0", "2").blockingFirst();
    }

    @Test
    public void j101_feedbackHistoryAndSubmit() {
        MainActivity main = meTab();
        SuggestionListActivity list = open(main, main.findViewById(R.id.llCall_fifth), SuggestionListActivity.class);
        idleUntil(() -> text(list).contains("平台回复"));
        FeedBackActivity form = open(list, list.findViewById(R.id.tv_action_bar_right_text), FeedBackActivity.class);
        type(form, R.id.et_content, "希望增加法国的服务");
        form.findViewById(R.id.tv_confirm).performClick();
        toast("提交成功");
        // After submitting, the form returns and the history list must show the new entry.
        idleUntil(() -> text(list).contains("希望增加法国的服务"));
    }

    @Test
    public void j102_checkForUpdateFindsANewerVersion() throws Exception {
        // appVersion returns the server's live settings map, so the changes below alter what the
        // server sends; was keeps a copy for the finally block.
        Map<String, Object> app = appVersion();
        Map<String, Object> was = new java.util.HashMap<>(app);
        app.put("versionCode", "2");
        app.put("versionName", "1.1");
        app.put("content", "修复已知问题");
        app.put("url", server.url() + "upload/app.apk");
        try {
            MainActivity main = meTab();
            main.findViewById(R.id.llLevelup_fifth).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog text must carry the new version name and its content.
            assertTrue(screenText(dialog.getWindow().getDecorView()), screenText(dialog.getWindow().getDecorView()).contains("发现新版本 1.1 | 修复已知问题"));
            dialog.findViewById(R.id.tv_confirm).performClick();
            // The download is started on the application context as an ACTION_VIEW on the apk URL,
            // and the dialog is dismissed.
            Intent download = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(server.url() + "upload/app.apk", download.getDataString());
            assertTrue(!dialog.isShowing());
        } finally {
            // putAll writes back the old values of the keys saved in was.
            app.putAll(was);
        }
    }

    /** The server's record of the latest app version (the "app" setting). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> appVersion() throws Exception {
        // Reflection reads the store's private settings field and returns the map stored under app
        // itself, not a copy.
        java.lang.reflect.Field f = backend.Store.class.getDeclaredField("settings");
        f.setAccessible(true);
        return (Map<String, Object>) ((Map<String, Object>) f.get(server.store())).get("app");
    }

    @Test
    public void j103_aboutUs() {
        MainActivity main = meTab();
        AboutUsActivity about = open(main, main.findViewById(R.id.llAbout_fifth), AboutUsActivity.class);
        // The about page shows version 1.0, which matches the server's unchanged version record.
        assertTrue(text(about), text(about).contains("版本号 1.0"));
    }

    @Test
    public void j104_mySecondHandPosts() {
        MainActivity main = meTab();
        MyPostActivity posts = open(main, main.findViewById(R.id.llPost_fifth), MyPostActivity.class);
        // rb2 switches the list to the second tab, where the seeded post must appear.
        posts.findViewById(R.id.rb2).performClick();
        idleUntil(() -> text(posts).contains("出一张书桌"));
    }
}
