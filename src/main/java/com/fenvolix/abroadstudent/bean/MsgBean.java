/*
 * Holds one message of any kind in a single flat class: a shared part (id, title, subtitle, image,
 * dates) and order fields (service name and date, address, status, order number). Every field is a
 * String. A reader uses only the fields that fit the message kind, and the others may be null.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A notice (platform or shop) or an order message; an order's status runs from "-2" to "3".
 */
public class MsgBean extends BaseBean {

    private String id;
    private String title;
    private String subtitle;
    private String img;
    /**
     * createDate and createTime are separate fields. Whichever one a screen reads may be the only
     * one filled.
     */
    private String createDate;
    private String createTime;
    /**
     * serviceName, serviceDate and address describe an order. For a plain notice they can stay
     * null.
     */
    private String serviceName;
    private String serviceDate;
    private String address;
    /**
     * Status is text. A range check needs Integer.parseInt, which throws on null or non-numeric
     * values, so string constants compared with equals avoid that.
     */
    private String status;
    /**
     * The order number differs from id. id names the message record.
     */
    private String orderNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
