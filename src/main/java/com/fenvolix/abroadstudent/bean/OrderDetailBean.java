/*
 * Holds the full view of one order: identity, status, image, service and shop, total, service
 * date, receiver name, phone and address, remarks, attribute, creation time, contract id, and a
 * list of after-sale entries. The fields are plain strings apart from that list. Some fields
 * repeat those of the order-list row but live in a separate class, so a change to one class does
 * not carry over to the other.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * An order in detail, with its after-sale history.
 */
public class OrderDetailBean extends BaseBean {

    private String id;
    private String orderNum;
    /**
     * A status code as text. Test it with equals against string constants.
     */
    private String status;
    private String img;
    private String serviceName;
    /**
     * shopId names the seller separately from shopName, which serves only for display.
     */
    private String shopId;
    private String shopName;
    /**
     * The total is a String. Parse it before any arithmetic, and guard against null.
     */
    private String allMoney;
    /**
     * serviceDate and createTime are separate fields. One is the date of service and the other the
     * moment the order was created.
     */
    private String serviceDate;
    /**
     * userName, phone and address describe the receiver of this order. They are separate from the
     * signed-in user's own profile.
     */
    private String userName;
    private String phone;
    private String address;
    /**
     * Free text, null when not given.
     */
    private String remarks;
    private String attributeName;
    private String createTime;
    /**
     * The same kind of contract id that an order carries when it is created. It is kept separate
     * from the order id.
     */
    private String serviceContractId;
    /**
     * Entries use the AfterReplyBean type. The field stays null when no history was given.
     */
    private List<AfterReplyBean> afterSaleList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getServiceContractId() {
        return serviceContractId;
    }

    public void setServiceContractId(String serviceContractId) {
        this.serviceContractId = serviceContractId;
    }

    /**
     * Returns the stored list reference, not a copy, so callers must check for null.
     */
    public List<AfterReplyBean> getAfterSaleList() {
        return afterSaleList;
    }

    public void setAfterSaleList(List<AfterReplyBean> afterSaleList) {
        this.afterSaleList = afterSaleList;
    }
}
