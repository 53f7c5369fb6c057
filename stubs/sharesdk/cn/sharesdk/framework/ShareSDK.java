// Plain stand-in for MobSDK's ShareSDK sign-in (not served by any registry): sign-in always fails and
// never gives an account.
package cn.sharesdk.framework;

/**
 * Stand-in for MobSDK's ShareSDK (not served by any registry): third-party sign-in. Only the members
 * this app calls.
 */
public class ShareSDK {
    /** The platform of that name, such as QQ.NAME or Wechat.NAME. */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
