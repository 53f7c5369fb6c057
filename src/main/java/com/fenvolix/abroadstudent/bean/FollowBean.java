/*
 * Holds one entry of a follow list: the other user's id, avatar and nickname, each a string.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A follower or a followed user.
 */
public class FollowBean extends BaseBean {

    /**
     * Identifies the other user of the follow relation. It is null until setFollowId runs.
     */
    private String followId;
    private String headImg;
    private String nickname;

    public String getFollowId() {
        return followId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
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
}
