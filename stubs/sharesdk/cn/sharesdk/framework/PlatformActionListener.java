// Plain stand-in for MobSDK's ShareSDK sign-in (not served by any registry): sign-in always fails and
// never gives an account.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for MobSDK's ShareSDK (not served by any registry): the result of a platform action
 * such as sign-in.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
