/*
 * Wires a JieSuanActivity to its layout: the constructor looks up each required view by id, casts
 * it into the activity's matching field and installs debounced click listeners, and unbind undoes
 * all of it. Four text views (date, contract and the two quan views) forward clicks to clickEvents
 * with the clicked view, so that method must tell them apart by the view it receives. The confirm
 * view calls submitInfo instead. The layout has to be set before binding, and unbind may run only
 * once.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class JieSuanActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
     */
    private JieSuanActivity target;

    /**
     * Only clickable views are kept in these fields, because unbind must detach their listeners;
     * views that only fill activity fields need no such cleanup and are not kept.
     */
    private View view2131297260;
    private View view2131297254;
    private View view2131297346;
    private View view2131297347;
    private View view2131297249;

    @UiThread
    public JieSuanActivity_ViewBinding(JieSuanActivity target) {
        // With no explicit root, lookups search the activity's whole window decor view, so the
        // content view must already be in place when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JieSuanActivity_ViewBinding(final JieSuanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'clickEvents'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        view2131297260 = view;
        // The debouncing listener ignores a click that lands before the previously accepted one
        // has been released on the main thread, so a double tap does not call clickEvents twice in
        // a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
        target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
        target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
        target.tvServiceDays = Utils.findRequiredViewAsType(source, R.id.tv_service_days, "field 'tvServiceDays'", TextView.class);
        // The ivFace field is filled from the view with id iv_caritem, so renaming either the
        // field or the id means editing this line.
        target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_caritem, "field 'ivFace'", ImageView.class);
        target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'clickEvents'");
        target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
        view2131297254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quan1, "field 'tvQuan1' and method 'clickEvents'");
        target.tvQuan1 = Utils.castView(view, R.id.tv_quan1, "field 'tvQuan1'", TextView.class);
        view2131297346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quan2, "field 'tvQuan2' and method 'clickEvents'");
        target.tvQuan2 = Utils.castView(view, R.id.tv_quan2, "field 'tvQuan2'", TextView.class);
        view2131297347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
        target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
        // The confirm view sets no field on the activity; it is looked up only to attach the
        // submitInfo listener and is stored only so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'submitInfo'");
        view2131297249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitInfo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JieSuanActivity target = this.target;
        // The first unbind nulls target, so a repeated call throws here instead of resetting
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resetting every view field stops the activity from holding views after unbinding.
        target.tvDate = null;
        target.tvServiceType = null;
        target.tvServicePrice = null;
        target.tvServiceDays = null;
        target.ivFace = null;
        target.tvServiceName = null;
        target.tvUserName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvRemark = null;
        target.tvPrice = null;
        target.tvContract = null;
        target.tvQuan1 = null;
        target.tvQuan2 = null;
        target.tvAttribute = null;

        // Listeners are removed before the references are dropped, because each listener captures
        // the activity and would otherwise keep it reachable through its view.
        view2131297260.setOnClickListener(null);
        view2131297260 = null;
        view2131297254.setOnClickListener(null);
        view2131297254 = null;
        view2131297346.setOnClickListener(null);
        view2131297346 = null;
        view2131297347.setOnClickListener(null);
        view2131297347 = null;
        view2131297249.setOnClickListener(null);
        view2131297249 = null;
    }
}
