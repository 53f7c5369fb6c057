/*
 * Shows an AMap map that follows the device location and lets callers place shop markers on it.
 * onCreateView inflates the layout, and initViews configures the map, registers this fragment as
 * the location listener and routes marker taps to getAddress. getAddress opens a SupplierDialog
 * for the ServiceShopBean stored on the tapped marker, so drawMarker must attach that bean to each
 * marker it adds. The fragment's resume, pause and destroy callbacks are forwarded to the MapView.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ServiceShopBean;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.widget.SupplierDialog;

/**
 * 高德地图
 */
public class AMapFragment extends Fragment implements AMap.OnMyLocationChangeListener {

    private MapView mapView;
    /**
     * Taken from mapView.getMap() in initViews, so drawMarker and clearMarker need onCreateView to
     * have run first.
     */
    private AMap aMap;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amp, container, false);
        mapView = view.findViewById(R.id.amap);
        initViews();
        return view;
    }

    private void initViews() {
        // The MapView is given no saved state, so the map starts fresh each time the view is
        // created.
        mapView.onCreate(null);
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);            //控制是否允许旋转手势
        uiSettings.setScaleControlsEnabled(false);            //控制比例尺控件是否显示
        uiSettings.setZoomControlsEnabled(false);             //控制缩放控件是否显示
        uiSettings.setLogoPosition(0);       //控制logo的位置
        uiSettings.setScrollGesturesEnabled(true);               //控制移动
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);                    //控制显示自己位置
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);     //控制定位显示类型
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMyLocationChangeListener(this);
        // Returning false leaves the tap unconsumed, so the map's default marker handling still
        // runs after the dialog opens.
        aMap.setOnMarkerClickListener(marker -> {
            getAddress(marker);
            return false;
        });

    }


    /**
     * 点击标记获取详情
     */
    public void getAddress(Marker marker) {
        // The cast expects the ServiceShopBean that drawMarker stored with setObject; a marker
        // added another way would carry a different object or null.
        ServiceShopBean bean = (ServiceShopBean) marker.getObject();
        SupplierDialog dialog = new SupplierDialog(getActivity(), bean, new SupplierDialog.onClickListener() {
            @Override
            public void isSubmit(String id) {
                // Confirming in the dialog opens ShopActivity with the id the dialog hands back.
                ShopActivity.startMe(getContext(),id);
            }

            @Override
            public void isClose(String id) {

            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because mapView is only assigned in onCreateView, which may not have run before
        // the fragment is destroyed.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Every location update moves the camera, without animation, to the new position at zoom
        // level 18, so the map keeps recentring on the user as new fixes arrive.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }


    /**
     * 添加标记点
     */
    public void drawMarker(ServiceShopBean serviceShopBean, Bitmap bitmap) {
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(new LatLng(Double.valueOf(serviceShopBean.getLat()), Double.valueOf(serviceShopBean.getLon())))
                .draggable(true);
        // The bean is attached to the new marker so getAddress can recover it when the marker is
        // tapped.
        aMap.addMarker(markerOption).setObject(serviceShopBean);
    }


    /**
     * 清除全部
     */
    public void clearMarker() {
        // Passing true keeps the my-location layer on the map while the markers and other overlays
        // are removed.
        aMap.clear(true);
    }

}
