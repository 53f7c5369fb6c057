/*
 * Holds one grid cell as three values set by the constructor and changeable through plain setters;
 * nothing is checked, so a null name or any int passes through unchanged.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A cell of the home grid: an icon resource and a label.
 */
public class PagerTypeBean extends BaseBean {

    /**
     * position is stored as given; nothing here ties it to the cell's real index in a list.
     */
    private int position;
    private int ids;
    private String name;

    public PagerTypeBean(int position, int ids, String name) {
        this.position = position;
        this.ids = ids;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIds() {
        return ids;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
