/*
 * Connects HUaTiActivity's seven view fields to the views with matching ids, and later clears
 * them. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each lookup uses findRequiredViewAsType, which fails when an id is
 * absent or the view has another type, naming the field in the message. unbind nulls every field
 * and may run only once.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.widget.MyActionBar;

public class HUaTiActivity_ViewBinding implements Unbinder {
  private HUaTiActivity target;

  @UiThread
  public HUaTiActivity_ViewBinding(HUaTiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HUaTiActivity_ViewBinding(HUaTiActivity target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.jianjie = Utils.findRequiredViewAsType(source, R.id.jianjie, "field 'jianjie'", TextView.class);
    target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", MyActionBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HUaTiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.logo = null;
    target.name = null;
    target.desc = null;
    target.jianjie = null;
    target.rvlist = null;
    target.titlebar = null;
    target.refreshLayout = null;
  }
}
