package com.fenvolix.abroadstudent.util;

import android.content.Context;

/**
 * Size of the system status bar, for dialogs that fill the screen below it.
 */
public class StatusUtil {

    /**
     * The status bar height in pixels, or 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system has no such resource, so check it before use.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
