/*
 * Binds DirodActivity's views by id, wires the back button, and clears everything again on unbind.
 * Each required view is looked up in the source view and cast to its field's type. The back
 * button's view is kept in view7f090199 so unbind can detach its click listener.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.widget.NoScrollViewPager;

public class DirodActivity_ViewBinding implements Unbinder {
  private DirodActivity target;

  private View view7f090199;

  @UiThread
  public DirodActivity_ViewBinding(DirodActivity target) {
    // With no explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirodActivity_ViewBinding(final DirodActivity target, View source) {
    this.target = target;

    View view;
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.ivShai = Utils.findRequiredViewAsType(source, R.id.iv_shai, "field 'ivShai'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    // The back view is looked up once and used for both the ivLeft field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f090199 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks and forwards a click to
    // onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirodActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails with IllegalStateException
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTablayout = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
    target.ivShai = null;
    target.rl = null;
    target.viewpager = null;
    target.ivLeft = null;
    target.titlename = null;

    // Removing the listener drops the reference to target that the anonymous click handler holds.
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
  }
}
