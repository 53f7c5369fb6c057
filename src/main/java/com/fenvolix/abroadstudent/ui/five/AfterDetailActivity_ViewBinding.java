/*
 * Connects AfterDetailActivity to its layout. It finds each view by id under the given root,
 * stores the text views in the activity's fields, and attaches click listeners that call detail,
 * cancel and copyOrderNumber. The views that carry listeners are kept here so unbind can detach
 * them; unbind also nulls the activity fields and may run only once.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.base.BaseBindingActivity_ViewBinding;

public class AfterDetailActivity_ViewBinding extends BaseBindingActivity_ViewBinding {
    private AfterDetailActivity target;

    private View tvContractView;
    private View tvCancelView;
    private View tvCopyView;

    @UiThread
    public AfterDetailActivity_ViewBinding(AfterDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AfterDetailActivity_ViewBinding(final AfterDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'detail'");
        target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
        tvContractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.detail();
            }
        });
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
        target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled, so a quick double tap sends cancel only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });

        // tv_copy has no field, only a listener, so just the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'copyOrderNumber'");
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyOrderNumber();
            }
        });
    }

    @Override
    public void unbind() {
        AfterDetailActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because target was cleared the first time.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvContract = null;
        target.tvContent1 = null;
        target.tvContent2 = null;
        target.tvContent3 = null;
        target.tvTimer = null;
        target.tvCancel = null;

        tvContractView.setOnClickListener(null);
        tvContractView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;

        super.unbind();
    }
}
