/*
 * Shows word labels and passes the tapped label's text to an optional ClickLabelListener. Only row
 * taps are registered, so child clicks are ignored.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.HotWordBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class HistoryLableAdapter extends BaseRecycleViewAdapter<HotWordBean> implements ViewHolder.ViewClickListener {
    /**
     * When null, label taps do nothing.
     */
    private ClickLabelListener labelListener;


    public HistoryLableAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setLabelListener(ClickLabelListener labelListener) {
        this.labelListener = labelListener;
    }

    @Override
    public void onBind(HotWordBean bean, ViewHolder holder, int position) {
        holder.setText(R.id.tv_lable, bean.getName());
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);

    }


    @Override
    public void OnItemClick(View v, int position) {
        if (labelListener != null) {
            // Only the name is passed on, not the bean or its position.
            labelListener.onClick(getItemBean(position).getName());
        }
    }

    @Override
    public void OnChildClick(View v, int position) {

    }

    /**
     * Receives the tapped label's text.
     */
    public interface ClickLabelListener {
        void onClick(String name);
    }
}
