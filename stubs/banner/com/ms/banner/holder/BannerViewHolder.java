// Replacement for com.ms.banner (not served by any registry): only the members this app calls.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds the page view of one banner item.
 */
public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
