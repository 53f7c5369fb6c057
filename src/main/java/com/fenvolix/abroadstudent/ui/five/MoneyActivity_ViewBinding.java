/*
 * Binds MoneyActivity's balance TextView and sends clicks on the right icon and on the withdraw
 * button to its onClick. The clicked view is passed along so onClick can switch on its id. unbind
 * clears the activity's field and both listeners, and refuses to run a second time.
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

public class MoneyActivity_ViewBinding implements Unbinder {
  private MoneyActivity target;

  private View ivRightView;
  private View tvgoMoneyView;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    this.target = target;

    View view;
    // Fails immediately if tvyue_money is missing or is not a TextView.
    target.tvyueMoney = Utils.findRequiredViewAsType(source, R.id.tvyue_money, "field 'tvyueMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    ivRightView = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a double tap does
    // not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvgo_money, "method 'onClick'");
    tvgoMoneyView = view;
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
    // Copied to a local so the activity's field can still be nulled after this.target has been
    // cleared.
    MoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvyueMoney = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvgoMoneyView.setOnClickListener(null);
    tvgoMoneyView = null;
  }
}
