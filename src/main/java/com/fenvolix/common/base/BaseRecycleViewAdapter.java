package com.fenvolix.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of beans, with one row layout; subclasses bind a row in onBind
 * and add click listeners in setViewClickListener.
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    protected List<T> data;
    protected LayoutInflater inflater;
    private final int layoutId;

    public BaseRecycleViewAdapter(Context context, int layoutId) {
        this(context, new ArrayList<>(), layoutId);
    }

    public BaseRecycleViewAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        // A given list is used as is, not copied; null becomes an empty list.
        this.data = data == null ? new ArrayList<>() : data;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract void onBind(T bean, ViewHolder holder, int position);

    /** Partial rebind for notifyItemChanged(position, payload); rebinds the whole row by default. */
    public void onBindWithPayloads(T bean, ViewHolder holder, int position, List<Object> payloads) {
        // Overrides that handle payloads can update part of a row instead of rebinding all of it.
        onBind(bean, holder, position);
    }

    /** Called once for each new holder: add click listeners here. */
    protected void setViewClickListener(ViewHolder holder) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(layoutId, parent, false));
        // Runs once per holder, not per bind, so listeners must read the position at click time.
        setViewClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBind(getItemBean(position), holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind.
        if (payloads.isEmpty())
            onBindViewHolder(holder, position);
        else
            onBindWithPayloads(getItemBean(position), holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItemBean(int position) {
        return data.get(position);
    }

    public List<T> getDataList() {
        return data;
    }

    /** Shows the given list itself (not a copy), so later changes to it show after a notify. */
    public void refreshData(List<T> list) {
        // The list is shared: addData and notifyDataChanged later write into it.
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /** Appends the list. */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty())
            return;
        // The inserted range starts at the old end, e.g. 10 rows plus 5 new ones notifies
        // positions 10 to 14.
        int start = getItemCount();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Replaces the rows with a copy of the list and notifies only what changed. */
    public void notifyDataChanged(List<T> list) {
        // Snapshots, so the diff compares against the rows as they were and later changes to the
        // caller's list have no effect.
        final List<T> old = new ArrayList<>(data);
        final List<T> now = list == null ? new ArrayList<>() : new ArrayList<>(list);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return now.size();
            }

            @Override
            public boolean areItemsTheSame(int o, int n) {
                return areItemTheSame(old.get(o), now.get(n));
            }

            @Override
            public boolean areContentsTheSame(int o, int n) {
                return areContentTheSame(old.get(o), now.get(n));
            }
        });
        // The data is swapped after the diff is computed and before it is dispatched, so
        // RecyclerView sees the new rows when told.
        data.clear();
        data.addAll(now);
        diff.dispatchUpdatesTo(this);
    }

    public boolean areItemTheSame(T oldItem, T newItem) {
        // Identity by equals; two nulls count as the same item.
        return oldItem == newItem || (oldItem != null && oldItem.equals(newItem));
    }

    public boolean areContentTheSame(T oldItem, T newItem) {
        // A null item never counts as unchanged content, so it is always rebound.
        return oldItem != null && oldItem.equals(newItem);
    }
}
