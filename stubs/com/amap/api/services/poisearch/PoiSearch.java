/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap servers: it answers
 * from the query itself (a route is the straight segment from start to end) and from a seed of places. */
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A search for places in the seed file places.json beside this class: a place matches when the keyword is in
 * its name or kind, the category is its kind and the city is its city (each when given), and, with a bound,
 * when it lies within the bound's radius of its centre; then it carries its distance from that centre, and
 * the nearest come first when the bound asks for it. The answer is the query's page (the first is 0 or 1), on
 * the main thread with code 1000.
 */
public class PoiSearch {
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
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
                PoiResult result = new PoiResult(query);
                List<PoiItem> found = find();
                int from = Math.max(query.pageNum - 1, 0) * query.pageSize;
                result.getPois().addAll(found.subList(Math.min(from, found.size()), Math.min(from + query.pageSize, found.size())));
                listener.onPoiSearched(result, 1000);
            }
        });
    }

    private List<PoiItem> find() {
        List<PoiItem> found = new ArrayList<PoiItem>();
        try {
            JSONArray places = new JSONArray(read(PoiSearch.class.getResourceAsStream("places.json")));
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                String title = place.getString("title"), kind = place.getString("kind");
                LatLonPoint point = new LatLonPoint(place.getDouble("latitude"), place.getDouble("longitude"));
                if (!empty(query.query) && !title.contains(query.query) && !kind.contains(query.query)
                        || !empty(query.category) && !kind.equals(query.category)
                        || !empty(query.city) && !place.getString("city").equals(query.city)) {
                    continue;
                }
                PoiItem item = new PoiItem(place.getString("id"), point, title, place.getString("address"));
                item.setTel(place.getString("tel"));
                if (bound != null) {
                    int distance = Math.round(LatLonPoint.distance(bound.center, point));
                    if (distance > bound.radius) {
                        continue;
                    }
                    item.setDistance(distance);
                }
                found.add(item);
            }
        } catch (Exception e) {
            throw new IllegalStateException("places.json", e);
        }
        if (bound != null && bound.isDistanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        return found;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemSearched(PoiItem item, int errorCode);
    }

    public static class Query {
        private final String query, category, city;
        private int pageNum, pageSize = 20;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
            this.isDistanceSort = isDistanceSort;
        }

        public SearchBound(LatLonPoint center, int radius) {
            this(center, radius, true);
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radius;
        }
    }
}
