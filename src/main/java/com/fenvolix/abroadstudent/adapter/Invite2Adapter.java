/*
 * Fills each row from a MyInviteBean.UserMaxBean with a circular avatar, the name, a person count
 * and the total money, which is formatted through MoneyUtil.setRmbWord.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.base.MyInviteBean;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class Invite2Adapter extends BaseRecycleViewAdapter<MyInviteBean.UserMaxBean> {


    public Invite2Adapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void onBind(MyInviteBean.UserMaxBean bean, ViewHolder holder, int position) {

        holder.setCircleImage(R.id.iv_header, bean.getImg());
        holder.setText(R.id.tv_name, bean.getName());
        // The count is joined to the 人 suffix as text, so a count of 5 shows "5人".
        holder.setText(R.id.tv_content, bean.getPersonAll() + "人");

        TextView tv_price = holder.getView(R.id.tv_money);
        MoneyUtil.setRmbWord(tv_price, bean.getAllMoney());

    }
}
