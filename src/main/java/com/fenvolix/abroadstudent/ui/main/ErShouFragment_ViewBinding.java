/*
 * Binds ErShouFragment's annotated view fields to the inflated layout and routes clicks on the
 * filter icon to onViewClicked, then undoes both on unbind. Each lookup is required, so a missing
 * or wrongly typed view fails at bind time with a message naming the field.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.widget.NoScrollViewPager;

public class ErShouFragment_ViewBinding implements Unbinder {
  private ErShouFragment target;

  /**
   * Held so unbind can remove the click listener from the filter icon after the target's fields
   * are cleared.
   */
  private View view7f0901b0;

  @UiThread
  public ErShouFragment_ViewBinding(final ErShouFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_shai, "field 'ivShai' and method 'onViewClicked'");
    target.ivShai = Utils.castView(view, R.id.iv_shai, "field 'ivShai'", ImageView.class);
    view7f0901b0 = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive in quick succession
    // before passing one on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llsearchFirst = Utils.findRequiredViewAsType(source, R.id.llsearch_first, "field 'llsearchFirst'", LinearLayout.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.fm = Utils.findRequiredViewAsType(source, R.id.fm, "field 'fm'", FrameLayout.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErShouFragment target = this.target;
    // A second unbind throws, because the target was already dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShai = null;
    target.llsearchFirst = null;
    target.xTablayout = null;
    target.viewpager = null;
    target.fm = null;
    target.ivSubmit = null;

    // Detaching the listener stops the view from reaching the fragment through the anonymous
    // listener that captured it.
    view7f0901b0.setOnClickListener(null);
    view7f0901b0 = null;
  }
}
