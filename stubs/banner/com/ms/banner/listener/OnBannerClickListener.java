// Replacement for com.ms.banner (not served by any registry): only the members this app calls.
package com.ms.banner.listener;

import java.util.List;

/**
 * A tap on a banner page: the banner's items and the 0-based index of the tapped one.
 */
public interface OnBannerClickListener {
    void onBannerClick(List data, int position);
}
