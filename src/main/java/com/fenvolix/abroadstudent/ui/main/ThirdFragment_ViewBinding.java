/*
 * Binds ThirdFragment's annotated view fields by id from the inflated layout and wires the submit
 * image's clicks to submit(). unbind reverses this. Each lookup throws an exception naming the
 * field if the id is missing or belongs to a view of another type. unbind may run only once, and
 * afterwards the fragment's view fields are null.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.widget.NoScrollViewPager;

public class ThirdFragment_ViewBinding implements Unbinder {
  private ThirdFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view1702;

  @UiThread
  public ThirdFragment_ViewBinding(final ThirdFragment target, View source) {
    this.target = target;

    View view;
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.ivShai = Utils.findRequiredViewAsType(source, R.id.iv_shai, "field 'ivShai'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.fm = Utils.findRequiredViewAsType(source, R.id.fm, "field 'fm'", FrameLayout.class);
    // One lookup serves both the field and the click handler, so the view is found untyped first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.iv_submit, "field 'ivSubmit' and method 'submit'");
    target.ivSubmit = Utils.castView(view, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    view1702 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // dispatched, so a quick double tap calls submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdFragment target = this.target;
    // A second unbind finds no target left to clear, so it fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
    target.ivShai = null;
    target.rl = null;
    target.fm = null;
    target.ivSubmit = null;
    target.xTablayout = null;
    target.viewpager = null;

    // Detaching the listener drops its reference to the fragment.
    view1702.setOnClickListener(null);
    view1702 = null;
  }
}
