/*
 * Butter Knife binding that ties SuggestionListActivity's action bar right-hand text to feedBack
 * and removes that listener on unbind.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class SuggestionListActivity_ViewBinding implements Unbinder {
  private SuggestionListActivity target;

  private View actionBarRightTextView;

  @UiThread
  public SuggestionListActivity_ViewBinding(SuggestionListActivity target) {
    // Looks views up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionListActivity_ViewBinding(final SuggestionListActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if this id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_action_bar_right_text, "method 'feedBack'");
    actionBarRightTextView = view;
    // Debounced, so a quick double tap opens the feedback form only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionListActivity target = this.target;
    // Throws on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    actionBarRightTextView.setOnClickListener(null);
    actionBarRightTextView = null;
  }
}
