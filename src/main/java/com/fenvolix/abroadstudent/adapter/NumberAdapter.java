/*
 * Lists points history rows with a title, a date and a signed points amount.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.NumberBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

import java.util.List;

public class NumberAdapter extends BaseRecycleViewAdapter<NumberBean.IntegralListBean> {


    public NumberAdapter(Context context, List<NumberBean.IntegralListBean> list, int layout) {
        super(context, layout);
        // Unlike the other BaseRecycleViewAdapter subclasses here, this one copies its starting
        // rows into data in the constructor, so the list must not be null.
        data.addAll(list);
    }

    @Override
    public void onBind(NumberBean.IntegralListBean bean, ViewHolder holder, int position) {
        holder.setText(R.id.tv_state, bean.getTitle());
        holder.setText(R.id.tv_time, bean.getCreateDate());
        TextView numView = holder.getView(R.id.tv_num);
        // Type "1" shows a plus sign and any other type a minus sign, so 30 points with type "1"
        // reads "+30积分".
        if ("1".equals(bean.getType())) {
            numView.setText("+" + bean.getIntegral() + "积分");
        } else {
            numView.setText("-" + bean.getIntegral() + "积分");
        }


    }
}
