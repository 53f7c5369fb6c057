/*
 * Drives the message tab under Robolectric. It covers the friend lists, the conversation list and
 * unread badges, and the chat screen's text, photo, camera, location, copy and save actions. It
 * also covers quick phrases, the notification lists, comments on the user's posts, and opening a
 * push notification. Chat messages go through the Hyphenate EMClient, whose conversations the
 * tests read back; friends, phrases, notices and counters come from the backend's store. Screens
 * are reached by class simple name through inherited helpers such as open, nextStarted and row,
 * and idleUntil waits for each asynchronous update before it is checked.
 */
package com.fenvolix.abroadstudent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.jpush.JPushReceiver;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.ui.three.MarketDetailActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.jpush.android.api.NotificationMessage;

/** The chat and message jobs (J80 to J86), from the message tab of MainActivity. */
public class ChatJobsTest extends ChatTestBase {

    @Test
    public void j80_seeMyFriendsAndChat() {
        MainActivity main = messageTab();
        main.findViewById(R.id.ll_txl).performClick();
        Activity friends = open(main, "MyFirendActivity");
        // The first page lists shops; its first row is expected to be the shop with id "1".
        View shop = firstRow(friends.findViewById(R.id.rv));
        assertTrue(screenText(shop).contains("罗马留学工作室"));
        shop.findViewById(R.id.tv_chat).performClick();
        Intent chat = nextStarted(friends);
        assertEquals("1", chat.getStringExtra("id"));
        assertEquals("罗马留学工作室", chat.getStringExtra("nick_name"));
        // The name opens a screen for the same id "1" as the chat button.
        shop.findViewById(R.id.tv_name).performClick();
        assertEquals("1", nextStarted(friends).getStringExtra("id"));

        ViewPager pager = friends.findViewById(R.id.vp);
        pager.setCurrentItem(1);
        idleUntil(() -> true);
        // The pager's child at index 1 is taken as the second page, holding the user list.
        RecyclerView users = ((ViewGroup) pager.getChildAt(1)).findViewById(R.id.rv);
        View user = firstRow(users);
        assertTrue(screenText(user).contains("小红"));
        user.findViewById(R.id.tv_chat).performClick();
        Activity talk = open(friends, "ChatActivity");
        assertEquals("2", talk.getIntent().getStringExtra("id"));
        send(talk, "周末一起去图书馆吗");
        // The sent text is read back from the EMClient conversation keyed by the peer id "2".
        EMMessage sent = conversation("2").getLastMessage();
        assertEquals("周末一起去图书馆吗", digest(sent));
        assertTrue(screenText(talk.getWindow().getDecorView()).contains("小红"));
    }

