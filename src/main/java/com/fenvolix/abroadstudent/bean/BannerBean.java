/*
 * Plain holder of four string fields, with no parsing or checks.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A home banner or ad tile; classification "1" opens the shop shopId, "2" the service shopId.
 */
public class BannerBean extends BaseBean {

    private String id;
    private String img;
    /**
     * Read it as a shop or a service id according to classification.
     */
    private String shopId;
    /**
     * Check it with "1".equals(classification). Null or any value other than "1" and "2" matches
     * neither case, so such a tile has no target.
     */
    private String classification;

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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }
}
