// Stand-in for GeocodeResult of the AMap search SDK (com.amap.api.services.geocoder), not served here:
// the app only names it in OnGeocodeSearchListener. This replacement does no forward geocoding (the
// app never asks for it), so no GeocodeResult is ever made.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private GeocodeResult() {
    }

    public List<?> getGeocodeAddressList() {
        return null;
    }

    public Object getGeocodeQuery() {
        return null;
    }
}
