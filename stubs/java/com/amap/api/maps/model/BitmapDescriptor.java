// Stand-in for BitmapDescriptor of the AMap 3D map SDK (com.amap.api.maps.model), not served here: a
// marker icon, made by BitmapDescriptorFactory.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
