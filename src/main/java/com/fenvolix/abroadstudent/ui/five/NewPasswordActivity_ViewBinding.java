/*
 * Butter Knife binding that fills `NewPasswordActivity`'s annotated view fields and wires its
 * confirm click. The one-argument constructor binds against the activity window's decor view. The
 * two-argument constructor looks up each required view under `source`, assigns it to the target's
 * field, and attaches a debouncing listener that calls `onClick`. `unbind` undoes this by nulling
 * the fields and removing the listener.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class NewPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by `unbind`; a null value marks the bindings as already released.
     */
    private NewPasswordActivity target;

    /**
     * Keeps the confirm view so `unbind` can detach its listener after the target's fields are
     * nulled.
     */
    private View view2131297249;

    @UiThread
    public NewPasswordActivity_ViewBinding(NewPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPasswordActivity_ViewBinding(final NewPasswordActivity target, View source) {
        this.target = target;

        View view;
        // A "required" lookup fails with an exception naming the field when the id is absent from
        // the layout.
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etPwdConfir = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfir'", EditText.class);
        target.llOld = Utils.findRequiredView(source, R.id.ll_old, "field 'llOld'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view2131297249 = view;
        // Debouncing drops repeated taps that arrive in quick succession, so `onClick` does not
        // fire twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPasswordActivity target = this.target;
        // A second `unbind` call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPwd = null;
        target.etNewPwd = null;
        target.etPwdConfir = null;
        target.llOld = null;
        target.tvTitle = null;

        view2131297249.setOnClickListener(null);
        view2131297249 = null;
    }
}
