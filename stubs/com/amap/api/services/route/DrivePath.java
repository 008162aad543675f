/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap servers: it answers
 * from the query itself (a route is the straight segment from start to end) and from a seed of places. */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath {
    private List<DriveStep> steps = new ArrayList<DriveStep>();
    private float distance;
    private long duration;

    public DrivePath() {
    }

    DrivePath(RouteSearch.FromAndTo fromAndTo, float speed) {
        DriveStep step = new DriveStep(fromAndTo, speed);
        steps.add(step);
        distance = step.getDistance();
        duration = (long) step.getDuration();
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public void setSteps(List<DriveStep> steps) {
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
