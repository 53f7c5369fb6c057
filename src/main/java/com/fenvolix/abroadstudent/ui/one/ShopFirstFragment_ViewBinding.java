/*
 * Butter Knife binding for ShopFirstFragment. The constructor looks up the layout R.id.ll_quan
 * into llquanFirst and the list R.id.rv into recyclerView. unbind sets both fields back to null.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class ShopFirstFragment_ViewBinding implements Unbinder {
  private ShopFirstFragment target;

  @UiThread
  public ShopFirstFragment_ViewBinding(ShopFirstFragment target, View source) {
    this.target = target;

    target.llquanFirst = Utils.findRequiredViewAsType(source, R.id.ll_quan, "field 'llquanFirst'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFirstFragment target = this.target;
    // A repeated unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llquanFirst = null;
    target.recyclerView = null;
  }
}
