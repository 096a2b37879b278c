package com.lm.lanyi.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.lm.lanyi.util.AMapUtil;

import java.net.URISyntaxException;
import java.util.List;

public class VideoMapActivity extends BaseMvpAcitivity {

    @BindView(R.id.map)
    MapView mapView;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mOption = null;
    @BindView(R.id.title_bar)
    CommonTitleBar titlebar;
    private AMap aMap;
    private String latitude;
    private String longitude;
    private String address = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // mapView is used right after super.onCreate, so the bound views must already be in place
         // by then; the MapView restores its own state from the same bundle.
         mapView.onCreate(savedInstanceState);

    }

    @Override
    protected void initWidget() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                 finish();
            }
        });
        // All three extras are kept as strings; latitude and longitude are parsed only later, in
        // initLocation and in the marker listener.
        latitude = getIntent().getExtras().getString("latitude");
        longitude = getIntent().getExtras().getString("longitude");
        address = getIntent().getExtras().getString("address");
        Log.e("123123map", latitude + "---" + longitude + "----" + address);

        // Runs after the extras are stored because initLocation parses the latitude and longitude
        // fields.
        initLocation();
    }
    private void initLocation() {
        // The AMap instance is cached in aMap so later calls reuse it instead of asking the
        // MapView again.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //设置地图中心点及放大级别
        CameraPosition cameraPosition = new CameraPosition(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)), 15, 0, 30);
        // The position above puts the target at zoom 15, tilt 0 and bearing 30; moveCamera applies
        // it at once, without animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.moveCamera(cameraUpdate);

        LatLonPoint latLonPoint = new LatLonPoint(Double.valueOf(latitude), Double.valueOf(longitude));
        // The icon is a bitmap rendered from the view that getMyViewDriver builds, so the marker
        // itself shows the address text.
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(latLonPoint)).icon(BitmapDescriptorFactory.fromView(getMyViewDriver(address))));
        // One listener serves every marker and ignores which marker was tapped; it always
        // navigates to the coordinates from the intent.
        aMap.setOnMarkerClickListener(mMarkerListener);
    }

    AMap.OnMarkerClickListener mMarkerListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            goGaodeMap(VideoMapActivity.this, Double.valueOf(latitude), Double.valueOf(longitude), address);
            // Returning true consumes the tap, so the map skips its default marker handling.
            return true;
        }
    };

    protected View getMyViewDriver(String content) {
        // Inflated with a null parent, so the layout root's layout params are not applied; the
        // view only serves as the picture for the marker icon.
        View view = getLayoutInflater().inflate(R.layout.didian_mar_driver, null);
        TextView tv_content = view.findViewById(R.id.tv_content);

        TextView tv_daohang = view.findViewById(R.id.tv_daohang);
        tv_daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_content.setText(content);
        return view;
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public static boolean isInstallApk(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // getInstalledPackages(0) asks for no extra package details, and the loop compares names
        // one by one; a null packageName matches nothing because equals(null) is false.
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equals(packageName))
                return true;
        }
        return false;
    }

    /**
     * 调起高德地图导航功能，未安装高德地图时提示用户
     */
    private void goGaodeMap(Context con, double latitude, double longitude, String address) {
        if (isInstallApk(con, "com.autonavi.minimap")) {
            try {
                // sourceApplication and poiname are followed by empty strings, so poiname ends up
                // holding the encoded address; for example, address "A B" at 30.5, 114.3 gives
                // ...&poiname=A%20B&lat=30.5&lon=114.3&dev=0, and a null address gives an empty
                // poiname.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" +
                        "" + "&poiname=" + ""
                        + Uri.encode(address == null ? "" : address) + "&lat=" + latitude + "&lon=" + longitude + "&dev=0");
                con.startActivity(intent);
            } catch (URISyntaxException e) {
                Log.e("goError", e.getMessage());
            }
        } else {
            // No other navigation route is tried when the package is missing; the user only sees
            // this toast.
            Toast.makeText(con, "您尚未安装高德地图", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView writes its state into the same bundle that onCreate passes back to it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the forward so destroy still completes if mapView was never bound.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void processLogic() {

    }


    @Override
    public BaseContract.BasePresenter createPresenter() {
        // This screen has no presenter or separate view contract; all work happens in initWidget
        // and the map callbacks.
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public int getContentId() {
        // The layout must contain the map and title_bar ids, because the view binding requires
        // both.
        return R.layout.activity_video_map;
    }
}
