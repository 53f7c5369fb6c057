/*
 * Lists saved quick-reply phrases in swipeable rows. Tapping a phrase posts its bean on the RxBus
 * and finishes the host, so the context must be an Activity. The swipe menu's delete button asks
 * the server to delete the phrase and removes the row once receiveResult is called.
 */
package com.fenvolix.abroadstudent.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ChangYongMsgBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.RxUtil;

public class ChangYongMsgAdapter extends BaseRecycleViewAdapter<ChangYongMsgBean> implements ViewHolder.ViewClickListener {

    public ChangYongMsgAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void onBind(ChangYongMsgBean bean, ViewHolder holder, final int position) {
        holder.setText(R.id.tv_content, bean.getContent());
        SwipeHorizontalMenuLayout sml = holder.getView(R.id.sml);
        // A recycled row may have been left swiped open, so each bind closes its menu.
        sml.smoothCloseMenu();
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setChildViewClickListener(R.id.tv_delete, this);
        holder.setItemClickListener(this);
    }

    @Override
    public void OnItemClick(View view, int position) {
        ChangYongMsgBean item = getItemBean(position);
        // The chosen phrase is posted before the screen closes, so subscribers receive it on the
        // way out.
        RxBusUtil.postEvent(item);
        ((Activity) context).finish();
    }

    @Override
    public void OnChildClick(View view, int position) {
        ChangYongMsgBean item = getItemBean(position);
        // The row is looked up again when the reply arrives, since the list may have changed.
        ApiUtil.getApi().deleteCommonWords(item.getId()).compose(RxUtil.io_mainWithoutLife()).subscribe(new BaseObserver(context) {
            @Override
            public void receiveResult(Object o) {
                int at = data.indexOf(item);
                // If the row is already gone, indexOf returns -1 and the list is left unchanged.
                if (at >= 0) {
                    data.remove(at);
                    notifyItemRemoved(at);
                }
            }
        });
    }
}
