/*
 * Lists circle categories with a name, post and view counts and a logo, and reports taps to a
 * caller-supplied CircleActionListener. Each bind installs a fresh click listener on the row that
 * passes the bean bound at that time.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ClassFicationBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;

public class XuanZeAdepter extends BaseRecycleViewAdapter<ClassFicationBean.DataBean> {

    private CircleActionListener listener;


    public void setListener(CircleActionListener listener) {
        this.listener = listener;
    }

    public XuanZeAdepter(Context context, int layoutId) {
        super(context, layoutId);
    }



    @Override
    public void onBind(final ClassFicationBean.DataBean data, ViewHolder holder, int position) {
        holder.setText(R.id.name, data.getName());
        // The post count and view count are joined into one line, e.g. 12 and 340 give "12篇帖子
        // 340次阅读".
        holder.setText(R.id.desc, data.getBookNum() + "篇帖子 " + data.getSeeNum() + "次阅读");
        GlideUtil.showWithUrl(data.getTypeImg() + "", (ImageView) holder.getView(R.id.logo));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read when the tap happens, so setListener must have been called
                // before any row is tapped.
                listener.onItemClick(data);
            }
        });
    }


    public interface CircleActionListener {
        void onItemClick(ClassFicationBean.DataBean data);
    }
}
