// Replacement for com.huantansheng.easyphotos (not served by any registry): only the members this app calls.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

/**
 * One picked file: where it came from and the local path it was saved to.
 */
public class Photo {
    /**
     * Only uri and path; EasyPhotos' Photo also holds name, type and size.
     */
    public final Uri uri;
    public final String path;

    public Photo(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }
}
