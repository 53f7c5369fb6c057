/*
 * ButterKnife unbinder for BaseBindingActivity that only holds its target so unbind() can clear
 * it; the View source is accepted, but no views are looked up.
 */
package com.fenvolix.abroadstudent.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * BaseBindingActivity binds no views of its own; subclass bindings extend this one.
 */
public class BaseBindingActivity_ViewBinding implements Unbinder {
  private BaseBindingActivity target;

  @UiThread
  public BaseBindingActivity_ViewBinding(BaseBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseBindingActivity_ViewBinding(BaseBindingActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() throws, since the first one nulled target; overriding bindings must call
    // this method because of @CallSuper.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
