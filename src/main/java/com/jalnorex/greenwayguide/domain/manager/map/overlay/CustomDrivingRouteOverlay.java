/*
 * Draws a driving route as one orange polyline from the start point, through each step's points in
 * order, to the end point. It adds a 途经点 marker for each through point, plus the start and end
 * markers. Everything goes through RouteOverlay's add methods, so removeFromMap can later take it
 * all off.
 */
package com.jalnorex.greenwayguide.domain.manager.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.List;

/** A driving route on the map: one line through its steps, with a marker at each point it passes. */
public class CustomDrivingRouteOverlay extends RouteOverlay {
    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPoints;

    public CustomDrivingRouteOverlay(Context context, AMap amap, DrivePath drivePath, LatLonPoint start, LatLonPoint target,
            List<LatLonPoint> throughPoints) {
        super(context);
        this.mAMap = amap;
        this.drivePath = drivePath;
        this.throughPoints = throughPoints;
        this.startPoint = AMapServicesUtil.convertToLatLng(start);
        this.endPoint = AMapServicesUtil.convertToLatLng(target);
    }

    public void addToMap() {
        PolylineOptions options = new PolylineOptions().color(getDriveColor()).width(getRouteWidth()).add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            options.addAll(AMapServicesUtil.convertArrList(step.getPolyline()));
        }
        options.add(endPoint);
        // A null list of through points means no markers; the line passes through these points
        // only where the steps themselves do.
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                // Visibility follows nodeIconVisible as it stands when addToMap runs.
                addStationMarker(new MarkerOptions().position(AMapServicesUtil.convertToLatLng(point)).title("途经点").visible(nodeIconVisible));
            }
        }
        addStartAndEndMarker();
        addPolyLine(options);
    }
}
