/*
 * Carries search results in two separate lists: service, of IndexServiceBean, and shop, of
 * ServiceShopBean. Either may be null if never set, so callers must check both before iterating.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

public class SearchBean extends BaseBean {
    private List<IndexServiceBean> service;
    private List<ServiceShopBean> shop;

    public List<IndexServiceBean> getService() {
        return service;
    }

    public void setService(List<IndexServiceBean> service) {
        this.service = service;
    }

    public List<ServiceShopBean> getShop() {
        return shop;
    }

    public void setShop(List<ServiceShopBean> shop) {
        this.shop = shop;
    }
}
