/*
 * Ties PayTuanDialog's five @BindView fields to its layout and forwards kf and queding taps, with
 * the tapped view, to the single onViewClicked method. The two clickable views stay in fields so
 * unbind can detach their listeners. unbind also nulls the dialog's bound fields and throws if it
 * is called a second time.
 */
package com.fenvolix.abroadstudent.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class PayTuanDialog_ViewBinding implements Unbinder {
  private PayTuanDialog target;

  private View view7f0901ca;

  private View view7f0902e1;

  @UiThread
  public PayTuanDialog_ViewBinding(PayTuanDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, naming the field, instead of failing later
    // when the field is used.
    target.ogo = Utils.findRequiredViewAsType(source, R.id.ogo, "field 'ogo'", ImageView.class);
    target.tvSuce = Utils.findRequiredViewAsType(source, R.id.tv_suce, "field 'tvSuce'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kf, "field 'kf' and method 'onViewClicked'");
    target.kf = Utils.castView(view, R.id.kf, "field 'kf'", Button.class);
    // Kept so unbind can remove the listener.
    view7f0901ca = view;
    // Debouncing drops a repeat tap that arrives before the previous one is handled, so one press
    // does not send the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queding, "field 'queding' and method 'onViewClicked'");
    target.queding = Utils.castView(view, R.id.queding, "field 'queding'", Button.class);
    view7f0902e1 = view;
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
    PayTuanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at once.
    this.target = null;

    target.ogo = null;
    target.tvSuce = null;
    target.tvDesc = null;
    target.kf = null;
    target.queding = null;

    // Without removing the listeners, the views would keep the dialog reachable.
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
  }
}
