/*
 * Binds LoginPhoneActivity's annotated fields to views found under a root view and hooks eight of
 * them to onViewClicked through debouncing listeners. The constructor looks up each required view
 * and casts it to its field's type. It also keeps each clickable view in a field so that unbind
 * can detach its listener. unbind nulls every bound field and stored view and works only once; a
 * second call throws.
 */
package com.fenvolix.abroadstudent.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.widget.MyEditText;

/**
 * Holds the target activity and the clickable views from construction until unbind.
 */
public class LoginPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginPhoneActivity target;

  /**
   * Each of these fields keeps one clickable view so its listener can be removed in unbind; the
   * constructor's assignments show which view each one holds.
   */
  private View view2131297292;

  private View view2131297258;

  private View view2131296370;

  private View view2131296267;

  private View view2131296977;

  private View view2131296712;

  private View view2131296449;

  private View view2131296985;

  @UiThread
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set for the required
    // lookups to find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    // Reused for each clickable view across its lookup, its cast and its listener.
    View view;
    // findRequiredViewAsType finds and casts in one step; the description string names the field
    // in the error raised when the id is missing.
    target.tvtitleAllin = Utils.findRequiredViewAsType(source, R.id.tvtitle_allin, "field 'tvtitleAllin'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MyEditText.class);
    // Clickable views are found untyped first, so the same reference can be cast into the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view2131297258 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not fire
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view, and onViewClicked chooses the action from its
        // id.
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetLogin = Utils.findRequiredViewAsType(source, R.id.forget_login, "field 'forgetLogin'", TextView.class);
    target.cbRegister = Utils.findRequiredViewAsType(source, R.id.cb_register, "field 'cbRegister'", CheckBox.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Legal, "field 'Legal' and method 'onViewClicked'");
    target.Legal = Utils.castView(view, R.id.Legal, "field 'Legal'", TextView.class);
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
    view2131296977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cookies, "field 'cookies' and method 'onViewClicked'");
    target.cookies = Utils.castView(view, R.id.cookies, "field 'cookies'", TextView.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiguang, "field 'jiguang' and method 'onViewClicked'");
    target.jiguang = Utils.castView(view, R.id.jiguang, "field 'jiguang'", TextView.class);
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.he = Utils.findRequiredViewAsType(source, R.id.he, "field 'he'", TextView.class);
    view = Utils.findRequiredView(source, R.id.protection, "field 'protection' and method 'onViewClicked'");
    target.protection = Utils.castView(view, R.id.protection, "field 'protection'", TextView.class);
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below can still reach the
    // activity.
    LoginPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvtitleAllin = null;
    target.etPhone = null;
    target.tvCountryCode = null;
    target.etPwd = null;
    target.btnGetCode = null;
    target.tvLogin = null;
    target.forgetLogin = null;
    target.cbRegister = null;
    target.tvPolicy = null;
    target.Legal = null;
    target.check = null;
    target.privacy = null;
    target.cookies = null;
    target.jiguang = null;
    target.he = null;
    target.protection = null;
    target.llLogin = null;

    // Each listener is removed before its stored view is dropped, so those views no longer hold
    // listeners that reference the activity.
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
  }
}
