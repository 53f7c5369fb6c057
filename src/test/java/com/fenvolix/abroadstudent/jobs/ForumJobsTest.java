/*
 * Exercises the circle tab of MainActivity end to end. The forum, topic, article and second-hand
 * lists are compared with the posts stored on the test server, and posting, searching, liking,
 * collecting, following, commenting, deleting, sharing and chatting are driven through the real
 * screens and then checked in the server's tables. Each test starts from circlePage or detail and
 * follows navigation with open, which builds whatever activity the previous screen started.
 * circlePage stores its MainActivity in main, which open and touch then need as the starting
 * screen. posts rebuilds the server's first-page ordering so a list's ids can be compared with it
 * directly.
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
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.api.WebUrl;
import com.fenvolix.abroadstudent.bean.CircleBean;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.abroadstudent.ui.five.GuanActivity;
import com.fenvolix.abroadstudent.ui.main.DiredfoodFragment;
import com.fenvolix.abroadstudent.ui.main.ErShouFragment;
import com.fenvolix.abroadstudent.ui.main.HUaTiActivity;
import com.fenvolix.abroadstudent.ui.main.HuatiFragment;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.ui.main.ResearstActivity;
import com.fenvolix.abroadstudent.ui.main.SearchActivity;
import com.fenvolix.abroadstudent.ui.main.ThirdFragment;
import com.fenvolix.abroadstudent.ui.main.classficattionActivity;
import com.fenvolix.abroadstudent.ui.main.secondhandFragment;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.ui.three.AuthorityActivity;
import com.fenvolix.abroadstudent.ui.three.CircleDetailActivity;
import com.fenvolix.abroadstudent.ui.three.DirodActivity;
import com.fenvolix.abroadstudent.ui.three.ForumFragment;
import com.fenvolix.abroadstudent.ui.three.SubmitCircleActivity;
import com.fenvolix.abroadstudent.ui.three.WebGanHuoActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.util.SpUtil;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The circle jobs (J63 to J79, and J105 that posting rests on): forum, topics, articles,
 * second-hand, posting, and a post's detail with its actions, from the circle tab of MainActivity
 * against the backend replacement.
 */
public class ForumJobsTest extends JobTest {

    /**
     * Set only by circlePage, so a test may pass main to open or touch only after calling
     * circlePage.
     */
    private MainActivity main;

    @Test
    public void j63_browseForumFeedSortedFollowedAndMine() {
        ForumFragment forum = circlePage(ForumFragment.class);
        RecyclerView rv = forum.getView().findViewById(R.id.rv);
        // The default forum list must equal the first ten type-0 posts, newest first.
        idleUntil(() -> ids(rv).equals(posts("0", d -> true, "")));
        assertTrue(screenText(forum.getView()).contains("我的留学日记"));
        choose(forum.getView().findViewById(R.id.iv_shai), "点赞最多");
        // Sorting by likes shows the same posts ordered by likeNum, highest first.
        idleUntil(() -> ids(rv).equals(posts("0", d -> true, "likeNum")));
        choose(forum.getView().findViewById(R.id.iv_shai), "我的动态");
        // Only the user's own posts with byId 0 may remain.
        idleUntil(() -> ids(rv).equals(posts("0", d -> "1".equals(d.get("userId")) && "0".equals(d.get("byId")), "")));
        choose(forum.getView().findViewById(R.id.iv_shai), "关注动态");
        // The followed feed only has to contain post 1, but every row it shows must be marked as
        // followed.
        idleUntil(() -> ids(rv).contains("1"));
        for (Object row : adapter(rv).getDataList()) assertEquals("1", ((CircleBean) row).getFollow());
    }

    @Test
    public void j63_aFailedLoadMoreIsTakenBackAndEnded() {
        // Eleven more posts make sure the list has a second page beyond the first ten.
        for (int i = 0; i < 11; i++) ApiUtil.getApi().releaseDynamic(post("2", "0", "311", "第" + i + "条")).blockingFirst();
        ForumFragment forum = circlePage(ForumFragment.class);
        RecyclerView rv = forum.getView().findViewById(R.id.rv);
        TwinklingRefreshLayout pull = forum.getView().findViewById(R.id.refreshLayout);
        idleUntil(() -> ids(rv).size() == 10);
        // The next list request fails, so the first load-more must be taken back, and the second
        // one then loads the rest.
        server.failNext("udynamic/allDynamic");
        pull.startLoadMore();
        idleUntil(() -> !screenText(pull).contains("正在加载"));
        pull.startLoadMore();
        idleUntil(() -> !screenText(pull).contains("正在加载"));
        // After both attempts the list holds exactly as many rows as there are stored type-0
        // posts, no more and no fewer.
        assertEquals(server.store().table("dynamic").stream().filter(d -> "0".equals(d.get("type"))).count(), ids(rv).size());
        server.store().table("dynamic").removeIf(d -> ((String) d.get("content")).matches("第\\d+条")); // the others' first page
    }

