/*
 * Handles a successful save-collect response for TuanInfoActivity. It shows a toast, sets the
 * iv_collecto icon and sets isCollect, so the next tap on that icon sends the remove request
 * instead.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.ToastUtil;

class SaveCollectObserver extends BaseObserver {

    final TuanInfoActivity activity;


    SaveCollectObserver(TuanInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void receiveResult(Object result) {
        ToastUtil.showShortToast("收藏成功");
        activity.ivCollect.setImageResource(R.drawable.iv_collecto);
        activity.isCollect = true;
    }

}
