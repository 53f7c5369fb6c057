/*
 * Binds ShandsBean rows with an empty onBind, so each row keeps its inflated layout and no click
 * handling is registered.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;

import com.fenvolix.abroadstudent.bean.ShandsBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class ShandsAdapter extends BaseRecycleViewAdapter<ShandsBean> {

    public ShandsAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(ShandsBean bean, ViewHolder holder, int postion) {

    }
}
