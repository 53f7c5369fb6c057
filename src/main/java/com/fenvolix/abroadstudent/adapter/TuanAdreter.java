/*
 * Renders group-buy order rows: order number, a status label, service name, total amount and the
 * first image. setViewClickListener registers both the item and the cancel button with this
 * adapter, whose click handlers have empty bodies. setListener stores an ActionListener that
 * offers a Share callback.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.TuanOrderBean;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class TuanAdreter extends BaseRecycleViewAdapter<TuanOrderBean.DataBean> implements ViewHolder.ViewClickListener {
    public TuanAdreter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(TuanOrderBean.DataBean bean, ViewHolder holder, int position) {
        final TextView tv_cancel= holder.getView(R.id.tv_cancel);
        TextView tv_price = holder.getView(R.id.tv_price);
        holder.setText(R.id.tv_order_number, "订单号: " + bean.getOrderNum());

        // getStatus() must not be null here; only "4", "5" and "1" have a label, any other status
        // clears it.
        if (bean.getStatus().equals("4")) {
            holder.setText(R.id.tv_pay_status, "团购中");
        } else if (bean.getStatus().equals("5")) {
            holder.setText(R.id.tv_pay_status, "团购失败");
        } else if(bean.getStatus().equals("1")){
            holder.setText(R.id.tv_pay_status, "团购成功");
        } else {
            holder.setText(R.id.tv_pay_status, "");
        }
        // The full img string is set first; when it is non-empty the following lines set it again
        // with only the part before the first '|', so "a.jpg|b.jpg" ends up showing a.jpg.
        holder.setImage(R.id.iv_header, bean.getImg());
        holder.setText(R.id.tv_name, bean.getServiceName());
        // The total is written into tv_price by MoneyUtil.setRmbHj rather than by setText.
        MoneyUtil.setRmbHj(tv_price, bean.getAllMoney());
        String url = bean.getImg();
        if (!TextUtils.isEmpty(url)) {
            url = url.split("\\|")[0];
            holder.setImage(R.id.iv_header, url);
        }

    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);
        holder.setChildViewClickListener(R.id.tv_cancel, this);
    }

    @Override
    public void OnChildClick(View view, int position) {

    }

    @Override
    public void OnItemClick(View view, int position) {

    }
    /**
     * Replaces any earlier listener; null is accepted and simply stored.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
    private ActionListener listener;
    /**
     * Callback for sharing an order, given the row's bean and its position.
     */
    public interface ActionListener{
        void Share(TuanOrderBean.DataBean bean, int position);
    }
}
