/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap servers: it answers
 * from the query itself (a route is the straight segment from start to end) and from a seed of places. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
