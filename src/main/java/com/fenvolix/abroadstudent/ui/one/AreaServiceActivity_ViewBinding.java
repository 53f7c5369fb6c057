/*
 * Finds the activity's title text, radio group and two radio buttons by id in a root view and
 * stores them in its bound fields; unbind sets those fields back to null. The one-argument
 * constructor uses the window's decor view as that root.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class AreaServiceActivity_ViewBinding implements Unbinder {
  private AreaServiceActivity target;

  @UiThread
  public AreaServiceActivity_ViewBinding(AreaServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaServiceActivity_ViewBinding(AreaServiceActivity target, View source) {
    this.target = target;

    // A required lookup fails if the id is absent or the view is not of the named class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTitle'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaServiceActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rg = null;
    target.rb1 = null;
    target.rb2 = null;
  }
}
