// Stand-in for PoiSearch of the AMap search SDK (com.amap.api.services.poisearch), not served here:
// only the members this app calls. Keyword search over the place list in stubs/ (PlaceList): a place
// matches when its name or full address contains the keyword, or the keyword contains its name or
// street address; when the query's city is one of the list's cities only that city is searched.
// Results arrive on the main thread with code 1000, or an error code for an empty keyword.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_INVALID_PARAMS = 1901;

    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /** type (a POI category) is not used: the place list has no categories. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** 0 and 1 both mean the first page. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        int code = TextUtils.isEmpty(query.keyword) ? CODE_INVALID_PARAMS : CODE_SUCCESS;
        if (code == CODE_SUCCESS) {
            List<PlaceList.Place> matches = new ArrayList<>();
            boolean knownCity = false;
            for (PlaceList.Place place : PlaceList.all()) {
                knownCity |= sameCity(place.city, query.city);
            }
            for (PlaceList.Place place : PlaceList.all()) {
                if ((!knownCity || sameCity(place.city, query.city)) && matches(place, query.keyword)) {
                    matches.add(place);
                }
            }
            int size = Math.max(query.pageSize, 1);
            int from = Math.max(query.pageNum - 1, 0) * size;
            for (int i = from; i < matches.size() && i < from + size; i++) {
                PlaceList.Place place = matches.get(i);
                found.add(new PoiItem(place.name, place.address, place.city, place.district,
                        new LatLonPoint(place.lat, place.lng)));
            }
        }
        PoiResult result = new PoiResult(found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, code);
            }
        });
    }

    private static boolean matches(PlaceList.Place place, String keyword) {
        return contains(place.name + place.fullAddress(), keyword)
                || contains(keyword, place.name) || contains(keyword, place.address);
    }

    private static boolean sameCity(String placeCity, String city) {
        return !TextUtils.isEmpty(placeCity) && !TextUtils.isEmpty(city)
                && (placeCity.contains(city) || city.contains(placeCity));
    }

    private static boolean contains(String text, String part) {
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(part) && text.contains(part);
    }
}
