/*
 * Fragment dialog for picking a date plus hour and minute. It is built either as a
 * PickerViewDialog or as an inflated view from the same layout, with the same done/cancel wiring.
 * newInstance hands this class, the type code and the listener to the generic factory in
 * BaseDialogFragment. After a build path has stored the DateTimePickerView, getSelectedDivision
 * turns the picker's Calendar into text.
 */
package com.fenvolix.abroadstudent.widget.pick;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenvolix.abroadstudent.R;

import java.util.Calendar;
import java.util.Locale;

import top.defaults.view.DateTimePickerView;
import top.defaults.view.PickerViewDialog;

//日期+时分选择
public class DateTimeDialog extends BaseDialogFragment {
    private DateTimePickerView dateTimePickerView;

    public static DateTimeDialog newInstance(int type, ActionListener actionListener) {
        return newInstance(DateTimeDialog.class,type, actionListener);
    }
    public DateTimeDialog() {
    }
    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        PickerViewDialog dialog = new PickerViewDialog(getActivity());
        dialog.setContentView(R.layout.dialog_date_time_layout);
        dateTimePickerView = dialog.findViewById(R.id.datePickerView);

        setupPickers();
        attachActions(dialog.findViewById(R.id.done), dialog.findViewById(R.id.cancel));
        return dialog;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date_time_layout, container, false);
        dateTimePickerView = view.findViewById(R.id.datePickerView);

        setupPickers();
        attachActions(view.findViewById(R.id.done), view.findViewById(R.id.cancel));
        return view;
    }

    /**
     * Requires createDialog or createView to have run first, since dateTimePickerView is only
     * assigned there.
     */
    public String getSelectedDivision() {
       Calendar calendar = dateTimePickerView.getSelectedDate();
       int year = calendar.get(Calendar.YEAR);
       int month = calendar.get(Calendar.MONTH);
       int day = calendar.get(Calendar.DAY_OF_MONTH);
       int hour = calendar.get(Calendar.HOUR_OF_DAY);
       int minute = calendar.get(Calendar.MINUTE);
       // Calendar.MONTH counts from zero, hence the +1. A picked month index 2, day 5, 9:07
       // formats as year-03-05 09:07, and the year is left unpadded.
       return String.format(Locale.getDefault(),"%d-%02d-%02d %02d:%02d",year,month+1,day,hour,minute);
    }
    private void setupPickers() {

    }
}
