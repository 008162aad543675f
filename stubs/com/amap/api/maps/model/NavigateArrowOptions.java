/* Stand-in for the AMap map SDK (com.amap.api.maps), a native renderer that cannot load here: it keeps what the
 * app adds and hands it back; the map view draws only plain markers and lines. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class NavigateArrowOptions {
    final List<LatLng> points = new ArrayList<LatLng>();
    int topColor, sideColor;
    float width = 10;

    public NavigateArrowOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }
        return this;
    }

    public NavigateArrowOptions topColor(int color) {
        topColor = color;
        return this;
    }

    public NavigateArrowOptions sideColor(int color) {
        sideColor = color;
        return this;
    }

    public NavigateArrowOptions width(float width) {
        this.width = width;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
