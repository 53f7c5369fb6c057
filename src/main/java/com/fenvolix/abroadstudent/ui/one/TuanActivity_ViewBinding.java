/*
 * Binds TuanActivity's search bar, RecyclerView, refresh layout and action bar from its layout
 * into the annotated fields. Each lookup is required, so a missing or mistyped view fails at bind
 * time with a message naming the field. The one-argument constructor uses the window's decor view
 * as the root. unbind nulls all four fields and throws if run a second time.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.widget.MyActionBar;

public class TuanActivity_ViewBinding implements Unbinder {
  private TuanActivity target;

  @UiThread
  public TuanActivity_ViewBinding(TuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuanActivity_ViewBinding(TuanActivity target, View source) {
    this.target = target;

    target.llsearchFirst = Utils.findRequiredViewAsType(source, R.id.llsearch_first, "field 'llsearchFirst'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.mybar = Utils.findRequiredViewAsType(source, R.id.mybar, "field 'mybar'", MyActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llsearchFirst = null;
    target.rv = null;
    target.refreshLayout = null;
    target.mybar = null;
  }
}
