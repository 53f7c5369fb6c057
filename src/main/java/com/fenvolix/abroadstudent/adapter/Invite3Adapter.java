/*
 * Fills each balance detail row with fixed name and content text plus a money line built from the
 * bean's amount.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.base.MyInviteBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class Invite3Adapter extends BaseRecycleViewAdapter<MyInviteBean.BalanceDetailsBean> {


    private String TIP = "完成了xxx服务";
    /**
     * Format template for the money line, so String.format(TIP1, "20") gives "您获得了20元".
     */
    private String TIP1 = "您获得了%s元";

    public Invite3Adapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void onBind(MyInviteBean.BalanceDetailsBean bean, ViewHolder holder, int position) {
        // Name and content are the same constant text on every row; only tv_money changes with the
        // bean.
        holder.setText(R.id.tv_name, "xxx");
        holder.setText(R.id.tv_content, TIP);
        holder.setText(R.id.tv_money, String.format(TIP1, bean.getMoney()));

    }
}
