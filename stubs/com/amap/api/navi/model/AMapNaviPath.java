/* Stand-in for the AMap navigation SDK (com.amap.api.navi), whose routes come from AMap servers and whose guidance
 * follows the device: a route is the straight segment from start to end. */
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

/** A path from its first start to its first end, through the way points, as straight segments. */
public class AMapNaviPath {
    private final List<NaviLatLng> coords = new ArrayList<NaviLatLng>();
    private final List<AMapNaviStep> steps = new ArrayList<AMapNaviStep>();
    private final int allLength;
    private final int allTime;

    public AMapNaviPath(List<NaviLatLng> points, float speed) {
        coords.addAll(points);
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            List<NaviLatLng> leg = new ArrayList<NaviLatLng>();
            leg.add(points.get(i - 1));
            leg.add(points.get(i));
            steps.add(new AMapNaviStep(leg));
            length += distance(points.get(i - 1), points.get(i));
        }
        allLength = (int) Math.round(length);
        allTime = (int) Math.round(length / speed);
    }

    static double distance(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public List<NaviLatLng> getCoordList() {
        return coords;
    }

    public List<AMapNaviStep> getSteps() {
        return steps;
    }

    public NaviLatLng getStartPoint() {
        return coords.get(0);
    }

    public NaviLatLng getEndPoint() {
        return coords.get(coords.size() - 1);
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }
}
