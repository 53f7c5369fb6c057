/*
 * Holds coupons, attentions and collects as strings, together with a nested UserBean. Because
 * those three values are text, any numeric use needs parsing with null handling. user stays null
 * until setUser is called, so callers must check it before reading user details.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

public class UserInfoBean extends BaseBean {

    private String coupons;
    private String attentions;
    private String collects;
    private UserBean user;

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public String getAttentions() {
        return attentions;
    }

    public void setAttentions(String attentions) {
        this.attentions = attentions;
    }

    public String getCollects() {
        return collects;
    }

    public void setCollects(String collects) {
        this.collects = collects;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

}
