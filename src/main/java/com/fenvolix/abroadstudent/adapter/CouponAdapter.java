/*
 * Shows coupons and lets the user pick one for a purchase. Each row is drawn in one of three looks
 * (used, active or expired), with the artwork chosen by state: 1 is the whole-platform kind and
 * any other value is the shop kind. Tapping an active coupon compares the order amount in money
 * against the coupon's threshold. If the amount qualifies, the coupon is tagged with state, posted
 * on the RxBus, and the hosting activity is closed.
 */
package com.fenvolix.abroadstudent.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.QuanBean;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.ToastUtil;

public class CouponAdapter extends BaseRecycleViewAdapter<QuanBean> implements
        ViewHolder.ViewClickListener {

    /**
     * Order amount compared against each coupon's threshold; it is parsed with Double.parseDouble
     * when an active coupon is tapped, so it must hold a numeric string by then.
     */
    private String money;

    /**
     * Coupon kind: 1 selects the platform artwork and any other value the shop artwork; it is also
     * copied into the chosen coupon's type.
     */
    private int state = 1;

    public CouponAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void onBind(QuanBean bean, ViewHolder holder, int position) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        TextView tv_monry = holder.getView(R.id.tv_monry);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_use = holder.getView(R.id.tv_use);
        MoneyUtil.setRmb(tv_monry, bean.getMoney());
        // Shows the threshold amount the order must reach, the same value OnItemClick compares
        // against money.
        tv_price.setText("满" + bean.getMaxMoney() + "欧可用");
        tv_name.setText("适用于" + bean.getTypeName());
        holder.setText(R.id.tv_start, bean.getStartDate() + "到");
        holder.setText(R.id.tv_end, bean.getEndDate() + "有效");
        //0 未使用 1已使用
        if (bean.getIsUse().equals("1")) {
            //使用过了 已失效
            tv_use.setText("已使用");
            tv_use.setTextColor(context.getResources().getColor(R.color.gray));
            tv_monry.setTextColor(context.getResources().getColor(R.color.color_white));
            tv_price.setTextColor(context.getResources().getColor(R.color.color_white));
            tv_name.setTextColor(context.getResources().getColor(R.color.gray));
            if (state == 1) {//全平台
                iv_img.setImageResource(R.drawable.iv_appquanf);
            } else {
                iv_img.setImageResource(R.drawable.iv_shopquanf);
            }
        } else if (!bean.getIsEnd()) {
            //未过期
            tv_use.setText("立即使用");
            // Active coupons are the only rows drawn in black.
            tv_use.setTextColor(context.getResources().getColor(R.color.black));
            tv_monry.setTextColor(context.getResources().getColor(R.color.black));
            tv_price.setTextColor(context.getResources().getColor(R.color.black));
            tv_name.setTextColor(context.getResources().getColor(R.color.black));
            if (state == 1) {//全平台
                iv_img.setImageResource(R.drawable.bg_quan_ping);
            } else {
                iv_img.setImageResource(R.drawable.bg_quan_dian);
            }
        } else {
            //过期
            tv_use.setText("已过期");
            // Expired rows reuse exactly the used-coupon colours and faded artwork; only the label
            // text differs.
            tv_use.setTextColor(context.getResources().getColor(R.color.gray));
            tv_monry.setTextColor(context.getResources().getColor(R.color.color_white));
            tv_price.setTextColor(context.getResources().getColor(R.color.color_white));
            tv_name.setTextColor(context.getResources().getColor(R.color.gray));
            if (state == 1) {//全平台
                iv_img.setImageResource(R.drawable.iv_appquanf);
            } else {
                iv_img.setImageResource(R.drawable.iv_shopquanf);
            }
        }
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);
    }

    /**
     * Empty because only row taps are registered for this adapter.
     */
    @Override
    public void OnChildClick(View v, int position) {

    }

    @Override
    public void OnItemClick(View v, int position) {
        QuanBean item = getItemBean(position);
        // Used and expired coupons are rejected before the amount comparison, so money is only
        // parsed for live coupons.
        if ("1".equals(item.getIsUse())) {
            ToastUtil.showShortToast("已使用");
        } else if (item.getIsEnd()) {
            ToastUtil.showShortToast("已过期");
        } else {
            // Worked case: with money "100" and a threshold of "80", 100 >= 80, so the coupon is
            // posted and the screen closes; with a threshold of "120" a toast is shown and the
            // screen stays open.
            if (Double.parseDouble(money) >= Double.parseDouble(item.getMaxMoney())) {
                // The chosen coupon carries state as its type when it is posted.
                item.setType(String.valueOf(state));
                // The event is posted before the activity finishes; context must be an Activity
                // for the finish cast to succeed.
                RxBusUtil.postEvent(item);
                ((Activity) context).finish();
            } else {
                ToastUtil.showShortToast("不满足优惠条件");
            }
        }
    }
}
