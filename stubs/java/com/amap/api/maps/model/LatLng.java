// Stand-in for LatLng of the AMap 3D map SDK (com.amap.api.maps.model), not served here: a point on
// the map.
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
