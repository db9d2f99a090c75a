/*
 * The search runs on the main thread inside a posted runnable, unlike AMap's, which queries its
 * web service in the background; only the category list and the search bound narrow the results.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for AMap's POI search (not served): searches the data file places.json next to this
 * class (an array of {name, address, lat, lon, category}) for places whose category is one of the
 * query's "|"-separated categories (all when empty) and that lie within the bound's radius; nearest
 * first. Keyword and city are not used (the app passes them empty). The result (rCode 1000, or null
 * and -1 when the file cannot be read) comes on the main thread.
 */
public class PoiSearch {

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PoiResult result;
                try {
                    result = new PoiResult(search());
                } catch (Exception e) {
                    listener.onPoiSearched(null, -1);
                    return;
                }
                listener.onPoiSearched(result, 1000);
            }
        });
    }

    /**
     * If setBound was never called, bound is null here, so the search throws and reports null with
     * -1; AMap's search falls back to keyword and city instead.
     */
    private ArrayList<PoiItem> search() throws Exception {
        InputStream in = PoiSearch.class.getResourceAsStream("places.json");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        } finally {
            in.close();
        }
        JSONArray places = new JSONArray(bytes.toString("UTF-8"));
        List<String> categories = Arrays.asList(query.ctgr.split("\\|"));
        List<Hit> hits = new ArrayList<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.getJSONObject(i);
            if (!query.ctgr.isEmpty() && !categories.contains(p.getString("category"))) continue;
            double d = distance(bound.center, new LatLonPoint(p.getDouble("lat"), p.getDouble("lon")));
            if (d > bound.radius) continue;
            hits.add(new Hit(d, new PoiItem(p.getString("name"), p.getString("address"))));
        }
        Collections.sort(hits, new Comparator<Hit>() {
            @Override
            public int compare(Hit a, Hit b) {
                return Double.compare(a.distance, b.distance);
            }
        });
        ArrayList<PoiItem> items = new ArrayList<>();
        for (Hit h : hits) items.add(h.item);
        return items;
    }

    private static class Hit {
        final double distance;
        final PoiItem item;

        Hit(double distance, PoiItem item) {
            this.distance = distance;
            this.item = item;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * Never called by this stub.
         */
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String ctgr;

        public Query(String query, String ctgr, String city) {
            this.ctgr = ctgr;
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }
}
