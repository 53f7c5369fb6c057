/*
 * Shows followed users with avatar and nickname, and forwards taps on the cancel button to an
 * optional CancelListener along with the row's follow id. Only the cancel button is wired for
 * clicks, so row taps do nothing.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.FollowBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class FollowAdapter extends BaseRecycleViewAdapter<FollowBean> implements ViewHolder.ViewClickListener {
    /**
     * Optional; when null, cancel taps are ignored.
     */
    private CancelListener listener;
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    public void setListener(CancelListener listener) {
        this.listener = listener;
    }

    public FollowAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(FollowBean bean, ViewHolder holder, int position) {
        TextView tv_cancel = holder.getView(R.id.tv_cancel);
        holder.setCircleImage(R.id.iv_header, bean.getHeadImg());
        holder.setText(R.id.tv_name, bean.getNickname());
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setChildViewClickListener(R.id.tv_cancel, this);
    }

    @Override
    public void OnChildClick(View v, int position) {
        if (listener != null) {
            FollowBean bean = getItemBean(position);
            // Passes the bean's follow id, not any other of its ids, to the listener.
            listener.onCancel(bean.getFollowId());
        }
    }

    @Override
    public void OnItemClick(View v, int position) {


    }

    /**
     * Receives the id to cancel; GuanAdapter reuses this same interface.
     */
    public interface CancelListener {
        void onCancel(String id);
    }
}
