/*
 * Shows service types as image-and-title tiles. A tap wraps the whole list and the tapped position
 * in a FunctionBean and opens FunctionTypeActivity with it.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.FunctionBean;
import com.fenvolix.abroadstudent.bean.ServiceTypeBean;
import com.fenvolix.abroadstudent.ui.one.FunctionTypeActivity;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;

public class ServiceRightAdapter extends BaseRecycleViewAdapter<ServiceTypeBean> implements ViewHolder.ViewClickListener {

    public ServiceRightAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(ServiceTypeBean bean, ViewHolder holder, int postion) {
        GlideUtil.showWithUrl(bean.getTypeImg(), (ImageView) holder.getView(R.id.iv_header));
        holder.setText(R.id.tv_title, bean.getName());
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);

        holder.setItemClickListener(this);
    }

    @Override
    public void OnChildClick(View view, int postion) {

    }

    @Override
    public void OnItemClick(View view, int postion) {
        // The full base-class data list is passed with the tapped index, rather than the single
        // item, so the next screen receives every type plus the selection.
        FunctionBean function = new FunctionBean(data);
        function.setPosition(postion);
        FunctionTypeActivity.startMe(context, function);
    }

}
