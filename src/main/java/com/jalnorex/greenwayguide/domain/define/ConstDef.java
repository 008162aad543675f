/*
 * Holds shared constants for the guide app: the preference file and key names, category codes for
 * routes and map points, theme and navigation-mode codes, and service endpoints. It also holds
 * three mutable static fields for visitor identity and map version. Codes are String constants so
 * ResDef can use them as switch case labels and the fragments can append them straight into
 * request parameters.
 */
package com.jalnorex.greenwayguide.domain.define;

@SuppressWarnings("Unchecked")
public class ConstDef
{
    public static final String SPREFERENCES_FILE = "sp_greenwayguide";
    public static final String CURRENT_MAPVERSION = "current_map_version";


    /**
     * Route category code. HotRouteFragment sends it as _major with MINOR_ATT_ROUTE as _minor,
     * giving "_major=9&_minor=1".
     */
    public static final String MAJOR_ATT_ROUTE = "9";
    public static final String MINOR_ATT_LINE = "0";
    public static final String MINOR_ATT_ROUTE = "1";
    public static final String MINOR_ATT_FAVORITEROUTE= "2";

    /**
     * Point-type codes compared as strings. ResDef.getResNameByMinor switches on them to pick an
     * icon name, and RentByMapFragment uses the bicycle and electromobile codes to choose which
     * rental points to query and show.
     */
    public static final String MINOR_PNT_POI = "1";
    public static final String MINOR_PNT_TOILET = "2";
    public static final String MINOR_PNT_FOOD = "3";
    public static final String MINOR_PNT_PARK = "4";
    public static final String MINOR_PNT_DAK = "5";
    public static final String MINOR_PNT_VC = "6";
    public static final String MINOR_PNT_VIEWSPOT = "7";
    public static final String MINOR_PNT_WHARF = "8";
    public static final String MINOR_PNT_SHOP = "9";
    public static final String MINOR_PNT_ELECTROMOBILE = "10";
    public static final String MINOR_PNT_BICYLE = "11";
    public static final String MINOR_PNT_HOTEL = "12";
    public static final String MINOR_PNT_OTHERS = "30";
    public static final String MINOR_PNT_POLICE = "30";
    public static final String MINOR_PNT_PUBLIC = "15";
    public static final String MINOR_PNT_RAIL = "16";
    public static final String MINOR_PNT_BUILDS = "32";

    /**
     * Integer twins of the view-spot "7" and others "30" codes, for callers that compare the minor
     * as a number rather than a string.
     */
    public static final Integer MINOR_PNT_VIEWSPOT_INT = 7;
    public static final Integer MINOR_PNT_OTHER_INT = 30;


    public static final String ROUTE_TYPE_HS = "湖山";
    public static final String ROUTE_TYPE_MS = "磨山";
    public static final String ROUTE_TYPE_HZ = "湖中";
    public static final String ROUTE_TYPE_JY = "郊野";

    public static final String MAP_HDZ_NORMAL = "61";
    public static final String GET_SHOUCAGN_STATE = " http://www.portal.example/back/api/v1/interface/xiangqing/getShouCangState.do";
    public static final String SET_SHOUCAGN_STATE = "http://www.portal.example/back/api/v1/interface/xiangqing/shoucang.do";
    /**
     * Process-wide mutable state, null until some caller assigns it; every reader shares the same
     * value.
     */
    public static String visitorId = null;
    public static String visitorToken = null;
    public static final String URL_BUS_DATA = "http://203.0.113.31:8080/gis/GuideSvr";
    public static final String URL_DETAIL_DATA = "http://www.portal.example/AppGisImg/getAppGisImgXQ.jspx";
    public static final String URL_HOT_DATA = "http://203.0.113.18:8010/api/thermal/getRealHeatByName";
    public static final String URL_SHOP_ICON = "http://www.portal.example/AppGisImg/getAppGisImg.jspx";
    public static final String URL_VIEWSPOT_MEDIA = "http://gis.portal.example:8088/gisguide/uploadfile/viewspot/";
    public static final String URL_VIEWSPOT_DETAIL = "http://203.0.113.237/guideweb/jdxq/interface/xiangqing/getShouCangState.do";
    public static final String VIEW_SPOT_NUMS = "http://www.portal.example/AppGisImg/getContentView.jspx";
    public static final String URL_ROUTE_MEDIA = "http://gis.portal.example:8088/gisguide/uploadfile/route/";
    /**
     * Mutable like the visitor fields; it starts as an empty string until set.
     */
    public static String MAP_VERSION = "";
    public static final String THEME_ROUTE_THEME = "0";//2 亲子 3情侣 4家庭 5闺蜜 6山地自行车
    public static final String THEME_ROUTE_HOT = "1";
    public static final String THEME_ROUTE_CHILD = "2";
    public static final String THEME_ROUTE_LOVER = "3";
    public static final String THEME_ROUTE_FAMILY = "4";
    public static final String THEME_ROUTE_FRIEND = "5";
    public static final String THEME_ROUTE_BIKE = "6";
    


    /**
     * Travel-mode codes. ResDef turns each into a route-mode icon name and a duration label, such
     * as 步行15分钟 for "1" with 15.
     */
    public static final String NAVI_TYPE_BIKE="2";
    public static final String NAVI_TYPE_FOOT="1";
    public static final String NAVI_TYPE_BUS="4";
    public static final String NAVI_TYPE_BOAT="8";
}
