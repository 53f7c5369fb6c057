// Replacement for top.defaults.view (pickerview, not served by any registry): only the members this app calls.
package top.defaults.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * A wheel of items shown as a short scrolling column: the selected row is bold and kept in the
 * middle; tapping a row selects it and tells the listeners.
 */
public class PickerView extends ScrollView {

    /** Something a picker can show: its row text. */
    public interface PickerItem {
        String getText();
    }

    /** Called with the item a tap selected. */
    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item);
    }

    /** Called when the selected position moves from oldPos to newPos. */
    public interface OnSelectedItemChangedListener {
        void onSelectedItemChanged(PickerView picker, int oldPos, int newPos);
    }

    /** The items of a picker; notifyDataSetChanged redraws the picker that shows them. */
    public abstract static class Adapter<T extends PickerItem> {
        private PickerView picker;

        public abstract int getItemCount();

        public abstract T getItem(int index);

        public void notifyDataSetChanged() {
            if (picker != null) {
                picker.refresh();
            }
        }
    }

    private static final int ROW_DP = 40;
    private static final int VISIBLE_ROWS = 5;

    private final LinearLayout rows;
    private final int rowHeight;
    private Adapter<? extends PickerItem> adapter;
    private int selected;
    private OnSelectedItemChangedListener onSelectedItemChangedListener;
    private OnItemSelectedListener<PickerItem> onItemSelectedListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_DP, getResources().getDisplayMetrics());
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        // blank space above and below lets the first and last rows reach the middle
        rows.setPadding(0, rowHeight * (VISIBLE_ROWS / 2), 0, rowHeight * (VISIBLE_ROWS / 2));
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = rowHeight * VISIBLE_ROWS;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressWarnings("unchecked")
    public <T extends PickerItem> void setItems(final List<T> items, OnItemSelectedListener<T> listener) {
        onItemSelectedListener = (OnItemSelectedListener<PickerItem>) listener;
        setAdapter(new Adapter<T>() {
            @Override
            public int getItemCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public T getItem(int index) {
                return items.get(index);
            }
        });
    }

    public void setAdapter(Adapter<? extends PickerItem> adapter) {
        this.adapter = adapter;
        adapter.picker = this;
        refresh();
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener) {
        onSelectedItemChangedListener = listener;
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    /** The selected item as cls, or null when the picker has no items. */
    public <T extends PickerItem> T getSelectedItem(Class<T> cls) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return null;
        }
        return cls.cast(adapter.getItem(selected));
    }

    /** Rebuilds the rows from the adapter, keeping the selection inside the new range. */
    private void refresh() {
        rows.removeAllViews();
        int count = adapter.getItemCount();
        selected = Math.max(0, Math.min(selected, count - 1));
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setText(adapter.getItem(i).getText());
            row.setOnClickListener(v -> select(position));
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        }
        showSelection();
    }

    /** Selects the row at position (clamped to the items) and tells the listeners. */
    public void setSelectedItemPosition(int position) {
        select(Math.max(0, Math.min(position, adapter.getItemCount() - 1)));
    }

    private void select(int position) {
        int old = selected;
        selected = position;
        showSelection();
        if (old == position) {
            return;
        }
        if (onSelectedItemChangedListener != null) {
            onSelectedItemChangedListener.onSelectedItemChanged(this, old, position);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getSelectedItem(PickerItem.class));
        }
    }

    /** Marks the selected row and scrolls it to the middle. */
    private void showSelection() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            boolean on = i == selected;
            row.setTextColor(on ? Color.BLACK : Color.GRAY);
            row.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, on ? 18 : 15);
        }
        post(() -> smoothScrollTo(0, selected * rowHeight));
    }
}
