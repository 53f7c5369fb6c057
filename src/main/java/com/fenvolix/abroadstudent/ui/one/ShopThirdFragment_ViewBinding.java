/*
 * Wires a ShopThirdFragment to its inflated layout: the constructor looks up four required
 * TextViews (the all, good, center and poor counts) and stores them as the fragment's textViews
 * list, and unbind drops that list. Unbind works only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class ShopThirdFragment_ViewBinding implements Unbinder {
  private ShopThirdFragment target;

  @UiThread
  public ShopThirdFragment_ViewBinding(ShopThirdFragment target, View source) {
    this.target = target;

    // The list follows the argument order, so index 0 is num_all and index 3 is num_poor.
    target.textViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.num_all, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.num_good, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.num_center, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.num_poor, "field 'textViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopThirdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViews = null;
  }
}
