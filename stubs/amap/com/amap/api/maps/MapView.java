// Plain stand-in for the AMap map SDK (its served jar loads Android-only native libraries and needs
// the vendor's network): keeps the markers and settings the code sets, draws nothing.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AMap's map view (its jar loads Android-only native libraries and needs the vendor's
 * network): a plain FrameLayout that draws no map. Its {@link AMap} keeps what the code sets. Only
 * the members this app calls.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /** The lifecycle calls the real view needs for its renderer; with no renderer they do nothing. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
