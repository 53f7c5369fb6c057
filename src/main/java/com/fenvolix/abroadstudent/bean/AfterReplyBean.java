/*
 * Plain holder for one step of an order's after-sale history. Every field is a string except
 * status, which is an int and so reads 0, not null, until it is set.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * One step of an order's after-sale history; status is a JSON number from -1 to 5.
 */
public class AfterReplyBean extends BaseBean {

    /**
     * A flag kept as text; test it with equals against the expected string, since it may be null.
     */
    private String isPlatform;
    private String createDate;
    /**
     * Compare it with ==. A value of 0 cannot be told apart from "never set", because an unset int
     * is also 0.
     */
    private int status;
    private String reason;
    /**
     * The amount is kept as text; parse it before any arithmetic.
     */
    private String money;
    private String reject;
    private String reasonAccess;
    private String demand;

    public String getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(String isPlatform) {
        this.isPlatform = isPlatform;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getReject() {
        return reject;
    }

    public void setReject(String reject) {
        this.reject = reject;
    }

    public String getReasonAccess() {
        return reasonAccess;
    }

    public void setReasonAccess(String reasonAccess) {
        this.reasonAccess = reasonAccess;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }
}
