/*
 * Plain holder for one row of the after-sale list: seven string fields, each with a getter and a
 * setter, and no parsing or checks.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A row of the user's after-sale list; img holds "|"-joined URLs.
 */
public class AfterServerBean extends BaseBean {

    /**
     * The request's id, the one field that identifies the row. The others are display text.
     */
    private String id;
    /**
     * Split it with split("\\|"); an unescaped "|" is an empty regex alternative and would split
     * every character.
     */
    private String img;
    private String serviceName;
    private String reason;
    private String money;
    private String returnNum;
    /**
     * Both amounts stay text as received; parse them before comparing.
     */
    private String allMoney;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(String returnNum) {
        this.returnNum = returnNum;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }
}
