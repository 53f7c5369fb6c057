/*
 * A plain holder for eight counters, all kept as text. Each getter returns the field exactly as
 * its setter stored it, with no parsing or checks, so a value stays null until set and keeps
 * whatever text it was given. The class adds nothing to BaseBean beyond these fields.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * The counters of the Me and Messages tabs; every value is a string.
 */
public class UserBean extends BaseBean {

    private String name;
    /**
     * Text like the other counters, not a number; no method here converts it, so any formatting or
     * arithmetic has to happen where it is used.
     */
    private String balance;
    private String serviceNum;
    private String platformNum;
    private String shopNum;
    private String orderNum;
    private String zanNum;
    private String pinglunNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public String getShopNum() {
        return shopNum;
    }

    public void setShopNum(String shopNum) {
        this.shopNum = shopNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getZanNum() {
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public String getPinglunNum() {
        return pinglunNum;
    }

    public void setPinglunNum(String pinglunNum) {
        this.pinglunNum = pinglunNum;
    }
}
