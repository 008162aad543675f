/*
 * Default map settings: the region names, the centre coordinates, the camera tilt, bearing, zoom
 * and padding, the POI search radius, and the route line style.
 */
package com.jalnorex.greenwayguide.domain.constant;

import com.amap.api.maps.model.LatLng;

/**
 * 地图常量
 */

public class GDMapConstant {
    public static String PROVINCE = "湖北省";
    public static String CITY = "武汉市";
    public static String AREA = "洪山区";
    public static String ADDRESS = "";
    public static double LONGITUDE = 114.4013623;
    public static double LATITUDE = 30.56258789;
    public static float MAP_TILT = 0f;
    public static float MAP_BEARING = 0;
    public static int MAP_PADDING = 5;
    public static float MAP_ZOOM = 12.75f;
    public static int POI_SEARCH_RANGE = 5000;
    public static int BOAT_LINE = 47;
    public static float DEFAULT_MAP_LINE_WIDTH = 10;
    public static String DEFAULT_MAP_LINE_COLOR = "#b8860b";
    /**
     * Built once from LATITUDE and LONGITUDE when the class loads, so later changes to those
     * mutable fields do not move it.
     */
    public static final LatLng DHLD = new LatLng(LATITUDE, LONGITUDE);
}
