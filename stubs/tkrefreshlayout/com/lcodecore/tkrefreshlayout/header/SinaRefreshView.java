// Replacement for com.lcodecore.tkrefreshlayout (not served by any registry): only the members this app calls.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Refresh header: one line of text that follows the pull.
 */
public class SinaRefreshView extends TextView implements TwinklingRefreshLayout.StateView {

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        onState(IDLE);
    }

    @Override
    public void onState(int state) {
        setText(state == RELEASE ? "释放刷新" : state == LOADING ? "正在刷新..." : "下拉刷新");
    }
}
