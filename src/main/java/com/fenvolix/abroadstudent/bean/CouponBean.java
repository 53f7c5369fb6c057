/*
 * Groups two coupon lists of QuanBean, kept apart as shopCoupon and coupon. Both are null until
 * set, and each setter stores the caller's list itself, so later changes to that list show through
 * the getters.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

public class CouponBean extends BaseBean {
    private List<QuanBean> shopCoupon;
    private List<QuanBean> coupon;

    public List<QuanBean> getShopCoupon() {
        return shopCoupon;
    }

    public void setShopCoupon(List<QuanBean> shopCoupon) {
        this.shopCoupon = shopCoupon;
    }

    public List<QuanBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<QuanBean> coupon) {
        this.coupon = coupon;
    }
}
