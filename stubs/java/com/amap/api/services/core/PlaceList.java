// Not part of AMap: the small place list that the AMap location and search replacements work from.
// It is read once from the file named by the System property "lanyi.places", else from
// stubs/places.json in the working directory (entries: name, address, province, city, district,
// lat, lng). A missing file means an empty list.
package com.amap.api.services.core;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaceList {
    private static List<Place> places;

    public static class Place {
        public String name;
        public String address;
        public String province;
        public String city;
        public String district;
        public double lat;
        public double lng;

        /** E.g. 浙江省杭州市西湖区法云弄1号 (the province is left out when it is the city). */
        public String fullAddress() {
            String head = province == null || province.equals(city) ? "" : province;
            return head + nonNull(city) + nonNull(district) + nonNull(address);
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            places = load();
        }
        return places;
    }

    /** The place nearest to the point, or null when the list is empty. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : all()) {
            double distance = distance(lat, lng, place.lat, place.lng);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y);
    }

    private static List<Place> load() {
        File file = new File(System.getProperty("lanyi.places", "stubs/places.json"));
        if (!file.isFile()) {
            Log.w("PlaceList", "no place list at " + file.getAbsolutePath());
            return Collections.emptyList();
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            List<Place> list = new Gson().fromJson(reader, new TypeToken<List<Place>>() { }.getType());
            return list == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
        } catch (IOException | RuntimeException e) {
            Log.w("PlaceList", "cannot read " + file + ": " + e);
            return Collections.emptyList();
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
