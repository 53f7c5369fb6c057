package com.fenvolix.abroadstudent.util;

import com.fenvolix.common.util.SpUtil;

/**
 * The signed-in user's values that login stores in the preferences.
 */
public class SpFastUtil {

    /**
     * These keys must match the ones login writes into the preferences.
     */
    public static String getUserId() {
        return SpUtil.getValue("userId");
    }

    public static String getHeaderImg() {
        return SpUtil.getValue("headerimg");
    }

    public static String getNickName() {
        return SpUtil.getValue("nick_name");
    }
}
