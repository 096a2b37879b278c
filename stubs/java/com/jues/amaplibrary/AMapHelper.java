// Stand-in for AMapHelper of the jues amaplibrary (com.jues.amaplibrary), not published anywhere:
// only the members this app calls. getLocation asks the AMapLocationClient replacement for one fix
// and reports it, or reports a failure (e.g. no location permission), on the main thread.
package com.jues.amaplibrary;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

public class AMapHelper {
    private static final AMapHelper instance = new AMapHelper();

    public interface LocationListener {
        void onLocationChanged(AMapLocation location);

        void onLocationFail();
    }

    public static AMapHelper getInstance() {
        return instance;
    }

    public void getLocation(Context context, LocationListener listener) {
        AMapLocationClient client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            client.onDestroy();
            if (location.getErrorCode() == 0) {
                listener.onLocationChanged(location);
            } else {
                listener.onLocationFail();
            }
        });
        client.startLocation();
    }
}
