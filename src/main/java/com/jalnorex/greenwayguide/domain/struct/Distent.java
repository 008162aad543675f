package com.jalnorex.greenwayguide.domain.struct;

/** The distance to a point, as the server answers it (fastjson bean). */
public class Distent {
    private double distance;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
