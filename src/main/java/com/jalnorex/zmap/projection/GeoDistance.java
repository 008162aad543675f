/*
 * Computes the haversine great-circle distance between two points whose x is longitude and y is
 * latitude, both in degrees.
 */
package com.jalnorex.zmap.projection;

import com.jalnorex.zmap.model.Point3D;

import unnamed.LocationHelper;

public final class GeoDistance {
    /**
     * Static-only; the private constructor blocks instances.
     */
    private GeoDistance() {
    }

    /**
     * Great-circle distance in kilometres, rounded to four decimals.
     */
    public static double haversineKm(Point3D point1, Point3D point2) {
        double radLat1 = LocationHelper.toRadians((point1).getY());
        double radLat2 = LocationHelper.toRadians((point2).getY());
        double deltaLon =
                LocationHelper.toRadians((point1).getX()) - LocationHelper.toRadians((point2).getX());
        double deltaLat = radLat1 - radLat2;
        double term1 = Math.pow(Math.sin(deltaLat / 2), 2);
        double term2 = Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(deltaLon / 2), 2);
        double sqrt = Math.sqrt(term2 + term1);
        double arcsin = Math.asin(sqrt);
        double result = arcsin * 2;
        // Scaled by a sphere radius of 6378.137 km, then rounded to four decimals, so 1.234567
        // becomes 1.2346.
        double resultKm = result * 6378.137;
        return Math.round(resultKm * 10000) / 10000.0;
    }
}
