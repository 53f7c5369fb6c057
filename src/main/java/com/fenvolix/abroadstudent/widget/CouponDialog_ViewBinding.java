/*
 * Wires a CouponDialog to its views. The constructor finds the container and two clickable views
 * in the given view tree and stores the container on the dialog. Clicks on the close and confirm
 * views are routed to the dialog's clicks method. unbind reverses this and may run only once.
 */
package com.fenvolix.abroadstudent.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  private View view7f090183;

  private View view7f0903e1;

  @UiThread
  public CouponDialog_ViewBinding(CouponDialog target) {
    // With no source given, the dialog window's decor view is searched, so the dialog's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDialog_ViewBinding(final CouponDialog target, View source) {
    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clicks'");
    view7f090183 = view;
    // Debouncing ignores repeat clicks that arrive before the first one is handled, so a double
    // tap calls clicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'clicks'");
    view7f0903e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDialog target = this.target;
    // A second unbind fails fast rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;

    view7f090183.setOnClickListener(null);
    view7f090183 = null;
    view7f0903e1.setOnClickListener(null);
    view7f0903e1 = null;
  }
}