    @Test
    public void j64_browseTopicsAndATopicsPosts() {
        HuatiFragment topics = circlePage(HuatiFragment.class);
        RecyclerView rl = topics.getView().findViewById(R.id.rl);
        // Waits for the data and for row 0 to be laid out before reading the text.
        idleUntil(() -> rl.getAdapter().getItemCount() > 0 && row(rl, 0) != null);
        Map<String, Object> topic = server.store().row("urgentType", "311");
        // The header row joins the topic's name, post count and read count from the stored topic
        // 311.
        assertTrue(screenText(rl).contains("我的留学日记 | " + topic.get("bookNum") + "篇帖子 " + topic.get("seeNum") + "次阅读"));
        row(rl, 0).performClick();
        HUaTiActivity posts = open(HUaTiActivity.class, main);
        // The topic page's three text views are joined with " | " so they can be compared in one
        // assertion.
        assertEquals("我的留学日记 | " + topic.get("bookNum") + "篇帖子 " + topic.get("seeNum") + "次阅读 | 记录在海外的每一天",
                ((TextView) posts.findViewById(R.id.name)).getText() + " | " + ((TextView) posts.findViewById(R.id.desc)).getText()
                        + " | " + ((TextView) posts.findViewById(R.id.jianjie)).getText());
        RecyclerView list = posts.findViewById(R.id.rvlist);
        // Only posts of topic 311 may appear, and the page must not be empty.
        idleUntil(() -> ids(list).equals(posts("0", d -> "311".equals(d.get("typeId")), "")) && !ids(list).isEmpty());
    }

    @Test
    public void j65_readAnArticleAndShareIt() {
        DiredfoodFragment dried = circlePage(DiredfoodFragment.class);
        RecyclerView rl = dried.getView().findViewById(R.id.rl);
        idleUntil(() -> rl.getAdapter().getItemCount() > 0 && row(rl, 0) != null);
        assertTrue(screenText(rl).startsWith("选校指南"));
        row(rl, 0).performClick();
        DirodActivity tabs = open(DirodActivity.class, main);
        RecyclerView articles = tabs.findViewById(R.id.rvlist);
        idleUntil(() -> screenText(articles).contains("意大利选校全攻略"));
        Map<String, Object> article = server.store().row("article", "1");
        assertTrue(screenText(articles).contains("意大利选校全攻略 | " + article.get("readNum") + "次阅读 | 创建时间：2026-01-05"));
        // Clicks the row that holds the title rather than the title view itself.
        rowOf(find(articles, "意大利选校全攻略"), articles).performClick();
        WebGanHuoActivity page = open(WebGanHuoActivity.class, tabs);
        // The article page receives a server URL carrying the article id.
        assertEquals(server.url() + "urgentApi/getUrgentDetails?id=1", page.getIntent().getStringExtra("url"));
        shareTo(page.findViewById(R.id.acbar).findViewById(R.id.iv_right));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The shared page the server serves for the article must carry the app link for article 1.
        String shared = get(server.url() + "urgentApi/getUrgentUserDetails?id=1");
        assertTrue(shared.contains("avocado://urgentdetails/1|"));
        WebGanHuoActivity linked = Robolectric.buildActivity(WebGanHuoActivity.class, // a link with the id alone
                new Intent(Intent.ACTION_VIEW, Uri.parse("avocado://urgentdetails/1"))).setup().get();
        // The screen must not finish itself when it is opened from that link.
        assertFalse(linked.isFinishing());
    }

    @Test
    public void j66_browseSecondHandByCategoryAndMine() {
        ErShouFragment market = circlePage(ErShouFragment.class);
        // Four child pages are expected, one for each entry in the tab text checked below.
        idleUntil(() -> market.getChildFragmentManager().getFragments().size() == 4);
        secondhandFragment all = (secondhandFragment) market.getChildFragmentManager().getFragments().get(0);
        RecyclerView rv = all.getView().findViewById(R.id.rv);
        idleUntil(() -> ids(rv).equals(posts("1", d -> true, "")) && !ids(rv).isEmpty());
        assertTrue(screenText(market.getView()).contains("全部 | 书籍 | 家具 | 电子产品"));
        // Index 2 is the page whose list must show only typeId 402.
        secondhandFragment furniture = (secondhandFragment) market.getChildFragmentManager().getFragments().get(2);
        RecyclerView rv2 = furniture.getView().findViewById(R.id.rv);
        idleUntil(() -> ids(rv2).equals(posts("1", d -> "402".equals(d.get("typeId")), "")) && !ids(rv2).isEmpty());
        // Filtering to the user's own items replaces the "all" list with the user's second-hand
        // posts that have byId 0.
        choose(market.getView().findViewById(R.id.iv_shai), "我的二手");
        idleUntil(() -> ids(rv).equals(posts("1", d -> "1".equals(d.get("userId")) && "0".equals(d.get("byId")), "")));
    }

