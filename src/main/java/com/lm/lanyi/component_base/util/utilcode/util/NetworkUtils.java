/*
 * Checks connectivity through the application context.
 */
package com.lm.lanyi.component_base.util.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lm.lanyi.base.App;

public class NetworkUtils {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // Returns false when there is no connectivity service.
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, the result is false.
        return info != null && info.isConnected();
    }
}
