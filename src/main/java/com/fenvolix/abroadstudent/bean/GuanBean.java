/*
 * Holds one followed-shop entry: the follow record id, the shop id, an avatar and a shop name, all
 * strings.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A followed shop; id is the follow record that a cancel sends.
 */
public class GuanBean extends BaseBean {

    /**
     * Differs from shopId. This id names the follow relation, so using shopId in its place would
     * target the wrong record.
     */
    private String id;
    private String shopId;
    private String headImg;
    private String shopName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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
