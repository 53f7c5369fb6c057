/*
 * Binds the fragment's three annotated view fields to views in the inflated layout and clears them
 * again when unbound. Each lookup is required, so a missing or wrongly typed view fails at bind
 * time with a message naming the field.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class DiredfoodFragment_ViewBinding implements Unbinder {
  private DiredfoodFragment target;

  @UiThread
  public DiredfoodFragment_ViewBinding(DiredfoodFragment target, View source) {
    this.target = target;

    target.llleftSecond = Utils.findRequiredViewAsType(source, R.id.llleft_second, "field 'llleftSecond'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiredfoodFragment target = this.target;
    // Unbinding twice throws, since the target reference is dropped on the first call and the
    // fields are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llleftSecond = null;
    target.tvTitle = null;
    target.rl = null;
  }
}
