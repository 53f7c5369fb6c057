/*
 * Country and dialing-prefix pair used as a picker row. getText joins them with a space and a plus
 * sign, so country A with prefix 44 shows as "A +44".
 */
package com.fenvolix.abroadstudent.widget.pick;

import com.fenvolix.common.base.BaseBean;

import top.defaults.view.PickerView;

public class SinglePickItem extends BaseBean implements PickerView.PickerItem {

    protected String country;
    protected String prefix;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getCountry() {
        return country;
    }

    public String getPrefix() {
        return prefix;
    }

    public SinglePickItem( String country,String prefix) {
        this.country = country;
        this.prefix = prefix;
    }

    @Override
    public String getText() {
        return country+" +"+prefix;
    }
}
