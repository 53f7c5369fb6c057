/*
 * Attaches CheckVersionDialog's onClick handler to its confirm and cancel views, in ButterKnife's
 * generated form. Both clicks go to the same onClick with the clicked view as the argument. Both
 * views are kept so that unbind can detach them.
 */
package com.fenvolix.abroadstudent.util;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvolix.abroadstudent.R;

public class CheckVersionDialog_ViewBinding implements Unbinder {
  private CheckVersionDialog target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public CheckVersionDialog_ViewBinding(CheckVersionDialog target) {
    // Uses the dialog window's decor view as the root for id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckVersionDialog_ViewBinding(final CheckVersionDialog target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // As with tv_confirm, a missing tv_cancle id in the dialog layout throws here.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the guard, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners stops the views from referring to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