    @Test
    public void j67_postToTheForumWithAPhotoAVideoAndATopic() throws IOException {
        ForumFragment forum = circlePage(ForumFragment.class);
        // touch instead of performClick, so the submit icon receives a real down and up pair
        // through the window.
        touch(main, forum.getView().findViewById(R.id.iv_submit));
        SubmitCircleActivity submit = open(SubmitCircleActivity.class, main);
        submit.findViewById(R.id.tv_choice).performClick();
        // The topic picker is built from the intent that SubmitCircleActivity started for a
        // result, and its result is fed back by hand.
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        classficattionActivity topics = Robolectric.buildActivity(classficattionActivity.class, pick).setup().get();
        RecyclerView rl = topics.findViewById(R.id.rl);
        idleUntil(() -> row(rl, 0) != null);
        row(rl, 0).performClick();
        shadowOf(submit).receiveResult(pick, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("我的留学日记", ((TextView) submit.findViewById(R.id.tv_choice)).getText().toString());
        // The expected tile counts after each pick are 2 and then 3.
        pickMedia(submit, R.id.tv_galley, "photo.jpg", 2);
        pickMedia(submit, R.id.tv_video, "clip.mp4", 3);
        // nanoTime keeps the content unique, so the stored post can be matched exactly.
        String content = "罗马的第一场雪 " + System.nanoTime();
        ((EditText) submit.findViewById(R.id.et_content)).setText(content);
        int before = server.store().table("dynamic").size();
        submit.findViewById(R.id.tv_submit).performClick();
        idleUntil(submit::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> post = lastPost();
        assertEquals(before + 1, server.store().table("dynamic").size());
        // Content, type 0, topic 311 and author 1 are compared in a single string.
        assertEquals(content + "|0|311|1", post.get("content") + "|" + post.get("type") + "|" + post.get("typeId") + "|" + post.get("userId"));
        String img = (String) post.get("img");
        // The img JSON must hold both a type 0 entry and a type 1 entry.
        assertTrue(img, img.contains("\"type\":\"0\"") && img.contains("\"type\":\"1\""));
        // Takes the first source URL out of the img JSON.
        String url = img.replaceAll("^.*?\"source\":\"([^\"]+)\".*$", "$1");
        assertTrue(url, url.startsWith(server.url()));
        // The uploaded file must be served back with the bytes pickMedia wrote, which begin with
        // the file name.
        assertTrue(get(url).startsWith("photo.jpg") || get(url).startsWith("clip.mp4"));
    }

    @Test
    public void j68_postASecondHandItemUnderItsLabel() throws IOException {
        ErShouFragment market = circlePage(ErShouFragment.class);
        View circle = find(main.getSupportFragmentManager(), ThirdFragment.class).getView();
        // The text view of the tab is not the clickable view, so the loop climbs to its clickable
        // ancestor.
        View tab = find(circle.findViewById(R.id.xTablayout), "二手");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        // Lets the page switch run for a second of clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        circle.findViewById(R.id.viewpager).computeScroll(); // the frame that ends the page's slide
        touch(main, market.getView().findViewById(R.id.iv_submit));
        SubmitCircleActivity submit = open(SubmitCircleActivity.class, main);
        // The label row must list the three second-hand categories.
        idleUntil(() -> screenText(submit.findViewById(R.id.fl_labels)).equals("书籍 | 家具 | 电子产品 |"));
        find(submit.findViewById(R.id.fl_labels), "家具").performClick();
        pickMedia(submit, R.id.tv_galley, "desk.jpg", 2);
        ((EditText) submit.findViewById(R.id.et_content)).setText("出台灯 " + System.nanoTime());
        submit.findViewById(R.id.tv_submit).performClick();
        idleUntil(submit::isFinishing);
        Map<String, Object> post = lastPost();
        // The post must have type 1 and the typeId of the label that was chosen.
        assertEquals("1|402", post.get("type") + "|" + post.get("typeId"));
    }

    @Test
    public void j69_searchPostsAndKeepTheHistory() {
        ForumFragment forum = circlePage(ForumFragment.class);
        forum.getView().findViewById(R.id.llsearch_first).performClick();
        SearchActivity search = open(SearchActivity.class, main);
        ((EditText) search.findViewById(R.id.et_keyword)).setText("罗马");
        search.findViewById(R.id.tv_search).performClick();
        // Search passes the keyword and the first type on to the results screen.
        Intent found = nextStarted(search);
        assertEquals("罗马|0", found.getStringExtra("name") + "|" + found.getStringExtra("firstType"));
        ResearstActivity results = Robolectric.buildActivity(ResearstActivity.class, found).setup().get();
        RecyclerView rv = results.findViewById(R.id.rv);
        // The results must equal the type-0 posts whose content contains the keyword, and post 1
        // must be among them.
        idleUntil(() -> ids(rv).equals(posts("0", d -> ((String) d.get("content")).contains("罗马"), "")) && ids(rv).contains("1"));
        // A new search screen must show the keyword in its history.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("firstType", "0")).setup().get();
        idleUntil(() -> find(again.findViewById(R.id.rl_service), "罗马") != null);
    }

    @Test
    public void j70_openAPostWithItsComments() {
        ForumFragment forum = circlePage(ForumFragment.class);
        RecyclerView rv = forum.getView().findViewById(R.id.rv);
        // Tapping the content of post 1's row opens its detail.
        postRow(rv, "1").findViewById(R.id.tv_content).performClick();
        CircleDetailActivity detail = open(CircleDetailActivity.class, main);
        idleUntil(() -> tv(detail, R.id.tv_content) != null);
        // The header row must show the author, time and content of post 1.
        String header = screenText(detail.findViewById(R.id.rv));
        assertTrue(header, header.contains("小红 | 2026-01-10 12:00:00") && header.contains("今天第一次在罗马上课，教授人很好！"));
        assertEquals(View.VISIBLE, tv(detail, R.id.tv_attention).getVisibility());
        // A comment row starts with its author, time and text, and shows its reply inside the same
        // row.
        String shown = screenText(commentRow(detail, "欢迎来罗马！"));
        assertTrue(shown, shown.startsWith("小明 | 2026-01-10 13:05:00 | 欢迎来罗马！") && shown.contains("小红 | 2026-01-10 13:10:00 | 谢谢！"));
    }

    @Test
    public void j70_openAndSaveThePhotosOfAPostWithAVideoFirst() {
        Map<String, String> p = post("2", "0", "311", "视频在前的帖子");
        // A video comes first, then a photo served by the test server, then a photo at an address
        // the test expects to be unreachable.
        p.put("img", "[{\"source\":\"" + server.url() + "upload/v.mp4\",\"type\":\"1\"},{\"source\":\"" + server.url()
                + "upload/a.jpg\",\"type\":\"0\"},{\"source\":\"http://127.0.0.1:1/b.jpg\",\"type\":\"0\"}]");
        ApiUtil.getApi().releaseDynamic(p).blockingFirst();
        String dId = (String) lastPost().get("id");
        ForumFragment forum = circlePage(ForumFragment.class);
        ViewGroup inList = postRow(forum.getView().findViewById(R.id.rv), dId).findViewById(R.id.fl_container);
        // The same checks run on the list row and on the detail page.
        for (ViewGroup tiles : new ViewGroup[]{inList, detail(dId).findViewById(R.id.fl_container)}) {
            // Tile 1 is the first photo, so the viewer must open at page 0; the leading video does
            // not count among the pages.
            tiles.getChildAt(1).performClick();
            ViewGroup shown = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            assertEquals(0, ((ViewPager) shown.getChildAt(0)).getCurrentItem());
            // Clears earlier toasts so the next check sees only the result of the save.
            ShadowToast.reset();
            tiles.getChildAt(2).performLongClick(); // its picture cannot be loaded
            toast("保存失败");
        }
    }

    @Test
    public void j71_likeAndUnlikeAPost() {
        ForumFragment forum = circlePage(ForumFragment.class);
        RecyclerView rv = forum.getView().findViewById(R.id.rv);
        TextView good = postRow(rv, "3").findViewById(R.id.tv_good);
        // The count shown before the tap, which the checks below compare against.
        int likes = Integer.parseInt(good.getText().toString());
        good.performClick();
        // The row's count and the server's likeNum must both rise by one.
        idleUntil(() -> good.getText().toString().equals(String.valueOf(likes + 1)));
        assertEquals(String.valueOf(likes + 1), server.store().row("dynamic", "3").get("likeNum"));
        CircleDetailActivity detail = detail("3");
        // The icon on the follow view must have been given bounds, so it is actually drawn.
        assertFalse(tv(detail, R.id.tv_attention).getCompoundDrawables()[0].getBounds().isEmpty());
        tv(detail, R.id.tv_good).performClick();
        // Tapping like in the detail takes the like back, and both counts return to the starting
        // value.
        idleUntil(() -> tv(detail, R.id.tv_good_count).getText().toString().equals("点赞" + likes));
        assertFalse(tv(detail, R.id.tv_good).getCompoundDrawables()[0].getBounds().isEmpty());
        assertEquals(String.valueOf(likes), server.store().row("dynamic", "3").get("likeNum"));
    }

    @Test
    public void j72_collectAndUncollectAPost() {
        signIn();
        // Collecting is checked on a second-hand post by another user.
        String dId = othersSecondHandPost();
        CircleDetailActivity detail = detail(dId);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_2).getVisibility());
        tv(detail, R.id.tv_collect).performClick();
        idleUntil(() -> tv(detail, R.id.tv_collect).getText().toString().equals("已收藏"));
        // The app's own Api is asked for the user's collected posts, which must include this one.
        List<CircleBean> mine = ApiUtil.getApi().myCollectionDynamic("1", "0").blockingFirst().getData();
        assertTrue(mine.stream().anyMatch(c -> dId.equals(c.getDId())));
        tv(detail, R.id.tv_collect).performClick();
        idleUntil(() -> tv(detail, R.id.tv_collect).getText().toString().equals("收藏"));
        // Uncollecting must remove the row from postCollect.
        assertNull(collectOf(dId));
    }

