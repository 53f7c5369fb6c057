/*
 * Holds a list response made of msg and status strings plus a list of DataBean entries, each a
 * flat record of price, shop and flag fields. Unlike most beans in this package, neither class
 * extends BaseBean. Nothing is parsed or checked: flags such as isTuan, isHot and isContract are
 * strings rather than booleans, and several fields are typed Object, so callers decide how to read
 * them. Every accessor simply stores or returns the reference.
 */
package com.fenvolix.abroadstudent.bean;

import java.util.List;

public class TuanGouBean {

    private String msg;
    /**
     * status is text, so any success test is a string comparison that must also cope with null.
     */
    private String status;
    /**
     * Null until setData is called, and a null list is different from an empty one. Callers should
     * treat both as "no entries" before looping.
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
     * Being static, DataBean instances can be built on their own without a TuanGouBean.
     */
    public static class DataBean {

        private String img;
        private String isPush;
        /**
         * serviceStage, property, shopContractId, serviceCycle and oldPrice are declared Object,
         * so their runtime type depends entirely on what was assigned. Check with instanceof
         * before casting to avoid a ClassCastException.
         */
        private Object serviceStage;
        private String shopName;
        private String type;
        /**
         * number is the only int field, so it reads 0 when never set and cannot be null.
         */
        private int number;
        /**
         * isTuan, isFlag, isAttribute, isContract, isPush and isHot are all strings. To test them,
         * call equals on a known literal rather than on the field, so a null flag yields false
         * instead of throwing.
         */
        private String isTuan;
        private String isFlag;
        /**
         * price is a string while oldPrice is an Object, so comparing them needs two different
         * conversions. For example, parse "19.90" into a BigDecimal for price, and type-check
         * oldPrice before converting it.
         */
        private String price;
        private String isAttribute;
        private Object property;
        private String id;
        private String shopId;
        private Object shopContractId;
        private Object serviceCycle;
        private String periphery;
        /**
         * createDate is stored as given, with no format enforced.
         */
        private String createDate;
        private String firstTypeId;
        private Object oldPrice;
        private String detailsImg;
        private String praise;
        private String isContract;
        private String name;
        private String typeId;
        private String shopType;
        private String isHot;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIsPush() {
            return isPush;
        }

        public void setIsPush(String isPush) {
            this.isPush = isPush;
        }

        public Object getServiceStage() {
            return serviceStage;
        }

        public void setServiceStage(Object serviceStage) {
            this.serviceStage = serviceStage;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getIsTuan() {
            return isTuan;
        }

        public void setIsTuan(String isTuan) {
            this.isTuan = isTuan;
        }

        public String getIsFlag() {
            return isFlag;
        }

        public void setIsFlag(String isFlag) {
            this.isFlag = isFlag;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIsAttribute() {
            return isAttribute;
        }

        public void setIsAttribute(String isAttribute) {
            this.isAttribute = isAttribute;
        }

        /**
         * Returns the raw Object as stored, with no conversion, so the caller inspects its type.
         */
        public Object getProperty() {
            return property;
        }

        public void setProperty(Object property) {
            this.property = property;
        }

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

        public Object getShopContractId() {
            return shopContractId;
        }

        public void setShopContractId(Object shopContractId) {
            this.shopContractId = shopContractId;
        }

        public Object getServiceCycle() {
            return serviceCycle;
        }

        public void setServiceCycle(Object serviceCycle) {
            this.serviceCycle = serviceCycle;
        }

        public String getPeriphery() {
            return periphery;
        }

        public void setPeriphery(String periphery) {
            this.periphery = periphery;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getFirstTypeId() {
            return firstTypeId;
        }

        public void setFirstTypeId(String firstTypeId) {
            this.firstTypeId = firstTypeId;
        }

        public Object getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(Object oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getDetailsImg() {
            return detailsImg;
        }

        public void setDetailsImg(String detailsImg) {
            this.detailsImg = detailsImg;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getIsContract() {
            return isContract;
        }

        public void setIsContract(String isContract) {
            this.isContract = isContract;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }
    }
}
