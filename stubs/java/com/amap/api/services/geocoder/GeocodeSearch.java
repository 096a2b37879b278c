// Stand-in for GeocodeSearch of the AMap search SDK (com.amap.api.services.geocoder), not served here:
// only the members this app calls. Reverse geocoding over the place list in stubs/ (PlaceList): a
// point gets the province, city, district and full address of the nearest place, delivered on the
// main thread with code 1000 (1901 for a query without a point).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_INVALID_PARAMS = 1901;

    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = null;
        int code = CODE_INVALID_PARAMS;
        if (query != null && query.point != null) {
            PlaceList.Place place = PlaceList.nearest(query.point.getLatitude(), query.point.getLongitude());
            RegeocodeAddress address = place == null ? new RegeocodeAddress("", "", "", "")
                    : new RegeocodeAddress(place.province, place.city, place.district, place.fullAddress());
            result = new RegeocodeResult(address);
            code = CODE_SUCCESS;
        }
        RegeocodeResult answer = result;
        int rCode = code;
        // Posted, so a listener set right after this call (as the app does) still gets the answer.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(answer, rCode);
            }
        });
    }
}
