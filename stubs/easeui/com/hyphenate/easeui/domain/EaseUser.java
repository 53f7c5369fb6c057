// Plain stand-in for the EaseUI chat kit (not served by any registry): a chat screen built in code
// over the Hyphenate stand-in.
package com.hyphenate.easeui.domain;

/**
 * Stand-in for the EaseUI chat kit (not served by any registry): a chat user's name and avatar, as
 * the app's profile provider gives them; the stand-in's chat rows show the name only.
 */
public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
