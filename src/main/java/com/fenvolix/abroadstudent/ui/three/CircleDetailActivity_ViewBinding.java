/*
 * Binds CircleDetailActivity's iv_right image view and makes a debounced tap on it call the
 * activity's delete method. unbind is valid once after construction: it clears the field and
 * detaches the listener, and it throws IllegalStateException on a repeat call.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  private View rightClickView;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is required, so a layout without iv_right, or with a non-ImageView under that id,
    // throws at bind time rather than leaving ivRight null.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'delete'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the teardown makes any later unbind call fail the null
    // check above.
    this.target = null;

    target.ivRight = null;

    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
