/*
 * Lists topic categories with a name, post and read counts, and a logo, and opens HUaTiActivity on
 * a row tap. It binds and launches in the same way as DiredAdepter and differs only in the target
 * activity.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ClassFicationBean;
import com.fenvolix.abroadstudent.bean.ListBean;
import com.fenvolix.abroadstudent.ui.main.HUaTiActivity;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class HuatiAdepter extends BaseRecycleViewAdapter<ClassFicationBean.DataBean>
        implements ViewHolder.ViewClickListener {

    public HuatiAdepter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(ClassFicationBean.DataBean bean, ViewHolder holder, int position) {
        holder.setText(R.id.name, bean.getName());
        // Counts are joined as text; for example, 5 posts and 0 reads give "5篇帖子 0次阅读".
        holder.setText(R.id.desc, bean.getBookNum() + "篇帖子" + " " + bean.getSeeNum() + "次阅读");
        // A failed logo load shows the placeholder mipmap instead.
        Glide.with(context)
                .load(bean.getTypeImg())
                .error(R.mipmap.ic_zhanwei)
                .into((ImageView) holder.getView(R.id.logo));
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);
    }

    @Override
    public void OnChildClick(View v, int position) {

    }

    @Override
    public void OnItemClick(View v, int position) {
        Intent intent = new Intent(context, HUaTiActivity.class);
        ListBean listBean = new ListBean();
        listBean.setList(getDataList());
        // The tapped index goes as a string and the full list as ListBean.toString text, so the
        // receiving activity has to convert both back.
        intent.putExtra("position", position + "");
        intent.putExtra("data", listBean.toString());
        context.startActivity(intent);
    }
}
