/*
 * Holds one after-sale request in detail as sixteen string fields, each kept unparsed, including
 * the amounts and the status code. Every field has a getter, and every field but serviceName has a
 * setter.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * One after-sale request in detail; status runs from "-1" to "6" and img holds "|"-joined URLs.
 */
public class AfterDetailBean extends BaseBean {

    /**
     * The amounts stay text exactly as received; parse them before any arithmetic, and expect null
     * when the server leaves them out.
     */
    private String allMoney;
    /**
     * To split it, use split("\\|"). A plain "|" is read as an empty regex alternative and splits
     * between every character, so "a.jpg|b.jpg" must give ["a.jpg", "b.jpg"] only with the escape.
     */
    private String img;
    /**
     * A string here, so compare it with "3".equals(status), not ==. AfterReplyBean keeps its
     * status as an int, so convert before matching the two.
     */
    private String status;
    private String createDate;
    private String isContract;
    private String isPlatform;
    private String reject;
    private String reasonAccess;
    private String demand;
    private String reason;
    private String money;
    private String returnNum;
    /**
     * Used with WebUrl.USERSIGNCONTRACT, the contract id fills the first %s and serviceOrderId the
     * second.
     */
    private String serviceContractId;
    private String serviceOrderId;
    private String orderNum;
    private String serviceName;

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsContract() {
        return isContract;
    }

    public void setIsContract(String isContract) {
        this.isContract = isContract;
    }

    public String getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(String isPlatform) {
        this.isPlatform = isPlatform;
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

    public String getServiceContractId() {
        return serviceContractId;
    }

    public void setServiceContractId(String serviceContractId) {
        this.serviceContractId = serviceContractId;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Only readable here; with no setter, code that builds this bean by hand cannot fill it.
     */
    public String getServiceName() {
        return serviceName;
    }
}
