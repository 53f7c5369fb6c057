/*
 * Holds NewsBean rows for a list but binds no data. Each row therefore shows only what its layout
 * defines.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;

import com.fenvolix.abroadstudent.bean.NewsBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class NewsAdapter extends BaseRecycleViewAdapter<NewsBean> {


    public NewsAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void onBind(NewsBean bean, ViewHolder holder, int position) {

    }
}
