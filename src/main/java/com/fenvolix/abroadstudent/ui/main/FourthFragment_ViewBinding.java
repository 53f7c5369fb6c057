package com.fenvolix.abroadstudent.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

/**
 * Wires the fragment's views and click handlers to its layout; unbind undoes all of it.
 */
public class FourthFragment_ViewBinding implements Unbinder {
  private FourthFragment target;

  private View rl1FouthView;

  private View rl2FouthView;

  private View rl3FouthView;

  private View llzanFourthView;

  private View lltellFourthView;

  private View llTxlView;

  @UiThread
  public FourthFragment_ViewBinding(final FourthFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // must contain all five counters.
    target.tvNumPlatform = Utils.findRequiredViewAsType(source, R.id.tv_num_platform, "field 'tvNumPlatform'", TextView.class);
    target.tvNumShop = Utils.findRequiredViewAsType(source, R.id.tv_num_shop, "field 'tvNumShop'", TextView.class);
    target.tvNumOrder = Utils.findRequiredViewAsType(source, R.id.tv_num_order, "field 'tvNumOrder'", TextView.class);
    target.tvNumZan = Utils.findRequiredViewAsType(source, R.id.tv_num_zan, "field 'tvNumZan'", TextView.class);
    target.tvNumPing = Utils.findRequiredViewAsType(source, R.id.tv_num_ping, "field 'tvNumPing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl1_fouth, "method 'onClickEvents'");
    rl1FouthView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2_fouth, "method 'onClickEvents'");
    rl2FouthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3_fouth, "method 'onClickEvents'");
    rl3FouthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llzan_fourth, "method 'onClickEvents'");
    llzanFourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lltell_fourth, "method 'onClickEvents'");
    lltellFourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_txl, "method 'onClickEvents'");
    llTxlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvents(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FourthFragment target = this.target;
    // Unbinding twice is an error; target is cleared first so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumPlatform = null;
    target.tvNumShop = null;
    target.tvNumOrder = null;
    target.tvNumZan = null;
    target.tvNumPing = null;

    // Listeners are removed so the views no longer reference the fragment after unbinding.
    rl1FouthView.setOnClickListener(null);
    rl1FouthView = null;
    rl2FouthView.setOnClickListener(null);
    rl2FouthView = null;
    rl3FouthView.setOnClickListener(null);
    rl3FouthView = null;
    llzanFourthView.setOnClickListener(null);
    llzanFourthView = null;
    lltellFourthView.setOnClickListener(null);
    lltellFourthView = null;
    llTxlView.setOnClickListener(null);
    llTxlView = null;
  }
}
