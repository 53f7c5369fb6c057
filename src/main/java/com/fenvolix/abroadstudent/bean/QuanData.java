/*
 * Holds one offered coupon as plain text fields, read from a reply and used to show whether it can
 * still be claimed. None of the fields is parsed or checked here.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A coupon on offer; countNum "1" means the user has already claimed it.
 */
public class QuanData extends BaseBean {

    private String id;
    private String shopId;
    private String money;
    /**
     * maxMoney sits beside money with no check tying the two together.
     */
    private String maxMoney;
    private String startDate;
    private String endDate;
    /**
     * countNum is text, so the claimed test is a string comparison against "1"; a null value
     * matches nothing.
     */
    private String countNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }
}
