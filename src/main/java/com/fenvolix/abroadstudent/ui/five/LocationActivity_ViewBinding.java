/*
 * Connects the right-hand action bar text in LocationActivity's layout to addLocation, and removes
 * that link on unbind. It binds against a given root view or against the activity window's decor
 * view. Unbinding works once only.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View actionBarRightTextView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, and names addLocation in the error message.
    view = Utils.findRequiredView(source, R.id.tv_action_bar_right_text, "method 'addLocation'");
    actionBarRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    actionBarRightTextView.setOnClickListener(null);
    actionBarRightTextView = null;
  }
}
