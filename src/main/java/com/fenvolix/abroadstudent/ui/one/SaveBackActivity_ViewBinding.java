/*
 * Binds the feedback EditText and routes taps on the confirm_saveback view to
 * SaveBackActivity.onClick through a debouncing listener, which ignores a tap arriving before the
 * previous one is released. unbind clears the field and detaches that listener; the confirm view
 * is held only for that purpose.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class SaveBackActivity_ViewBinding implements Unbinder {
    private SaveBackActivity target;

    private View view2131296435;

    @UiThread
    public SaveBackActivity_ViewBinding(SaveBackActivity target) {
        // The decor view is the lookup root, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaveBackActivity_ViewBinding(final SaveBackActivity target, View source) {
        this.target = target;

        View view;
        target.etSaveback = Utils.findRequiredViewAsType(source, R.id.et_saveback, "field 'etSaveback'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirm_saveback, "method 'onClick'");
        view2131296435 = view;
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
        SaveBackActivity target = this.target;
        // Throws on a second call, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSaveback = null;

        view2131296435.setOnClickListener(null);
        view2131296435 = null;
    }
}
