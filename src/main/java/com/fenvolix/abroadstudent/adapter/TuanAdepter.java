/*
 * Lists service types as image-and-title cells and broadcasts the tapped one over RxBus. onBind
 * loads typeImg and the name. setViewClickListener routes whole-item taps to OnItemClick, which
 * posts a CircleEvent for the type at that position; OnChildClick has an empty body.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.FunctionBean;
import com.fenvolix.abroadstudent.bean.ServiceTypeBean;
import com.fenvolix.abroadstudent.event.CircleEvent;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;

public class TuanAdepter extends BaseRecycleViewAdapter<ServiceTypeBean> implements ViewHolder.ViewClickListener {
    public TuanAdepter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(ServiceTypeBean bean, ViewHolder holder, int position) {
        GlideUtil.showWithUrl(bean.getTypeImg(), (ImageView) holder.getView(R.id.iv_header));
        holder.setText(R.id.tv_title, bean.getName());
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);
    }

    @Override
    public void OnChildClick(View view, int position) {

    }

    @Override
    public void OnItemClick(View view, int position) {
        // The bean is fetched through a FunctionBean wrapping the adapter's data list.
        FunctionBean function = new FunctionBean(data);
        ServiceTypeBean serviceTypeBean = function.getBeans().get(position);
        // The event carries the bean's toString() text, not the bean itself, so receivers see only
        // that string.
        RxBusUtil.postEvent(new CircleEvent(serviceTypeBean.toString()));
    }
}
