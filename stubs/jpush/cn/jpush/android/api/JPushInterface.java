// Plain stand-in for the JPush SDK (not served by any registry): remembers the alias and delivers nothing.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK (not served by any registry): there is no push service here, so it
 * only remembers the alias the app sets and delivers nothing. Only the members this app calls.
 */
public class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** Empty: the device never registers with a push server. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** There is no push server to report the opened notification to. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
