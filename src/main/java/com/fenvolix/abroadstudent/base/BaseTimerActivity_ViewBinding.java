/*
 * Binds the countdown TextView of a BaseTimerActivity by id and sets it to null on unbind. unbind
 * may run only once; a second call throws.
 */
package com.fenvolix.abroadstudent.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class BaseTimerActivity_ViewBinding implements Unbinder {
  private BaseTimerActivity target;

  @UiThread
  public BaseTimerActivity_ViewBinding(BaseTimerActivity target) {
    // Searches from the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTimerActivity_ViewBinding(BaseTimerActivity target, View source) {
    this.target = target;

    // Throws if tv_timer is missing or is not a TextView.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTimerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimer = null;
  }
}
