/*
 * Lists followed shops with avatar and name. Tapping a row opens that shop's page, and tapping the
 * cancel button passes the entry's id to an optional listener of FollowAdapter's CancelListener
 * type.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.GuanBean;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class GuanAdapter extends BaseRecycleViewAdapter<GuanBean> implements ViewHolder.ViewClickListener {
    /**
     * Callback type shared with FollowAdapter; when null, cancel taps are ignored.
     */
    private FollowAdapter.CancelListener listener;

    public void setListener(FollowAdapter.CancelListener listener) {
        this.listener = listener;
    }

    public GuanAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(GuanBean bean, ViewHolder holder, int position) {
        holder.setCircleImage(R.id.iv_header, bean.getHeadImg());
        holder.setText(R.id.tv_name, bean.getShopName());
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        // Both targets are wired: the cancel button reports to OnChildClick and the row reports to
        // OnItemClick.
        holder.setChildViewClickListener(R.id.tv_cancel, this);
        holder.setItemClickListener(this);
    }

    @Override
    public void OnChildClick(View v, int position) {
        if (listener != null) {
            GuanBean bean = getItemBean(position);
            // Cancel sends the follow record id, while the row tap opens the page by
            // shopId.
            listener.onCancel(bean.getId());
        }
    }

    @Override
    public void OnItemClick(View v, int position) {
        GuanBean bean = getItemBean(position);
        // Opens the shop page by shopId, so a tap works whether or not a cancel listener is set.
        ShopActivity.startMe(context, bean.getShopId());
    }
}
