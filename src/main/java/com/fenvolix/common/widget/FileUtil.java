package com.fenvolix.common.widget;

import android.os.Environment;

import java.io.File;

/**
 * File places.
 */
public class FileUtil {

    /** Root of the external storage, ending with a separator. */
    public static String getSDCardPath() {
        // Callers can append a file name directly, without adding a separator.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
