/*
 * Debug logging wrapper that drops every message unless the static isDebug flag is true, and
 * prefixes each one with an arrow marker.
 */
package com.fenvolix.common.util;

import android.util.Log;

/**
 * Log 日志工具类
 */
public class LogUtil {

    /**
     * Defaults to false, so nothing logs until some code sets it.
     */
    public static boolean isDebug;

    public static void d(String tag, final String msg) {
        if (isDebug) {
            Log.d(tag, "-------------->" + msg);
        }
    }

    private static final String TAG = "LogUtil";

    public static void d(final String msg) {
        if (isDebug) {
            Log.d(TAG, "-------------->" + msg);
        }
    }

}
