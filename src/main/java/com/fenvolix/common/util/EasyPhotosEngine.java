/*
 * Adapts the EasyPhotos image engine interface to Glide, so the picker's photos, GIFs and cached
 * bitmaps all load through Glide. One shared instance comes from getInstance and is built lazily
 * on first use. The three load methods start asynchronous requests into an ImageView.
 * getCacheBitmap instead blocks until Glide returns a decoded bitmap.
 */
package com.fenvolix.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotosEngine implements ImageEngine {
    private static EasyPhotosEngine instance = null;

    private EasyPhotosEngine() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static EasyPhotosEngine getInstance() {
        if (instance == null) {
            synchronized (EasyPhotosEngine.class) {
                if (instance == null) {
                    instance = new EasyPhotosEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull String uri, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull String gifUri, @NonNull ImageView imageView) {
        // asBitmap decodes only the first frame, so the GIF shows as a still picture.
        Glide.with(context)
                .asBitmap()
                .load(gifUri)
                .into(imageView);
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull String gifUri, @NonNull ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(gifUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * submit(width, height).get() blocks the calling thread until the load ends and rethrows any
     * load failure, so this belongs on a background thread.
     */
    @Override
    public Bitmap getCacheBitmap(Context context, String mediaUri, int width, int height) throws Exception {
        //Cache already exists, avoid redownloading
        return Glide.with(context).asBitmap().load(mediaUri).submit(width, height).get();
    }
}
