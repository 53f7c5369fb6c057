/*
 * ButterKnife binding that finds tv_intro and assigns it to ShopIntroActivity.tvIntro, using the
 * window's decor view as the default root; unbind clears the field once.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class ShopIntroActivity_ViewBinding implements Unbinder {
  private ShopIntroActivity target;

  @UiThread
  public ShopIntroActivity_ViewBinding(ShopIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopIntroActivity_ViewBinding(ShopIntroActivity target, View source) {
    this.target = target;

    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopIntroActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntro = null;
  }
}
