// Replacement for top.defaults.view (pickerview, not served by any registry): only the members this app calls.
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date and time picker: year, month, day, hour and minute columns, starting at the current time;
 * years run from this year to ten years on, and the days follow the chosen month.
 */
public class DateTimePickerView extends PickerViewGroup {

    private static final int YEARS = 11;

    private final PickerView yearPicker;
    private final PickerView monthPicker;
    private final PickerView dayPicker;
    private final PickerView hourPicker;
    private final PickerView minutePicker;
    private final int firstYear;

    public DateTimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar now = Calendar.getInstance();
        firstYear = now.get(Calendar.YEAR);
        yearPicker = column(firstYear, YEARS, "年", 0);
        monthPicker = column(1, 12, "月", now.get(Calendar.MONTH));
        dayPicker = column(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), "日", now.get(Calendar.DAY_OF_MONTH) - 1);
        hourPicker = column(0, 24, "时", now.get(Calendar.HOUR_OF_DAY));
        minutePicker = column(0, 60, "分", now.get(Calendar.MINUTE));
        PickerView.OnSelectedItemChangedListener monthChanged = (picker, oldPos, newPos) ->
                dayPicker.setItems(numbers(1, dayCount(), "日"), null);
        yearPicker.setOnSelectedItemChangedListener(monthChanged);
        monthPicker.setOnSelectedItemChangedListener(monthChanged);
    }

    /** The chosen date and time, seconds cleared. */
    public Calendar getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(firstYear + yearPicker.getSelectedItemPosition(), monthPicker.getSelectedItemPosition(),
                dayPicker.getSelectedItemPosition() + 1, hourPicker.getSelectedItemPosition(),
                minutePicker.getSelectedItemPosition());
        return calendar;
    }

    private int dayCount() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(firstYear + yearPicker.getSelectedItemPosition(), monthPicker.getSelectedItemPosition(), 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private PickerView column(int first, int count, String unit, int selected) {
        PickerView picker = new PickerView(getContext());
        picker.setItems(numbers(first, count, unit), null);
        picker.setSelectedItemPosition(selected);
        settlePickerView(picker);
        return picker;
    }

    private static List<Value> numbers(int first, int count, String unit) {
        List<Value> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new Value(String.format("%02d%s", first + i, unit)));
        }
        return items;
    }

    /** One number of a column, shown with its unit. */
    private static final class Value implements PickerView.PickerItem {
        private final String text;

        Value(String text) {
            this.text = text;
        }

        @Override
        public String getText() {
            return text;
        }
    }
}
