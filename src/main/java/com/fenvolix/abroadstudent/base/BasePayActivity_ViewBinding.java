/*
 * Binds the pay screen's views to a BasePayActivity and sends clicks to its confirm method. The
 * constructor finds the amount field and three checkboxes by id and stores them in the activity's
 * fields. It also attaches a debounced click listener to each checkbox, the confirm button and
 * three rows, and each listener calls confirm with the clicked view. Every view that gets a
 * listener is also kept in a field here, so unbind can remove that listener later. unbind may run
 * only once, and afterwards the activity's bound fields are null.
 */
package com.fenvolix.abroadstudent.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class BasePayActivity_ViewBinding implements Unbinder {
  private BasePayActivity target;

  private View checkBox1View;

  private View checkBox2View;

  private View checkBox3View;

  private View confirmView;

  private View ll1View;

  private View ll2View;

  private View ll3View;

  @UiThread
  public BasePayActivity_ViewBinding(BasePayActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePayActivity_ViewBinding(final BasePayActivity target, View source) {
    this.target = target;

    View view;
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // The same view is both the checkBox1 field and a click source. It is looked up as a plain
    // View so the listener can be attached, then cast to CheckBox for the field. A missing id or a
    // wrong type throws, and the quoted text names what was being bound.
    view = Utils.findRequiredView(source, R.id.cb_1, "field 'checkBox1' and method 'confirm'");
    target.checkBox1 = Utils.castView(view, R.id.cb_1, "field 'checkBox1'", CheckBox.class);
    checkBox1View = view;
    // The debouncing listener ignores a tap that follows right after the previous one, so a quick
    // double tap reaches confirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_2, "field 'checkBox2' and method 'confirm'");
    target.checkBox2 = Utils.castView(view, R.id.cb_2, "field 'checkBox2'", CheckBox.class);
    checkBox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_3, "field 'checkBox3' and method 'confirm'");
    target.checkBox3 = Utils.castView(view, R.id.cb_3, "field 'checkBox3'", CheckBox.class);
    checkBox3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    // The confirm button and the three rows have no field in the activity; only this binder holds
    // them, and it needs them to clear their listeners in unbind.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'confirm'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'confirm'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'confirm'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePayActivity target = this.target;
    // A second call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above catch repeat calls; the activity's fields are
    // then set to null so it stops holding these views.
    this.target = null;

    target.etMoney = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which the
    // view would otherwise keep.
    checkBox1View.setOnClickListener(null);
    checkBox1View = null;
    checkBox2View.setOnClickListener(null);
    checkBox2View = null;
    checkBox3View.setOnClickListener(null);
    checkBox3View = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
  }
}
