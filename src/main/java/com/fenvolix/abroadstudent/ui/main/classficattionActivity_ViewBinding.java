/*
 * Finds the activity's title bar, left button column, title text and right-hand list by id and
 * stores them in its fields. Each lookup throws with the field name if the view is missing or of
 * another type. unbind nulls the four fields and throws if it is called a second time.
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
import com.fenvolix.common.widget.MyActionBar;

public class classficattionActivity_ViewBinding implements Unbinder {
  private classficattionActivity target;

  @UiThread
  public classficattionActivity_ViewBinding(classficattionActivity target) {
    // The decor view is the window's root, so every view in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public classficattionActivity_ViewBinding(classficattionActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", MyActionBar.class);
    target.llleftSecond = Utils.findRequiredViewAsType(source, R.id.llleft_second, "field 'llleftSecond'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    classficattionActivity target = this.target;
    // The target is cleared just below, which is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.llleftSecond = null;
    target.tvTitle = null;
    target.rl = null;
  }
}
