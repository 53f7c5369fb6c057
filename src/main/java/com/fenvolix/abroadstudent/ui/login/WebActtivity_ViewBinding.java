/*
 * Looks up WebActtivity's web container and action bar in its window, and clears both fields in
 * unbind, which may be called only once.
 */
package com.fenvolix.abroadstudent.ui.login;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.widget.MyActionBar;

public class WebActtivity_ViewBinding implements Unbinder {
  private WebActtivity target;

  @UiThread
  public WebActtivity_ViewBinding(WebActtivity target) {
    // The decor view serves as the root, so both ids must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActtivity_ViewBinding(WebActtivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LinearLayout.class);
    target.acbar = Utils.findRequiredViewAsType(source, R.id.acbar, "field 'acbar'", MyActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActtivity target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.acbar = null;
  }
}
