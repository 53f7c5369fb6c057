/*
 * Butter Knife binding for SettingActivity: it looks up the profile views in the given root view,
 * assigns them to the activity's fields, and routes taps on the avatar and six row views to the
 * activity's single onClick. Each clickable view is kept in a field so unbind can detach its
 * listener and release it.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

/**
 * Holds the activity and the clickable views between the constructor and unbind; unbind nulls
 * target, so it can run only once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View ivheadSettingView;

  private View llnameSettingView;

  private View llsexSettingView;

  private View llphoneSettingView;

  private View lleditpassSettingView;

  private View llclearSettingView;

  private View tvConfirmView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must be somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming both the field and the method in the
    // message; the avatar is the one view that is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.ivhead_setting, "field 'ivheadSetting' and method 'onClick'");
    target.ivheadSetting = Utils.castView(view, R.id.ivhead_setting, "field 'ivheadSetting'", ImageView.class);
    ivheadSettingView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvnameSetting = Utils.findRequiredViewAsType(source, R.id.tvname_setting, "field 'tvnameSetting'", TextView.class);
    target.tvsexSetting = Utils.findRequiredViewAsType(source, R.id.tvsex_setting, "field 'tvsexSetting'", TextView.class);
    target.tvphoneSetting = Utils.findRequiredViewAsType(source, R.id.tvphone_setting, "field 'tvphoneSetting'", TextView.class);
    // Bound like the other text fields even though no click handler is attached to it.
    target.tvnationSetting = Utils.findRequiredViewAsType(source, R.id.tvnation_setting, "field 'tvnationSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llname_setting, "method 'onClick'");
    llnameSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llsex_setting, "method 'onClick'");
    llsexSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llphone_setting, "method 'onClick'");
    llphoneSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lleditpass_setting, "method 'onClick'");
    lleditpassSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clear-cache row is wired to the same onClick as the other rows; what happens depends on
    // the activity's switch on the view id.
    view = Utils.findRequiredView(source, R.id.llclear_setting, "method 'onClick'");
    llclearSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, since target and the view fields are already null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivheadSetting = null;
    target.tvnameSetting = null;
    target.tvsexSetting = null;
    target.tvphoneSetting = null;
    target.tvnationSetting = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that refer back to the activity.
    ivheadSettingView.setOnClickListener(null);
    ivheadSettingView = null;
    llnameSettingView.setOnClickListener(null);
    llnameSettingView = null;
    llsexSettingView.setOnClickListener(null);
    llsexSettingView = null;
    llphoneSettingView.setOnClickListener(null);
    llphoneSettingView = null;
    lleditpassSettingView.setOnClickListener(null);
    lleditpassSettingView = null;
    llclearSettingView.setOnClickListener(null);
    llclearSettingView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
