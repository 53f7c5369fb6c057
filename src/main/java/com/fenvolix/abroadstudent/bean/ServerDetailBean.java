/*
 * Models the reply of a service detail screen as one object: the service, one evaluation, a
 * collect flag and three lists. Each nested class is a plain holder of text fields, and the
 * services list reuses IndexServiceBean. Lists stay null until set, so a caller checks them before
 * iterating; prices, counts and flags are all strings and need parsing before arithmetic.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * A service in detail, with its first evaluation, the collect flag, related services, open groups
 * and the attribute prices.
 */
public class ServerDetailBean extends BaseBean {

    private ServiceBean service;
    private EvaluationBean evaluation;
    /**
     * collect is text, so it is compared as a string rather than read as a boolean.
     */
    private String collect;
    /**
     * serviceList uses IndexServiceBean, the same element type as ShopData's serviceList, so both
     * replies yield the same kind of service row.
     */
    private List<IndexServiceBean> serviceList;
    /**
     * Each element of type TuanOrderList is one open group, not a list itself.
     */
    private List<TuanOrderList> tuanOrderList;
    /**
     * properties gives a price per attribute as objects, while ServiceBean.property holds
     * attribute values as a JSON string, so the two describe attributes in different forms.
     */
    private List<PropertiesBean> properties;

    public ServiceBean getService() {
        return service;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    public EvaluationBean getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(EvaluationBean evaluation) {
        this.evaluation = evaluation;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public List<IndexServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<IndexServiceBean> serviceList) {
        this.serviceList = serviceList;
    }

    public List<TuanOrderList> getTuanOrderList() {
        return tuanOrderList;
    }

    public void setTuanOrderList(List<TuanOrderList> tuanOrderList) {
        this.tuanOrderList = tuanOrderList;
    }

    public List<PropertiesBean> getProperties() {
        return properties;
    }

    public void setProperties(List<PropertiesBean> properties) {
        this.properties = properties;
    }

    /**
     * The service; property is a JSON object string of attribute names to values.
     */
    public static class ServiceBean extends BaseBean {

        private String id;
        private String shopId;
        private String type;
        private String name;
        /**
         * price and oldPrice are separate strings; nothing here checks that one is below the
         * other, and both need parsing before any discount is computed.
         */
        private String price;
        private String oldPrice;
        private String number;
        private String praise;
        /**
         * isContract and isAttribute are text flags, tested by string comparison.
         */
        private String isContract;
        private String isAttribute;
        private String img;
        private String detailsImg;
        /**
         * property must be parsed again, for example with a JSON library, before its keys can be
         * read; a null or malformed value fails at that parse, not when this field is set.
         */
        private String property;
        /**
         * shopheadImg and shopName sit on the service record itself, next to shopId.
         */
        private String shopheadImg;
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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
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

        public String getIsAttribute() {
            return isAttribute;
        }

        public void setIsAttribute(String isAttribute) {
            this.isAttribute = isAttribute;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDetailsImg() {
            return detailsImg;
        }

        public void setDetailsImg(String detailsImg) {
            this.detailsImg = detailsImg;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getShopheadImg() {
            return shopheadImg;
        }

        public void setShopheadImg(String shopheadImg) {
            this.shopheadImg = shopheadImg;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }

    /**
     * The first evaluation; evaluation is the score.
     */
    public static class EvaluationBean extends BaseBean {

        /**
         * The score is kept as text, so a star view parses it; this field shares the name
         * evaluation with the outer field that holds the object.
         */
        private String evaluation;
        private String username;
        private String createDate;
        private String content;
        private String image;

        public String getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * An open group; toString() gives JSON, which the group screen parses back.
     */
    public static class TuanOrderList extends BaseBean {

        private String id;
        private String img;
        private String name;
        /**
         * tuanEndTime is text; any countdown must parse it first.
         */
        private String tuanEndTime;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTuanEndTime() {
            return tuanEndTime;
        }

        public void setTuanEndTime(String tuanEndTime) {
            this.tuanEndTime = tuanEndTime;
        }
    }

    /**
     * The price of one attribute.
     */
    public static class PropertiesBean extends BaseBean {

        /**
         * attributeName names the attribute; price and imgUrl belong to that one attribute.
         */
        private String attributeName;
        /**
         * This price is text, separate from ServiceBean.price, and is parsed by the caller.
         */
        private String price;
        private String imgUrl;

        public String getAttributeName() {
            return attributeName;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
