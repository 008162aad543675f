/*
 * Converts longitude and latitude to and from spherical or ellipsoidal Mercator x/y. Converts
 * between the wgs84, gcj02 and bd09 forms by calling LocationHelper, chaining two calls where no
 * direct one exists.
 */
package com.jalnorex.zmap.projection;

import unnamed.LocationHelper;

public final class CoordinateConverter {
	public static double[] lonLatToMercator(double lon, double lat) {
		// lon 180 maps to x = 20037508.3427892 and lon 0 maps to 0. y uses the same scale, so lat
		// 0 gives y = 0, and y grows without bound toward the poles.
		double x = lon * 20037508.3427892 / 180;
		double y = Math.log(Math.tan((90 + lat) * Math.PI / 360)) / (Math.PI / 180);
		y = y * 20037508.3427892 / 180;
		double[] xy = new double[2];
		xy[0] = x;
		xy[1] = y;
		return xy;
	}
	public static double[] mercatorToLonLat(double x, double y) {
		double lon = x / 20037508.3427892 * 180;
		double lat = y / 20037508.3427892 * 180;
		// Inverse of the spherical form: x = 20037508.3427892 gives lon 180, and y = 0 gives lat
		// 0.
		lat = 180 / Math.PI * (2 * Math.atan(Math.exp(lat * Math.PI / 180)) - Math.PI / 2);
		double[] lonlat = new double[2];
		lonlat[0] = lon;
		lonlat[1] = lat;
		return lonlat;
	}
	/**
	 * Ellipsoidal Mercator projection scaled at the given standard parallel.
	 */
	public static double[] lonLatToMercator(double lon, double lat,
			double standardParallel, double centralMeridian) {
		double v = 6378137.0 / Math.sqrt(1.0 - Math.pow(0.081819190843, 2.0)
				* Math.pow(Math.sin(Math.PI * standardParallel / 180.0), 2.0));
		double iMer = Math.log(Math.tan((45 + lat / 2.0) * Math.PI / 180.0))
				- 0.0409095954215 * Math.log((1 + 0.081819190843 * Math.sin(Math.PI * lat / 180.0))
				/ (1 - 0.081819190843 * Math.sin(Math.PI * lat / 180.0)));
		// The longitude difference is turned into radians by dividing by 57.29577951. With
		// standardParallel 0 the cosine is 1 and v is 6378137.0, so one degree east of
		// centralMeridian gives x of about 111319.5.
		double x = Math.cos(Math.PI * standardParallel / 180.0) * v * ((lon - centralMeridian) / 57.29577951);
		double y = v * Math.cos(Math.PI * standardParallel / 180.0) * iMer;
		double[] result = new double[2];
		result[0] = x;
		result[1] = y;
		return result;
	}
	public static double[] gcj02ToBd09(double lon, double lat) {
		return LocationHelper.gcj02ToBd09(lon, lat);
	}
	public static double[] bd09ToGcj02(double lon, double lat) {
		return LocationHelper.bd09ToGcj02(lon, lat);
	}
	public static double[] wgs84ToGcj02(double lon, double lat) {
		return LocationHelper.wgs84ToGcj02(lon, lat);
	}
	public static double[] gcj02ToWgs84(double lon, double lat) {
		return LocationHelper.gcj02ToWgs84(lon, lat);
	}
	public static double[] wgs84ToBd09(double lon, double lat) {
		double[] xy = LocationHelper.wgs84ToGcj02(lon, lat);
		return LocationHelper.gcj02ToBd09(xy[0], xy[1]);
	}
	public static double[] bd09ToWgs84(double lon, double lat) {
		double[] xy = LocationHelper.bd09ToGcj02(lon, lat);
		return LocationHelper.gcj02ToWgs84(xy[0], xy[1]);
	}
	/**
	 * 判断一个经纬度点是否属于中国.
	 */
	public static boolean isOutsideChina(double lon, double lat) {
		// Points on the box edges count as inside. For example, lon 116.4, lat 39.9 returns false,
		// and lon 10, lat 50 returns true.
		if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
			return true;
		} else {
			return false;
		}
	}
}
