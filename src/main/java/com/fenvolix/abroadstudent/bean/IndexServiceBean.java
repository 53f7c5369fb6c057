/*
 * Holds one list entry for a service: identity, pictures, prices, counts, flags and the seller's
 * name. Every field is a String, including prices, counts and flags. Readers therefore compare
 * flags by string equality and parse numbers themselves.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A service in a list; img holds "|"-joined URLs, isTuan "1" marks a group-buy service and shopType
 * "0" a personal seller.
 */
public class IndexServiceBean extends BaseBean {

    private String id;
    private String name;
    /**
     * Splitting on "|" with String.split needs the regex escape "\\|". An unescaped "|" splits
     * between every character.
     */
    private String img;
    /**
     * price and oldPrice are strings. Before showing a discount or doing arithmetic, parse both
     * and handle null.
     */
    private String price;
    private String oldPrice;
    /**
     * number and praise are counts kept as text. Parsing fails on null or on text that is not a
     * number.
     */
    private String number;
    private String praise;
    private String isContract;
    /**
     * Compare with "1".equals(isTuan) so that a null flag reads as false instead of throwing.
     */
    private String isTuan;
    /**
     * Like isTuan, shopType is a code string. Test it with the constant on the left of equals.
     */
    private String shopType;
    private String shopName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getIsTuan() {
        return isTuan;
    }

    public void setIsTuan(String isTuan) {
        this.isTuan = isTuan;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
