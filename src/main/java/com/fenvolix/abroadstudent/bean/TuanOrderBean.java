/*
 * Maps a whole reply, msg and status included, to the user's group-buy orders, with one DataBean
 * per order in data. As in StartTuanbean, neither class extends BaseBean. Each DataBean field is
 * text, so status codes, prices and totals are compared or parsed by the caller.
 */
package com.fenvolix.abroadstudent.bean;

import java.util.List;

/**
 * Raw reply of the user's group-buy orders.
 */
public class TuanOrderBean {

    private String msg;
    private String status;
    /**
     * data stays null until set, so a caller checks the reply status and null before iterating.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A group-buy order; img holds "|"-joined URLs.
     */
    public static class DataBean {

        private String id;
        /**
         * orderNum is a separate value from id; both are text.
         */
        private String orderNum;
        /**
         * This status is the order's own, distinct from the reply's outer status field of the same
         * name.
         */
        private String status;
        private String serviceId;
        private String serviceName;
        private String shopName;
        private String price;
        /**
         * allMoney and price are separate strings; no relation between them, such as a product
         * with a count, is checked here.
         */
        private String allMoney;
        /**
         * For a thumbnail a caller takes the first part after splitting on the escaped "|"; a
         * value without "|" yields the whole string as one part.
         */
        private String img;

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

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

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
    }
}
