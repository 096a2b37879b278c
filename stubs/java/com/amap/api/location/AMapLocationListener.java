// Stand-in for AMapLocationListener of the AMap location SDK (com.amap.api.location), not served
// here: receives fixes from AMapLocationClient on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
