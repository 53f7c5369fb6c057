/*
 * Butter Knife binding for SignActivity: it assigns the signature board view and routes the
 * right-hand action bar text to clear and the confirm view to confirm. It keeps both clickable
 * views so unbind can drop their listeners and release the activity.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.util.SignBoard;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View actionBarRightTextView;

  private View confirmView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a SignBoard.
    target.signBoard = Utils.findRequiredViewAsType(source, R.id.sb, "field 'signBoard'", SignBoard.class);
    view = Utils.findRequiredView(source, R.id.tv_action_bar_right_text, "method 'clear'");
    actionBarRightTextView = view;
    // The debouncing listener lets only one of several rapid taps through, so clear is not applied
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    confirmView = view;
    // The same debouncing matters more here, since each confirm tap saves a file and starts an
    // upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // Stops a second unbind, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signBoard = null;

    actionBarRightTextView.setOnClickListener(null);
    actionBarRightTextView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
