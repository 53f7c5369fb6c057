// Replacement for com.lcodecore.tkrefreshlayout (not served by any registry): only the members this app calls.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Load-more footer: one line of text that follows the pull.
 */
public class LoadingView extends TextView implements TwinklingRefreshLayout.StateView {

    public LoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        onState(IDLE);
    }

    @Override
    public void onState(int state) {
        setText(state == RELEASE ? "释放加载更多" : state == LOADING ? "正在加载..." : "上拉加载更多");
    }
}
