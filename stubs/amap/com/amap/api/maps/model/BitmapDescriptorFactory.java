// Plain stand-in for the AMap map SDK (its served jar loads Android-only native libraries and needs
// the vendor's network): keeps the markers and settings the code sets, draws nothing.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for AMap's marker-icon factory. Only the members this app calls.
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
