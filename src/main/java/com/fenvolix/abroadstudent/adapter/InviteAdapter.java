/*
 * Shows invited users as rows that hold a circular avatar and a name, both taken from each
 * MyInviteBean.UserInviteBean. No other view in the row is set by this adapter, so any other text
 * comes from the layout itself.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.base.MyInviteBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class InviteAdapter extends BaseRecycleViewAdapter<MyInviteBean.UserInviteBean> {


    public InviteAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void onBind(MyInviteBean.UserInviteBean bean, ViewHolder holder, int position) {

        holder.setCircleImage(R.id.iv_header, bean.getImg());
        holder.setText(R.id.tv_name, bean.getName());

    }
}
