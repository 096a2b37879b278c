// Stand-in for CameraUpdate of the AMap 3D map SDK (com.amap.api.maps), not served here: a camera
// move, made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
