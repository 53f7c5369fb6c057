/*
 * Shows saved search terms. A tap on the close icon reports the entry's id and position to
 * DeleteListener.onDelete, and a tap on the row reports its name to onSearch. Both callbacks are
 * skipped when no listener has been set.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.db.SearchHistoryInfo;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class SearchHistoryAdapter extends BaseRecycleViewAdapter<SearchHistoryInfo> implements ViewHolder.ViewClickListener {

    private DeleteListener listener;

    public SearchHistoryAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBind(final SearchHistoryInfo bean, ViewHolder holder, final int postion) {
        holder.setText(R.id.tv_history, bean.getName());
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);
        // The close icon is the only registered child view, so every OnChildClick is a delete.
        holder.setChildViewClickListener(R.id.iv_close, this);
    }

    @Override
    public void OnChildClick(View view, int postion) {
        // Passes the stored id and the adapter position, so the host can remove the record and
        // then the row.
        SearchHistoryInfo itemBean = getItemBean(postion);
        if (listener != null) {
            listener.onDelete(itemBean.getId(), postion);
        }
    }

    @Override
    public void OnItemClick(View view, int postion) {
        SearchHistoryInfo itemBean = getItemBean(postion);
        if (listener!=null){
            listener.onSearch(itemBean.getName());
        }
    }

    public interface DeleteListener {
        /**
         * The id is an int here, unlike the String ids used by the order adapter.
         */
        void onDelete(int id, int postion);

        void onSearch(String str);
    }
}
