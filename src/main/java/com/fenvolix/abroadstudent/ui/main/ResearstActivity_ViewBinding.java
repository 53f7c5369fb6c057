/*
 * Connects ResearstActivity's three view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity's whole decor view. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.widget.MyActionBar;

public class ResearstActivity_ViewBinding implements Unbinder {
  private ResearstActivity target;

  @UiThread
  public ResearstActivity_ViewBinding(ResearstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResearstActivity_ViewBinding(ResearstActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", MyActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResearstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
    target.titlebar = null;
  }
}
