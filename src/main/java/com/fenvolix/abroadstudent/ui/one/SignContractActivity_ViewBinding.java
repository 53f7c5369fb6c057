/*
 * Connects SignContractActivity to its views. The contract-name TextView is stored in
 * tvContractName and, like the confirm button, gets a debounced click listener that calls
 * signContract or pay. Both clickable views are kept in fields so unbind can detach their
 * listeners.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class SignContractActivity_ViewBinding implements Unbinder {
  private SignContractActivity target;

  private View view7f0903e7;

  private View view7f0903e1;

  @UiThread
  public SignContractActivity_ViewBinding(SignContractActivity target) {
    // The one-argument form binds against the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignContractActivity_ViewBinding(final SignContractActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_contract_name, "field 'tvContractName' and method 'signContract'");
    target.tvContractName = Utils.castView(view, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
    view7f0903e7 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the contract
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'pay'");
    view7f0903e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignContractActivity target = this.target;
    // Unbinding twice throws. Clearing the listeners removes the anonymous handlers that call into
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContractName = null;

    view7f0903e7.setOnClickListener(null);
    view7f0903e7 = null;
    view7f0903e1.setOnClickListener(null);
    view7f0903e1 = null;
  }
}
