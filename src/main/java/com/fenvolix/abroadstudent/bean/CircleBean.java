/*
 * Holder of one forum post: server-sent string fields, plus circleType and imgTypeBeans, which the
 * client sets itself. img is the raw JSON string, and imgTypeBeans is its parsed form. Neither
 * setter updates the other, so whoever changes img must parse it again. The post id has two
 * getters but a single setter.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.abroadstudent.adapter.CircleAdapter;
import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * A forum post (dynamic); img is its media as a JSON array string, and like, follow and circleFans
 * are "1" when set by the current user.
 */
public class CircleBean extends BaseBean {

    private String headImg;
    private String name;
    private String createDate;
    private String content;
    /**
     * The counts are text. To raise one, parse it and write it back: likeNum "12" gives 12, plus
     * one is 13, then setLikeNum("13"). Null or empty text makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String commentNum;
    private String typeName;
    private String bookNum;
    private String seeNum;
    private String typeImg;
    private String typeContent;
    private String typeId;
    private String shareNum;
    private String likeNum;
    private String byId;
    private String publisherId;
    private String serviceName;
    /**
     * The price is text too; parse it before comparing or summing.
     */
    private String price;
    private String serviceImg;
    private String serviceId;
    private String img;
    /**
     * These three flags mean "set by the current user" only when equal to "1". Test them with
     * "1".equals(x), so that null or any other value reads as not set.
     */
    private String circleFans;
    private String follow;
    /**
     * After a like, set this to "1" and raise likeNum together, or the flag and the count will
     * disagree on screen.
     */
    private String like;
    /**
     * The post id; read as getDId() and as getdId().
     */
    private String dId;
    private String type;
    /**
     * Set on the client from type before the detail screen opens.
     */
    private String circleType;
    /**
     * Parsed from img on the client.
     */
    private List<CircleAdapter.ImgTypeBean> imgTypeBeans;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBookNum() {
        return bookNum;
    }

    public void setBookNum(String bookNum) {
        this.bookNum = bookNum;
    }

    public String getSeeNum() {
        return seeNum;
    }

    public void setSeeNum(String seeNum) {
        this.seeNum = seeNum;
    }

    public String getTypeImg() {
        return typeImg;
    }

    public void setTypeImg(String typeImg) {
        this.typeImg = typeImg;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getById() {
        return byId;
    }

    public void setById(String byId) {
        this.byId = byId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getServiceImg() {
        return serviceImg;
    }

    public void setServiceImg(String serviceImg) {
        this.serviceImg = serviceImg;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getImg() {
        return img;
    }

    /**
     * Does not touch imgTypeBeans; the parsed list stays stale until img is parsed again.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public String getCircleFans() {
        return circleFans;
    }

    public void setCircleFans(String circleFans) {
        this.circleFans = circleFans;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getDId() {
        return dId;
    }

    /**
     * Reads the same field as getDId(), so both names give the same id; keep the two returning the
     * same value.
     */
    public String getdId() {
        return dId;
    }

    /**
     * The only setter for the id, which writes the field that both getters read.
     */
    public void setDId(String dId) {
        this.dId = dId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCircleType() {
        return circleType;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public List<CircleAdapter.ImgTypeBean> getImgTypeBeans() {
        return imgTypeBeans;
    }

    /**
     * Does not change img, so toString's JSON still holds the old img until setImg is also called.
     */
    public void setImgTypeBeans(List<CircleAdapter.ImgTypeBean> imgTypeBeans) {
        this.imgTypeBeans = imgTypeBeans;
    }
}
