package com.fenvolix.common.base;

import static org.junit.Assert.assertEquals;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.four.MsgActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The offset paging of the list bases, on the platform-notice list: a load more appends, a refresh replaces. */
public class ListPagingTest extends JobTest {

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        List<Map<String, Object>> messages = server.store().table("message");
        synchronized (server.store()) {
            for (int i = 0; i < 12; i++) {
                Map<String, Object> m = new HashMap<>(messages.get(0));
                m.put("id", "paging" + i);
                messages.add(m);
            }
        }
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
    }
}
