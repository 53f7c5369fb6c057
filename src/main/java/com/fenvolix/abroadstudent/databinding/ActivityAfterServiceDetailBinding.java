/*
 * Gives typed access to six views of the after-sale detail layout and holds the bean shown in it.
 * A caller gets an instance from inflate or bind, which look up every view by id once and stop at
 * once if one is absent. setBean then stores the bean and writes its service name and order number
 * into two text views. The other views are left for the screen to fill, and getRoot returns the
 * view to set as content.
 */
package com.fenvolix.abroadstudent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.AfterDetailBean;

/**
 * Binding of R.layout.activity_after_service_detail and its variable "bean" (AfterDetailBean),
 * written by hand in the form of a generated data binding: the views the code reaches and the bean.
 * The layout binds the service name and the order number of the bean; the screen fills the rest.
 */
public class ActivityAfterServiceDetailBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOrderNumber;
    /**
     * Null until setBean is called; getBean returns exactly what was last passed, including null.
     */
    @Nullable
    private AfterDetailBean mBean;

    private ActivityAfterServiceDetailBinding(@NonNull View rootView, @NonNull ImageView ivHeader,
            @NonNull TextView tvAll, @NonNull TextView tvCancel, @NonNull TextView tvStatus,
            @NonNull TextView tvName, @NonNull TextView tvOrderNumber) {
        this.rootView = rootView;
        this.ivHeader = ivHeader;
        this.tvAll = tvAll;
        this.tvCancel = tvCancel;
        this.tvStatus = tvStatus;
        this.tvName = tvName;
        this.tvOrderNumber = tvOrderNumber;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A null bean clears both text views instead of leaving the previous bean's text on screen.
     */
    public void setBean(@Nullable AfterDetailBean bean) {
        this.mBean = bean;
        tvName.setText(bean == null ? null : bean.getServiceName());
        // The label is prepended in code, so an order number 123 shows as "订单号: 123".
        tvOrderNumber.setText(bean == null ? null : "订单号: " + bean.getOrderNum());
    }

    @Nullable
    public AfterDetailBean getBean() {
        return mBean;
    }

    @NonNull
    public static ActivityAfterServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's own layout_ attributes are not turned into layout
        // params here; the caller attaches the root, for example with setContentView.
        return bind(inflater.inflate(R.layout.activity_after_service_detail, null, false));
    }

    @NonNull
    public static ActivityAfterServiceDetailBinding bind(@NonNull View rootView) {
        ImageView ivHeader = rootView.findViewById(R.id.iv_header);
        TextView tvAll = rootView.findViewById(R.id.tv_all);
        TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
        TextView tvStatus = rootView.findViewById(R.id.tv_status);
        TextView tvName = rootView.findViewById(R.id.tv_name);
        TextView tvOrderNumber = rootView.findViewById(R.id.tv_order_number);
        // All six views are required. A layout that lacks any of these ids fails here instead of
        // at first use, so an id renamed in the layout must also be renamed here.
        if (ivHeader == null || tvAll == null || tvCancel == null || tvStatus == null || tvName == null || tvOrderNumber == null) {
            throw new NullPointerException("Missing required view in activity_after_service_detail");
        }
        return new ActivityAfterServiceDetailBinding(rootView, ivHeader, tvAll, tvCancel, tvStatus, tvName, tvOrderNumber);
    }
}
