package com.fenvolix.abroadstudent.adapter;

import android.content.Context;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.SuggestionBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

/**
 * Feedback history rows showing the submission date, the user's text and the platform reply.
 */
public class SuggestionAdapter extends BaseRecycleViewAdapter<SuggestionBean> {
    public SuggestionAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(SuggestionBean bean, ViewHolder holder, int position) {
        holder.setText(R.id.tv_date, bean.getCreateDate());
        holder.setText(R.id.tv_title, "反馈内容:" + bean.getContent());
        // The labels are concatenated with the values as they are; a missing reply prints as the
        // label alone.
        holder.setText(R.id.tv_content, "平台回复:" + (bean.getBackContent() == null ? "" : bean.getBackContent()));
    }
}
