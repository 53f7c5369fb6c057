/*
 * Butter Knife binding that ties ShopCarActivity's action bar right-hand text to its onClick and
 * detaches that listener on unbind.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  private View actionBarRightTextView;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Looks the view up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_action_bar_right_text, "method 'onClick'");
    actionBarRightTextView = view;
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
    ShopCarActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    actionBarRightTextView.setOnClickListener(null);
    actionBarRightTextView = null;
  }
}
