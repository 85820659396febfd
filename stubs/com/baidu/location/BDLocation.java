// Plain stand-in for the Baidu location SDK (not served by Maven): one location fix.
package com.baidu.location;

import java.util.List;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    int locType;
    double latitude;
    double longitude;
    float radius;
    String city;
    String addrStr;
    List<Poi> poiList;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /** Null unless the client's option asked for the address. */
    public String getCity() {
        return city;
    }

    /** Null unless the client's option asked for the address. */
    public String getAddrStr() {
        return addrStr;
    }

    /** Null unless the client's option asked for the POI list. */
    public List<Poi> getPoiList() {
        return poiList;
    }
}
