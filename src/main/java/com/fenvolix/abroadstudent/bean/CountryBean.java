package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A country or, under one, a city of the area tree.
 */
public class CountryBean extends BaseBean {

    private String id;
    /**
     * Named with an underscore, unlike the other beans; getArea_name and setArea_name follow it.
     */
    private String area_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