    @Test
    public void j73_followAndUnfollowAUserAndAMerchant() {
        signIn();
        Map<String, String> byShop = post("2", "0", "311", "米兰生活帮的帖子");
        byShop.put("byId", "1");
        ApiUtil.getApi().releaseDynamic(byShop).blockingFirst();
        // Each entry holds a post id, a target id and a kind: post 1 is followed as a user with
        // kind 0, and the new post as a shop with kind 1.
        for (String[] post : new String[][]{{"1", "2", "0"}, {(String) lastPost().get("id"), "2", "1"}}) {
            CircleDetailActivity detail = detail(post[0]);
            String was = tv(detail, R.id.tv_attention).getText().toString();
            tv(detail, R.id.tv_attention).performClick();
            idleUntil(() -> !tv(detail, R.id.tv_attention).getText().toString().equals(was));
            // One tap must flip the stored follow state, whatever the button said before.
            assertEquals(was.equals("未关注"), following(post[1], post[2]));
            if ("1".equals(post[2])) {
                // After following a shop, the followed-list screen must show it.
                GuanActivity guan = Robolectric.buildActivity(GuanActivity.class).setup().get();
                idleUntil(() -> screenText(guan.getWindow().getDecorView()).contains("米兰生活帮"));
            }
            // A second tap must restore both the label and the stored state.
            tv(detail, R.id.tv_attention).performClick();
            idleUntil(() -> tv(detail, R.id.tv_attention).getText().toString().equals(was));
            assertEquals(was.equals("已关注"), following(post[1], post[2]));
        }
    }

