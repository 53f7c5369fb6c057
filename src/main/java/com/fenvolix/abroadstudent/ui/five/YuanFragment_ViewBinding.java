/*
 * Butter Knife binding for YuanFragment. The constructor finds the RecyclerView (R.id.rv) and the
 * TwinklingRefreshLayout (R.id.refreshLayout) under source and stores them in the fragment's
 * fields. unbind sets both fields back to null.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenvolix.abroadstudent.R;

public class YuanFragment_ViewBinding implements Unbinder {
  private YuanFragment target;

  @UiThread
  public YuanFragment_ViewBinding(YuanFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuanFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
