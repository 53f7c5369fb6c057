/*
 * Holds an exchange rate and an id as strings, plus inviteMoney as a plain Object. Whatever type
 * lands in inviteMoney must be checked with instanceof or converted by the caller before any
 * arithmetic. No field is validated or given a default.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/***
 * 优惠卷说明bean
 */
public class PriceTipBean extends BaseBean {

    private String exchangeRate;
    private Object inviteMoney;
    private String id;

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public Object getInviteMoney() {
        return inviteMoney;
    }

    public void setInviteMoney(Object inviteMoney) {
        this.inviteMoney = inviteMoney;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
