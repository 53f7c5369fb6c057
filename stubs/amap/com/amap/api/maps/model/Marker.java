// Plain stand-in for the AMap map SDK (its served jar loads Android-only native libraries and needs
// the vendor's network): keeps the markers and settings the code sets, draws nothing.
package com.amap.api.maps.model;

/**
 * Stand-in for AMap's marker: where it stands and the object the code attaches to it. Nothing is
 * drawn.
 */
public class Marker {
    private final LatLng position;
    private Object object;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
