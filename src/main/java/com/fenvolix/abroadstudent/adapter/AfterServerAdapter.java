/*
 * Lists after-sales records. Each row shows the record's first picture, service name, reason,
 * amount and return number, plus a total that MoneyUtil formats into its own view. Only the detail
 * button reacts: it opens AfterDetailActivity with the record's id, and taps on the rest of the
 * row do nothing.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.AfterServerBean;
import com.fenvolix.abroadstudent.ui.five.AfterDetailActivity;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class AfterServerAdapter extends BaseRecycleViewAdapter<AfterServerBean> implements ViewHolder.ViewClickListener {

    public AfterServerAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void onBind(AfterServerBean bean, ViewHolder holder, final int position) {
        TextView allMoneyTv = holder.getView(R.id.tv_all);

        String img = bean.getImg();
        // An empty image field clears the header, so a recycled row shows no earlier image.
        if (!TextUtils.isEmpty(img)) {
            // The image field is a "|"-separated list. The pipe is escaped because split takes a
            // regex; for example, "a.jpg|b.jpg" shows a.jpg.
            String[] split = img.split("\\|");
            holder.setImage(R.id.iv_header, split[0]);
        } else {
            ((ImageView) holder.getView(R.id.iv_header)).setImageDrawable(null);
        }

        holder.setText(R.id.tv_name, bean.getServiceName());
        // The state label shows the request's reason text.
        holder.setText(R.id.tv_state, bean.getReason());
        holder.setText(R.id.tv_price, bean.getMoney());
        holder.setText(R.id.tv_order_num, "订单号:" + bean.getReturnNum());

        MoneyUtil.setRmbHj(allMoneyTv, bean.getAllMoney());
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        // Only the detail button is wired. No item click listener is registered, which is why
        // OnItemClick is empty.
        holder.setChildViewClickListener(R.id.tv_detail, this);
    }

    @Override
    public void OnItemClick(View view, int position) {

    }

    @Override
    public void OnChildClick(View view, int position) {
        AfterServerBean bean = getItemBean(position);
        AfterDetailActivity.startMe(context, bean.getId());
    }
}
