package com.mitaro.greenroad.util;

/** The distance between two points given as longitude and latitude. */
public class DistanceUtil {
    private static final double EARTH_RADIUS = 6371000;

    /** The distance in metres. */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
