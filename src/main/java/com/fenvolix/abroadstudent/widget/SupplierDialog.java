/*
 * Bottom sheet that shows one supplier's avatar, name, order count and introduction from a
 * ServiceShopBean, and reports the user's choice by that shop's id. The constructor fills every
 * view at once, so the bean must be non-null when the dialog is built. A click on the close icon
 * calls isClose. A click on the book button or on the rl container calls isSubmit. The sheet
 * dismisses itself after either path.
 */
package com.fenvolix.abroadstudent.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ServiceShopBean;
import com.fenvolix.common.util.GlideUtil;

/**
 * 选择供应商
 */
public class SupplierDialog extends BottomSheetDialog implements View.OnClickListener {

    private Context context;
    private ServiceShopBean shopBean;
    /**
     * May be null; each callback checks it first, and the sheet still dismisses.
     */
    private onClickListener listener;

    public interface onClickListener {
        void isSubmit(String id); // 选择就使用服务

        void isClose(String id);  // 弹框关闭
    }

    public SupplierDialog(@NonNull Context context, ServiceShopBean shopBean, onClickListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.shopBean = shopBean;
        this.listener = listener;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_supplier);
        ImageView iv_header = findViewById(R.id.iv_header);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_count = findViewById(R.id.tv_count);
        TextView tv_content = findViewById(R.id.tv_content);

        GlideUtil.showWithUrl(shopBean.getHeadImg(), iv_header);
        tv_name.setText(shopBean.getShopName());
        // The count is concatenated into the label, so a getNumber of 12 shows 已接12单.
        tv_count.setText("已接" + shopBean.getNumber() + "单");
        tv_content.setText(shopBean.getIntroduction());

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_yuyue).setOnClickListener(this);
        findViewById(R.id.rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (listener != null) {
                    // Within this class isClose is called only from the close icon.
                    listener.isClose(shopBean.getId());
                }
                break;
            case R.id.tv_yuyue:
            case R.id.rl:
                if (listener != null) {
                    listener.isSubmit(shopBean.getId());
                }
                break;
        }
        // Runs after the switch for every click this class listens to, so the sheet closes whether
        // or not a listener was given.
        dismiss();
    }
}
