/* Stand-in for the AMap map SDK (com.amap.api.maps), a native renderer that cannot load here: it keeps what the
 * app adds and hands it back; the map view draws only plain markers and lines. */
package com.amap.api.maps.model;

public class Text extends Overlay {
    public static final int ALIGN_LEFT = 1, ALIGN_RIGHT = 2, ALIGN_CENTER_HORIZONTAL = 4, ALIGN_TOP = 8,
            ALIGN_BOTTOM = 16, ALIGN_CENTER_VERTICAL = 32;
    private final TextOptions options;

    public Text(TextOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getText() {
        return options.text;
    }

    public Object getObject() {
        return options.object;
    }
}
