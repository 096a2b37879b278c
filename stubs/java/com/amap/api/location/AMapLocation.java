// Stand-in for AMapLocation of the AMap location SDK (com.amap.api.location), not served here: an
// Android location fix plus the province, city, district and full address of the nearest entry of
// the place list in stubs/ (PlaceList). A failed fix has a non-zero error code.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.PlaceList;

public class AMapLocation extends Location {
    static final int ERROR_CODE_PERMISSION = 12;

    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private int errorCode;
    private String errorInfo = "";

    AMapLocation(Location location) {
        super(location);
        PlaceList.Place place = PlaceList.nearest(location.getLatitude(), location.getLongitude());
        if (place != null) {
            province = place.province;
            city = place.city;
            district = place.district;
            address = place.fullAddress();
        }
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    /** 0 for a fix. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
