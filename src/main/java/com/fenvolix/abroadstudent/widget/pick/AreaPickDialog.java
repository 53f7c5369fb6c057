/*
 * Generic single-column picker fragment that shows a caller-supplied list of PickerItem values.
 * The same layout, picker setup and done/cancel wiring are built in two ways: as a standalone
 * PickerViewDialog in createDialog, or as an inflated view in createView. Whichever path
 * BaseDialogFragment takes, the result is the same picker. The selection is read back through
 * getSelectedItem once one of those paths has run.
 */
package com.fenvolix.abroadstudent.widget.pick;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenvolix.abroadstudent.R;

import java.util.List;

import top.defaults.view.PickerView;
import top.defaults.view.PickerViewDialog;

/**
 * Lint's ValidFragment check is silenced because the class declares a constructor with arguments
 * next to the empty one.
 */
@SuppressLint("ValidFragment")
public class AreaPickDialog<I extends PickerView.PickerItem> extends BaseDialogFragment {

    private List<I> items;

    public AreaPickDialog() {
    }

    /**
     * Items are held by reference in a field, not passed through arguments, so a dialog that the
     * system re-creates closes itself (BaseDialogFragment.onCreate).
     */
    public AreaPickDialog( int type, ActionListener actionListener, List<I> items) {
        this.actionListener = actionListener;
        this.type = type;
        this.items = items;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        PickerViewDialog dialog = new PickerViewDialog(getActivity());
        dialog.setContentView(R.layout.dialog_simple_picker);
        pickerView = dialog.findViewById(R.id.pickerView);
        pickerView.setItems(items, null);

        attachActions(dialog.findViewById(R.id.done), dialog.findViewById(R.id.cancel));
        return dialog;
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_simple_picker, container, false);
        pickerView = view.findViewById(R.id.pickerView);
        pickerView.setItems(items, null);

        attachActions(view.findViewById(R.id.done), view.findViewById(R.id.cancel));
        return view;
    }

    private PickerView pickerView;

    /**
     * Reads the field set by createDialog or createView, so it is null-backed until one of them
     * has run. The result is typed as PickerItem, not I.
     */
    public PickerView.PickerItem getSelectedItem() {
        return pickerView.getSelectedItem(PickerView.PickerItem.class);
    }
}
