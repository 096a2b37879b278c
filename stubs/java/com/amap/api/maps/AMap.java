// Stand-in for AMap of the AMap 3D map SDK (com.amap.api.maps), not served here: only the members this
// app calls. No map tiles exist here: the map keeps its camera and shows each marker's icon in its
// MapView, placed (Web Mercator, at the camera's zoom) relative to the camera centre, anchored at
// the icon's bottom centre. Tapping an icon calls the marker click listener.
package com.amap.api.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public class AMap {
    private final MapView mapView;
    private final Map<Marker, ImageView> markers = new LinkedHashMap<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10, 0, 0);
    private OnMarkerClickListener markerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        mapView.requestLayout();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        ImageView icon = new ImageView(mapView.getContext());
        if (options.getIcon() != null) {
            icon.setImageBitmap(options.getIcon().getBitmap());
        }
        icon.setOnClickListener(v -> {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
        });
        markers.put(marker, icon);
        mapView.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Called by MapView after layout: moves each icon to its marker's place on screen. */
    void placeMarkers(int width, int height) {
        double worldSize = 256 * Math.pow(2, camera.zoom) * mapView.getResources().getDisplayMetrics().density;
        for (Map.Entry<Marker, ImageView> entry : markers.entrySet()) {
            LatLng position = entry.getKey().getPosition();
            View icon = entry.getValue();
            if (position == null) {
                continue;
            }
            double dx = (x(position) - x(camera.target)) * worldSize;
            double dy = (y(position) - y(camera.target)) * worldSize;
            int left = (int) Math.round(width / 2.0 + dx - icon.getMeasuredWidth() / 2.0);
            int top = (int) Math.round(height / 2.0 + dy - icon.getMeasuredHeight());
            icon.layout(left, top, left + icon.getMeasuredWidth(), top + icon.getMeasuredHeight());
        }
    }

    private static double x(LatLng point) {
        return point.longitude / 360;
    }

    private static double y(LatLng point) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, point.latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }
}
