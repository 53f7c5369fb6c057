/*
 * Drives the chat screens under Robolectric to check their refusals and error paths. It covers the
 * re-login dialog after a disconnect, the permission and GPS gates for location, pictures, camera
 * and voice, blank quick phrases, push routing, unknown notices, conversation naming, a recreated
 * chat, a failed image save and the order of quick-phrase deletions. Each test opens its screens
 * through the ChatTestBase helpers and acts on views found by their text. It then checks dialogs,
 * toasts, started intents, the IM client's message counts or the test server's tables.
 * answerPermissions stands in for the system permission dialog by handing a result straight back
 * to the screen.
 */
package com.fenvolix.abroadstudent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.ChangYongMsgAdapter;
import com.fenvolix.abroadstudent.jpush.JPushReceiver;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.abroadstudent.ui.chat.MyChatFragment;
import com.fenvolix.abroadstudent.ui.main.FourthFragment;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.ui.three.MarketDetailActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.NotificationMessage;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The rules and error paths that the chat and message jobs rest on. */
public class ChatRulesTest extends ChatTestBase {

    @Test
    public void chatAccountSignedInElsewhereOrRemovedAsksToLogInAgain() {
        MainActivity main = messageTab();
        // The latest dialog is captured so the next assertion can tell whether a disconnect with
        // an ordinary code opened a new one; it must not.
        Dialog before = ShadowDialog.getLatestDialog();
        EMClient.getInstance().disconnect(1);
        assertSame(before, ShadowDialog.getLatestDialog());

        EMClient.getInstance().disconnect(EMError.USER_REMOVED);
        assertEquals("您的账号已被移除，请重新登录", dialogText(R.id.tv_content));
        EMClient.getInstance().disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        assertEquals("您的账号已在其他设备登录，请重新登录", dialogText(R.id.tv_content));
        // Confirming the dialog must both start the login screen and finish MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("AllInActivity"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void locationNeedsPermissionThenGps() {
        grantPermissions();
        signIn();
        Activity chat = chat("3", "", "巴黎学长");
        // Message count before any location attempt; it must be unchanged at the end, since
        // neither refusal may send a location message.
        int sent = conversation("3").getAllMsgCount();
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Dialog before = ShadowDialog.getLatestDialog();
        shown(chat, "位置").performClick();
        answerPermissions(chat, PackageManager.PERMISSION_DENIED);
        // A denied answer must end silently, with no dialog beyond the one captured before the
        // tap.
        assertSame(before, ShadowDialog.getLatestDialog());

        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With permission granted but GPS off, tapping location shows a dialog whose confirm must
        // open the system location settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shown(chat, "位置").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(chat).getNextStartedActivity().getAction());
        assertEquals(sent, conversation("3").getAllMsgCount());
    }

    @Test
    public void pictureCameraAndVoiceNeedTheirPermissions() {
        signIn();
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity chat = chat("3", "", "巴黎学长");
        // Both picture sources are denied, and after each refusal no picker or camera activity may
        // have been started.
        for (String item : new String[]{"图片", "拍照"}) {
            shown(chat, item).performClick();
            answerPermissions(chat, PackageManager.PERMISSION_DENIED);
            assertNull(shadowOf(chat).getNextStartedActivity());
        }
        // Voice refuses with a toast instead, and the text input must stay visible afterwards.
        shown(chat, "语音").performClick();
        answerPermissions(chat, PackageManager.PERMISSION_DENIED);
        assertEquals("请授权相应的权限，否则无法使用此功能", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, input(chat).getVisibility());
    }

