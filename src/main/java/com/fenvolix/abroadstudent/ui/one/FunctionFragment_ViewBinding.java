/*
 * Finds the fragment's radio group and three MyRadioButton views by id in the given root and
 * stores them in its bound fields. unbind sets those fields to null. Any required view that is
 * absent or of another class makes the constructor fail.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.widget.MyRadioButton;

public class FunctionFragment_ViewBinding implements Unbinder {
  private FunctionFragment target;

  @UiThread
  public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
    this.target = target;

    target.rgFunction = Utils.findRequiredViewAsType(source, R.id.rg_function, "field 'rgFunction'", RadioGroup.class);
    target.rb1Shop = Utils.findRequiredViewAsType(source, R.id.rb1_shop, "field 'rb1Shop'", MyRadioButton.class);
    target.rb2Shop = Utils.findRequiredViewAsType(source, R.id.rb2_shop, "field 'rb2Shop'", MyRadioButton.class);
    target.rb3Shop = Utils.findRequiredViewAsType(source, R.id.rb3_shop, "field 'rb3Shop'", MyRadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionFragment target = this.target;
    // The target is cleared on the first unbind, so a repeat call throws instead of touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgFunction = null;
    target.rb1Shop = null;
    target.rb2Shop = null;
    target.rb3Shop = null;
  }
}
