package com.mitaro.greenroad.util;

/** The distance between two points given as latitude and longitude, in kilometres to two decimals. */
public class GeoUtils {

    public static double getDistanceKm(double lat1, double lng1, double lat2, double lng2) {
        return GreenRoadUtils.roundDouble(DistanceUtil.getDistance(lng1, lat1, lng2, lat2) / 1000, 2);
    }
}
