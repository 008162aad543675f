/*
 * Draws a walking route from an AMap WalkPath as one connected polyline: the start point, then
 * every point of each step's polyline in order, then the end point. initPolylineOptions must run
 * first, because it creates the fresh PolylineOptions that the append helpers add to, and
 * showPolyline then hands the finished options to the map. addToMapOld also places a marker at the
 * first point of each step that has an action, and adds start and end markers. Any exception is
 * caught and printed, so the polyline is shown only if every step is appended.
 */
package com.jalnorex.greenwayguide.domain.manager.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.util.Utils;
import com.jalnorex.zcommon.util.ValueUtil;

import java.util.List;

public class CustomRouteOverlay extends RouteOverlay {
    private PolylineOptions mPolylineOptions;
    private BitmapDescriptor walkStationDescriptor = null;
    private WalkPath walkPath;

    /**
     * Start and end are converted to LatLng once here, so later appends can add them directly to
     * the map-side PolylineOptions.
     */
    public CustomRouteOverlay(Context context, AMap aMap, WalkPath walkPath, LatLonPoint start, LatLonPoint end) {
        super(context);
        this.mAMap = aMap;
        this.walkPath = walkPath;
        this.startPoint = AMapServicesUtil.convertToLatLng(start);
        this.endPoint = AMapServicesUtil.convertToLatLng(end);
    }

    /**
     * Same path as addToMap, plus one marker per step whose action is non-empty, then start and
     * end markers before the line is shown.
     */
    public void addToMapOld() {
        this.initPolylineOptions();

        try {
            List steps = this.walkPath.getSteps();
            this.mPolylineOptions.add(this.startPoint);

            for(int i = 0; i < steps.size(); ++i) {
                WalkStep step = (WalkStep)steps.get(i);
                String action = step.getAction();
                // The step's first polyline point becomes the marker position; an empty step
                // polyline throws here, and the catch below skips the rest.
                LatLng firstPoint = AMapServicesUtil.convertToLatLng((LatLonPoint)step.getPolyline().get(0));
                if (!ValueUtil.isEmpty(action)) {
                    this.addWalkStationMarkers(step, firstPoint);
                }

                this.addWalkPolyLines(step);
            }

            this.mPolylineOptions.add(this.endPoint);
            this.addStartAndEndMarker();
            this.showPolyline();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Line only: no markers. With an empty step list, the line simply joins the start point to the
     * end point.
     */
    public void addToMap() {
        this.initPolylineOptions();

        try {
            List steps = this.walkPath.getSteps();
            this.mPolylineOptions.add(this.startPoint);

            for(int i = 0; i < steps.size(); ++i) {
                WalkStep step = (WalkStep)steps.get(i);
                this.addWalkPolyLines(step);
            }

            this.mPolylineOptions.add(this.endPoint);
            this.showPolyline();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Bridges a gap when one step's last point is not equal to the next step's first point, using
     * LatLonPoint.equals.
     */
    private void checkDistanceToNextStep(WalkStep step, WalkStep nextStep) {
        LatLonPoint lastPoint = this.getLastWalkPoint(step);
        LatLonPoint firstPoint = this.getFirstWalkPoint(nextStep);
        if (!lastPoint.equals(firstPoint)) {
            this.addWalkPolyLine(lastPoint, firstPoint);
        }

    }

    private LatLonPoint getLastWalkPoint(WalkStep step) {
        // Expects a non-empty step polyline; for a size of 0, the index is -1 and the call throws.
        return (LatLonPoint)step.getPolyline().get(step.getPolyline().size() - 1);
    }

    private LatLonPoint getFirstWalkPoint(WalkStep step) {
        return (LatLonPoint)step.getPolyline().get(0);
    }

    private void addWalkPolyLine(LatLonPoint from, LatLonPoint to) {
        this.addWalkPolyLine(AMapServicesUtil.convertToLatLng(from), AMapServicesUtil.convertToLatLng(to));
    }

    private void addWalkPolyLine(LatLng from, LatLng to) {
        // Appends two vertices to the same continuous line, so the previous vertex is also joined
        // to the from point.
        this.mPolylineOptions.add(new LatLng[]{from, to});
    }

    private void addWalkPolyLines(WalkStep step) {
        this.mPolylineOptions.addAll(AMapServicesUtil.convertArrList(step.getPolyline()));
    }

    private void addWalkStationMarkers(WalkStep step, LatLng position) {
        // The marker icon is looked up from the step's road name, and visibility follows
        // nodeIconVisible; the step itself is attached in addStationMarker.
        this.addStationMarker((new MarkerOptions()).position(position).title(step.getAction()).snippet(step.getInstruction()).visible(this.nodeIconVisible).icon(Utils.queryBitmapDescriptor(step.getRoad())),step);
    }

    private void initPolylineOptions() {
        // The descriptor is created once and reused when the overlay is drawn again.
        if (this.walkStationDescriptor == null) {
            this.walkStationDescriptor = this.getWalkBitmapDescriptor();
        }

        this.mPolylineOptions = null;
        // Fresh options on every call, so drawing twice does not keep the points from the previous
        // draw.
        this.mPolylineOptions = new PolylineOptions();
        this.mPolylineOptions.color(this.getWalkColor()).width(this.getRouteWidth());

    }

    @Override
    protected BitmapDescriptor getWalkBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.poi_guide);
    }

    private void showPolyline() {
        this.addPolyLine(this.mPolylineOptions);
    }
    /**
     * Attaches the step to the marker so code holding the marker can read the step back; only
     * non-null markers are kept in stationMarkers.
     */
    protected void addStationMarker(MarkerOptions options, WalkStep step) {
        if (options != null) {
            Marker marker = this.mAMap.addMarker(options);
            marker.setObject(step);
            if (marker != null) {
                this.stationMarkers.add(marker);
            }

        }
    }
}
