/*
 * Draws a bus route as one green polyline with start and end markers. The line starts at the start
 * point, passes through the walking part of each step in order and ends at the end point. Ride
 * parts add no points, so the line runs straight from one walk to the next.
 */
package com.jalnorex.greenwayguide.domain.manager.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;

/** A bus route on the map: the walks between its rides, one line from start to end. */
public class BusRouteOverlay extends RouteOverlay {
    private final BusPath busPath;

    public BusRouteOverlay(Context context, AMap amap, BusPath busPath, LatLonPoint start, LatLonPoint target) {
        super(context);
        this.mAMap = amap;
        this.busPath = busPath;
        this.startPoint = AMapServicesUtil.convertToLatLng(start);
        this.endPoint = AMapServicesUtil.convertToLatLng(target);
    }

    public void addToMap() {
        PolylineOptions options = new PolylineOptions().color(getBusColor()).width(getRouteWidth()).add(startPoint);
        for (BusStep step : busPath.getSteps()) {
            // A step with no walk adds no points.
            if (step.getWalk() != null) {
                options.addAll(AMapServicesUtil.convertArrList(step.getWalk().getPolyline()));
            }
        }
        options.add(endPoint);
        addStartAndEndMarker();
        addPolyLine(options);
    }
}
