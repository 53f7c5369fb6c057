/*
 * Wires SetNewPayPwdActivity's views and click handlers by id, in the form ButterKnife generates.
 * The constructor first lets the BaseTimerActivity binding do its part. It then assigns six view
 * fields on the target and attaches debounced click listeners to the country-code, timer and
 * confirm views, keeping those three views so unbind can detach them. unbind clears the activity's
 * fields and listeners and then calls the parent unbind; it may run only once.
 */
package com.fenvolix.abroadstudent.ui.two;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.base.BaseTimerActivity_ViewBinding;
import com.fenvolix.common.widget.MyEditText;

public class SetNewPayPwdActivity_ViewBinding extends BaseTimerActivity_ViewBinding {
  private SetNewPayPwdActivity target;

  private View countryCodeView;

  private View timerView;

  private View confirmView;

  @UiThread
  public SetNewPayPwdActivity_ViewBinding(SetNewPayPwdActivity target) {
    // Binds against the window's decor view, so ids are found anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPayPwdActivity_ViewBinding(final SetNewPayPwdActivity target, View source) {
    // The parent binding runs first, so its fields are set before this class's fields.
    super(target, source);

    this.target = target;

    target.payoldNotify = Utils.findRequiredViewAsType(source, R.id.payold_notify, "field 'payoldNotify'", MyEditText.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTile'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone_register, "field 'tvPhone'", TextView.class);
    View view;
    // The description string names what needs the view, and findRequiredView puts it in the
    // exception if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'countryCode'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    countryCodeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap normally triggers
    // a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countryCode(p0);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.code_register, "field 'tvCode'", TextView.class);
    target.paynewNotify = Utils.findRequiredViewAsType(source, R.id.paynew_notify, "field 'paynewNotify'", MyEditText.class);
    // tv_timer has no field on the activity; only its view is kept for the listener, which routes
    // to the same countryCode method.
    view = Utils.findRequiredView(source, R.id.tv_timer, "method 'countryCode'");
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countryCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because confirm takes no argument.
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    SetNewPayPwdActivity target = this.target;
    // A second unbind fails fast here, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payoldNotify = null;
    target.tvTile = null;
    target.tvPhone = null;
    target.tvCountryCode = null;
    target.tvCode = null;
    target.paynewNotify = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listener classes.
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    timerView.setOnClickListener(null);
    timerView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // Parent fields are cleared last, reversing the constructor's order.
    super.unbind();
  }
}
