/*
 * Fills IndexServiceActivity's title, search bar, list and refresh layout fields from views with
 * matching ids, and hooks the iv_right click to sort(view). unbind clears those fields, removes
 * the listener, and throws IllegalStateException if called twice.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenvolix.abroadstudent.R;

public class IndexServiceActivity_ViewBinding implements Unbinder {
	private IndexServiceActivity target;

	private View view2131296682;

	@UiThread
	public IndexServiceActivity_ViewBinding(IndexServiceActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public IndexServiceActivity_ViewBinding(final IndexServiceActivity target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTitle'", TextView.class);
		target.llsearchFirst = Utils.findRequiredViewAsType(source, R.id.llsearch_first, "field 'llsearchFirst'", LinearLayout.class);
		target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
		// iv_right has no field in the activity and is kept only here for unbind; the clicked view
		// is passed on as p0 so sort can anchor its dialog to it.
		view = Utils.findRequiredView(source, R.id.iv_right, "method 'sort'");
		view2131296682 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.sort(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		IndexServiceActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.llsearchFirst = null;
		target.rv = null;
		target.refreshLayout = null;

		// Removing the listener stops the view from holding the anonymous class, which refers back
		// to the activity.
		view2131296682.setOnClickListener(null);
		view2131296682 = null;
	}
}
