/*
 * Links MoreDialog's @BindView fields to views in its inflated layout and routes taps on the
 * cancle icon to onViewClicked, and unbind undoes both. Binding happens once in the constructor,
 * and unbind may run only once after that.
 */
package com.fenvolix.abroadstudent.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class MoreDialog_ViewBinding implements Unbinder {
  private MoreDialog target;

  private View view7f090083;

  @UiThread
  public MoreDialog_ViewBinding(MoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the layout lacks the id or
    // holds a different view type.
    target.canyupinorder = Utils.findRequiredViewAsType(source, R.id.canyupinorder, "field 'canyupinorder'", TextView.class);
    target.rtlist = Utils.findRequiredViewAsType(source, R.id.rtlist, "field 'rtlist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", ImageView.class);
    // Kept so unbind can detach the listener later.
    view7f090083 = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.canyupinorder = null;
    target.rtlist = null;
    target.cancle = null;

    // Removing the listener stops the view from holding a reference back to the dialog.
    view7f090083.setOnClickListener(null);
    view7f090083 = null;
  }
}
