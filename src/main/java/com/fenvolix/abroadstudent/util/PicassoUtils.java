/*
 * Loads remote images into ImageViews with Picasso at low priority, using the same placeholder
 * while loading and on error. An empty or null URL returns before any request is made, leaving the
 * view as it was.
 */
package com.fenvolix.abroadstudent.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.base.BaseApplication;

public class PicassoUtils {


    public static void showWithUrl(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url))return;
        // Resizes to the image_width by image_height dimensions, but onlyScaleDown keeps smaller
        // images at their own size.
        Picasso.with(BaseApplication.getAppInstance())
                .load(url)
                .placeholder(R.drawable.ic_place_holder)
                .error(R.drawable.ic_place_holder)
                .resizeDimen(R.dimen.image_width, R.dimen.image_height)
                .onlyScaleDown()
                .priority(Picasso.Priority.LOW)
                .into(imageView);
    }

    public static void showWithoneUrl(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url))return;
        // Crops to fill the view instead of resizing to fixed dimensions.
        Picasso.with(BaseApplication.getAppInstance())
                .load(url)
                .placeholder(R.drawable.ic_place_holder)
                .error(R.drawable.ic_place_holder)
                .centerCrop()
                .priority(Picasso.Priority.LOW)
                .into(imageView);
    }



}
