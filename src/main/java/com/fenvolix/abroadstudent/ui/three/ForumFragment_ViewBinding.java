/*
 * Connects ForumFragment's annotated view fields to the views in its inflated layout, and clears
 * them again. The constructor looks up each required id in the source view, failing with the given
 * description if a view is missing or has the wrong type, and routes debounced clicks on the
 * filter icon to onViewClicked. unbind nulls every field and removes that click listener, and may
 * run only once per binding.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ms.banner.Banner;
import com.fenvolix.abroadstudent.R;

public class ForumFragment_ViewBinding implements Unbinder {
    private ForumFragment target;

    /**
     * Keeps the filter icon view so unbind can remove its click listener.
     */
    private View view2131296688;

    @UiThread
    public ForumFragment_ViewBinding(final ForumFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_shai, "field 'ivShai' and method 'onViewClicked'");
        target.ivShai = Utils.castView(view, R.id.iv_shai, "field 'ivShai'", ImageView.class);
        view2131296688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llsearchFirst = Utils.findRequiredViewAsType(source, R.id.llsearch_first, "field 'llsearchFirst'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.ucZoomiv = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'ucZoomiv'", Banner.class);
        target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumFragment target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShai = null;
        target.llsearchFirst = null;
        target.rv = null;
        target.refreshLayout = null;
        target.ucZoomiv = null;
        target.ivSubmit = null;

        view2131296688.setOnClickListener(null);
        view2131296688 = null;
    }
}
