/*
 * Binds SecondFragment's three view fields inside the fragment's view and sends clicks on the
 * search bar to its no-argument onClick through a debouncing listener. The search bar has no field
 * of its own, so its view is kept here only so unbind can remove the listener. unbind clears
 * everything once and throws IllegalStateException if called again.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class SecondFragment_ViewBinding implements Unbinder {
  private SecondFragment target;

  private View llsearchSecondView;

  /**
   * The views are looked up under the given source view, the fragment's root, rather than the
   * window's decor view.
   */
  @UiThread
  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    target.llleftSecond = Utils.findRequiredViewAsType(source, R.id.llleft_second, "field 'llleftSecond'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llsearch_second, "method 'onClick'");
    llsearchSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llleftSecond = null;
    target.tvTitle = null;
    target.rl = null;

    llsearchSecondView.setOnClickListener(null);
    llsearchSecondView = null;
  }
}
