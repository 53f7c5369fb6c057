/*
 * Tests offset paging of the list screens against the JobTest backend, adding rows to the store,
 * signing in and then driving the refresh layout. Each step waits with idleUntil on the adapter's
 * item count, with pages of ten. A failed load more is forced with failNext on one endpoint, and
 * the next load more must fetch the same page again.
 */
package com.fenvolix.common.base;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.five.MyPostActivity;
import com.fenvolix.abroadstudent.ui.four.MsgActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The offset paging of the list bases, on the platform-notice list and the user's own posts: a load
 * more appends, a refresh replaces, a failed load more is asked for again.
 */
public class ListPagingTest extends JobTest {

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        List<Map<String, Object>> messages = server.store().table("message");
        // The store is locked while rows are added, because the backend may read it from other
        // threads.
        synchronized (server.store()) {
            for (int i = 0; i < 12; i++) {
                // Each new row copies the first message with a fresh id, keeping its other fields.
                Map<String, Object> m = new HashMap<>(messages.get(0));
                m.put("id", "paging" + i);
                messages.add(m);
            }
        }
        // Only type-"2" rows with an empty userId are notices; Math.min(20, notices) covers a list
        // shorter than two pages.
        long notices = messages.stream().filter(m -> "2".equals(m.get("type")) && "".equals(m.get("userId"))).count();
        signIn();

        MsgActivity list = Robolectric.buildActivity(MsgActivity.class,
                new android.content.Intent(app(), MsgActivity.class).putExtra("type", "2")).setup().get();
        idleUntil(() -> list.adapter.getItemCount() == 10);

        TwinklingRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        refresh.startLoadMore();
        idleUntil(() -> list.adapter.getItemCount() == Math.min(20, notices));

        refresh.startRefresh();
        idleUntil(() -> list.adapter.getItemCount() == 10);
        assertEquals(10, list.adapter.getItemCount());

        // a load more that fails keeps its offset: the next one asks for the same page again
        server.failNext("serviceStoreApi/message");
        refresh.startLoadMore();
        // The failed load is over once the loading text is gone from the layout, and the list
        // keeps its first ten items.
        idleUntil(() -> !screenText(refresh).contains("正在加载"));
        assertEquals(10, list.adapter.getItemCount());
        refresh.startLoadMore();
        // Reaching the same two-page count shows the retry asked for the page that failed instead
        // of skipping it.
        idleUntil(() -> list.adapter.getItemCount() == Math.min(20, notices));
    }

    @Test
    public void aFailedLoadMoreOfTheOwnPostsIsAskedForAgain() {
        List<Map<String, Object>> posts = server.store().table("dynamic");
        synchronized (server.store()) {
            for (int i = 0; i < 12; i++) {
                // The added rows copy the second post and are given type "0".
                Map<String, Object> d = new HashMap<>(posts.get(1));
                d.put("id", "mine" + i);
                d.put("type", "0");
                posts.add(d);
            }
        }
        signIn();
        MyPostActivity mine = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        RecyclerView rv = mine.findViewById(R.id.rv);
        // The adapter can still be null before the first load, so it is checked first.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);

        server.failNext("udynamic/myDynamic");
        TwinklingRefreshLayout refresh = mine.findViewById(R.id.refreshLayout);
        refresh.startLoadMore();
        idleUntil(() -> !screenText(refresh).contains("正在加载"));
        assertEquals(10, rv.getAdapter().getItemCount());
        refresh.startLoadMore();
        // 12 means the retried load brought the two posts after the first ten, with none skipped.
        idleUntil(() -> rv.getAdapter().getItemCount() == 12);
    }
}
