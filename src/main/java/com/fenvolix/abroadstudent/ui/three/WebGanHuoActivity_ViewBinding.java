/*
 * Binds WebGanHuoActivity's acbar and webview fields to views found by id under a root view; the
 * one-argument constructor uses the window's decor view. A missing view or wrong type makes the
 * lookup throw. unbind nulls both fields.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.widget.MyActionBar;

public class WebGanHuoActivity_ViewBinding implements Unbinder {
  private WebGanHuoActivity target;

  @UiThread
  public WebGanHuoActivity_ViewBinding(WebGanHuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebGanHuoActivity_ViewBinding(WebGanHuoActivity target, View source) {
    this.target = target;

    target.acbar = Utils.findRequiredViewAsType(source, R.id.acbar, "field 'acbar'", MyActionBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebGanHuoActivity target = this.target;
    // Clearing this.target first makes a second unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acbar = null;
    target.webview = null;
  }
}
