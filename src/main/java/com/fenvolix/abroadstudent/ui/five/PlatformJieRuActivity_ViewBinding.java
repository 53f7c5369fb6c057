/*
 * Wires PlatformJieRuActivity's four text fields and its confirm button to the views in the
 * layout, and undoes that wiring on unbind. The constructor looks each id up in the source view
 * and assigns it to the matching field; tv_confirm gets a click listener that calls confirm.
 * unbind works once per binding, nulling the fields and the listener so the views no longer reach
 * the activity.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class PlatformJieRuActivity_ViewBinding implements Unbinder {
  private PlatformJieRuActivity target;

  private View confirmView;

  @UiThread
  public PlatformJieRuActivity_ViewBinding(PlatformJieRuActivity target) {
    // With no source given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformJieRuActivity_ViewBinding(PlatformJieRuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or not a TextView, so layout changes to
    // these ids fail at bind time rather than later.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'tvReason'", TextView.class);
    target.tvXu = Utils.findRequiredViewAsType(source, R.id.et_xu, "field 'tvXu'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    confirmView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which keeps a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformJieRuActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReason = null;
    target.tvXu = null;
    target.tvPhone = null;
    target.tvWx = null;

    // Removing the listener drops the anonymous class's reference to target.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
