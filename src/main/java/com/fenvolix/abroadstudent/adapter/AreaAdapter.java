/*
 * Shows a fixed list of areas by name. It copies the given list into the adapter's data at
 * construction and hands the tapped CountryBean to the listener set through setListener.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.CountryBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

import java.util.List;

public class AreaAdapter extends BaseRecycleViewAdapter<CountryBean> {
    private LocationListener listener;

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public AreaAdapter(Context context, List<CountryBean> mData, int layoutResId) {
        super(context, layoutResId);
        // Entries are copied into the adapter's own list, so items added to mData later do not
        // appear.
        data.addAll(mData);
    }

    @Override
    public void onBind(final CountryBean bean, ViewHolder holder, final int position) {
        holder.setText(R.id.tv_name, bean.getArea_name());
        // A fresh click listener is attached on every bind so a recycled row reports its current
        // bean. The listener field is read at click time, so one set after binding still works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.itemClicked(bean);
                }
            }
        });
    }


    public interface LocationListener {
        void itemClicked(CountryBean bean);
    }
}
