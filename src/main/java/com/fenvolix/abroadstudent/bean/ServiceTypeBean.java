/*
 * Holds one node of a category tree as text fields; children are found by matching their pId to a
 * parent's id.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A service category; pId is its parent, and periphery "1" shows nearby shops on a map.
 */
public class ServiceTypeBean extends BaseBean {

    private String id;
    private String pId;
    private String name;
    private String typeImg;
    /**
     * periphery is text and is compared as a string against "1".
     */
    private String periphery;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * getpId and setpId keep the lower-case p after get and set, matching the field name pId.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeImg() {
        return typeImg;
    }

    public void setTypeImg(String typeImg) {
        this.typeImg = typeImg;
    }

    public String getPeriphery() {
        return periphery;
    }

    public void setPeriphery(String periphery) {
        this.periphery = periphery;
    }
}
