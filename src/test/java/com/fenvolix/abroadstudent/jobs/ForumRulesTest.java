/*
 * Drives the circle screens under Robolectric against the backend replacement in server, checking
 * the refusals and the refresh that the circle jobs depend on. Each test builds one activity,
 * clicks its views, then reads the latest toast, the started intents or rows of server.store().
 * Where a screen needs a user, the test signs in first. Detail screens, picked media, new posts
 * and text-view lookups come from the ForumJobsTest helpers, and idleUntil lets the main looper
 * run until its condition holds.
 */
package com.fenvolix.abroadstudent.jobs;

import static com.fenvolix.abroadstudent.jobs.ForumJobsTest.detail;
import static com.fenvolix.abroadstudent.jobs.ForumJobsTest.lastPost;
import static com.fenvolix.abroadstudent.jobs.ForumJobsTest.pickMedia;
import static com.fenvolix.abroadstudent.jobs.ForumJobsTest.post;
import static com.fenvolix.abroadstudent.jobs.ForumJobsTest.tv;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.five.MyPostActivity;
import com.fenvolix.abroadstudent.ui.main.SearchActivity;
import com.fenvolix.abroadstudent.ui.three.CircleDetailActivity;
import com.fenvolix.abroadstudent.ui.three.SubmitCircleActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The input checks and refused requests that the circle jobs rest on.
 */
public class ForumRulesTest extends JobTest {

    /**
     * Clicks submit after each missing piece in turn, and each click gets its own toast. With no
     * media it names the image, with media but no topic it names the topic, and with a topic but
     * no text it names the text, so the checks run in that order.
     */
    @Test
    public void postingChecksMediaThenTopicThenTextAndAFailedUploadPostsNothing() throws IOException {
        signIn();
        grantPermissions();
        SubmitCircleActivity submit = Robolectric.buildActivity(SubmitCircleActivity.class,
                new Intent(app(), SubmitCircleActivity.class).putExtra("type", "0")).setup().get();
        // Row count of the dynamic table before any submit, compared at the end to show the failed
        // upload stored no post.
        int before = server.store().table("dynamic").size();
        submit.findViewById(R.id.tv_submit).performClick();
        assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());
        pickMedia(submit, R.id.tv_galley, "empty.jpg", 2);
        submit.findViewById(R.id.tv_submit).performClick();
        assertEquals("话题不能为空", ShadowToast.getTextOfLatestToast());
        submit.findViewById(R.id.tv_choice).performClick();
        Intent pick;
        // The topic click may start intents that have no component; the loop drops them until it
        // reaches the explicit one for the topic picker.
        do {
            pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        } while (pick.getComponent() == null);
        // Sends back the picker's result under request code 2, with the topic as a JSON string in
        // the "data" extra.
        shadowOf(submit).receiveResult(pick, 2,
                new Intent().putExtra("data", "{\"id\":\"311\",\"name\":\"我的留学日记\"}"));
        idleUntil(() -> true); // the submit button takes one click per main-looper turn
        submit.findViewById(R.id.tv_submit).performClick();
        assertEquals("文字描述不能为空", ShadowToast.getTextOfLatestToast());
        // The picked file is uploaded as it is (small files skip compression): emptied, the upload is refused.
        new FileOutputStream(new File(submit.getCacheDir(), "empty.jpg")).close();
        ((EditText) submit.findViewById(R.id.et_content)).setText("上传失败的帖子");
        idleUntil(() -> true);
        submit.findViewById(R.id.tv_submit).performClick();
        toast("文件不能为空");
        // No row was added and the screen was not finished.
        assertEquals(before, server.store().table("dynamic").size());
        assertFalse(submit.isFinishing());
    }

    /**
     * The dynamicType labels are emptied only while the second-hand (type "1") screen is set up,
     * so the screen's label load finds none. Putting them back before submitting does not help
     * that screen, and the click stores nothing.
     */
    @Test
    public void aSecondHandPostWaitsForItsLabels() throws IOException {
        signIn();
        grantPermissions();
        // A copy is taken before clearing, so the same rows can be restored for the rest of the
        // test.
        List<Map<String, Object>> labels = new ArrayList<>(server.store().table("dynamicType"));
        server.store().table("dynamicType").clear();
        SubmitCircleActivity submit = Robolectric.buildActivity(SubmitCircleActivity.class,
                new Intent(app(), SubmitCircleActivity.class).putExtra("type", "1")).setup().get();
        pickMedia(submit, R.id.tv_galley, "lamp.jpg", 2);
        type(submit, R.id.et_content, "出台灯");
        server.store().table("dynamicType").addAll(labels);
        int before = server.store().table("dynamic").size();
        submit.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> true);
        assertEquals(before, server.store().table("dynamic").size());
        assertFalse(submit.isFinishing());
    }

    /**
     * Opens the rb2 tab of my posts, then changes post "2" directly in the store. The new text can
     * only appear if the pull-to-refresh fetches the list again.
     */
    @Test
    public void aRefreshShowsAPostsChangedText() {
        signIn();
        MyPostActivity mine = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        mine.findViewById(R.id.rb2).performClick();
        idleUntil(() -> screenText(mine.findViewById(R.id.fm)).contains("出一张书桌"));
        // The tab's fragment is found under the tag made from the radio button id.
        Fragment list = mine.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb2));
        server.store().row("dynamic", "2").put("content", "书桌已出");
        ((TwinklingRefreshLayout) list.getView().findViewById(R.id.refreshLayout)).startRefresh();
        idleUntil(() -> screenText(list.getView()).contains("书桌已出"));
    }

    /**
     * A keyword of only spaces counts as empty: the click shows the toast and starts no activity.
     */
    @Test
    public void searchRefusesAnEmptyKeyword() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app(), SearchActivity.class).putExtra("firstType", "0")).setup().get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(search));
    }

    /**
     * Post "2" is the signed-in user's own, so collecting it is refused. A post released by user
     * "1" through the API then refuses a follow, and its comment dialog refuses an empty comment.
     */
    @Test
    public void onMyOwnPostsIMayNotFollowOrCollectAndAnEmptyCommentIsRefused() {
        signIn();
        CircleDetailActivity secondHand = detail("2");
        tv(secondHand, R.id.tv_collect).performClick();
        assertEquals("不能收藏自己", ShadowToast.getTextOfLatestToast());
        // blockingFirst waits for the API response, so lastPost reads the row just added.
        ApiUtil.getApi().releaseDynamic(post("1", "0", "311", "我自己的帖子")).blockingFirst();
        String dId = (String) lastPost().get("id");
        CircleDetailActivity forum = detail(dId);
        tv(forum, R.id.tv_attention).performClick();
        assertEquals("自己不能关注自己", ShadowToast.getTextOfLatestToast());
        // The follow label keeps its unfollowed text after the refusal.
        assertEquals("未关注", tv(forum, R.id.tv_attention).getText().toString());
        tv(forum, R.id.tv_msg_count).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        // The dialog stays open and the stored commentNum remains "0".
        assertTrue(dialog.isShowing());
        assertEquals("0", server.store().row("dynamic", dId).get("commentNum"));
    }

    /**
     * Opens the detail through its deep link with an id absent from the store; the screen shows
     * the deleted-post toast, and tv finds no content view.
     */
    @Test
    public void aDeletedPostIsRefused() {
        signIn();
        CircleDetailActivity gone = Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("avocado://circledetails/999999"))).setup().get();
        toast("动态不存在或已删除");
        assertNull(tv(gone, R.id.tv_content));
    }
}
