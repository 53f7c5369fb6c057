/*
 * Connects LoginFragment's annotated fields to views found under the source root and routes clicks
 * from ten of them to the fragment's onClick. The constructor looks up each view by id and casts
 * it to the field's type. For the clickable ones it also keeps the view in a field of its own and
 * sets a listener. unbind clears every bound field on the fragment and detaches each listener, and
 * it may run only once per binding. Since every listener refers to the fragment, detaching them
 * removes the views' hold on it.
 */
package com.fenvolix.abroadstudent.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.widget.MyEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as cleared.
   */
  private LoginFragment target;

  /**
   * Each ClickView field keeps a clicked view so unbind can remove its listener after the
   * fragment's own field is cleared.
   */
  private View timerClickView;

  private View loginClickView;

  private View keyloginClickView;

  private View forgetLoginClickView;

  private View ivQQClickView;

  private View ivWXClickView;

  private View tvloginForgetClickView;

  private View loginForgetClickView;

  private View countryCodeClickView;

  private View countryCode1ClickView;

  /**
   * View lookups and listener setup are marked for the main thread.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MyEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", MyEditText.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.etphoneForget = Utils.findRequiredViewAsType(source, R.id.etphone_forget, "field 'etphoneForget'", MyEditText.class);
    target.etpwdForget = Utils.findRequiredViewAsType(source, R.id.etpwd_forget, "field 'etpwdForget'", MyEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", MyEditText.class);
    target.llForget = Utils.findRequiredViewAsType(source, R.id.ll_forget, "field 'llForget'", LinearLayout.class);
    // Views that are both fields and click targets are found once, cast for the field, and reused
    // for the listener through the shared local view.
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'onClick'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    timerClickView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // handing one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keylogin, "field 'keylogin' and method 'onClick'");
    target.keylogin = Utils.castView(view, R.id.keylogin, "field 'keylogin'", TextView.class);
    keyloginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_login, "field 'forgetLogin' and method 'onClick'");
    target.forgetLogin = Utils.castView(view, R.id.forget_login, "field 'forgetLogin'", TextView.class);
    forgetLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQQ, "field 'ivQQ' and method 'onClick'");
    target.ivQQ = Utils.castView(view, R.id.ivQQ, "field 'ivQQ'", ImageView.class);
    ivQQClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWX, "field 'ivWX' and method 'onClick'");
    target.ivWX = Utils.castView(view, R.id.ivWX, "field 'ivWX'", ImageView.class);
    ivWXClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvlogin_forget, "field 'tvloginForget' and method 'onClick'");
    target.tvloginForget = Utils.castView(view, R.id.tvlogin_forget, "field 'tvloginForget'", TextView.class);
    tvloginForgetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget, "field 'loginForget' and method 'onClick'");
    target.loginForget = Utils.castView(view, R.id.login_forget, "field 'loginForget'", TextView.class);
    loginForgetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onClick'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    countryCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_code1, "field 'tvCountryCode1' and method 'onClick'");
    target.tvCountryCode1 = Utils.castView(view, R.id.tv_country_code1, "field 'tvCountryCode1'", TextView.class);
    countryCode1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Overrides are required to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.llLogin = null;
    target.etphoneForget = null;
    target.etpwdForget = null;
    target.etCode = null;
    target.llForget = null;
    // After this, tvTimer is null in the fragment, which is why the countdown's cancel handler
    // checks for null.
    target.tvTimer = null;
    target.tvLogin = null;
    target.keylogin = null;
    target.forgetLogin = null;
    target.ivQQ = null;
    target.ivWX = null;
    target.tvloginForget = null;
    target.loginForget = null;
    target.tvCountryCode = null;
    target.tvCountryCode1 = null;

    // Listeners are removed through the kept views because the fragment's own fields are already
    // null at this point.
    timerClickView.setOnClickListener(null);
    timerClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    keyloginClickView.setOnClickListener(null);
    keyloginClickView = null;
    forgetLoginClickView.setOnClickListener(null);
    forgetLoginClickView = null;
    ivQQClickView.setOnClickListener(null);
    ivQQClickView = null;
    ivWXClickView.setOnClickListener(null);
    ivWXClickView = null;
    tvloginForgetClickView.setOnClickListener(null);
    tvloginForgetClickView = null;
    loginForgetClickView.setOnClickListener(null);
    loginForgetClickView = null;
    countryCodeClickView.setOnClickListener(null);
    countryCodeClickView = null;
    countryCode1ClickView.setOnClickListener(null);
    countryCode1ClickView = null;
  }
}
