// Stand-in for Marker of the AMap 3D map SDK (com.amap.api.maps.model), not served here: a marker
// AMap.addMarker put on the map.
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