    @Test
    public void emptyQuickPhraseIsRefused() {
        grantPermissions();
        signIn();
        Activity chat = chat("3", "", "巴黎学长");
        shown(chat, "常用语").performClick();
        Activity phrases = open(chat, "ChangYongMsgActivity");
        // Row count before trying, so the check below can show that a blank phrase added nothing.
        int stored = server.store().table("words").size();
        phrases.findViewById(R.id.tv_action_bar_right_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("   ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入常用语", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Gives any request that might have been sent a chance to reach the server before its
        // table is counted again.
        idleUntil(() -> true);
        assertEquals(stored, server.store().table("words").size());
    }

    @Test
    public void pushExtrasPickTheScreen() {
        // Each route holds the push extras JSON, the expected screen's simple name and the
        // expected id extra; an unrecognised key must fall back to the splash screen with an empty
        // id.
        String[][] routes = {
                {"{\"orderSub\":\"1\"}", "OrderDetailActivity", "1"},
                {"{\"afterOrderSub\":\"7\"}", "AfterDetailActivity", "7"},
                {"{\"other\":\"1\"}", "SplashActivity", ""}};
        for (String[] route : routes) {
            push(route[0]);
            Intent next = shadowOf(app()).getNextStartedActivity();
            assertTrue(route[1], next.getComponent().getClassName().endsWith("." + route[1]));
            assertEquals(route[2], next.getStringExtra("id"));
            // Every routed intent carries type 0, whichever screen it opens.
            assertEquals("0", next.getStringExtra("type"));
        }
        // Extras that are not JSON must start nothing at all.
        push("not json");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void unknownNoticeIsRefused() {
        signIn();
        // A bare activity serves as the starting screen so startMe has something to launch from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The id has no matching notice on the server, so opening it must end in the not-found
        // toast.
        MarketDetailActivity.startMe(from, "999999", "旧通知", "2");
        open(from, "MarketDetailActivity");
        toast("消息不存在");
    }

    @Test
    public void conversationRowsNameThePeerFromContactsElseItsMessage() {
        MainActivity main = messageTab();
        // a chat opened from a contact stores the contact's name; an answer carrying no name shows it
        chat("user-a", "", "阿杰").finish();
        // This message carries its own name attribute, so its row is named from the message.
        EMMessage older = EMMessage.createTxtReceiveMessage("你好", "user-b");
        older.setAttribute("avatar", "");
        older.setAttribute("userName", "小林");
        EMClient.getInstance().chatManager().receiveMessage(older);
        // The newer message has no name attribute, so its row can only take the name stored when
        // the chat was opened.
        EMClient.getInstance().chatManager().receiveMessage(EMMessage.createTxtReceiveMessage("在的", "user-a"));
        // The message tab's fragment is tagged with the tab button's id turned into a string.
        FourthFragment tab = (FourthFragment) main.getSupportFragmentManager().findFragmentByTag(R.id.rb4 + "");
        // Waits until both rows exist and the newest one shows the contact's name.
        idleUntil(() -> tab.adapter.getItemCount() > 1 && "阿杰".equals(tab.adapter.getItemBean(0).getName()));
        // newest first
        assertEquals("小林", tab.adapter.getItemBean(1).getName());
    }

    @Test
    public void recreatedChatKeepsOneChatAndItsLocationWaitEnds() {
        grantPermissions();
        signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(app(), ChatActivity.class).putExtra("id", "3").putExtra("nick_name", "巴黎学长");
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // no fix yet: the chat waits for location updates
        shown(chat.get(), "位置").performClick();
        idleUntil(() -> true);
        // Exactly one listener must be registered while the chat waits for a fix.
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
        chat.recreate();
        idleUntil(() -> true);
        // After recreation the old screen's listener must be gone, not left registered beside a
        // new one.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        // Recreation must not stack a second chat fragment on top of the restored one.
        int chats = 0;
        for (Fragment f : chat.get().getSupportFragmentManager().getFragments()) if (f instanceof MyChatFragment) chats++;
        assertEquals(1, chats);
    }

    @Test
    public void imageThatCannotBeDownloadedIsNotSaved() {
        grantPermissions();
        signIn();
        Activity chat = chat("3", "", "巴黎学长");
        shown(chat, "图片").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        // The picked image points at an address the test expects to be unreachable, so loading it
        // fails.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("http://127.0.0.1:1/gone.jpg")));
        // Long-pressing the image message tries to save it, and the failed download must show the
        // save-failed toast.
        shown(chat, "[图片]").performLongClick();
        toast("保存失败");
    }

    @Test
    public void quickPhrasesDeletedBeforeTheRepliesLeaveTheRightRow() {
        grantPermissions();
        signIn();
        // Two phrases are stored through the app's own Api before the screen loads its list.
        for (String w : new String[]{"甲", "乙"}) ApiUtil.getApi().saveCommonWords("1", w, "1").blockingFirst();
        Activity chat = chat("3", "", "巴黎学长");
        shown(chat, "常用语").performClick();
        Activity phrases = open(chat, "ChangYongMsgActivity");
        RecyclerView list = phrases.findViewById(R.id.rv);
        // Waits until the list shows the second phrase, so its rows are laid out before they are
        // tapped.
        row(list, "乙");
        // one request at a time, so the replies come in the order of the taps
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.single());
        try {
            // Both deletes are tapped before either reply is handled, so the app must remove the
            // rows the taps were on and not whatever sits at those positions when the replies
            // arrive.
            list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
            list.getChildAt(1).findViewById(R.id.tv_delete).performClick();
            idleUntil(() -> server.store().table("words").size() == 1 && list.getAdapter().getItemCount() == 1);
        } finally {
            // Restores the default io scheduler so later tests no longer run their requests one at
            // a time.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The server and the adapter must both keep the same surviving phrase.
        assertEquals("乙", server.store().table("words").get(0).get("content"));
        assertEquals("乙", ((ChangYongMsgAdapter) list.getAdapter()).getItemBean(0).getContent());
    }

    private static void push(String extras) {
        NotificationMessage message = new NotificationMessage();
        // Only the extras are set, so the receiver has nothing else to route by.
        message.notificationExtras = extras;
        new JPushReceiver().onNotifyMessageOpened(app(), message);
    }

    private static String dialogText(int id) {
        // Text of the view with this id in the most recent dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Answers the permission request the screen made last, as the system dialog does. */
    private static void answerPermissions(Activity screen, int result) {
        idleUntil(() -> true);
        // The request is read before the started intents are drained below.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        Intent dialog;
        // Robolectric records each permission request as a started activity; these are consumed
        // here so that later getNextStartedActivity checks see only what the screen started
        // itself.
        while ((dialog = shadowOf(screen).getNextStartedActivity()) != null) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.getAction());
        }
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer.
        java.util.Arrays.fill(results, result);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idleUntil(() -> true);
    }
}
