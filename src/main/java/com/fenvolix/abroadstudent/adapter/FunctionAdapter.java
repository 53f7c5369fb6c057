/*
 * Shows service shops as an image and a name per row, and opens ShopActivity for the tapped shop.
 * Only row taps are registered, so OnChildClick is left empty.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ServiceShopBean;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class FunctionAdapter extends BaseRecycleViewAdapter<ServiceShopBean> implements ViewHolder.ViewClickListener {

    public FunctionAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(ServiceShopBean bean, ViewHolder holder, int position) {
        // Uses the plain image setter, not the circular one used by the avatar lists in this
        // package.
        holder.setImage(R.id.iv_header, bean.getHeadImg());
        holder.setText(R.id.tv_name, bean.getShopName());
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);
    }

    @Override
    public void OnChildClick(View v, int position) {

    }

    @Override
    public void OnItemClick(View v, int position) {
        ServiceShopBean bean = getItemBean(position);
        // Passes the bean's own id as the shop id.
        ShopActivity.startMe(context, bean.getId());
    }
}
