/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap servers: it answers
 * from the query itself (a route is the straight segment from start to end) and from a seed of places. */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois = new ArrayList<PoiItem>();

    PoiResult(PoiSearch.Query query) {
        this.query = query;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
