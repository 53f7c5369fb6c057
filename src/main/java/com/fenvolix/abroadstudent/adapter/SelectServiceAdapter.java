/*
 * Lists service types by name as a picker. Tapping a row posts the chosen ServiceTypeBean through
 * RxBusUtil and then finishes the hosting screen, so a subscriber on the previous screen receives
 * the choice.
 */
package com.fenvolix.abroadstudent.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ServiceTypeBean;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class SelectServiceAdapter extends BaseRecycleViewAdapter<ServiceTypeBean> implements ViewHolder.ViewClickListener {


    public SelectServiceAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(ServiceTypeBean bean, ViewHolder holder, int postion) {
        holder.setText(R.id.tv_name, bean.getName());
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
        ServiceTypeBean typeBean = getItemBean(postion);
        // The event is posted before finish, and the context must be an Activity or the cast below
        // throws.
        RxBusUtil.postEvent(typeBean);
        ((Activity) context).finish();
    }

}
