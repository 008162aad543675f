/*
 * Declares the map-object operations an implementer provides: drawing polylines, placing text
 * labels, adding or removing ground overlays, and handing out the marker manager.
 */
package com.jalnorex.greenwayguide.domain.listener;

import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.jalnorex.greenwayguide.domain.manager.map.UpdateMarkerManager;

import java.util.List;

/**
 * 描述：地图对象操作监听
 */
public interface GDMapListener {

    Polyline createPolyline(PolylineOptions options);

    Text createTextOptionInMap(TextOptions options);

    /**
     * Takes only a position and a string, so the text styling is decided by the implementer.
     */
    Text createDefaultTextOptionInMap(LatLng latLng, String str);

    void createGroupOverLay(GroundOverlayOptions options);

    /**
     * Overload that builds the overlay from a list of points and a z index instead of ready-made
     * options.
     */
    void createGroupOverLay(List<LatLng> points, int zIndex);

    void deleteGroundFromMap();

    UpdateMarkerManager getMarkerManager();
}
