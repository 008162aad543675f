/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap servers: it answers
 * from the query itself (a route is the straight segment from start to end) and from a seed of places. */
package com.amap.api.services.route;

/** A bus-route leg: here the walk to the destination, with no bus line. */
public class BusStep {
    private final WalkStep walk;

    BusStep(RouteSearch.FromAndTo fromAndTo, float speed) {
        walk = new WalkStep(fromAndTo, speed);
    }

    public WalkStep getWalk() {
        return walk;
    }
}
