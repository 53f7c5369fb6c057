/*
 * Holds what a checkout screen reads for one service: a nested ServiceBean plus the seller's head
 * image and name at top level. This ServiceBean is a different class from
 * ServerDetailBean.ServiceBean despite the same simple name, with serviceCycle and without id, so
 * an import must pick the right one. All values are text, so prices and flags are parsed or
 * compared by the caller.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * The service and seller that checkout shows.
 */
public class ServiceInfoBean extends BaseBean {

    /**
     * service stays null until set, so reading its fields needs a null check first.
     */
    private ServiceBean service;
    private String headImg;
    private String shopName;

    public ServiceBean getService() {
        return service;
    }

    public void setService(ServiceBean service) {
        this.service = service;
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

    /**
     * The service; type "1" is a long-term service.
     */
    public static class ServiceBean extends BaseBean {

        private String type;
        private String name;
        /**
         * serviceCycle is text; any duration arithmetic must parse it.
         */
        private String serviceCycle;
        private String shopId;
        /**
         * isAttribute and isContract are text flags, tested by string comparison.
         */
        private String isAttribute;
        private String isContract;
        /**
         * price and oldPrice are separate strings; nothing here checks that one is below the
         * other.
         */
        private String price;
        private String oldPrice;
        private String img;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getServiceCycle() {
            return serviceCycle;
        }

        public void setServiceCycle(String serviceCycle) {
            this.serviceCycle = serviceCycle;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getIsAttribute() {
            return isAttribute;
        }

        public void setIsAttribute(String isAttribute) {
            this.isAttribute = isAttribute;
        }

        public String getIsContract() {
            return isContract;
        }

        public void setIsContract(String isContract) {
            this.isContract = isContract;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
