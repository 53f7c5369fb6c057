/*
 * Reports a near endless item count and maps each position back onto its own copy of the lines
 * with a modulo, so the scrolling list shows the lines in a loop.
 */
package com.fenvolix.abroadstudent.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless ticker of text lines for AutoPollRecyclerView: the lines repeat in order without end.
 */
public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {

    private final Context context;
    private final List<String> data;

    public AutoPollAdapter(Context context, List<String> list) {
        this.context = context;
        // A copy, so later changes to the caller's list do not change what the ticker shows.
        this.data = new ArrayList<>(list);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setPadding(30, 10, 30, 10);
        textView.setSingleLine(true);
        return new BaseViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position % data.size()));
    }

    @Override
    public int getItemCount() {
        // An empty list reports 0 items, so onBindViewHolder is never reached with a zero size in
        // its modulo.
        return data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
