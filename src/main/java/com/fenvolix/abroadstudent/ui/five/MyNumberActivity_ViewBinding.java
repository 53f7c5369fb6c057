/*
 * Binds MyNumberActivity's points TextView and history RecyclerView, and sends clicks on the right
 * icon to tell. unbind clears both fields and the click listener, and refuses to run a second
 * time.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class MyNumberActivity_ViewBinding implements Unbinder {
  private MyNumberActivity target;

  private View ivRightView;

  @UiThread
  public MyNumberActivity_ViewBinding(MyNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNumberActivity_ViewBinding(final MyNumberActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups fail immediately if an id is missing or its view is not the expected class.
    target.tvnum = Utils.findRequiredViewAsType(source, R.id.tvnum, "field 'tvnum'", TextView.class);
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rl_number, "field 'rlNumber'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'tell'");
    ivRightView = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a double tap does
    // not open the web page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tell();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be nulled after this.target has been
    // cleared.
    MyNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvnum = null;
    target.rlNumber = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
