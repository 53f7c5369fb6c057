/*
 * Wraps a ListView over the given list in a focusable popup sized to its content. A row click
 * dismisses the popup, then reports the item and its index.
 */
package com.fenvolix.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Drop-down list of items (shown by their toString); a pick closes it and goes to the listener.
 */
public class SpinnerPopWindow<T> extends PopupWindow {

    public SpinnerPopWindow(Context context, List<T> items, SpinnerItemClickListener<T> listener) {
        super(context);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // Looks up the item in the same list the adapter shows, so the list must not change
            // behind the adapter; a null listener makes any click throw.
            listener.onItemClick(items.get(position), position);
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focus lets the popup take key events, so back closes it.
        setFocusable(true);
    }

    public interface SpinnerItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
