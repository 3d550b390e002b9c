// Part of the Baidu map search stand-ins: the place data set (stubs/data/places.csv) and the matching rules that
// the POI, suggestion and geocode searches share.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StubData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public final class PlaceIndex {
    public static final class Place {
        public final PoiInfo info = new PoiInfo();
        public String tags;
        public String province;
        public String district;

        boolean matches(String keyword) {
            return info.name.contains(keyword) || (" " + tags + " ").contains(" " + keyword + " ")
                    || tags.contains(keyword);
        }

        boolean inCity(String city) {
            String c = trimCity(city);
            return !c.isEmpty() && trimCity(info.city).equals(c);
        }
    }

    private static List<Place> places;

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            for (String[] row : StubData.rows("places.csv")) {
                Place p = new Place();
                p.info.uid = row[0];
                p.info.name = row[1];
                p.tags = row[2];
                p.province = row[3];
                p.info.city = row[4];
                p.district = row[5];
                p.info.address = row[4] + row[5] + row[6];
                p.info.location = new LatLng(Double.parseDouble(row[7]), Double.parseDouble(row[8]));
                p.info.phoneNum = row[9].isEmpty() ? null : row[9];
                list.add(p);
            }
            places = list;
        }
        return places;
    }

    static String trimCity(String city) {
        if (city == null) {
            return "";
        }
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** Places of the city whose name or category holds the keyword, in data order. */
    public static List<Place> inCity(String city, String keyword) {
        List<Place> hits = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return hits;
        }
        for (Place p : all()) {
            if (p.inCity(city) && p.matches(keyword.trim())) {
                hits.add(p);
            }
        }
        return hits;
    }

    /** True when some place outside the city matches the keyword. */
    public static boolean elsewhere(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return false;
        }
        for (Place p : all()) {
            if (p.matches(keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Places within radius metres of the centre that match the keyword (any, when it is empty), nearest first. */
    public static List<Place> nearby(final LatLng center, String keyword, int radius) {
        List<Place> hits = new ArrayList<>();
        if (center == null || keyword == null) {
            return hits;
        }
        for (Place p : all()) {
            if (p.matches(keyword.trim()) && DistanceUtil.getDistance(center, p.info.location) <= radius) {
                hits.add(p);
            }
        }
        java.util.Collections.sort(hits, new java.util.Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(DistanceUtil.getDistance(center, a.info.location),
                        DistanceUtil.getDistance(center, b.info.location));
            }
        });
        return hits;
    }

    /** The place nearest to the point, or null when the data set has none within radius metres. */
    public static Place nearest(LatLng point, int radius) {
        Place best = null;
        double bestDistance = radius;
        for (Place p : all()) {
            double d = DistanceUtil.getDistance(point, p.info.location);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Search answers arrive on the main looper, as the SDK delivers them. */
    public static void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
