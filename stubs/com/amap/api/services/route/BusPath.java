/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap servers: it answers
 * from the query itself (a route is the straight segment from start to end) and from a seed of places. */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusPath {
    private final List<BusStep> steps = new ArrayList<BusStep>();
    private final float distance;
    private final long duration;

    BusPath(RouteSearch.FromAndTo fromAndTo, float speed) {
        BusStep step = new BusStep(fromAndTo, speed);
        steps.add(step);
        distance = step.getWalk().getDistance();
        duration = (long) step.getWalk().getDuration();
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public float getWalkDistance() {
        return distance;
    }

    public float getCost() {
        return 0;
    }
}
