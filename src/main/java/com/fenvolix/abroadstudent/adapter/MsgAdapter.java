/*
 * Shows message rows in one of two layouts, chosen by the type shared by the whole adapter, and
 * opens a detail screen on tap. With type "1" each row shows order data (service, time, address,
 * state and order number), and a tap opens OrderDetailActivity. With any other type a row shows a
 * date, title and subtitle, and a tap opens MarketDetailActivity with the id, title and type.
 * setType must be called before rows are bound or tapped, because onBind and OnItemClick both call
 * type.equals.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.MsgBean;
import com.fenvolix.abroadstudent.ui.five.OrderDetailActivity;
import com.fenvolix.abroadstudent.ui.three.MarketDetailActivity;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class MsgAdapter extends BaseRecycleViewAdapter<MsgBean> implements ViewHolder.ViewClickListener {
    private String type;
    /**
     * Indexed by status + 2: status -2 maps to index 0, -1 to the empty entry, and 0 through 3 to
     * the last four labels.
     */
    private String[] status = {"售后", "", "待支付", "进行中", "待评价", "已完成"};

    public MsgAdapter(Context context, int layout) {
        super(context, layout);

    }

    public void setType(String type) {

        this.type = type;
    }

    @Override
    public void onBind(MsgBean bean, ViewHolder holder, int position) {
        // Only the first '|'-separated URL of getImg is used as the header image.
        holder.setImage(R.id.iv_header, bean.getImg().split("\\|")[0]);
        TextView pushView = holder.getView(R.id.tv_push);
        LinearLayout orderLL = holder.getView(R.id.ll_order);
        LinearLayout stateLL = holder.getView(R.id.ll_state);

        View lineView = holder.getView(R.id.v_line);
        // Both branches set the visibility of all four switchable views, so a reused row never
        // keeps parts of the other layout.
        if (!type.equals("1")) {
            holder.setText(R.id.tv_date, bean.getCreateDate());
            holder.setText(R.id.tv_name, bean.getTitle());
            pushView.setVisibility(View.VISIBLE);
            orderLL.setVisibility(View.GONE);
            stateLL.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            pushView.setText(bean.getSubtitle());
        } else {
            pushView.setVisibility(View.GONE);
            orderLL.setVisibility(View.VISIBLE);
            stateLL.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_date, bean.getCreateTime());
            holder.setText(R.id.tv_name, bean.getServiceName());
            holder.setText(R.id.tv_order, bean.getServiceName());
            holder.setText(R.id.tv_service, "服务时间:" + bean.getServiceDate());
            holder.setText(R.id.tv_address, "服务地址:" + bean.getAddress());
            // For example, status "1" gives index 3, which shows "进行中".
            holder.setText(R.id.tv_state, status[Integer.parseInt(bean.getStatus()) + 2]);
            holder.setText(R.id.tv_ordernumber, "订单号:" + bean.getOrderNum());
        }

    }


    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);
    }

    @Override
    public void OnItemClick(View view, int position) {
        MsgBean msgBean = getItemBean(position);
        // Uses the same type test as onBind, so the screen opened always matches the layout the
        // row was drawn with.
        if (type.equals("1")) {
            OrderDetailActivity.startMe(context, msgBean.getId(), "1");
        } else {
            MarketDetailActivity.startMe(context, msgBean.getId(), msgBean.getTitle(), type);
        }


    }

    @Override
    public void OnChildClick(View view, int position) {

    }


}
