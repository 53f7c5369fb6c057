/*
 * Holds one saved address: its id, the receiver's name and phone, area, street address and the
 * default flag, all as strings.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A delivery address of the user; isDefault is "1" for the default one.
 */
public class LocationBean extends BaseBean {

    /**
     * The record id. Edits or deletes name the address by this value rather than by its text.
     */
    private String id;
    private String name;
    private String phone;
    private String areaName;
    private String address;
    /**
     * A string, not a boolean. Test it with "1".equals(isDefault) so that null counts as not
     * default.
     */
    private String isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
