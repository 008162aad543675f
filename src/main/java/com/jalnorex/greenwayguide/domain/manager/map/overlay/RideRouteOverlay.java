/*
 * Draws a cycling route as one polyline from the start point, through each step's points, to the
 * end point, with start and end markers. It uses the bus route's green, not a colour of its own.
 */
package com.jalnorex.greenwayguide.domain.manager.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

/** A cycling route on the map: one line through its steps between its start and end markers. */
public class RideRouteOverlay extends RouteOverlay {
    private final RidePath ridePath;

    public RideRouteOverlay(Context context, AMap amap, RidePath ridePath, LatLonPoint start, LatLonPoint target) {
        super(context);
        this.mAMap = amap;
        this.ridePath = ridePath;
        this.startPoint = AMapServicesUtil.convertToLatLng(start);
        this.endPoint = AMapServicesUtil.convertToLatLng(target);
    }

    public void addToMap() {
        PolylineOptions options = new PolylineOptions().color(getBusColor()).width(getRouteWidth()).add(startPoint);
        for (RideStep step : ridePath.getSteps()) {
            // Steps are added in list order, so the line follows the route; a step with an empty
            // polyline adds nothing.
            options.addAll(AMapServicesUtil.convertArrList(step.getPolyline()));
        }
        options.add(endPoint);
        addStartAndEndMarker();
        addPolyLine(options);
    }
}
