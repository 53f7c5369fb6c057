/*
 * Looks up the activity's title bar and web container by id and assigns them to its fields; unbind
 * nulls them again and may be called only once.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.widget.MyActionBar;

public class WebAggrementActivity_ViewBinding implements Unbinder {
  private WebAggrementActivity target;

  @UiThread
  public WebAggrementActivity_ViewBinding(WebAggrementActivity target) {
    // With no explicit root, the activity window's decor view is searched, which covers everything
    // set as the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebAggrementActivity_ViewBinding(WebAggrementActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", MyActionBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebAggrementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call fail at the check above.
    this.target = null;

    target.titlebar = null;
    target.webview = null;
  }
}
