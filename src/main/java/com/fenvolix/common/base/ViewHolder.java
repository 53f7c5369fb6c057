/*
 * Wraps one RecyclerView row. getView looks a child up by id once and caches it, the set helpers
 * write text or images into cached children, and the click setters report the row's position when
 * it is clicked.
 */
package com.fenvolix.common.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.common.util.GlideUtil;

/**
 * Holder of BaseRecycleViewAdapter rows: finds and caches the row's views and reports clicks with
 * the adapter position at click time.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id; a lookup that found nothing is stored as null and tried again next time.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: a wrong target type fails with ClassCastException where the
        // caller assigns the result.
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        // viewId must exist in the row; getView returns null otherwise.
        view.setText(text);
    }

    public void setImage(int viewId, String url) {
        GlideUtil.showWithUrl(url, (ImageView) getView(viewId));
    }

    public void setCircleImage(int viewId, String url) {
        GlideUtil.showCircleImg(url, (ImageView) getView(viewId));
    }

    public void setResourceImage(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    /** Clicks on the whole row go to listener.OnItemClick. */
    public void setItemClickListener(ViewClickListener listener) {
        // The position is read at click time, so it follows moves; it can be
        // RecyclerView.NO_POSITION while the row is being removed.
        itemView.setOnClickListener(v -> listener.OnItemClick(v, getAdapterPosition()));
    }

    /** Clicks on the child view go to listener.OnChildClick. */
    public void setChildViewClickListener(int viewId, ViewClickListener listener) {
        getView(viewId).setOnClickListener(v -> listener.OnChildClick(v, getAdapterPosition()));
    }

    public interface ViewClickListener {
        void OnItemClick(View v, int position);

        void OnChildClick(View v, int position);
    }
}
