/*
 * Lists followed users with a round avatar and shop name. Tapping a row opens ChatActivity with
 * the user's fId, avatar and shop name. Tapping the cancel button passes the fId to the
 * CancelListener type borrowed from FollowAdapter, when one is set.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.FriendBean;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;

public class AttentionUserAdapter extends BaseRecycleViewAdapter<FriendBean> implements ViewHolder.ViewClickListener {

    public AttentionUserAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * Optional. While it is null, cancel taps are ignored.
     */
    private FollowAdapter.CancelListener listener;

    public void setListener(FollowAdapter.CancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBind(FriendBean bean, ViewHolder holder, final int position) {
        ImageView imageView = holder.getView(R.id.iv_header);
        GlideUtil.showCircleImg(bean.getHeadImg(), imageView);
        holder.setText(R.id.tv_name, bean.getShopName());
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        // The cancel button and the whole row both use this adapter as their handler; button taps
        // route to OnChildClick.
        holder.setChildViewClickListener(R.id.tv_cancel, this);
        holder.setItemClickListener(this);
    }

    @Override
    public void OnItemClick(View view, int position) {
        FriendBean item = getItemBean(position);
        ChatActivity.startMe(context, item.getfId(), item.getHeadImg(), item.getShopName());
    }

    @Override
    public void OnChildClick(View view, int position) {
        // The listener decides what cancelling does, and the adapter does not remove the row
        // itself.
        if (listener != null) {
            FriendBean item = getItemBean(position);
            listener.onCancel(item.getfId());
        }
    }
}
