/*
 * Holds one comment as plain string fields plus a list of child comments of the same type, so a
 * tree of any depth can be built from nested secondList values. Every field stays null until its
 * setter runs.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * A comment on a post, with its replies in secondList.
 */
public class CircleCommentBean extends BaseBean {

    private String id;
    private String userId;
    private String headImg;
    private String nickname;
    private String createDate;
    private String content;
    /**
     * Each reply is itself a CircleCommentBean, so a reply may carry its own secondList. Callers
     * walking the tree must expect null at any level.
     */
    private List<CircleCommentBean> secondList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this bean.
     */
    public List<CircleCommentBean> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<CircleCommentBean> secondList) {
        this.secondList = secondList;
    }
}
