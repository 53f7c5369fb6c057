/*
 * Binds service rows with image, name, a sold/praise line and price. The state field decides two
 * things: whether the delete button shows (only when it is 1) and what a row tap does. State -2
 * returns the tapped item through RxBusUtil and closes the screen; any other value opens service
 * detail. Delete taps pass only the position to ServiceListener.delService, and only when a
 * listener is set.
 */
package com.fenvolix.abroadstudent.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.IndexServiceBean;
import com.fenvolix.abroadstudent.ui.one.ServiceDetailActivity;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class ServiceAdapter extends BaseRecycleViewAdapter<IndexServiceBean> implements ViewHolder.ViewClickListener {

    /**
     * Defaults to 0, which hides delete and opens detail on tap. Call setState before binding.
     */
    private int state;
    private ServiceListener listener;

    public void setState(int state) {
        this.state = state;
    }

    public void setListener(ServiceListener listener) {
        this.listener = listener;
    }

    public ServiceAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(IndexServiceBean bean, ViewHolder holder, int postion) {
        holder.setImage(R.id.iv_header, bean.getImg());
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_state, "已售" + bean.getNumber() + " 好评" + bean.getPraise());
        TextView tv_price = holder.getView(R.id.tv_price);
        MoneyUtil.setRmb(tv_price, bean.getPrice());
        TextView tv_del = holder.getView(R.id.tv_del);
        if (state == 1) {
            tv_del.setVisibility(View.VISIBLE);
        } else {
            tv_del.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setChildViewClickListener(R.id.tv_del,this);
        holder.setItemClickListener(this);
    }

    @Override
    public void OnChildClick(View view, int postion) {
        // tv_del is the only registered child, so this switch has one case.
        switch (view.getId()){
            case R.id.tv_del:
                if (listener!=null){
                    listener.delService(postion);
                }
                break;
        }
    }

    @Override
    public void OnItemClick(View view, int postion) {
        IndexServiceBean itemBean = getItemBean(postion);
        // Picker mode: the bean is posted before finish, and the context must be an Activity for
        // the cast.
        if (state == -2) {
            RxBusUtil.postEvent(itemBean);
            ((Activity) context).finish();
        }else {
            ServiceDetailActivity.startMe(context, itemBean.getId());
        }
    }

    public interface ServiceListener {
        void delService(int potision);
    }
}
