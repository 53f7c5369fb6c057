package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A forum category; toString() gives the name, which the pick lists show.
 */
public class CircleTypeBean extends BaseBean {

    private String typeId;
    private String name;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This returns null while name is unset. No other field is part of the text.
     */
    @Override
    public String toString() {
        return name;
    }
}
