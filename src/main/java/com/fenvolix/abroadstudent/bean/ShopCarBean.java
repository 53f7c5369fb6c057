/*
 * Holds one row of the shopping cart: the service, its shop, an optional attribute with its own
 * name, logo and price, and a quantity. The quantity is the only numeric field and the only one
 * with helpers, subNum and addNum, which change it in place by a given amount; every other field
 * is text as received.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A cart row; num is a JSON number.
 */
public class ShopCarBean extends BaseBean {

    private String id;
    private String serviceId;
    private String shopId;
    private String shopName;
    private String name;
    private String img;
    /**
     * isAttribute is a text flag telling whether the three attribute fields apply to this row.
     */
    private String isAttribute;
    private String attributeName;
    private String attributeLogo;
    /**
     * attributePrice is text; a row total needs it parsed and then multiplied by num.
     */
    private String attributePrice;
    private int num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIsAttribute() {
        return isAttribute;
    }

    public void setIsAttribute(String isAttribute) {
        this.isAttribute = isAttribute;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeLogo() {
        return attributeLogo;
    }

    public void setAttributeLogo(String attributeLogo) {
        this.attributeLogo = attributeLogo;
    }

    public String getAttributePrice() {
        return attributePrice;
    }

    public void setAttributePrice(String attributePrice) {
        this.attributePrice = attributePrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * subNum applies no lower bound: with num 1, subNum(2) leaves -1, so a caller that must keep
     * at least one item checks before calling.
     */
    public void subNum(int n) {
        num -= n;
    }

    /**
     * addNum applies no upper bound; past Integer.MAX_VALUE the sum wraps to a negative value, as
     * Java int addition does.
     */
    public void addNum(int n) {
        num += n;
    }
}
