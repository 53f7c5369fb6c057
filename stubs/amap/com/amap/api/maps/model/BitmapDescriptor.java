// Plain stand-in for the AMap map SDK (its served jar loads Android-only native libraries and needs
// the vendor's network): keeps the markers and settings the code sets, draws nothing.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for AMap's marker icon: the bitmap to draw.
 */
public class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
