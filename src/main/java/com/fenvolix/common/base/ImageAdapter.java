/*
 * Binds ImageBean items into image tiles. An item without a path shows its resource image and
 * hides the clear button. An item with a path shows the clear button and leaves loading the image
 * to the listener. Tapping a path-less tile asks the listener for a photo, and tapping clear tells
 * the listener, then removes the item.
 */
package com.fenvolix.common.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenvolix.common.R;
import com.fenvolix.common.util.GlideUtil;

public class ImageAdapter extends BaseRecycleViewAdapter<ImageBean> implements ViewHolder.ViewClickListener {
    public ImageAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Optional; each use checks it for null first.
     */
    private selectPickListener listener;

    public void setListener(selectPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBind(ImageBean item, ViewHolder holder, int pos) {
        ImageView image = holder.getView(R.id.iv_img);
        ImageView iv_clear = holder.getView(R.id.iv_clear);
        if (TextUtils.isEmpty(item.getImgPath())) {
            iv_clear.setVisibility(View.GONE);
            GlideUtil.showWithRes(item.getImgRes(), image);
        } else {
            iv_clear.setVisibility(View.VISIBLE);
            // With no listener set, tiles for items with a path are left without an image.
            if (this.listener != null)
                this.listener.showImg(item, image);
        }
    }

    @Override
    protected void setViewClickListener(ViewHolder viewHolder) {
        super.setViewClickListener(viewHolder);
        viewHolder.setItemClickListener(this);
        // Routes both whole-item clicks and iv_clear clicks to this adapter.
        viewHolder.setChildViewClickListener(R.id.iv_clear,this);
    }

    @Override
    public void OnChildClick(View v, int pos) {
        if (listener != null)
            listener.deleteImg(pos);
        data.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public void OnItemClick(View v, int pos) {
        ImageBean image = getItemBean(pos);
        // Only items without a path respond to a tap.
        if(TextUtils.isEmpty(image.getImgPath())){
            if (listener != null)
                listener.photo();
        }
    }

    public interface selectPickListener {
        void showImg(ImageBean image, ImageView imageView);

        void photo();

        void deleteImg(int pos);
    }
}
