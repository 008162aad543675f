/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap servers: it answers
 * from the query itself (a route is the straight segment from start to end) and from a seed of places. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/** One leg of a path: its line, length, time and the words that tell it. */
public class RouteStep {
    private List<LatLonPoint> polyline = new ArrayList<LatLonPoint>();
    private String instruction = "", road = "", action = "", orientation = "";
    private float distance, duration;

    RouteStep(RouteSearch.FromAndTo fromAndTo, float speed) {
        polyline.add(fromAndTo.from);
        polyline.add(fromAndTo.to);
        distance = LatLonPoint.distance(fromAndTo.from, fromAndTo.to);
        duration = distance / speed;
        instruction = "沿直线行进" + Math.round(distance) + "米到达终点";
        action = "直行";
    }

    public RouteStep() {
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRoad() {
        return road;
    }

    public String getAction() {
        return action;
    }

    public String getOrientation() {
        return orientation;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }
}
