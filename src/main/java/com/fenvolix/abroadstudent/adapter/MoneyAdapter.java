/*
 * Lists balance history rows with a title, a creation time and a signed amount.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.MoneyBean;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class MoneyAdapter extends BaseRecycleViewAdapter<MoneyBean.BalanceListBean> {


    public MoneyAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void onBind(MoneyBean.BalanceListBean bean, ViewHolder holder, int position) {
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_time, bean.getCreateTime());
        TextView tv_price = holder.getView(R.id.tv_price);
        // Type "0" or "2" puts a minus sign before the amount and every other type a plus sign.
        // For example, amount 15 with type "2" is passed to MoneyUtil.setRmbHou as "-15".
        if ("0".equals(bean.getType()) || "2".equals(bean.getType())) {
            MoneyUtil.setRmbHou(tv_price, "-" + bean.getMoney());
        } else {
            MoneyUtil.setRmbHou(tv_price, "+" + bean.getMoney());
        }

    }
}
