/*
 * Looks up each view that FunctionTypeActivity needs by id, stores it in the activity's fields,
 * and routes clicks on iv_left to ivLeft(); unbind reverses both steps. The one-argument
 * constructor searches the window's decor view. unbind may run only once and throws
 * IllegalStateException on a second call.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.widget.tablayout.TabLayout;

public class FunctionTypeActivity_ViewBinding implements Unbinder {
	private FunctionTypeActivity target;

	/**
	 * Kept only so unbind can remove the click listener from the iv_left view.
	 */
	private View view2131296665;

	@UiThread
	public FunctionTypeActivity_ViewBinding(FunctionTypeActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FunctionTypeActivity_ViewBinding(final FunctionTypeActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws IllegalStateException when the id is missing or the view
		// has another type, so a layout mismatch fails at bind time.
		target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
		target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
		target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
		view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'ivLeft'");
		target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
		view2131296665 = view;
		// DebouncingOnClickListener drops further clicks until the current one has been handled,
		// so a quick double tap calls ivLeft once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ivLeft();
			}
		});
		target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
		target.llsearchFirst = Utils.findRequiredViewAsType(source, R.id.llsearch_first, "field 'llsearchFirst'", LinearLayout.class);
		target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
		target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
		target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FunctionTypeActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields makes a second unbind fail the check above.
		this.target = null;

		target.rg = null;
		target.rb1 = null;
		target.rb2 = null;
		target.ivLeft = null;
		target.tvActionBarTitle = null;
		target.llsearchFirst = null;
		target.tl = null;
		target.vp = null;
		target.flContainer = null;

		view2131296665.setOnClickListener(null);
		view2131296665 = null;
	}
}
