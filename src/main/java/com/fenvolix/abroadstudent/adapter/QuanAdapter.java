/*
 * Binds coupon rows and opens the matching screen for coupons that can still be used. Label text,
 * four text colours and the background drawable are chosen from the used flag, the getIsEnd flag
 * and the adapter-wide state. A row click opens the service list for the coupon's type, or the
 * shop page, only when the coupon is unused and getIsEnd is true, matching the active styling.
 * Call setState before the list is bound, because both binding and clicks read it.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.QuanBean;
import com.fenvolix.abroadstudent.ui.one.IndexServiceActivity;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class QuanAdapter extends BaseRecycleViewAdapter<QuanBean> implements ViewHolder.ViewClickListener {

    /**
     * Any value other than 1 takes the shop branch in both the drawable choice and the click
     * target.
     */
    private int state = 1; // 1不限门店，2限定门店

    public QuanAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void onBind(QuanBean bean, ViewHolder holder, int position) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        TextView monry = holder.getView(R.id.tv_monry);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvuse = holder.getView(R.id.tv_use);

        // The amount is rendered through MoneyUtil.setRmb. The threshold and type name are plain
        // concatenated text.
        MoneyUtil.setRmb(monry, bean.getMoney());
        tvPrice.setText("满" + bean.getMaxMoney() + "欧可用");
        tvName.setText("适用于" + bean.getTypeName());

        holder.setText(R.id.tv_start, bean.getStartDate() + "到");
        holder.setText(R.id.tv_end, bean.getEndDate() + "有效");
        // isUse 是否已使用 1 已使用  0没使用
        if (bean.getIsUse().equals("1")) {
            tvuse.setText("已使用");
            tvuse.setTextColor(context.getResources().getColor(R.color.gray));
            monry.setTextColor(context.getResources().getColor(R.color.color_white));
            tvPrice.setTextColor(context.getResources().getColor(R.color.color_white));
            tvName.setTextColor(context.getResources().getColor(R.color.gray));
            if (state == 1) {
                ivImg.setImageResource(R.drawable.iv_appquanf);
            } else {
                ivImg.setImageResource(R.drawable.iv_shopquanf);
            }
        } else {
            // For unused coupons, true gives the usable look, and false gives the expired label
            // with the same grey styling as used ones.
            if (bean.getIsEnd()) {
                tvuse.setText("立即使用");
                tvuse.setTextColor(context.getResources().getColor(R.color.black));
                monry.setTextColor(context.getResources().getColor(R.color.black));
                tvPrice.setTextColor(context.getResources().getColor(R.color.black));
                tvName.setTextColor(context.getResources().getColor(R.color.black));
                if (state == 1) {
                    ivImg.setImageResource(R.drawable.bg_quan_ping);
                } else {
                    ivImg.setImageResource(R.drawable.bg_quan_dian);
                }
            } else {
                tvuse.setText("已过期");
                tvuse.setTextColor(context.getResources().getColor(R.color.gray));
                monry.setTextColor(context.getResources().getColor(R.color.color_white));
                tvPrice.setTextColor(context.getResources().getColor(R.color.color_white));
                tvName.setTextColor(context.getResources().getColor(R.color.gray));
                if (state == 1) {
                    ivImg.setImageResource(R.drawable.iv_appquanf);
                } else {
                    ivImg.setImageResource(R.drawable.iv_shopquanf);
                }
            }
        }
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        // Only whole-row clicks are registered, so OnChildClick below is never reached.
        holder.setItemClickListener(this);
    }

    @Override
    public void OnChildClick(View view, int postion) {

    }

    @Override
    public void OnItemClick(View view, int postion) {
        QuanBean itemBean = getItemBean(postion);
        // Same test as the active styling in onBind. Used or expired coupons ignore taps.
        if (itemBean.getIsEnd()&&!itemBean.getIsUse().equals("1")){
            if (state == 1) {
                IndexServiceActivity.startMe(context,itemBean.getTypeId(), "服务");
            } else {
                ShopActivity.startMe(context, itemBean.getShopId());
            }
        }

    }
}
