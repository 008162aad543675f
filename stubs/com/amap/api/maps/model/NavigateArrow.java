/* Stand-in for the AMap map SDK (com.amap.api.maps), a native renderer that cannot load here: it keeps what the
 * app adds and hands it back; the map view draws only plain markers and lines. */
package com.amap.api.maps.model;

public class NavigateArrow extends Overlay {
    private final NavigateArrowOptions options;

    public NavigateArrow(NavigateArrowOptions options) {
        this.options = options;
    }

    public java.util.List<LatLng> getPoints() {
        return options.points;
    }
}
