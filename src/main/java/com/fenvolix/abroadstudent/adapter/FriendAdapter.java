/*
 * Lists contacts by avatar and shop name, and routes taps by which child view was hit. The type
 * field decides which id is used. With "0", chat opens with the shop id, and tapping the avatar or
 * name opens the shop page. With any other value, chat uses the contact's user id, and avatar and
 * name taps do nothing.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.FriendBean;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;

public class FriendAdapter extends BaseRecycleViewAdapter<FriendBean> implements ViewHolder.ViewClickListener {
    /**
     * Set before taps happen; null or any value other than "0" takes the personal branch.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public FriendAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(FriendBean bean, ViewHolder holder, int position) {
        ImageView iv_header = holder.getView(R.id.iv_header);
        GlideUtil.showCircleImg(bean.getHeadImg(), iv_header);
        holder.setText(R.id.tv_name, bean.getShopName());
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        // Three child views are wired, and OnChildClick tells them apart by view id; no row-level
        // tap is registered.
        holder.setChildViewClickListener(R.id.tv_chat, this);
        holder.setChildViewClickListener(R.id.iv_header, this);
        holder.setChildViewClickListener(R.id.tv_name, this);
    }

    @Override
    public void OnChildClick(View v, int position) {
        //0 店铺 1私人
        FriendBean bean = getItemBean(position);
        switch (v.getId()) {
            case R.id.tv_chat:
                String id;
                // Worked case: with type "0" the chat is keyed by getShopId, and with type "1" by
                // getfUserId; the avatar and shop name are passed in both cases.
                if ("0".equals(type)) {
                    id = bean.getShopId();
                } else {
                    id = bean.getfUserId();
                }
                ChatActivity.startMe(context, id, bean.getHeadImg(), bean.getShopName());
                break;
            // Avatar and name taps share one branch through case fall-through.
            case R.id.iv_header:
            case R.id.tv_name:
                if ("0".equals(type)) {
                    ShopActivity.startMe(context, bean.getShopId());
                }
                break;
        }
    }

    @Override
    public void OnItemClick(View v, int position) {

    }
}
