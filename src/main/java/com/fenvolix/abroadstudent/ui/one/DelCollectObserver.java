/*
 * Handles a successful remove-collect response for TuanInfoActivity. It shows a toast, sets
 * ivCollect to the iv_collectb icon and clears isCollect, so the next tap saves again. It also
 * posts RefreshCollectEvent for RxBus subscribers.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.event.RefreshCollectEvent;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.ToastUtil;

class DelCollectObserver extends BaseObserver {

    final TuanInfoActivity activity;

    DelCollectObserver(TuanInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void receiveResult(Object result) {
        ToastUtil.showShortToast("取消收藏");
        activity.ivCollect.setImageResource(R.drawable.iv_collectb);
        activity.isCollect = false;
        RxBusUtil.postEvent(new RefreshCollectEvent());
    }

}
