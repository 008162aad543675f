/*
 * Converts route-search points (LatLonPoint) into map points (LatLng) for the overlays to draw,
 * either one at a time or a whole list.
 */
package com.jalnorex.greenwayguide.domain.manager.map.overlay;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/** The search results' points as the map's. */
public class AMapServicesUtil {

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Returns a new list in the same order; the input must not be null, or the loop throws
     * NullPointerException.
     */
    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> points) {
        ArrayList<LatLng> out = new ArrayList<LatLng>();
        for (LatLonPoint point : points) {
            out.add(convertToLatLng(point));
        }
        return out;
    }
}
