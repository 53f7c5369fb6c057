/*
 * Shows a fixed list of areas by name. It copies the given CountryBean list at construction and
 * passes a tapped bean to its own LocationListener when one is set.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.CountryBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

import java.util.List;

public class ChickLocationAdapter extends BaseRecycleViewAdapter<CountryBean> {
    private LocationListener listener;

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public ChickLocationAdapter(Context context, List<CountryBean> datas, int layoutResId) {
        super(context, layoutResId);
        // The list is copied into the adapter's data. An empty list gives an empty adapter, and a
        // null list throws from addAll.
        data.addAll(datas);
    }

    @Override
    public void onBind(final CountryBean bean, ViewHolder holder, final int position) {
        holder.setText(R.id.tv_name, bean.getArea_name());
        // The listener captures the bean of this bind, so a recycled row reports the bean it was
        // last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.itemClicked(bean);
                }
            }
        });
    }


    /**
     * Implemented by the host screen to receive the chosen area.
     */
    public interface LocationListener {
        void itemClicked(CountryBean bean);
    }
}
