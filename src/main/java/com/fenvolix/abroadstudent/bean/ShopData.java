/*
 * Models a shop page reply as one object: a nested ShopBean with the shop's images and text, the
 * attention flag, a list of CouponListBean and a list of IndexServiceBean. Each nested type only
 * holds text fields read from the reply, so flags such as attention, marginStatus and countNum are
 * compared as strings. Lists stay null until set, so a screen checks them before iterating.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * A shop page: the shop, whether the user follows it (attention "1"), its coupons and its services.
 */
public class ShopData extends BaseBean {

    private ShopBean shop;
    /**
     * attention is text, so following is tested by string equality with "1"; equals("1") is false
     * for any other value.
     */
    private String attention;
    private List<CouponListBean> couponList;
    /**
     * serviceList uses IndexServiceBean, the same element type as ServerDetailBean's serviceList.
     */
    private List<IndexServiceBean> serviceList;

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    public List<IndexServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<IndexServiceBean> serviceList) {
        this.serviceList = serviceList;
    }

    /**
     * The shop; marginStatus "1" means the deposit is paid.
     */
    public static class ShopBean extends BaseBean {

        /**
         * img and headImg are two separate image fields; nothing here relates them.
         */
        private String img;
        private String headImg;
        private String shopName;
        /**
         * praise is text and is shown or parsed by the caller.
         */
        private String praise;
        private String introduction;
        private String marginStatus;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getMarginStatus() {
            return marginStatus;
        }

        public void setMarginStatus(String marginStatus) {
            this.marginStatus = marginStatus;
        }
    }

    /**
     * A coupon of the shop; countNum "1" means claimed.
     */
    public static class CouponListBean extends BaseBean {

        /**
         * The id identifies the coupon; this type holds a subset of QuanData's fields, without
         * shopId and startDate, and the two are not related by inheritance, so code written for
         * one cannot take the other.
         */
        private String id;
        private String money;
        private String maxMoney;
        private String endDate;
        private String countNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMaxMoney() {
            return maxMoney;
        }

        public void setMaxMoney(String maxMoney) {
            this.maxMoney = maxMoney;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getCountNum() {
            return countNum;
        }

        public void setCountNum(String countNum) {
            this.countNum = countNum;
        }
    }
}
