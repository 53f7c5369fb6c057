/*
 * Binds TuanClassfication's action bar, left-column LinearLayout, title TextView and grid
 * RecyclerView into its fields. Binding fails with a message naming the field if any view is
 * missing or of the wrong type. The one-argument constructor binds from the window's decor view.
 * unbind nulls the four fields and throws IllegalStateException if called again.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.widget.MyActionBar;

public class TuanClassfication_ViewBinding implements Unbinder {
  private TuanClassfication target;

  @UiThread
  public TuanClassfication_ViewBinding(TuanClassfication target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuanClassfication_ViewBinding(TuanClassfication target, View source) {
    this.target = target;

    target.mybar = Utils.findRequiredViewAsType(source, R.id.mybar, "field 'mybar'", MyActionBar.class);
    target.llleftSecond = Utils.findRequiredViewAsType(source, R.id.llleft_second, "field 'llleftSecond'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanClassfication target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mybar = null;
    target.llleftSecond = null;
    target.tvTitle = null;
    target.rl = null;
  }
}
