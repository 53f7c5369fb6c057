/*
 * Static wrapper around one SharedPreferences file and a single shared editor. init must run
 * before any other method, or the static fields are still null. Each write is committed at once,
 * on the calling thread.
 */
package com.fenvolix.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * shared
 *
 */
@SuppressLint("CommitPrefEdits")
public class SpUtil {
    private static SharedPreferences preference;
    private static SharedPreferences.Editor editor;

    private SpUtil() {

    }

    /**
     * 第一次调用,初始化
     *
     * @param name    sharedPreferences 文件名
     */

    public static void init(Context context, String name) {
        preference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preference.edit();
    }


    /**
     * 保存键值，支持 String 和 int
     */

    public static void putValue(String key, Object value) {
        if (value == null)
            return;
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Any value that is not a String is cast to int: an Integer works, while a Long or
            // Boolean throws ClassCastException.
            editor.putInt(key, (int) value);
        }
        editor.commit();
    }

    public static String getValue(String key) {
        // A missing key returns ""; getInt returns -1 for a missing key, which cannot be told
        // apart from a stored -1.
        return preference.getString(key, "");
    }

    public static int getInt(String key) {
        return preference.getInt(key, -1);
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        return preference.getString("userId", "");
    }

    public static void clearSP() {
        // Removes every key in this file, userId included, and commits at once.
        editor.clear().commit();
    }
}
