// Stand-in for AMapLocationClientOption of the AMap location SDK (com.amap.api.location), not served
// here: only the settings this app makes. The mode is accepted; the client reads every Android
// location provider whatever the mode.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean onceLocation;
    private boolean onceLocationLatest;
    boolean locationCacheEnable = true;

    public enum AMapLocationMode {
        Battery_Saving
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    /** Whether Android's last known location may answer at once. */
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        locationCacheEnable = enable;
        return this;
    }

    /** Single fix, waiting for the latest one. */
    public AMapLocationClientOption setOnceLocationLatest(boolean once) {
        onceLocationLatest = once;
        return this;
    }

    /** Stop after the first fix. */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    boolean isOnce() {
        return onceLocation || onceLocationLatest;
    }
}
