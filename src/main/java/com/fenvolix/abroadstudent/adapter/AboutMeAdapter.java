/*
 * Binds a list of interactions aimed at the current user. Each row shows the other user's avatar,
 * name, time and text, plus the first picture of the post when the post's image JSON holds one.
 * The shared type string picks the row label: "5" marks a like and hides the comment text, and any
 * other value marks a comment and shows it. Tapping a row builds a CircleBean from the row's post
 * id and circle type, with the stored user id as publisher, and opens CircleDetailActivity for it.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.AboutMeBean;
import com.fenvolix.abroadstudent.bean.CircleBean;
import com.fenvolix.abroadstudent.ui.three.CircleDetailActivity;
import com.fenvolix.abroadstudent.util.EmptyUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.SpUtil;

import java.util.List;

public class AboutMeAdapter extends BaseRecycleViewAdapter<AboutMeBean> implements ViewHolder.ViewClickListener {
    /**
     * One Gson instance is reused for every bind instead of being built per row.
     */
    private final Gson gson;
    /**
     * Shared by all rows, so it should be set before the list binds. A null type falls to the
     * comment branch.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    public AboutMeAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        gson = new Gson();
    }

    @Override
    public void onBind(AboutMeBean bean, ViewHolder holder, final int position) {
        holder.setCircleImage(R.id.icon_aboutmeitem, bean.getHeadImg());
        holder.setText(R.id.name_aboutmeitem, bean.getNickname());
        holder.setText(R.id.time_aboutmeitem, bean.getCreateDate());
        holder.setText(R.id.content_aboutmeitem, bean.getContent());
        String img = bean.getImg();
        // The image field holds a JSON list of ImgTypeBean entries, and only the first entry's
        // source becomes the header picture.
        List<CircleAdapter.ImgTypeBean> imgTypeBeanList = gson.fromJson(img, new TypeToken<List<CircleAdapter.ImgTypeBean>>() {
        }.getType());
        if (!EmptyUtil.isEmpty(imgTypeBeanList)) {
            holder.getView(R.id.head_aboutmeitem).setVisibility(View.VISIBLE);
            holder.setImage(R.id.head_aboutmeitem, imgTypeBeanList.get(0).getSource());
        } else {
            // Hiding the header matters for recycled rows, which would otherwise keep the picture
            // of an earlier post.
            ImageView imageView = holder.getView(R.id.head_aboutmeitem);
            imageView.setVisibility(View.GONE);
        }
        TextView tvContent = holder.getView(R.id.tv_content);
        // The literal is compared on the left so a null type does not throw and is treated as a
        // comment.
        if ("5".equals(type)) {
            holder.setText(R.id.type_aboutmeitem, "赞了我");
            tvContent.setVisibility(View.GONE);
        } else {
            holder.setText(R.id.type_aboutmeitem, "评论了我");
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(bean.getCommentContent());
        }
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);
    }

    @Override
    public void OnItemClick(View view, int position) {
        AboutMeBean bean = getItemBean(position);
        CircleBean circleBean = new CircleBean();
        // The publisher id comes from the stored user id, not from the bean, and the by-id field
        // is fixed to "0".
        circleBean.setPublisherId(SpUtil.getUserId());
        circleBean.setDId(bean.getDId());
        circleBean.setCircleType(bean.getCycleType());
        circleBean.setById("0");

        CircleDetailActivity.startMe(context, circleBean);
    }

    @Override
    public void OnChildClick(View view, int position) {

    }
}
