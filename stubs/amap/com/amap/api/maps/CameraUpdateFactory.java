// Plain stand-in for the AMap map SDK (its served jar loads Android-only native libraries and needs
// the vendor's network): keeps the markers and settings the code sets, draws nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's camera-move factory. Only the members this app calls.
 */
public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
