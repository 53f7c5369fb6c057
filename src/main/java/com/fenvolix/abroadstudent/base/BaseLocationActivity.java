package com.fenvolix.abroadstudent.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenvolix.abroadstudent.widget.LocationDialog;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.util.SpUtil;

/**
 * Activity that finds the device's location and hands the fix to setLocation, telling whether it
 * lies in mainland China (AMap there, Google Maps elsewhere).
 */
public abstract class BaseLocationActivity extends BackActivity {

    /**
     * A subclass clears it before super.init() to locate as soon as the screen opens.
     */
    protected boolean isInit = true;
    private LocationManager locationManager;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    protected void init() {
        super.init();
        // The flag is set back first, so a later init() does not locate again.
        if (!isInit) {
            isInit = true;
            initInLocation();
        }
    }

    /**
     * With GPS off it only asks the user to turn it on; otherwise it asks for the permission, then
     * locates.
     */
    protected void initInLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only GPS is checked here, although getLocation prefers the network provider once it is
        // enabled.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new LocationDialog(this).show();
            return;
        }
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        getLocation();
                    } else {
                        refuseGranted();
                    }
                });
    }

    /**
     * Called when the location permission is refused.
     */
    protected void refuseGranted() {
    }

    @SuppressLint("MissingPermission")
    private void getLocation() {
        // The code falls back to GPS, which initInLocation already found enabled.
        String provider = locationManager.getProviders(true).contains(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        // Updates come every 3000 ms or every 1 m of movement, until the first fix removes them.
        locationManager.requestLocationUpdates(provider, 3000, 1, locationListener);
        // A cached fix answers at once; with none, the screen waits for the listener.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            onFix(location);
        }
    }

    private void onFix(Location location) {
        // Each fix overwrites the "lat" and "lon" saved before it, stored as text.
        SpUtil.putValue("lat", String.valueOf(location.getLatitude()));
        SpUtil.putValue("lon", String.valueOf(location.getLongitude()));
        // One fix is enough, so updates stop at the first, whether it comes from the cache or from
        // the listener.
        locationManager.removeUpdates(locationListener);
        setLocation(location, isInChina(location));
    }

    /**
     * Mainland China's bounding box.
     */
    private static boolean isInChina(Location location) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        // The bounds are strict, so a point on an edge counts as outside; 39.9, 116.4 is inside,
        // and parts of neighbouring countries fall inside too.
        return lat > 18 && lat < 54 && lon > 73 && lon < 135;
    }

    protected abstract void setLocation(Location location, boolean isInland);

    @Override
    protected void onDestroy() {
        // locationManager is set only once initInLocation has run.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }
}
