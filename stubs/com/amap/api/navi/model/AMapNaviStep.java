/* Stand-in for the AMap navigation SDK (com.amap.api.navi), whose routes come from AMap servers and whose guidance
 * follows the device: a route is the straight segment from start to end. */
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviStep {
    private final List<AMapNaviLink> links = new ArrayList<AMapNaviLink>();
    private final List<NaviLatLng> coords;

    AMapNaviStep(List<NaviLatLng> coords) {
        this.coords = coords;
        links.add(new AMapNaviLink(coords));
    }

    public List<AMapNaviLink> getLinks() {
        return links;
    }

    public List<NaviLatLng> getCoords() {
        return coords;
    }
}
