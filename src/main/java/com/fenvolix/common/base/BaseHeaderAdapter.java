/*
 * Puts an optional header view in front of the bean rows. headerCount() is 1 once setHeaderView
 * gives a non-null view and 0 otherwise, and every position method shifts by it, so the header
 * keeps type TYPE_HEADER and is never bound.
 */
package com.fenvolix.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * BaseRecycleViewAdapter with a header row at adapter position 0. Positions given to onBind,
 * getItemBean and the click listeners are adapter positions: the bean of position p is
 * data.get(p - 1).
 */
public abstract class BaseHeaderAdapter<T> extends BaseRecycleViewAdapter<T> {

    /**
     * Row type of the header; bean rows keep type 0.
     */
    private static final int TYPE_HEADER = 1;
    private View headerView;

    public BaseHeaderAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder gets no click listeners.
        if (viewType == TYPE_HEADER)
            return new ViewHolder(headerView);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Skipping the header keeps getItemBean from being asked for data.get(-1).
        if (position >= headerCount())
            super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position >= headerCount())
            super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Counting the header here makes the base addData start its insert after the last bean:
        // with a header and 4 beans it notifies from position 5.
        return data.size() + headerCount();
    }

    @Override
    public T getItemBean(int position) {
        // With a header, position 3 reads data.get(2).
        return data.get(position - headerCount());
    }

    @Override
    public void notifyDataChanged(List<T> list) {
        // A full refresh instead of the base diff, whose positions count from the first bean and
        // would sit one row above the adapter's.
        data.clear();
        if (list != null)
            data.addAll(list);
        notifyDataSetChanged();
    }
}
