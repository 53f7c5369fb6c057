/*
 * Opens a full-screen dialog holding a black ViewPager. Its adapter creates one ImageView per url,
 * has GlideUtil load it, and removes the view when the pager drops the page. Tapping any image
 * dismisses the dialog.
 */
package com.fenvolix.abroadstudent.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvolix.common.util.GlideUtil;

/**
 * Shows images full screen, one page each; a tap closes the viewer.
 */
public class BigImageUtil {

    /**
     * Opens the viewer on urls at the given page; a position past the end shows the last image.
     */
    public static void toBigImage(final Context context, int position, final String[] urls) {
        // With no urls, no dialog is created.
        if (urls == null || urls.length == 0) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per url, with the count fixed by the array passed in.
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself, so the page key and its view are
                // the same object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                // Each page gets a new ImageView. FIT_CENTER shows the whole image inside the
                // screen.
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                GlideUtil.showWithUrl(urls[i], image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                // Removes the view that instantiateItem added for this page.
                container.removeView((View) object);
            }
        });
        // The position is clamped into range. With 3 urls, 7 becomes min(7, 2) = 2 and -1 becomes
        // max(0, min(-1, 2)) = 0.
        pager.setCurrentItem(Math.max(0, Math.min(position, urls.length - 1)));
        dialog.setContentView(pager);
        dialog.show();
    }
}
