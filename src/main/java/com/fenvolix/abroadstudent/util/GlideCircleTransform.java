/*
 * Glide transformation that circle-crops a bitmap through TransformationUtils.circleCrop. Any two
 * instances are equal, share one hash and write the same bytes into the disk cache key, so Glide
 * treats every use as the same transformation when it caches.
 */
package com.fenvolix.abroadstudent.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that crops an image to a circle (round avatars and logos).
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Class name used as the fixed identity for both hashCode and the disk cache key.
     */
    private static final String ID = "com.fenvolix.abroadstudent.util.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public GlideCircleTransform(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Every GlideCircleTransform is equal to every other one, since they hold no settings.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the fixed id goes into the key, so cached circle crops are shared across instances.
        messageDigest.update(ID_BYTES);
    }
}
