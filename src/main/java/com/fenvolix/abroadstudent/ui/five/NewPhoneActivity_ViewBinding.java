/*
 * Butter Knife binding for `NewPhoneActivity`. It extends the `BaseTimerActivity` binding, so the
 * base class's views are bound first. It then assigns this screen's five view fields and attaches
 * debouncing listeners to three views. All three listeners call the single `onClick(View)`, which
 * switches on the view id. `unbind` clears this class's fields and listeners before delegating to
 * the superclass.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.base.BaseTimerActivity_ViewBinding;

public class NewPhoneActivity_ViewBinding extends BaseTimerActivity_ViewBinding {
    private NewPhoneActivity target;

    /**
     * These keep the clicked views (area, timer, confirm) only so `unbind` can remove their
     * listeners.
     */
    private View view2131297234;
    private View view2131297379;
    private View view2131297249;

    @UiThread
    public NewPhoneActivity_ViewBinding(NewPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPhoneActivity_ViewBinding(final NewPhoneActivity target, View source) {
        // The superclass must bind first because it handles the views declared by
        // `BaseTimerActivity`.
        super(target, source);

        this.target = target;

        View view;
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTitle'", TextView.class);
        // tv_area is both a bound field and a click target, so it is looked up once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvCountryCode' and method 'onClick'");
        target.tvCountryCode = Utils.castView(view, R.id.tv_area, "field 'tvCountryCode'", TextView.class);
        view2131297234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so `onClick` can tell the three sources apart
                // by id.
                target.onClick(p0);
            }
        });
        // Bound as `TextView`; the activity only reads its text and toggles its visibility.
        target.tvParentCode = Utils.findRequiredViewAsType(source, R.id.et_incode, "field 'tvParentCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_timer, "method 'onClick'");
        view2131297379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view2131297249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewPhoneActivity target = this.target;
        // Calling `unbind` twice throws because the target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNum = null;
        target.etCode = null;
        target.tvTitle = null;
        target.tvCountryCode = null;
        target.tvParentCode = null;

        view2131297234.setOnClickListener(null);
        view2131297234 = null;
        view2131297379.setOnClickListener(null);
        view2131297379 = null;
        view2131297249.setOnClickListener(null);
        view2131297249 = null;

        // The superclass is released last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
