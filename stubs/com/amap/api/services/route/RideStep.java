/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap servers: it answers
 * from the query itself (a route is the straight segment from start to end) and from a seed of places. */
package com.amap.api.services.route;

public class RideStep extends RouteStep {
    RideStep(RouteSearch.FromAndTo fromAndTo, float speed) {
        super(fromAndTo, speed);
    }

    public RideStep() {
    }
}
