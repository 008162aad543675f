/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap servers: it answers
 * from the query itself (a route is the straight segment from start to end) and from a seed of places. */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RidePath {
    private List<RideStep> steps = new ArrayList<RideStep>();
    private float distance;
    private long duration;

    public RidePath() {
    }

    RidePath(RouteSearch.FromAndTo fromAndTo, float speed) {
        RideStep step = new RideStep(fromAndTo, speed);
        steps.add(step);
        distance = step.getDistance();
        duration = (long) step.getDuration();
    }

    public List<RideStep> getSteps() {
        return steps;
    }

    public void setSteps(List<RideStep> steps) {
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
