/*
 * Two-column picker: the left column lists the given top-level divisions, and the right column
 * lists the children of whichever one is selected. setDivisions loads both adapters and installs
 * one listener on both pickers. A province change refills the city adapter, and any change reports
 * getSelectedDivision to the optional OnSelectedDivisionChangedListener. setDivisions must run
 * before the pickers have content or fire changes.
 */
package com.fenvolix.abroadstudent.widget.pick;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import top.defaults.view.Division;
import top.defaults.view.DivisionAdapter;
import top.defaults.view.PickerView;
import top.defaults.view.PickerViewGroup;

public class DivisionTwoPickerView extends PickerViewGroup {

    private final DivisionAdapter provinceAdapter = new DivisionAdapter();

    private final DivisionAdapter cityAdapter = new DivisionAdapter();

    private PickerView divisionPicker;
    private PickerView provincePicker;//省
    private PickerView cityPicker;//城市

    public DivisionTwoPickerView(Context context) {
        this(context, null);
    }

    public DivisionTwoPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both pickers are created here but get no adapters until setDivisions is called.
     */
    public DivisionTwoPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        provincePicker = new PickerView(context);
        cityPicker = new PickerView(context);
        settlePickerView(provincePicker);
        settlePickerView(cityPicker);
    }

    public interface OnSelectedDivisionChangedListener {
        void onSelectedDivisionChanged(Division selectedDivision);
    }

    private OnSelectedDivisionChangedListener onSelectedDivisionChangedListener;

    public void setOnSelectedDateChangedListener(OnSelectedDivisionChangedListener listener) {
        onSelectedDivisionChangedListener = listener;
    }

    public void setDivisions(List<? extends Division> divisions) {
        provinceAdapter.setDivisions(divisions);
        provincePicker.setAdapter(provinceAdapter);


        // Seeds the cities from the province at the picker's current position, so the division
        // list must not be empty.
        cityAdapter.setDivisions(provinceAdapter.getItem(provincePicker.getSelectedItemPosition()).getChildren());
        cityPicker.setAdapter(cityAdapter);

        // One listener serves both pickers and tells them apart by identity.
        PickerView.OnSelectedItemChangedListener itemChangedListener = new PickerView.OnSelectedItemChangedListener() {
            @Override
            public void onSelectedItemChanged(PickerView picker, int oldPos, int newPos) {

                // 省份变化时刷新城市列表
                if (picker == provincePicker) {
                    cityAdapter.setDivisions(provinceAdapter.getItem(provincePicker.getSelectedItemPosition()).getChildren());
                }
                // Fires for changes in either picker, after the city list has been refreshed for a
                // province change.
                if (onSelectedDivisionChangedListener != null) {
                    onSelectedDivisionChangedListener.onSelectedDivisionChanged(getSelectedDivision());
                }
            }
        };
        provincePicker.setOnSelectedItemChangedListener(itemChangedListener);
        cityPicker.setOnSelectedItemChangedListener(itemChangedListener);
    }

    public PickerView getProvincePicker() {
        return provincePicker;
    }

    public PickerView getCityPicker() {
        return cityPicker;
    }

    public PickerView getDivisionPicker() {
        return divisionPicker;
    }


    public Division getSelectedDivision() {
        Division division = cityPicker.getSelectedItem(Division.class);
        // Falls back to the province when the city picker yields null, so the result is the
        // deepest selected level.
        return division == null ? provincePicker.getSelectedItem(Division.class) : division;
    }
}
