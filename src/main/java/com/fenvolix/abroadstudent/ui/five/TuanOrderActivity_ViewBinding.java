/*
 * Fills TuanOrderActivity's tl, vp and acebar fields from the view tree and clears them again on
 * unbind. The one-argument constructor binds against the window's decor view.
 * findRequiredViewAsType fails if an id is absent or its view has another type. unbind can succeed
 * once; target is set to null first, so a second call throws.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.widget.MyActionBar;
import com.fenvolix.common.widget.tablayout.TabLayout;

public class TuanOrderActivity_ViewBinding implements Unbinder {
  private TuanOrderActivity target;

  @UiThread
  public TuanOrderActivity_ViewBinding(TuanOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuanOrderActivity_ViewBinding(TuanOrderActivity target, View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.acebar = Utils.findRequiredViewAsType(source, R.id.acebar, "field 'acebar'", MyActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.tl = null;
    target.vp = null;
    target.acebar = null;
  }
}
