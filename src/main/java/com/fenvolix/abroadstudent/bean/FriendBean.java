/*
 * Holds one contact entry as five string fields: a shop id, two user-side ids, an avatar and a
 * display name. Which ids are filled depends on the kind of contact.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A contact: a shop (shopId) or a user (fUserId, fId); shopName is the name shown for both.
 */
public class FriendBean extends BaseBean {

    private String shopId;
    /**
     * Under JavaBeans naming, the accessor getfUserId yields the property name fUserId. Renaming
     * the field or the accessor changes that property name.
     */
    private String fUserId;
    /**
     * getfId and setfId follow the same lowercase-f accessor form as fUserId.
     */
    private String fId;
    private String headImg;
    /**
     * Read for display whether the entry is a shop or a user, so it may need a fallback when null.
     */
    private String shopName;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getfUserId() {
        return fUserId;
    }

    public void setfUserId(String fUserId) {
        this.fUserId = fUserId;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