    @Test
    public void j74_commentOnAPost() {
        signIn();
        CircleDetailActivity detail = detail("3");
        int count = Integer.parseInt(tv(detail, R.id.tv_msg_count).getText().toString());
        // Tapping the comment count opens the input dialog that confirm fills in.
        tv(detail, R.id.tv_msg_count).performClick();
        String text = "请问几月开课？" + System.nanoTime();
        confirm(text);
        // The detail's comment count, the new row and the server's commentNum must all show one
        // more comment.
        idleUntil(() -> tv(detail, R.id.tv_comment_count).getText().toString().equals("评论" + (count + 1)));
        assertNotNull(commentRow(detail, text));
        assertEquals(String.valueOf(count + 1), server.store().row("dynamic", "3").get("commentNum"));
    }

    @Test
    public void j75_replyToAComment() {
        signIn();
        CircleDetailActivity detail = detail("1");
        // Tapping a comment row opens a reply to that comment.
        commentRow(detail, "欢迎来罗马！").performClick();
        String text = "九月见 " + System.nanoTime();
        confirm(text);
        idleUntil(() -> screenText(commentRow(detail, "欢迎来罗马！")).contains(text));
        Map<String, Object> reply = comment(text);
        // The reply must be tied to comment 1 on post 1.
        assertEquals("1|1", reply.get("commentId") + "|" + reply.get("dId"));
    }

