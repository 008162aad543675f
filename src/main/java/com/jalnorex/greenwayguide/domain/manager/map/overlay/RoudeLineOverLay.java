/*
 * Draws walking steps as a single blue polyline with no markers. The steps are copied into the
 * overlay's own list, so later changes to the caller's list do not reach it. The start and end
 * points are never set, so zoomToSpan does nothing for this overlay.
 */
package com.jalnorex.greenwayguide.domain.manager.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/** Walking steps drawn as a line on the map, without start and end markers. */
public class RoudeLineOverLay extends RouteOverlay {
    private final List<WalkStep> steps = new ArrayList<WalkStep>();

    public RoudeLineOverLay(Context context, AMap amap, List<WalkStep> steps) {
        super(context);
        this.mAMap = amap;
        // A null list throws here.
        this.steps.addAll(steps);
    }

    public RoudeLineOverLay(Context context, AMap amap, WalkStep step) {
        super(context);
        this.mAMap = amap;
        this.steps.add(step);
    }

    public void addToMap() {
        PolylineOptions options = new PolylineOptions().color(getWalkColor()).width(getRouteWidth());
        for (WalkStep step : steps) {
            options.addAll(AMapServicesUtil.convertArrList(step.getPolyline()));
        }
        addPolyLine(options);
    }

    /** The first step alone. */
    public void addPathToMap() {
        // An empty list draws nothing; otherwise only the first step's points are drawn and the
        // other steps are left out.
        if (!steps.isEmpty()) {
            addPolyLine(new PolylineOptions().color(getWalkColor()).width(getRouteWidth())
                    .addAll(AMapServicesUtil.convertArrList(steps.get(0).getPolyline())));
        }
    }
}
