// Replacement for com.huantansheng.easyphotos (not served by any registry): only the members this app calls.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * How the picker loads images; the app gives one backed by Glide (EasyPhotosEngine).
 */
public interface ImageEngine {
    void loadPhoto(Context context, String uri, ImageView imageView);

    void loadGifAsBitmap(Context context, String gifUri, ImageView imageView);

    void loadGif(Context context, String gifUri, ImageView imageView);

    Bitmap getCacheBitmap(Context context, String mediaUri, int width, int height) throws Exception;
}
