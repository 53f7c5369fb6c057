/*
 * Wires SubmitCircleActivity's bound fields and click methods to views found under a root view,
 * and undoes the wiring. The one-argument constructor uses the window's decor view as the root.
 * The other looks up each required id, casting where a type is needed, and routes clicks on
 * ll_service to selectService and on tv_submit to addOne. unbind nulls every field and both
 * listeners, and only one call is allowed.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.internal.FlowLayout;
import com.fenvolix.abroadstudent.R;

public class SubmitCircleActivity_ViewBinding implements Unbinder {
  private SubmitCircleActivity target;

  /**
   * Kept so that unbind can remove the ll_service click listener.
   */
  private View view7f090210;

  /**
   * Kept so that unbind can remove the tv_submit click listener.
   */
  private View view7f09045b;

  @UiThread
  public SubmitCircleActivity_ViewBinding(SubmitCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitCircleActivity_ViewBinding(final SubmitCircleActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing, or of the wrong type, makes the lookup throw instead of
    // leaving the field null.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl_labels, "field 'flowLayout'", FlowLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.llExtra = Utils.findRequiredView(source, R.id.ll_extra, "field 'llExtra'");
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'selectService'");
    target.llService = view;
    view7f090210 = view;
    // The debouncing listener drops a click that follows right after another, which keeps a fast
    // double tap from running selectService twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectService();
      }
    });
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'addOne'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f09045b = view;
    // The same debouncing applies to submit, so one quick double tap does not call addOne twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOne();
      }
    });
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitCircleActivity target = this.target;
    // Clearing this.target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.etContent = null;
    target.tvServiceName = null;
    target.llExtra = null;
    target.llService = null;
    target.ivLeft = null;
    target.tvSubmit = null;
    target.tvChoice = null;
    target.rv = null;
    target.tishi = null;

    // Both listeners are detached so the views no longer reach the activity.
    view7f090210.setOnClickListener(null);
    view7f090210 = null;
    view7f09045b.setOnClickListener(null);
    view7f09045b = null;
  }
}
