/*
 * Single-column picker fragment over a caller-supplied list of PickerItem values. createDialog
 * builds a standalone PickerViewDialog, and createView inflates the same layout into a view. Both
 * fill the picker and wire done and cancel identically. getSelectedItem reads back the current
 * choice.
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
 * ValidFragment lint is suppressed since a constructor with arguments sits beside the empty one.
 */
@SuppressLint("ValidFragment")
public class SinglePickDialog<I extends  PickerView.PickerItem> extends BaseDialogFragment {

    private List<I> items;

    public SinglePickDialog() {
    }

    /**
     * Items and listener live only in fields, not in fragment arguments, so a re-created dialog
     * closes itself (BaseDialogFragment.onCreate).
     */
    public SinglePickDialog( int type, ActionListener actionListener,List<I> items) {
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
     * Depends on pickerView from a build path; before createDialog or createView runs it is null.
     * It returns PickerItem, not I.
     */
    public PickerView.PickerItem getSelectedItem() {
        return pickerView.getSelectedItem(PickerView.PickerItem.class);
    }
}