    @Test
    public void j76_deleteMyCommentAndMyReply() {
        signIn();
        String comment = "删掉的评论 " + System.nanoTime();
        String reply = "删掉的回复 " + System.nanoTime();
        // A fresh comment by user 1 on post 3, so the reply and both deletions below work on rows
        // that no other test uses.
        ApiUtil.getApi().commentDynamic("1", "3", "1", comment).blockingFirst();
        CircleDetailActivity detail = detail("3");
        commentRow(detail, comment).performClick();
        confirm(reply);
        idleUntil(() -> find(commentRow(detail, comment), reply) != null);
        View sub = find(commentRow(detail, comment), reply);
        while (sub.findViewById(R.id.iv_delete_sub) == null) sub = (View) sub.getParent();
        sub.findViewById(R.id.iv_delete_sub).performClick();
        // Deleting the reply must remove it from the screen and the server while the comment
        // stays.
        idleUntil(() -> find(commentRow(detail, comment), reply) == null);
        assertNull(comment(reply));
        // Deleting the comment itself must remove it from the server and from the list.
        commentRow(detail, comment).findViewById(R.id.iv_delete_all).performClick();
        idleUntil(() -> comment(comment) == null && find(detail.findViewById(R.id.rv), comment) == null);
    }

    @Test
    public void j77_deleteMyPost() {
        signIn();
        ApiUtil.getApi().releaseDynamic(post("1", "0", "311", "要删掉的帖子")).blockingFirst();
        String dId = (String) lastPost().get("id");
        CircleDetailActivity detail = detail(dId);
        // The delete icon shows on a post by user 1.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_right).getVisibility());
        detail.findViewById(R.id.iv_right).performClick();
        idleUntil(detail::isFinishing);
        assertNull(server.store().row("dynamic", dId));
        // The delete icon must stay hidden on post 1.
        assertEquals(View.GONE, detail("1").findViewById(R.id.iv_right).getVisibility());
    }

