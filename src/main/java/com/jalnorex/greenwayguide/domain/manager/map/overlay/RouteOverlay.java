/*
 * Base class for drawn routes. A subclass sets mAMap, startPoint and endPoint, then builds its
 * lines and markers through addPolyLine, addStationMarker and addStartAndEndMarker, which add them
 * to the map and keep what the map returns. removeFromMap uses those kept objects to take the
 * route off again. zoomToSpan frames the start, the end and every point of the kept lines, and the
 * colours, width and icons come from getters a subclass can override.
 */
package com.jalnorex.greenwayguide.domain.manager.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.jalnorex.greenwayguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A searched route drawn on the map: its lines, its step markers and its start and end markers, which it can
 * take off the map again, and the view that frames it.
 */
public class RouteOverlay {
    protected final Context mContext;
    protected AMap mAMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected Marker startMarker;
    protected Marker endMarker;
    /**
     * These hold the markers and lines as the map returned them. Only these can be removed later,
     * so anything a subclass adds to mAMap directly stays drawn.
     */
    protected List<Marker> stationMarkers = new ArrayList<Marker>();
    protected List<Polyline> allPolyLines = new ArrayList<Polyline>();
    /**
     * Subclasses read this as the visible flag of their step and through-point markers, so it must
     * be set before addToMap.
     */
    protected boolean nodeIconVisible = true;

    public RouteOverlay(Context context) {
        mContext = context;
    }

    protected int getWalkColor() {
        return Color.parseColor("#2F69FF");
    }

    protected int getBusColor() {
        return Color.parseColor("#2E9E4F");
    }

    protected int getDriveColor() {
        return Color.parseColor("#FB8C00");
    }

    protected float getRouteWidth() {
        return 12;
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.poi_guide);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.poi_park);
    }

    protected BitmapDescriptor getWalkBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.poi_guide);
    }

    protected void addPolyLine(PolylineOptions options) {
        if (options != null) {
            allPolyLines.add(mAMap.addPolyline(options));
        }
    }

    /**
     * startPoint and endPoint must be set first; each call replaces both marker fields with new
     * markers.
     */
    protected void addStartAndEndMarker() {
        startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint).icon(getStartBitmapDescriptor()).title("起点"));
        endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint).icon(getEndBitmapDescriptor()).title("终点"));
    }

    protected void addStationMarker(MarkerOptions options) {
        if (options != null) {
            stationMarkers.add(mAMap.addMarker(options));
        }
    }

    /** The bounds of the route: its start, its end and the points of its lines. */
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        // Only lines added through addPolyLine count, and only once addToMap has run.
        for (Polyline line : allPolyLines) {
            for (LatLng point : line.getPoints()) {
                builder.include(point);
            }
        }
        return builder.build();
    }

    public void zoomToSpan() {
        // Skipped when either end point or the map is unset, as in overlays that never set their
        // ends; 50 is the padding around the bounds.
        if (startPoint != null && endPoint != null && mAMap != null) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(), 50));
        }
    }

    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        // Clearing the lists after removal keeps a second call from removing the same lines and
        // step markers again, and lets addToMap build the route anew. The start and end marker
        // fields are kept.
        stationMarkers.clear();
        allPolyLines.clear();
    }
}
