/*
 * Builds one banner page for a LunBoBean.DataBean. It inflates the page layout and fills in the
 * name, a line with the post and read counts, and the logo image. It also makes the more view open
 * MoreeActtivity.
 */
package com.fenvolix.abroadstudent.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.LunBoBean;
import com.fenvolix.abroadstudent.ui.main.MoreeActtivity;

//自定义的Holder，更加灵活
public class CustomViewHolder implements BannerViewHolder<LunBoBean.DataBean> {

    @Override
    public View createView(Context context,int position, LunBoBean.DataBean data) {
        View view = LayoutInflater.from(context).inflate(R.layout.ittem_bannerlayout, null);
        TextView name=view.findViewById(R.id.name);
        TextView desc=view.findViewById(R.id.desc);
        TextView more=view.findViewById(R.id.more);
        ImageView logo=view.findViewById(R.id.logo);
        // Inflating with no parent drops the root's layout parameters, so the page is set to fill
        // the banner explicitly.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);

        name.setText(data.getName());
        // For example, bookNum 12 and seeNum 340 give "12篇帖子 340次阅读".
        desc.setText(data.getBookNum()+"篇帖子 "+data.getSeeNum()+"次阅读");
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No item data goes into the intent, so every page opens the same screen.
                Intent intent=new Intent(context, MoreeActtivity.class);
                context.startActivity(intent);
            }
        });

        // If the image fails to load, the placeholder mipmap is shown instead.
        Glide.with(context).load(data.getTypeImg()).error(R.mipmap.ic_zhanwei).into(logo);

        return view;
    }
}
