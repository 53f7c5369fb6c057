// Plain stand-in for the AMap map SDK (its served jar loads Android-only native libraries and needs
// the vendor's network): keeps the markers and settings the code sets, draws nothing.
package com.amap.api.maps;

/**
 * Stand-in for AMap's map controls and gestures: keeps what the code sets; no map is drawn.
 */
public class UiSettings {
    private boolean rotateGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean scaleControlsEnabled;
    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled;
    private int logoPosition;

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }
}