    @Test
    public void j81_seeConversationsAndUnreadCounters() {
        MainActivity main = messageTab();
        // The incoming message carries the sender's avatar, id, name and userType "0" as
        // attributes, and the conversation row takes its label from them.
        EMMessage in = EMMessage.createTxtReceiveMessage("您的签证材料已收到", "shop-81");
        in.setAttribute("avatar", "http://127.0.0.1/a.jpg");
        in.setAttribute("id", "shop-81");
        in.setAttribute("userName", "签证小站");
        in.setAttribute("userType", "0");
        EMClient.getInstance().chatManager().receiveMessage(in);
        // The message tab's fragment is tagged with the rb4 button's id as a string.
        View tab = main.getSupportFragmentManager().findFragmentByTag(R.id.rb4 + "").getView();
        RecyclerView list = tab.findViewById(R.id.rv);
        idleUntil(() -> screenText(list).contains("签证小站"));
        View row = list.getChildAt(0);
        // screenText joins texts with " | ", so a new row reads as unread count 1, then the name,
        // then the message.
        assertTrue(screenText(row).startsWith("1 | 签证小站 | 您的签证材料已收到"));
        TextView flag = main.findViewById(R.id.tv_msg_flag);
        assertEquals(View.VISIBLE, flag.getVisibility());
        // The main badge's number is kept so its drop after reading can be checked.
        int unreadChats = Integer.parseInt(flag.getText().toString());
        // the counters show what the server counts as unread
        String unread = ApiUtil.getApi().getMyNumByUserId("1").blockingFirst().getData().getUser().getShopNum();
        TextView shop = main.findViewById(R.id.tv_num_shop);
        // If the server counts zero unread, the shop counter must be hidden; otherwise it must
        // show that count.
        idleUntil(() -> "0".equals(unread) ? shop.getVisibility() == View.INVISIBLE : unread.equals(shop.getText().toString()));

        row.performClick();
        Activity chat = open(main, "ChatActivity");
        assertEquals("shop-81", chat.getIntent().getStringExtra("id"));
        assertEquals("签证小站", chat.getIntent().getStringExtra("nick_name"));
        // Opening the chat marks the conversation read in EMClient.
        assertEquals(0, conversation("shop-81").getUnreadMsgCount());
        // a pull on the list shows the conversation read and clears the tab's badge
        ((TwinklingRefreshLayout) tab.findViewById(R.id.refreshLayout)).startRefresh();
        idleUntil(() -> true);
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.tv_msg_num).getVisibility());
        // Reading one conversation lowers the badge by exactly one.
        assertEquals(String.valueOf(unreadChats - 1), flag.getText().toString());
    }

    @Test
    public void j82_chatWithTextPhotoCameraLocationCopyAndSave() {
        grantPermissions();
        signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        Activity chat = chat("2", "http://127.0.0.1/shop2.jpg", "米兰生活帮");

        send(chat, "请问接机多少钱？😀");
        EMMessage sent = conversation("2").getLastMessage();
        // Each sent message carries the sender's userType "1", id and name as attributes, where a
        // shop's messages carry userType "0".
        assertEquals("1", attr(sent, "userType"));
        assertEquals("1", attr(sent, "id"));
        assertEquals("小明", attr(sent, "userName"));
        shown(chat, "请问接机多少钱？😀").performLongClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("请问接机多少钱？😀", clip.getPrimaryClip().getItemAt(0).getText().toString());

        shown(chat, "图片").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the picker with a content Uri; the image message's remote URL must be that Uri
        // unchanged.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals("content://media/1", ((EMImageMessageBody) conversation("2").getLastMessage().getBody()).getRemoteUrl());

        shown(chat, "拍照").performClick();
        Intent camera = shadowOf(chat).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera result holds a 4x4 bitmap as its data extra; the image message then sent has
        // a URL ending in .jpg.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertTrue(((EMImageMessageBody) conversation("2").getLastMessage().getBody()).getRemoteUrl().endsWith(".jpg"));
        shown(chat, "[图片]").performLongClick();
        toast("保存相册成功");

        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and a fix at latitude 45.46, longitude 9.19 is simulated before the
        // location action, whose message body must print as location:45.46,9.19.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.46);
        here.setLongitude(9.19);
        shadowOf(lm).simulateLocation(here);
        shown(chat, "位置").performClick();
        idleUntil(() -> true);
        assertEquals("location:45.46,9.19", conversation("2").getLastMessage().getBody().toString());

        // the shop answers; a tap on its name (the avatar) opens the shop
        EMMessage in = EMMessage.createTxtReceiveMessage("120欧元", "2");
        in.setAttribute("userType", "0");
        EMClient.getInstance().chatManager().receiveMessage(in);
        idleUntil(() -> true);
        // The shop's name shown with its reply must open the shop screen with id "2".
        View name = shown(chat, "米兰生活帮");
        name.performClick();
        Intent shop = nextStarted(chat);
        assertTrue(shop.getComponent().getClassName().endsWith("ShopActivity"));
        assertEquals("2", shop.getStringExtra("id"));
    }

    @Test
    public void j83_useQuickPhrasesInChat() {
        grantPermissions();
        signIn();
        Activity chat = chat("3", "", "巴黎学长");
        shown(chat, "常用语").performClick();
        Activity phrases = open(chat, "ChangYongMsgActivity");
        RecyclerView list = phrases.findViewById(R.id.rv);
        // Each phrase is added through the action-bar button's dialog and must show in the list
        // before the next is added.
        for (String phrase : new String[]{"明天有空吗", "谢谢，再联系"}) {
            phrases.findViewById(R.id.tv_action_bar_right_text).performClick();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.et_content)).setText(phrase);
            dialog.findViewById(R.id.tv_confirm).performClick();
            idleUntil(() -> screenText(list).contains(phrase));
        }
        Map<String, Object> first = null;
        // The backend row for the first phrase is found by its content, so its id can be checked
        // after the delete.
        for (Map<String, Object> w : server.store().table("words")) if ("明天有空吗".equals(w.get("content"))) first = w;
        View firstRow = row(list, "明天有空吗");
        firstRow.findViewById(R.id.tv_delete).performClick();
        idleUntil(() -> !screenText(list).contains("明天有空吗"));
        // Deleting in the list removes that row from the backend's words table.
        assertNull(server.store().row("words", (String) first.get("id")));

        row(list, "谢谢，再联系").performClick();
        assertTrue(phrases.isFinishing());
        // Tapping a phrase closes the phrase screen and puts the phrase into the chat's input
        // field.
        idleUntil(() -> input(chat).getText().toString().equals("谢谢，再联系"));
    }

    @Test
    public void j84_readPlatformShopAndOrderNotifications() {
        MainActivity main = messageTab();
        main.findViewById(R.id.rl1_fouth).performClick();
        Activity platform = open(main, "MsgActivity");
        assertEquals("平台消息", ((TextView) platform.findViewById(R.id.tv_action_bar_title)).getText().toString());
        View notice = row(platform.findViewById(R.id.rv), "平台公告");
        assertTrue(screenText(notice).contains("新用户专享优惠券已上线"));
        // Showing the list marks message 1 read for user 1. readBy wraps each user id in commas,
        // so ",1," matches id 1 alone and not 11 or 21.
        idleUntil(() -> server.store().row("message", "1").get("readBy").toString().contains(",1,"));
        notice.performClick();
        Activity detail = open(platform, "MarketDetailActivity");
        assertEquals("平台公告", ((TextView) detail.findViewById(R.id.tv_action_bar_title)).getText().toString());
        android.webkit.WebView web = findWeb(detail.getWindow().getDecorView());
        // The detail page loads its text as data rather than from a URL; the wait is for that
        // load.
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("登录后在首页领取平台优惠券。", shadowOf(web).getLastLoadDataWithBaseURL().data);

        main.findViewById(R.id.rl3_fouth).performClick();
        Activity orders = open(main, "MsgActivity");
        assertEquals("订单消息", ((TextView) orders.findViewById(R.id.tv_action_bar_title)).getText().toString());
        // Order notices are found by their order number, and the row must show the service
        // address.
        View order = row(orders.findViewById(R.id.rv), "D2026010101");
        assertTrue(screenText(order).contains("服务地址:Via Roma 1"));
        order.performClick();
        Intent orderDetail = nextStarted(orders);
        assertTrue(orderDetail.getComponent().getClassName().endsWith("OrderDetailActivity"));
        assertEquals("1", orderDetail.getStringExtra("id"));
    }

    @Test
    public void j85_seeWhoLikedAndCommentedOnMyPosts() {
        MainActivity main = messageTab();
        // 小红 comments on 小明's second-hand post
        ApiUtil.getApi().commentDynamic("2", "2", "0", "书桌还在吗？85").blockingFirst();
        main.findViewById(R.id.lltell_fourth).performClick();
        Activity comments = open(main, "AboutMeActivity");
        assertEquals("评论了我", ((TextView) comments.findViewById(R.id.tv_action_bar_title)).getText().toString());
        View row = row(comments.findViewById(R.id.rv), "书桌还在吗？85");
        assertTrue(screenText(row).contains("小红"));
        row.performClick();
        Intent post = nextStarted(comments);
        assertTrue(post.getComponent().getClassName().endsWith("CircleDetailActivity"));
    }

    @Test
    public void j86_openAPushNotification() {
        signIn();
        NotificationMessage push = new NotificationMessage();
        // The push extras hold a message id as JSON; opening the notification must start
        // MarketDetailActivity.
        push.notificationExtras = "{\"message\":\"2\"}";
        new JPushReceiver().onNotifyMessageOpened(app(), push);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("MarketDetailActivity"));
        // The started intent is built into a real activity, so the title loaded for that message
        // can be checked.
        Activity notice = Robolectric.buildActivity(MarketDetailActivity.class, next).setup().get();
        TextView title = notice.findViewById(R.id.tv_action_bar_title);
        idleUntil(() -> "罗马留学工作室".equals(title.getText().toString()));
    }
}
