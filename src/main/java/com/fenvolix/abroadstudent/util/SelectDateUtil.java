package com.fenvolix.abroadstudent.util;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvolix.abroadstudent.widget.pick.ActionListener;
import com.fenvolix.abroadstudent.widget.pick.BaseDialogFragment;
import com.fenvolix.abroadstudent.widget.pick.DateTimeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picking a date and time, and the date arithmetic of the count-downs. Dates are texts in the
 * server's form "yyyy-MM-dd HH:mm:ss"; the picker's "yyyy-MM-dd HH:mm" is read as well.
 */
public class SelectDateUtil {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Opens the date and time picker; the choice is written into tv as "yyyy-MM-dd HH:mm".
     */
    public static void showCupertinoDate(Context context, final TextView tv) {
        // The context must be a FragmentActivity, or the cast throws ClassCastException. The
        // dialog is shown under the tag "date".
        DateTimeDialog.newInstance(BaseDialogFragment.TYPE_DIALOG, new ActionListener() {
            @Override
            public void onCancelClick(BaseDialogFragment dialog) {
            }

            @Override
            public void onDoneClick(BaseDialogFragment dialog) {
                tv.setText(((DateTimeDialog) dialog).getSelectedDivision());
            }
        }).show(((FragmentActivity) context).getSupportFragmentManager(), "date");
    }

    /**
     * The date moved by the given days (negative moves back), e.g. "2024-02-28 10:00:00" and 3
     * give "2024-03-02 10:00:00".
     */
    public static String beforeAfterDate(String date, int days) {
        // Calendar.add carries into the month and year, and the time of day is kept.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Seconds from start to end; negative when end is before start.
     */
    public static long getGapSecond(String start, String end) {
        // Integer division cuts toward zero: 1,999 ms gives 1 and -1,999 ms gives -1. Each text
        // may be in either accepted form.
        return (parse(end).getTime() - parse(start).getTime()) / 1000;
    }

    public static String getCurrentDateTime() {
        // The time is formatted in the device's default time zone. The locale only fixes the
        // digits.
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
    }

    private static Date parse(String date) {
        // "yyyy-MM-dd HH:mm" is exactly 16 characters, so anything longer is read with seconds. A
        // null date throws NullPointerException here.
        String pattern = date.length() > 16 ? FORMAT : "yyyy-MM-dd HH:mm";
        try {
            // Make a new formatter for each call, because SimpleDateFormat instances are not
            // thread-safe.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + date, e);
        }
    }
}
