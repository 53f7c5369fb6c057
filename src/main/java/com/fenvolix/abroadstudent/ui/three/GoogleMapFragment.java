/*
 * Shows a map with the device location and shop markers; tapping a marker opens a supplier dialog.
 * onViewCreated asks the nested map fragment for its map asynchronously, and onMapReady stores it
 * and enables the location layer and both listeners. drawMarker therefore needs the map to be
 * ready, while clearMarker checks for a missing map. Each marker carries its shop bean as a tag,
 * which the click handler reads back to fill the dialog, and the first location fix moves the
 * camera there once.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ServiceShopBean;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.widget.SupplierDialog;

public class GoogleMapFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationChangeListener {
    private GoogleMap mGoogleMap;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_google, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().
                findFragmentById(R.id.gmap);
        mapFragment.getMapAsync(this);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Expects location permission to be granted already when the map becomes ready.
        mGoogleMap.setMyLocationEnabled(true);
        mGoogleMap.setOnMyLocationChangeListener(this);
        mGoogleMap.setOnMarkerClickListener(this);
    }

    public void drawMarker(ServiceShopBean shopBean, Bitmap bitmap) {
        // Latitude and longitude arrive as strings and are parsed with Double.valueOf, so a
        // non-numeric value throws NumberFormatException.
        MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(new LatLng(Double.valueOf(shopBean.getLat()), Double.valueOf(shopBean.getLon())))
                .draggable(true);
        Marker marker = mGoogleMap.addMarker(markerOptions);
        // getAddress casts this tag back to ServiceShopBean to fill the dialog.
        marker.setTag(shopBean);
    }

    public void clearMarker() {
        if (mGoogleMap != null)
            mGoogleMap.clear();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        getAddress(marker);
        // Returning false keeps the map's default marker behaviour in addition to opening the
        // dialog.
        return false;
    }

    /**
     * 展示地址详情
     */
    public void getAddress(Marker marker) {
        ServiceShopBean bean = (ServiceShopBean) marker.getTag();
        new SupplierDialog(getActivity(), bean, new SupplierDialog.onClickListener() {
            @Override
            public void isSubmit(String id) {
                // Confirming opens the shop screen for the id the dialog reports; closing does
                // nothing.
                ShopActivity.startMe(getContext(), id);
            }

            @Override
            public void isClose(String id) {

            }
        }).show();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMyLocationChange(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Zoom level 16 frames the streets around the first fix.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        //只设置一次镜头视角
        mGoogleMap.setOnMyLocationChangeListener(null);
    }
}
