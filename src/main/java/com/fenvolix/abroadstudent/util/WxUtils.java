package com.fenvolix.abroadstudent.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for WeChat sharing.
 */
public class WxUtils {

    /**
     * WeChat takes a thumbnail of at most 32 KB.
     */
    private static final int THUMB_MAX = 32 * 1024;

    /**
     * The bitmap as JPEG bytes under WeChat's thumbnail limit, lowering the quality as needed.
     */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 100, 90, … down to 10, at most ten encodings. If it is still over 32 KB at
        // 10, those bytes are returned anyway.
        while (out.size() > THUMB_MAX && quality > 10) {
            // Reset so that only the latest encoding is measured and returned.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
