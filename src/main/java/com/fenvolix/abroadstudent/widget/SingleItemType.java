/*
 * Wraps a single name as a PickerView item whose display text is that name.
 */
package com.fenvolix.abroadstudent.widget;

import com.fenvolix.common.base.BaseBean;

import top.defaults.view.PickerView;

public class SingleItemType extends BaseBean implements PickerView.PickerItem {

    private String name;
    public SingleItemType(String name) {
        this.name = name;

    }

    @Override
    public String getText() {
        return name;
    }

}
