// Plain stand-in for the Umeng share SDK (not served by any registry): a share reports its result to
// the listener and goes nowhere else.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK (not served by any registry): a share thumbnail, from a url or a
 * drawable resource. It is only kept.
 */
public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
