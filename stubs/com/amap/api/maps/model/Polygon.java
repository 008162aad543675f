/* Stand-in for the AMap map SDK (com.amap.api.maps), a native renderer that cannot load here: it keeps what the
 * app adds and hands it back; the map view draws only plain markers and lines. */
package com.amap.api.maps.model;

import java.util.List;

public class Polygon extends Overlay {
    private final PolygonOptions options;

    public Polygon(PolygonOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    /** Ray casting: the point is inside when a ray from it crosses the outline an odd number of times. */
    public boolean contains(LatLng point) {
        List<LatLng> p = options.points;
        boolean inside = false;
        for (int i = 0, j = p.size() - 1; i < p.size(); j = i++) {
            LatLng a = p.get(i), b = p.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public void setFillColor(int color) {
        options.fillColor = color;
    }

    public void setStrokeColor(int color) {
        options.strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        options.strokeWidth = width;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
    }
}
