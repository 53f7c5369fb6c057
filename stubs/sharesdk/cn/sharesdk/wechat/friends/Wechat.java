// Plain stand-in for MobSDK's ShareSDK sign-in (not served by any registry): sign-in always fails and
// never gives an account.
package cn.sharesdk.wechat.friends;

/**
 * Stand-in for MobSDK's ShareSDK (not served by any registry): the WeChat platform's name.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
