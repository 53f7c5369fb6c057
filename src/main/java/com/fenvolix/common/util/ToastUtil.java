/*
 * Shows toasts through one shared Toast built on the BaseApplication instance. A new message
 * replaces the current toast's text instead of queueing another toast. Null or empty messages are
 * ignored. Gravity and duration set by one call stay on the shared toast for the calls that
 * follow.
 */
package com.fenvolix.common.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.fenvolix.common.base.BaseApplication;

/**
 * Toast 工具类
 *
 * 弹屏提示工具类
 * 对外提供短时、长时以及居中显示的弹屏方法
 */

public class ToastUtil {

    private static Toast toast;

    /*弹屏提示短时信息*/
    public static void showShortToast(String message) {
        if(TextUtils.isEmpty(message))
            return;
        // The first call creates the toast; later calls only change its text and duration.
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getAppInstance(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /*弹屏提示长时信息*/
    public static void showLongToast(String message) {
        if(TextUtils.isEmpty(message))
            return;
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getAppInstance(), message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    public static void showShortcenterToast(String message) {
        if(TextUtils.isEmpty(message))
            return;
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getAppInstance(), message, Toast.LENGTH_SHORT);
        } else {
            // The centred variants don't set a duration on reuse, so the toast keeps the previous
            // one, for example LENGTH_LONG after showLongToast.
            toast.setText(message);
        }
        // Nothing resets gravity, so after a centred toast, showShortToast and showLongToast also
        // appear centred.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }


    public static void showShortcenterLongToast(String message) {
        if(TextUtils.isEmpty(message))
            return;
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getAppInstance(), message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }
}
