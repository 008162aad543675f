/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap servers: it answers
 * from the query itself (a route is the straight segment from start to end) and from a seed of places. */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkPath {
    private List<WalkStep> steps = new ArrayList<WalkStep>();
    private float distance;
    private long duration;

    public WalkPath() {
    }

    WalkPath(RouteSearch.FromAndTo fromAndTo, float speed) {
        WalkStep step = new WalkStep(fromAndTo, speed);
        steps.add(step);
        distance = step.getDistance();
        duration = (long) step.getDuration();
    }

    public List<WalkStep> getSteps() {
        return steps;
    }

    public void setSteps(List<WalkStep> steps) {
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