    @Test
    public void j78_shareAPostAndOpenItsLink() {
        signIn();
        CircleDetailActivity detail = detail("1");
        shareTo(tv(detail, R.id.tv_turn));
        // The page behind the share URL must link to the app's own address for post 1.
        String page = get(String.format(WebUrl.DYNAMICDETAILS, "1"));
        // The greedy prefix means the last single-quoted href on the page is taken.
        String link = page.replaceAll("(?s)^.*href='([^']+)'.*$", "$1");
        assertEquals("avocado://circledetails/1", link);
        // Limited to the app's package so that only this app's manifest is consulted.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app().getPackageName());
        assertEquals(CircleDetailActivity.class.getName(), app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        CircleDetailActivity opened = Robolectric.buildActivity(CircleDetailActivity.class, view).setup().get();
        idleUntil(() -> tv(opened, R.id.tv_content) != null && tv(opened, R.id.tv_content).getText().toString().startsWith("今天第一次在罗马上课"));
    }

    @Test
    public void j79_chatWithAnAuthorAndOpenAMerchantsShop() {
        signIn();
        CircleDetailActivity userPost = detail("1");
        tv(userPost, R.id.tv_chat).performClick();
        Intent chat = nextStarted(userPost);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent must carry the author's id and nickname from post 1.
        assertEquals("2|小红", chat.getStringExtra("id") + "|" + chat.getStringExtra("nick_name"));
        // Builds the chat from that intent to check that it opens with those extras.
        Robolectric.buildActivity(ChatActivity.class, chat).setup();
        CircleDetailActivity shopPost = detail("3");
        // On post 3, tapping the avatar must open shop 1.
        shopPost.findViewById(R.id.iv_header).performClick();
        Intent shop = nextStarted(shopPost);
        assertEquals(ShopActivity.class.getName() + "|1", shop.getComponent().getClassName() + "|" + shop.getStringExtra("id"));
        CircleDetailActivity own = detail("2");
        // Post 2 must hide the chat button.
        assertEquals(View.GONE, tv(own, R.id.tv_chat).getVisibility());
    }

    @Test
    public void j105_realNameVerificationBeforePosting() throws Exception {
        ForumFragment forum = circlePage(ForumFragment.class);
        SpUtil.putValue("userId", "3"); // Luca, who has sent no request
        touch(main, forum.getView().findViewById(R.id.iv_submit));
        SubmitCircleActivity refused = open(SubmitCircleActivity.class, main);
        // An unverified user is refused with a toast, and the submit screen finishes and opens the
        // verification screen.
        toast("请先实名认证");
        idleUntil(refused::isFinishing);
        AuthorityActivity auth = open(AuthorityActivity.class, refused);
        // Submitting with no photos must fail first.
        auth.findViewById(R.id.tv_next).performClick();
        toast("身份证照片不能为空");
        // Each side gets a photo, and the wait ends once that side's view carries a tag.
        for (int side : new int[]{R.id.iv_zheng, R.id.iv_fan}) {
            auth.findViewById(side).performClick();
            MeJobsTest.pickPhoto(auth);
            idleUntil(() -> auth.findViewById(side).getTag() != null);
        }
        auth.findViewById(R.id.tv_next).performClick();
        toast("提交成功");
        // The request must be stored for user 3.
        assertTrue(server.store().table("real").stream().anyMatch(r -> "3".equals(r.get("userId"))));
        touch(main, forum.getView().findViewById(R.id.iv_submit));
        SubmitCircleActivity again = open(SubmitCircleActivity.class, main);
        // A pending request gives a different toast but still leads to the verification screen.
        toast("实名认证审核中");
        idleUntil(again::isFinishing);
        assertEquals(AuthorityActivity.class.getName(), nextStarted(again).getComponent().getClassName());

        SpUtil.putValue("userId", "1"); // 小明 is verified
        touch(main, forum.getView().findViewById(R.id.iv_submit));
        SubmitCircleActivity post = open(SubmitCircleActivity.class, main);
        // A verified user passes once the latest dialog stops showing, and the submit screen must
        // stay open.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(post.isFinishing());
    }

    // ---- helpers ----

    /** Signs in, opens the circle tab of MainActivity and returns its page of the given class. */
    private <T extends Fragment> T circlePage(Class<T> type) {
        // Also assigns main, which later calls to open and touch start from.
        signIn();
        grantPermissions();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb3).performClick();
        Fragment[] page = new Fragment[1];
        // The assignment inside the condition keeps the page that was found, which must also have
        // its view before a test looks inside it.
        idleUntil(() -> (page[0] = find(main.getSupportFragmentManager(), type)) != null && page[0].getView() != null);
        return type.cast(page[0]);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f;
            // Fragments that are not added are skipped, because their child manager cannot be used
            // yet.
            Fragment child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Builds the activity that from started last, after checking that it is of the given class. */
    static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent next;
        do {
            next = nextStarted(from);
            assertNotNull(type.getName(), next);
        } while (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps a view as a finger does: down and up at its centre, given to the window's decor view. */
    static void touch(Activity screen, View v) {
        // Waits for layout so the view has a size and a position.
        idleUntil(() -> v.getWidth() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre in window coordinates; for example, a view at (100, 400) sized 80 by 40 gives
        // (140, 420).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View decor = screen.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, which makes a short tap.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleUntil(() -> true);
    }

    /** Opens a post's detail the way a list row does and waits for the server's copy. */
    static CircleDetailActivity detail(String dId) {
        CircleBean bean = new CircleBean();
        // Only the dId is set, so everything else on the screen must come from the server.
        bean.setDId(dId);
        Intent intent = new Intent(app(), CircleDetailActivity.class).putExtra("id", bean);
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        idleUntil(() -> tv(detail, R.id.tv_content) != null);
        return detail;
    }

    /** The view of the given id that the screen shows now (the detail header may be built again). */
    static TextView tv(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** Scrolls the detail's list to the top-level comment with the given text and returns its row. */
    static View commentRow(CircleDetailActivity detail, String content) {
        RecyclerView rv = detail.findViewById(R.id.rv);
        int[] at = {-1};
        idleUntil(() -> {
            // The row position is one more than the data index because the first row of the list
            // is the post header.
            List<?> rows = detail.adapter.getDataList();
            for (int i = 0; i < rows.size(); i++) {
                if (content.equals(((com.fenvolix.abroadstudent.bean.CircleCommentBean) rows.get(i)).getContent())) at[0] = i + 1;
            }
            return at[0] > 0;
        });
        // Scrolls first, because a row that is off screen has no laid-out view.
        rv.scrollToPosition(at[0]);
        idleUntil(() -> row(rv, at[0]) != null);
        return row(rv, at[0]);
    }

    /** Opens the popup of a filter icon and picks the entry with the given text. */
    private static void choose(View icon, String entry) {
        icon.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry) != null);
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
    }

    /** Presses share, then picks the first platform of the share board. */
    static void shareTo(View share) {
        share.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.AlertDialog board = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("分享到", shadowOf(board).getTitle().toString());
        // Picks the first platform offered by the share board.
        shadowOf(board).clickOnItem(0);
    }

    /** Types into the shown UpdateValueDialog and confirms. */
    static void confirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** Taps the add tile, picks a file of the given name through the picker sheet, waits for count tiles. */
    static void pickMedia(SubmitCircleActivity submit, int option, String name, int tiles) throws IOException {
        RecyclerView grid = submit.findViewById(R.id.rv);
        // The add tile is taken to be the last child of the grid.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        Intent request = shadowOf(submit).getNextStartedActivityForResult().intent;
        // Writes a small file whose content begins with its name, so the uploaded copy can be
        // recognised later.
        File file = new File(submit.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write((name + " bytes").getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(submit).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idleUntil(() -> adapter(grid).getDataList().size() == tiles);
    }

    static BaseRecycleViewAdapter<?> adapter(RecyclerView rv) {
        return (BaseRecycleViewAdapter<?>) rv.getAdapter();
    }

    /** The dIds a circle list shows, in order. */
    static List<String> ids(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object row : adapter(rv).getDataList()) out.add(((CircleBean) row).getDId());
        return out;
    }

    /** The ids of the stored posts of a type that keep passes, newest first (or by most of a count), first page. */
    static List<String> posts(String type, java.util.function.Predicate<Map<String, Object>> keep, String byCount) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : server.store().table("dynamic")) {
            if (type.equals(d.get("type")) && keep.test(d)) rows.add(d);
        }
        // The store keeps rows in insert order, so reversing them gives newest first.
        Collections.reverse(rows);
        // Sorted by the count with the highest first; List.sort is stable, so newest-first rows c,
        // b, a with counts 5, 9, 5 come out as b, c, a.
        if (!byCount.isEmpty()) rows.sort((a, b) -> Integer.parseInt((String) b.get(byCount)) - Integer.parseInt((String) a.get(byCount)));
        List<String> out = new ArrayList<>();
        // Only the first ten, the page a list shows before it loads more.
        for (Map<String, Object> d : rows.subList(0, Math.min(10, rows.size()))) out.add((String) d.get("id"));
        return out;
    }

    static Map<String, Object> lastPost() {
        List<Map<String, Object>> all = server.store().table("dynamic");
        // The newest stored post, since new rows are added at the end.
        return all.get(all.size() - 1);
    }

    static Map<String, Object> comment(String content) {
        // The first comment with exactly this text, or null.
        for (Map<String, Object> c : server.store().table("comment")) if (content.equals(c.get("content"))) return c;
        return null;
    }

    static Map<String, Object> collectOf(String dId) {
        for (Map<String, Object> c : server.store().table("postCollect")) {
            // Only collections that belong to user 1 count.
            if (dId.equals(c.get("dId")) && "1".equals(c.get("userId"))) return c;
        }
        return null;
    }

    static boolean following(String target, String kind) {
        // Kind 1 is looked up in attention by shopId; any other kind is looked up in follow by
        // targetId and kind.
        if ("1".equals(kind)) return server.store().table("attention").stream().anyMatch(a -> "1".equals(a.get("userId")) && target.equals(a.get("shopId")));
        for (Map<String, Object> f : server.store().table("follow")) {
            if ("1".equals(f.get("userId")) && target.equals(f.get("targetId")) && kind.equals(f.get("kind"))) return true;
        }
        return false;
    }

    /** A second-hand post by another user (小红), made through the app's Api. */
    static String othersSecondHandPost() {
        ApiUtil.getApi().releaseDynamic(post("2", "1", "403", "出耳机 " + System.nanoTime())).blockingFirst();
        return (String) lastPost().get("id");
    }

    static Map<String, String> post(String userId, String type, String typeId, String content) {
        // Always byId 0 with an empty country, and an img holding one photo from the test server.
        Map<String, String> p = new HashMap<>();
        p.put("userId", userId);
        p.put("byId", "0");
        p.put("type", type);
        p.put("typeId", typeId);
        p.put("content", content);
        p.put("country", "");
        p.put("img", "[{\"source\":\"" + server.url() + "upload/p1.jpg\",\"type\":\"0\"}]");
        return p;
    }

    /** Scrolls a circle list to the row of a post and returns it. */
    static View postRow(RecyclerView rv, String dId) {
        idleUntil(() -> ids(rv).contains(dId));
        // Waits until the post is loaded, scrolls it into view and then waits until its row is
        // laid out.
        rv.scrollToPosition(ids(rv).indexOf(dId));
        idleUntil(() -> row(rv, ids(rv).indexOf(dId)) != null);
        return row(rv, ids(rv).indexOf(dId));
    }

    /** The laid-out row view of an adapter position, or null. */
    static View row(RecyclerView rv, int pos) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // Null while the position is not laid out, which the callers use as their wait condition.
        return h == null ? null : h.itemView;
    }

    /** The row of rv that holds v. */
    static View rowOf(View v, RecyclerView rv) {
        while (v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    /** The first visible TextView under root whose text is the given one, or null. */
    protected static TextView find(View root, String text) {
        // Views that are not visible are skipped together with everything under them, and unlike
        // ChatTestBase.find the first match wins.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole response as UTF-8 text; any I/O error fails the test with the URL.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(url, e);
        }
    }
}
