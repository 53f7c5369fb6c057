/*
 * Holds one shop's reply fields plus two values the client adds for map display. The coordinates
 * arrive as lat and lon text; a LatLng for the map goes in latLng, and an image may go in bitmap.
 * Because both are transient, they are lost whenever the object is serialized and rebuilt, so they
 * must be set again afterwards.
 */
package com.fenvolix.abroadstudent.bean;

import android.graphics.Bitmap;
import com.amap.api.maps.model.LatLng;
import com.fenvolix.common.base.BaseBean;

/**
 * A shop in a list or on the map; latLng and bitmap are set on the client and left out of JSON and
 * serialization.
 */
public class ServiceShopBean extends BaseBean {

    private String id;
    private String headImg;
    private String shopName;
    /**
     * lat and lon are text, so each must be parsed to a double before a LatLng can take it; a null
     * or non-numeric string fails at that parse.
     */
    private String lat;
    private String lon;
    private String number;
    private String introduction;
    private transient LatLng latLng;
    private transient Bitmap bitmap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
