/*
 * Binds review rows with user name, date, text and a NineGridView gallery. The gallery is built
 * from a pipe-separated image string, with each URL used as both thumbnail and full-size image for
 * preview.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ShopEvaluationBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceCommentAdapter extends BaseRecycleViewAdapter<ShopEvaluationBean.EvaluationListBean> {

    public ServiceCommentAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(ShopEvaluationBean.EvaluationListBean bean, ViewHolder holder, int postion) {

        holder.setText(R.id.name_ping, bean.getUsername());

        holder.setText(R.id.time_ping, bean.getCreateDate());

        holder.setText(R.id.content_ping, bean.getContent());

        NineGridView mNineGridView = holder.getView(R.id.ngv_ping);
        String img = bean.getImage();
        // A review without images hides the grid, so a recycled view does not keep a previous
        // row's pictures.
        if (!TextUtils.isEmpty(img)){
            // A string made only of separators, such as "|", splits to an empty array, so the
            // length check leaves the grid untouched.
            String[] images = img.split("\\|");
            if (images.length>0) {
                List<ImageInfo> imageInfoList = new ArrayList<>();
                for (int i = 0; i < images.length; i++) {
                    String url = images[i];
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setBigImageUrl(url);
                    imageInfo.setThumbnailUrl(url);
                    imageInfoList.add(imageInfo);
                }
                // A fresh click adapter is created on every bind, replacing whatever images the
                // recycled grid held.
                NineGridViewClickAdapter mAdapter = new NineGridViewClickAdapter(context, imageInfoList);
                mNineGridView.setAdapter(mAdapter);
            }
        } else {
            mNineGridView.setVisibility(View.GONE);
        }
    }
}
