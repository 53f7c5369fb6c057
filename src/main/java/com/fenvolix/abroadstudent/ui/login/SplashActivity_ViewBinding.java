/*
 * Wires SplashActivity's four view fields from its layout and routes clicks on tvMain, tvTimer and
 * ivSplash to onViewClicked through debouncing listeners. The three clickable views are kept in
 * fields so unbind can detach their listeners. unbind nulls every field and may run only once.
 */
package com.fenvolix.abroadstudent.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.widget.BannerSplash;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view7f09040e;

  private View view7f090463;

  private View view7f0901b4;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout without these views
    // fails at bind time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.b_splash, "field 'banner'", BannerSplash.class);
    view = Utils.findRequiredView(source, R.id.tv_main, "field 'tvMain' and method 'onViewClicked'");
    target.tvMain = Utils.castView(view, R.id.tv_main, "field 'tvMain'", TextView.class);
    view7f09040e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'onViewClicked'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    view7f090463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_splash, "field 'ivSplash' and method 'onViewClicked'");
    target.ivSplash = Utils.castView(view, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    view7f0901b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target doubles as the bound flag. It is nulled on the next line, so a second unbind call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvMain = null;
    target.tvTimer = null;
    target.ivSplash = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f09040e.setOnClickListener(null);
    view7f09040e = null;
    view7f090463.setOnClickListener(null);
    view7f090463 = null;
    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
  }
}
