/*
 * Draws a walking route as one blue polyline from the start point, through every step's points, to
 * the end point, plus start and end markers. Each step gets a marker at its first point, with the
 * step's action as title and its instruction as snippet. initPolylineOptions must run before any
 * points are added, since it makes a fresh options object on each addToMap.
 */
package com.jalnorex.greenwayguide.domain.manager.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/** A walking route on the map: one line through its steps, a marker where each step starts. */
public class WalkRouteOverlay extends RouteOverlay {
    protected final WalkPath walkPath;
    protected BitmapDescriptor walkStationDescriptor;
    protected PolylineOptions mPolylineOptions;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath walkPath, LatLonPoint start, LatLonPoint target) {
        super(context);
        this.mAMap = amap;
        this.walkPath = walkPath;
        this.startPoint = AMapServicesUtil.convertToLatLng(start);
        this.endPoint = AMapServicesUtil.convertToLatLng(target);
    }

    protected void initPolylineOptions() {
        // The step icon is made once and reused on later calls.
        if (walkStationDescriptor == null) {
            walkStationDescriptor = getWalkBitmapDescriptor();
        }
        mPolylineOptions = new PolylineOptions().color(getWalkColor()).width(getRouteWidth());
    }

    public void addToMap() {
        initPolylineOptions();
        mPolylineOptions.add(startPoint);
        for (WalkStep step : walkPath.getSteps()) {
            // A step with no points gets no marker, and adding its empty list to the line adds
            // nothing.
            if (!step.getPolyline().isEmpty()) {
                addStationMarker(new MarkerOptions().position(AMapServicesUtil.convertToLatLng(step.getPolyline().get(0)))
                        .title(step.getAction()).snippet(step.getInstruction()).visible(nodeIconVisible).icon(walkStationDescriptor));
            }
            mPolylineOptions.addAll(AMapServicesUtil.convertArrList(step.getPolyline()));
        }
        mPolylineOptions.add(endPoint);
        addStartAndEndMarker();
        addPolyLine(mPolylineOptions);
    }
}
