/*
 * Looks up the rg_quan radio group for QuanActivity and clears the field again on unbind; nothing
 * gets a click listener here, because the activity registers its own change listener.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class QuanActivity_ViewBinding implements Unbinder {
  private QuanActivity target;

  @UiThread
  public QuanActivity_ViewBinding(QuanActivity target) {
    // Searches from the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanActivity_ViewBinding(QuanActivity target, View source) {
    this.target = target;

    target.rgQuan = Utils.findRequiredViewAsType(source, R.id.rg_quan, "field 'rgQuan'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanActivity target = this.target;
    // Calling unbind twice throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgQuan = null;
  }
}
