// Replacement for com.lzy.ninegrid (not served by any registry): only the members this app calls.
package com.lzy.ninegrid;

import android.content.Context;

import java.util.List;

/**
 * The pictures a {@link NineGridView} shows, and what a tap on one of them does (nothing here).
 */
public class NineGridViewAdapter {

    protected final Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /** A tap on the picture at index. */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }
}
