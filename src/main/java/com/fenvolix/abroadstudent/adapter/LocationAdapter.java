/*
 * Lists saved addresses and turns taps on each row into callbacks. onBind writes the name and
 * phone, the area and address, and the default mark. It then attaches four click listeners, and
 * each passes the bound bean to the LcationEditListener given through setListener. The listener
 * owner decides what edit, default, delete and select do. Each click reads the field when it
 * happens, so setListener may be called before or after rows are bound.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.LocationBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.widget.MyRadioButton;

import java.util.List;

public class LocationAdapter extends BaseRecycleViewAdapter<LocationBean> {
    /**
     * Read at click time rather than bind time; while it is null, all four taps are ignored.
     */
    private LcationEditListener listener;

    public LocationAdapter(Context context, int layout) {
        super(context, layout);
    }

    public void setListener(LcationEditListener listener) {
        this.listener = listener;
    }

    @Override
    public List<LocationBean> getDataList() {
        return data;
    }

    @Override
    public void onBind(LocationBean bean, ViewHolder holder, int position) {
        MyRadioButton defaultView = holder.getView(R.id.rb_default_location);
        TextView nameView = holder.getView(R.id.tv_name_phone);
        TextView locationView = holder.getView(R.id.tv_location);
        TextView editview = holder.getView(R.id.tv_edit);
        TextView tv_delete = holder.getView(R.id.tv_delete);

        View addressView = holder.getView(R.id.ll_address);

        nameView.setText(bean.getName() + "  " + bean.getPhone());
        locationView.setText(bean.getAreaName() + " " + bean.getAddress());

        // Only the exact value "0" clears the radio button; any other value, including null, marks
        // the address as default.
        if ("0".equals(bean.getIsDefault())) {
            defaultView.setChecked(false);
        } else {
            defaultView.setChecked(true);
        }

        // Listeners are set again on every bind, so a reused row reports the bean it now shows
        // rather than the one it showed before.
        editview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.editLocation(bean);
                }
            }
        });
        defaultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.defaultLocation(bean);
                }
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.deleteLocation(bean);
                }

            }
        });

        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.selectLocation(bean);
                }
            }
        });
    }


    /**
     * Callbacks for the four row actions; each receives the bean of the row that was tapped.
     */
    public interface LcationEditListener {
        void editLocation(LocationBean locationBean);

        void defaultLocation(LocationBean locationBean);

        void deleteLocation(LocationBean bean);

        void selectLocation(LocationBean locationBean);
    }
}
