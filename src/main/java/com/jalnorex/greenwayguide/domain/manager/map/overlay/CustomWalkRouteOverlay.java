/*
 * Restyles the inherited walking-route overlay: the line is dotted, 18 wide and drawn at z-index
 * 300. Only an end marker is placed, and the map bounds run from a fixed location in GDMapConstant
 * to the end point rather than from startPoint.
 */
package com.jalnorex.greenwayguide.domain.manager.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;

public class CustomWalkRouteOverlay extends WalkRouteOverlay {

    public CustomWalkRouteOverlay(Context context, AMap amap, WalkPath walkPath, LatLonPoint latLonPoint, LatLonPoint latLonPoint2) {
        super(context, amap, walkPath, latLonPoint, latLonPoint2);
    }

    @Override
    protected void initPolylineOptions() {
        if (walkStationDescriptor == null) {
            walkStationDescriptor = getWalkBitmapDescriptor();
        }
        mPolylineOptions = null;
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getWalkColor()).width(getRouteWidth());
        mPolylineOptions.setDottedLine(true);//虚线
        // A z-index of 300 draws the line above overlays that have a lower z-index.
        mPolylineOptions.zIndex(300f);
    }

    @Override
    protected float getRouteWidth() {
        return 18;
    }

    @Override
    protected void addPolyLine(PolylineOptions polylineOptions) {
        // Null options are ignored, and only a non-null polyline returned by the map is recorded
        // in allPolyLines.
        if (polylineOptions == null) {
            return;
        }
        Polyline polyline = mAMap.addPolyline(polylineOptions);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    @Override
    protected void addStartAndEndMarker() {
        // 终点
        endMarker = mAMap.addMarker(new MarkerOptions()
                .position(endPoint).icon(getEndBitmapDescriptor()).title("终点"));
    }

    @Override
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // The bounds' first corner is the constant location, so a start point elsewhere is not
        // included in the bounds.
        builder.include(new LatLng(GDMapConstant.LATITUDE,GDMapConstant.LONGITUDE));
        builder.include(new LatLng(endPoint.latitude,endPoint.longitude));
        return builder.build();
    }
}
