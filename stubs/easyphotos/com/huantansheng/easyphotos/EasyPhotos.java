// Replacement for com.huantansheng.easyphotos (not served by any registry): only the members this app calls.
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Entry point: a gallery pick or a camera shot, set up through the returned builder.
 */
public class EasyPhotos {

    /** Picks from the system gallery; isShowCamera is not offered by this stand-in. */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        // imageEngine is ignored; EasyPhotos draws its album with it.
        return new AlbumBuilder(activity, false);
    }

    /** Takes one photo with the system camera. */
    public static AlbumBuilder createCamera(FragmentActivity activity) {
        return new AlbumBuilder(activity, true);
    }
}
