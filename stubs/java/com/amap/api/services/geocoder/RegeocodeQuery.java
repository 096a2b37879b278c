// Stand-in for RegeocodeQuery of the AMap search SDK (com.amap.api.services.geocoder), not served
// here: a reverse-geocoding request as this app builds it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    /** radius and latLonType are accepted; the replacement always answers with the nearest place. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
