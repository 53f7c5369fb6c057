/*
 * Binds AuthorityActivity's two photo views and its text field, and wires three debounced click
 * listeners: both photo views call clickEvents with the tapped view, and tv_next calls submitInfo.
 * The views that carry listeners are kept so that unbind, called once after construction, can
 * detach the listeners and clear the activity's fields.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class AuthorityActivity_ViewBinding implements Unbinder {
  private AuthorityActivity target;

  private View zhengClickView;

  private View fanClickView;

  private View nextClickView;

  @UiThread
  public AuthorityActivity_ViewBinding(AuthorityActivity target) {
    // Searches the whole window from its decor view, so the content layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorityActivity_ViewBinding(final AuthorityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_zheng, "field 'ivZheng' and method 'clickEvents'");
    target.ivZheng = Utils.castView(view, R.id.iv_zheng, "field 'ivZheng'", ImageView.class);
    zhengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both photo views share clickEvents, which receives the tapped view to know which side is
        // being picked.
        target.clickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fan, "field 'ivFan' and method 'clickEvents'");
    target.ivFan = Utils.castView(view, R.id.iv_fan, "field 'ivFan'", ImageView.class);
    fanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_conent, "field 'etContent'", EditText.class);
    // tv_next has no field in the activity, only a click handler, so it is looked up but never
    // cast or assigned.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'submitInfo'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorityActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZheng = null;
    target.ivFan = null;
    target.etContent = null;

    // Detaching each listener drops the view's captured reference to the activity.
    zhengClickView.setOnClickListener(null);
    zhengClickView = null;
    fanClickView.setOnClickListener(null);
    fanClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
