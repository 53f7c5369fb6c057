/*
 * Plain holder with a getter and a setter for each of its eight string fields. Nothing is parsed
 * or checked, so img stays a raw JSON array string that the reader must parse itself, and
 * createDate stays unparsed text.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A like or a comment that another user left on one of my posts; img is the post's media as a JSON
 * array string.
 */
public class AboutMeBean extends BaseBean {

    private String headImg;
    private String nickname;
    private String createDate;
    private String content;
    private String img;
    /**
     * Kept apart from content, so a like and a comment can share this one bean; for a like it may
     * stay null.
     */
    private String commentContent;
    /**
     * The id of the post this entry points to, read back with getDId().
     */
    private String dId;
    private String cycleType;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getDId() {
        return dId;
    }

    public void setDId(String dId) {
        this.dId = dId;
    }

    public String getCycleType() {
        return cycleType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }
}
