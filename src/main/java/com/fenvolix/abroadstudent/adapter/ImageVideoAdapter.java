/*
 * Shows a grid of picked images and videos alongside entries drawn from a resource id, and hands
 * loading and picking work to an ImageVideoListener. Rows with a path get a delete icon and, for
 * videos, a play badge, and the listener loads their picture. A tap on the last item calls the
 * listener's photo method. Deleting notifies the listener first and then removes the row from
 * data.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ImageBean;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;

public class ImageVideoAdapter extends BaseRecycleViewAdapter<ImageBean> implements ViewHolder.ViewClickListener {
    private ImageVideoListener listener;

    public ImageVideoAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setListener(ImageVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBind(ImageBean bean, ViewHolder holder, int position) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        ImageView iv_delete = holder.getView(R.id.iv_delete);
        ImageView play = holder.getView(R.id.iv_play);
        // An entry with an empty path is drawn from its resource id and gets neither a delete nor
        // a play icon, so it cannot be removed from here.
        if (TextUtils.isEmpty(bean.getImgPath())) {
            // INVISIBLE rather than GONE keeps the icons' space, so every cell keeps the same
            // layout.
            iv_delete.setVisibility(View.INVISIBLE);
            play.setVisibility(View.INVISIBLE);
            iv_img.setBackground(context.getResources().getDrawable(bean.getImgRes()));
            GlideUtil.showWithRes(bean.getImgRes(), iv_img);
        } else {
            iv_delete.setVisibility(View.VISIBLE);
            if (bean.isVideo()) {
                play.setVisibility(View.VISIBLE);
            } else {
                play.setVisibility(View.INVISIBLE);
            }

            // Images with a path are loaded only through the listener; with no listener set,
            // nothing is loaded into the view here.
            if (listener != null) {
                listener.showImg(bean, iv_img);
            }
        }
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);
        holder.setChildViewClickListener(R.id.iv_delete, this);
    }

    @Override
    public void OnChildClick(View v, int position) {
        // The listener sees the position before the item is removed, so that index still refers to
        // the deleted item.
        if (listener != null) {
            listener.deleteImg(position);
        }
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void OnItemClick(View v, int position) {
        if (listener != null) {
            // Only a tap on the last item triggers photo; for example, with 4 items only position
            // 3 does.
            if (data.size() == (position + 1)) {
                listener.photo();
            }
        }
    }

    /**
     * Callbacks for loading a picture into a cell, reacting to a deletion, and taking a new photo.
     */
    public interface ImageVideoListener {
        void showImg(ImageBean bean, ImageView img);

        void deleteImg(int position);

        void photo();

    }
}
