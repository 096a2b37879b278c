/*
 * Lets the user pick a place. On start it takes one AMap location fix, runs a keyword POI search
 * for the located address within that city, and lists up to 30 results. Typing in the box reruns
 * the search with the typed text, and clearing it searches the located address again. Tapping a
 * result returns its title, full address, coordinates and city to the caller with result code 99
 * and closes the screen. Results arrive asynchronously in onPoiSearched, which refills the shared
 * poiItems list that the adapter shows.
 */
package com.lm.lanyi.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.lm.lanyi.video.adapter.XuanZhiAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressXuanZhiActivity extends BaseMvpAcitivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {


    @BindView(R.id.title_bar)
    CommonTitleBar titlebar;
    @BindView(R.id.et_address)
    EditText et_address;


    AMapLocationClientOption mLocationOption;
    Marker marker;
    /**
     * Backing list of the adapter. onPoiSearched clears and refills this same object, so the
     * adapter and the click handler always index the same data.
     */
    List<PoiItem> poiItems = new ArrayList<>();
    XuanZhiAdapter adapter;
    private AMapLocationListener mLocationListener;
    /**
     * The fix's position, kept for when the box is emptied. It stays 0.0 until the first
     * successful fix.
     */
    double dLatitude = 0.0;
    double dLongitude = 0.0;
    private String dAddress = "";
    /**
     * City that each search is limited to; it is null until a fix arrives.
     */
    private String cityName;
    /**
     * Set when the user typed a query, so that the first result of that search is passed to
     * cameraMove; it is cleared once used.
     */
    private Boolean isSearch = false;
    RecyclerView mRvLocationList;
    public static final int QR_CODE_CODE = 0x1111;

    @Override
    protected void processLogic() {


    }

    /**
     * Called from initWidget before initLocation, so the adapter exists before any search result
     * can arrive.
     */
    public void initView() {

        mRvLocationList = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRvLocationList.setLayoutManager(layoutManager);
        adapter = new XuanZhiAdapter(poiItems);
        mRvLocationList.setAdapter(adapter);
        // The position indexes poiItems directly, which works because the adapter was built on
        // this same list. "content" joins the city, district and snippet with no separators.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("title", poiItems.get(position).getTitle());
            intent.putExtra("content", poiItems.get(position).getCityName() + poiItems.get(position).getAdName() + poiItems.get(position).getSnippet());
            intent.putExtra("latitude", poiItems.get(position).getLatLonPoint().getLatitude());
            intent.putExtra("longitude", poiItems.get(position).getLatLonPoint().getLongitude());
            intent.putExtra("city", poiItems.get(position).getCityName());

            setResult(99, intent);
            finish();
        });
         et_address.addTextChangedListener(new TextWatcher() {
                                   @Override
                                   public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {


                                   }

                                   @Override
                                   public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

                                   }

                                   @Override
                                   public void afterTextChanged(final Editable editable) {
                                       // Each edit with non-empty text starts a new asynchronous
                                       // search. An empty box searches dAddress, which is "" until
                                       // a fix arrives.
                                       if (!TextUtils.isEmpty(et_address.getText().toString())&&!"".equals(et_address.getText().toString())) {
                                           isSearch = true;
                                           doSearchQuery(et_address.getText().toString());
                                       }else {
                                           cameraMove(dLatitude, dLongitude);
                                           doSearchQuery(dAddress);

                                       }
                                   }
                               }

        );
        et_address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because the text watcher has already run
                // the search. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
    }

    double latitude = 0.0; //纬度

    double longitude = 0.0; //经度

    private String address = "";

    private String addressContent = "";

    /**
     * Builds a keyword query with no type filter, limited to cityName, for page 0 of at most 30
     * items. The reply comes to onPoiSearched. Earlier searches are not cancelled, so whichever
     * reply arrives last fills the list.
     */
    private void doSearchQuery(String msg) {

        String searchType = "";

        PoiSearch.Query query = new PoiSearch.Query(msg, searchType, cityName);

        // 设置每页最多返回多少条poiitem

        query.setPageSize(30);

        // 设置查第一页

        query.setPageNum(0);

        PoiSearch poiSearch = new PoiSearch(this, query);

        poiSearch.setOnPoiSearchListener(this);

        poiSearch.searchPOIAsyn();

    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 1000 is AMap's success code. Any other code leaves the current list as it is.
        if (rCode == 1000) {
            ArrayList<PoiItem> pois = poiResult.getPois();
            Gson gson = new Gson();
            Log.e("123123", gson.toJson(pois) + "" + "--------------");
            poiItems.clear();
            poiItems.addAll(pois);
            adapter.notifyDataSetChanged();
            // Only a search the user typed centres on its first result; searches of the located
            // address do not.
            if (poiItems.size() > 0 && isSearch) {
                cameraMove(poiItems.get(0).getLatLonPoint().getLatitude(), poiItems.get(0).getLatLonPoint().getLongitude());
                isSearch = false;
            }
        }

    }


    @Override
    protected void initWidget() {
        // Order matters: the title bar and search box are bound first, then the list and watchers
        // are set up, and location starts last.
        titlebar.setListener((titleBar, action, viewId) -> finish());
        initView();
        initLocation();
    }





    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }





    /**
     * Builds a camera position on the point with zoom 15, tilt 0 and bearing 30.
     */
    private void cameraMove(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);

        CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 30));
    }

    public AMapLocationClientOption mOption = null;

    public AMapLocationClient mLocationClient = null;


    private void poiSearch(double latitude, double longitude, int radius) {
        LatLonPoint latLonPoint = new LatLonPoint(longitude, latitude);
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, radius, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (1000 == i) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    StringBuffer address = new StringBuffer();

                    address.append(regeocodeAddress.getProvince());
                    cityName = regeocodeAddress.getCity();
                    address.append(cityName);
                    address.append(regeocodeAddress.getDistrict());
                    doSearchQuery(regeocodeAddress.getFormatAddress());

                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                Log.e("123123", i + "");
                Log.e("123123", geocodeResult.getGeocodeAddressList().toString());
                Log.e("123123", geocodeResult.getGeocodeQuery().toString());
            }
        });
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A failed fix (no permission, no signal) has no place: nothing is kept or searched.
        if (amapLocation.getErrorCode() != 0) return;
        latitude = amapLocation.getLatitude();
        longitude = amapLocation.getLongitude();
        cityName = amapLocation.getCity() + "";
        // The located place is what an emptied search box goes back to.
        dLatitude = latitude;
        dLongitude = longitude;
        dAddress = amapLocation.getAddress();
        doSearchQuery(amapLocation.getAddress());

    }

    /**
     * Asks for a single battery-saving fix. setOnceLocation stops after one result,
     * setOnceLocationLatest waits for the most recent fix rather than the first one, and a cached
     * fix is allowed. The result arrives in onLocationChanged because this activity is the
     * listener.
     */
    private void initLocation() {
        mOption = new AMapLocationClientOption();

        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        mOption.setLocationCacheEnable(true);

        mOption.setOnceLocationLatest(true);

        mOption.setOnceLocation(true);

        mLocationClient = new AMapLocationClient(this);

        mLocationClient.setLocationOption(mOption);

        mLocationClient.setLocationListener(this);

        mLocationClient.startLocation();
    }

    @Override
    public int getContentId() {
        return R.layout.activity_address_xuanzhi;
    }

    AMapLocationClient mlocationClient;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initLocation created the client.
        if (mLocationClient != null)
            mLocationClient.onDestroy();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * No presenter or view contract is used; this screen calls AMap directly.
     */
    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }
}
