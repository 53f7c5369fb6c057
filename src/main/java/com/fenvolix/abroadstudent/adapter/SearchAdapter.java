/*
 * Binds search results with an empty onBind, so each row shows only what its layout inflates, and
 * no click handling is registered.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;

import com.fenvolix.abroadstudent.bean.SearchBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class SearchAdapter extends BaseRecycleViewAdapter<SearchBean> {

    public SearchAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(SearchBean bean, ViewHolder holder, int postion) {

    }
}
