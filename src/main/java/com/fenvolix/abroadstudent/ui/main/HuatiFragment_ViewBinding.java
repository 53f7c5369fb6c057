/*
 * Looks up HuatiFragment's three view fields by id under a given root view. Each lookup fails with
 * the field name if a view is missing or has the wrong type. Only a root-view constructor exists.
 * unbind nulls the fields and throws if it is called a second time.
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

public class HuatiFragment_ViewBinding implements Unbinder {
  private HuatiFragment target;

  @UiThread
  public HuatiFragment_ViewBinding(HuatiFragment target, View source) {
    this.target = target;

    target.llleftSecond = Utils.findRequiredViewAsType(source, R.id.llleft_second, "field 'llleftSecond'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuatiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.llleftSecond = null;
    target.tvTitle = null;
    target.rl = null;
  }
}
