/*
 * Describes one coupon held by the user, read from a reply, plus one field, type, that the client
 * fills in after parsing. Amounts and dates are text, so any comparison or sum needs parsing
 * first. isUse is a text flag while isEnd is a primitive boolean, which is false until something
 * sets it.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A coupon of the user; isEnd is a JSON boolean read through getIsEnd().
 */
public class QuanBean extends BaseBean {

    private String id;
    /**
     * money and maxMoney are both text; no relation between them is enforced, so a caller parses
     * each before using them as amounts.
     */
    private String money;
    private String maxMoney;
    private String typeName;
    private String typeId;
    private String shopId;
    private String startDate;
    private String endDate;
    /**
     * Unlike isEnd, isUse is a string, so it is tested by string equality rather than as a
     * boolean.
     */
    private String isUse;
    private boolean isEnd;
    /**
     * The coupon kind, "1" platform or "2" shop; stamped on the client when picked.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public boolean getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public String getType() {
        return type;
    }

    /**
     * setType overwrites any earlier value, so stamping the kind twice keeps only the last one.
     */
    public void setType(String type) {
        this.type = type;
    }
}
