/*
 * Fills SearchActivity's keyword box and two lists from the root view. Taps on the back icon and
 * on the search text both go to the same onClick(View), which switches on the view id, and both
 * listeners are debounced. unbind clears the three fields, detaches the two listeners and refuses
 * to run twice.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View view2131296665;
    private View view2131297355;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window decor view as the search root, so the activity's layout must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
        target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RecyclerView.class);
        target.rlService = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rlService'", RecyclerView.class);
        // The back and search views set no fields; they are looked up only to attach listeners and
        // are stored so unbind can remove them.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        view2131296665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view2131297355 = view;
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
        SearchActivity target = this.target;
        // The first unbind nulls target, so a repeated call throws instead of touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etKeyword = null;
        target.rlShop = null;
        target.rlService = null;

        view2131296665.setOnClickListener(null);
        view2131296665 = null;
        view2131297355.setOnClickListener(null);
        view2131297355 = null;
    }
}
