// Plain stand-in for the Umeng share SDK (not served by any registry): a share reports its result to
// the listener and goes nowhere else.
package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (not served by any registry): the share platforms this app
 * offers, with the names the share board shows.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间"), SINA("新浪微博");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getShowWord() {
        return showWord;
    }
}
