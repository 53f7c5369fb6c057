/*
 * Connects PingTuanDialog to its layout in the way ButterKnife does. The constructor finds each
 * required view by id in the inflated source, assigns it to the matching dialog field, and routes
 * taps on the join and close views to onViewClicked. unbind reverses all of this exactly once. The
 * constructor runs through ButterKnife.bind in onCreateView, and unbind runs in onDestroyView.
 */
package com.fenvolix.abroadstudent.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class PingTuanDialog_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind and serves as the marker that the bindings are already cleared.
   */
  private PingTuanDialog target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the dialog's
   * fields are nulled.
   */
  private View canpingdanClick;

  private View cancleClick;

  @UiThread
  public PingTuanDialog_ViewBinding(PingTuanDialog target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type throws, and the quoted field name goes into that
    // error.
    target.canyupinorder = Utils.findRequiredViewAsType(source, R.id.canyupinorder, "field 'canyupinorder'", TextView.class);
    target.shenyutim = Utils.findRequiredViewAsType(source, R.id.shenyutim, "field 'shenyutim'", TextView.class);
    target.logoone = Utils.findRequiredViewAsType(source, R.id.logoone, "field 'logoone'", ImageView.class);
    target.logotwo = Utils.findRequiredViewAsType(source, R.id.logotwo, "field 'logotwo'", ImageView.class);
    target.reonee = Utils.findRequiredViewAsType(source, R.id.reonee, "field 'reonee'", RelativeLayout.class);
    View view;
    // The view is looked up first and cast afterwards, because the same view serves both a field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.canpingdan, "field 'canpingdan' and method 'onViewClicked'");
    target.canpingdan = Utils.castView(view, R.id.canpingdan, "field 'canpingdan'", TextView.class);
    canpingdanClick = view;
    // A debouncing listener drops rapid repeat taps, so one tap makes one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", ImageView.class);
    cancleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared first, so a second unbind finds null and throws instead of
    // clearing twice.
    PingTuanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canyupinorder = null;
    target.shenyutim = null;
    target.logoone = null;
    target.logotwo = null;
    target.reonee = null;
    target.canpingdan = null;
    target.cancle = null;

    // Removing the listeners stops the views from keeping the dialog alive through the anonymous
    // listeners.
    canpingdanClick.setOnClickListener(null);
    canpingdanClick = null;
    cancleClick.setOnClickListener(null);
    cancleClick = null;
  }
}
