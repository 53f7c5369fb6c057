/*
 * Binds SelectCouponActivity's two radio buttons, its RecyclerView and its RadioGroup to the views
 * with ids rb1_quan, rb2_quan, rv and rg_quan, and clears all four in unbind. The one-argument
 * constructor searches the activity's decor view. Each lookup throws if its view is missing or has
 * another type, so the layout must contain all four.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  private SelectCouponActivity target;

  @UiThread
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target, View source) {
    this.target = target;

    // The field names differ from the ids: rb1_quan goes to radio1Button and rb2_quan to
    // radio2Button.
    target.radio1Button = Utils.findRequiredViewAsType(source, R.id.rb1_quan, "field 'radio1Button'", RadioButton.class);
    target.radio2Button = Utils.findRequiredViewAsType(source, R.id.rb2_quan, "field 'radio2Button'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.rgQuan = Utils.findRequiredViewAsType(source, R.id.rg_quan, "field 'rgQuan'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all four fields so the activity stops holding its views after unbind.
    target.radio1Button = null;
    target.radio2Button = null;
    target.recyclerView = null;
    target.rgQuan = null;
  }
}
