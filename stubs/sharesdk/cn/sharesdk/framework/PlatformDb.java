// Plain stand-in for MobSDK's ShareSDK sign-in (not served by any registry): sign-in always fails and
// never gives an account.
package cn.sharesdk.framework;

/**
 * Stand-in for MobSDK's ShareSDK (not served by any registry): a platform's signed-in account. No
 * sign-in succeeds here, so it is always empty.
 */
public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String exportData() {
        // A fixed empty JSON object in this stub; ShareSDK exports the stored account data as
        // JSON.
        return "{}";
    }
}
