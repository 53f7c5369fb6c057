package com.fenvolix.common.widget;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers.
 */
public class ImageUtil {

    /**
     * Writes the bitmap to the file in the given format, creating the parent folders.
     *
     * @param recycle recycle the bitmap afterwards
     * @return false for a missing or recycled bitmap or a write error
     */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle) {
        if (src == null || src.isRecycled())
            return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs())
            return false;
        boolean ok;
        try (OutputStream os = new FileOutputStream(file)) {
            // Quality 100 is the highest. Lossless PNG ignores it.
            ok = src.compress(format, 100, os);
        } catch (IOException e) {
            ok = false;
        }
        // The bitmap is recycled even when the write failed, so with recycle=true src must not be
        // used afterwards.
        if (recycle && !src.isRecycled())
            src.recycle();
        return ok;
    }
}
