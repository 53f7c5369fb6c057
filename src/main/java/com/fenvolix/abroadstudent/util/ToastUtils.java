package com.fenvolix.abroadstudent.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for the splash screen, which runs before the common toast is set up.
 */
public class ToastUtils {

    public static void successToast(Context context, String message) {
        // Shown for the long duration. Call this on the main thread, because Toast.show needs a
        // Looper.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
