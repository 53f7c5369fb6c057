/*
 * Fills MoreServiceActivity's four view fields (search bar, list, refresh layout and title) from
 * the given root and clears them again in unbind. No listeners are installed, so nothing but the
 * target and its fields needs releasing. A missing or wrongly typed view fails at bind time
 * instead of at first use.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenvolix.abroadstudent.R;

public class MoreServiceActivity_ViewBinding implements Unbinder {
    private MoreServiceActivity target;

    @UiThread
    public MoreServiceActivity_ViewBinding(MoreServiceActivity target) {
        // Uses the window decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreServiceActivity_ViewBinding(MoreServiceActivity target, View source) {
        this.target = target;

        target.llsearchFirst = Utils.findRequiredViewAsType(source, R.id.llsearch_first, "field 'llsearchFirst'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreServiceActivity target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llsearchFirst = null;
        target.rv = null;
        target.refreshLayout = null;
        target.tvTitle = null;
    }
}
