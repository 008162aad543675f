/* Stand-in for the AMap map SDK (com.amap.api.maps), a native renderer that cannot load here: it keeps what the
 * app adds and hands it back; the map view draws only plain markers and lines. */
package com.amap.api.maps.model;

public class GroundOverlay extends Overlay {
    private final GroundOverlayOptions options;

    public GroundOverlay(GroundOverlayOptions options) {
        this.options = options;
    }

    public LatLngBounds getBounds() {
        return options.bounds;
    }
}
