package com.fenvolix.abroadstudent.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

/**
 * Binds the fragment's single list view; a missing rvlist id in the layout throws at bind time.
 */
public class GanHuoFragment_ViewBinding implements Unbinder {
  private GanHuoFragment target;

  @UiThread
  public GanHuoFragment_ViewBinding(GanHuoFragment target, View source) {
    this.target = target;

    target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GanHuoFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvlist = null;
  }
}
