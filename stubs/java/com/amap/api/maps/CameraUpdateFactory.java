// Stand-in for CameraUpdateFactory of the AMap 3D map SDK (com.amap.api.maps), not served here: only
// the member this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
