// Plain stand-in for MobSDK's ShareSDK sign-in (not served by any registry): sign-in always fails and
// never gives an account.
package cn.sharesdk.tencent.qq;

/**
 * Stand-in for MobSDK's ShareSDK (not served by any registry): the QQ platform's name.
 */
public class QQ {
    public static final String NAME = "QQ";
}
