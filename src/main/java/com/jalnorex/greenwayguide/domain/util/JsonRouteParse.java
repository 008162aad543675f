/*
 * Turns the guide server's JSON text into route and search beans using org.json. Each of the three
 * list parsers builds its own result list and catches JSONException. A reply that breaks part-way
 * through therefore returns the items parsed before the failure instead of throwing. Theme routes
 * and planned routes share the private lines helper. It walks the lines of legs and hands each leg
 * object to leg, which builds a RouteInfo from its coordinate parts, segments and key points.
 */
package com.jalnorex.greenwayguide.domain.util;

import com.jalnorex.greenwayguide.domain.struct.KeyPntBean;
import com.jalnorex.greenwayguide.domain.struct.QuickSearchVal;
import com.jalnorex.greenwayguide.domain.struct.RouteCollectInfo;
import com.jalnorex.greenwayguide.domain.struct.RouteInfo;
import com.jalnorex.greenwayguide.domain.struct.SegBean;
import com.jalnorex.greenwayguide.domain.struct.ThemeRouteInfo;
import com.jalnorex.zmap.model.Point3D;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide server's routes and search results to beans. A route is a list of lines, a line a list of legs;
 * a leg is {timelen, len, type, coors: [[[x, y], ...], ...], segs: [{type, timelen}], keypnts: [{id, x, y, minor,
 * note}]}. A reply that does not parse gives an empty list.
 */
public class JsonRouteParse {

    /** The theme or hot routes of the given type: [{id, name, money, areatype, type, route}]. */
    public static ArrayList<ThemeRouteInfo> parseThemeRoute(String json, int type) {
        ArrayList<ThemeRouteInfo> routes = new ArrayList<ThemeRouteInfo>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // optInt falls back to the requested type, so an item with no type field is kept
                // whatever type is asked for. An item with a different type is skipped. For
                // example, with type 2 an item {type:1} is dropped and an item without type is
                // added.
                if (item.optInt("type", type) == type) {
                    // A missing route array makes optJSONArray return null, and lines treats null
                    // as no lines, so the route gets an empty list instead of failing.
                    routes.add(new ThemeRouteInfo(item.optInt("id"), item.optString("name"), item.optString("money"),
                            item.optString("areatype"), lines(item.optJSONArray("route"))));
                }
            }
        } catch (JSONException e) {
            // The exception is printed and swallowed, and routes keeps every item added before the
            // bad one.
            e.printStackTrace();
        }
        return routes;
    }

    /** The places found: [{id, name, minor, type, keywords, address, tel, stars, peonums, times, money, coor: [x, y]}]. */
    public static List<QuickSearchVal> parseSearchList(String json) {
        List<QuickSearchVal> list = new ArrayList<QuickSearchVal>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                QuickSearchVal val = new QuickSearchVal();
                // Missing fields read as 0 from optInt and as the empty string from optString, so
                // a sparse item still yields a bean.
                val.setId(item.optInt("id"));
                val.setName(item.optString("name"));
                val.setMinor(item.optInt("minor"));
                val.setsType(item.optString("type"));
                val.setKeyWords(item.optString("keywords"));
                val.setAdress(item.optString("address"));
                val.setTel(item.optString("tel"));
                val.setStars(item.optInt("stars"));
                val.setPeonums(item.optInt("peonums"));
                val.setTimes(item.optInt("times"));
                val.setMoney(item.optInt("money"));
                JSONArray coor = item.optJSONArray("coor");
                // setDot is called only when coor has at least two entries. A non-numeric entry
                // makes getDouble throw, which ends the loop for all later items.
                if (coor != null && coor.length() > 1) {
                    val.setDot(new Point3D(coor.getDouble(0), coor.getDouble(1), 0));
                }
                list.add(val);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Collected routes: [{id, name, poiname, route, times, type}]. */
    public static List<RouteCollectInfo> parseRouteCollect(String json) {
        List<RouteCollectInfo> list = new ArrayList<RouteCollectInfo>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                RouteCollectInfo info = new RouteCollectInfo();
                info.setId(item.optInt("id"));
                info.setName(item.optString("name"));
                info.setPoiName(item.optString("poiname"));
                // The route is kept as text here; it is not parsed into lines.
                info.setRoute(item.optString("route"));
                info.setTimes(item.optInt("times"));
                info.setType(item.optString("type"));
                list.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** A planned route: its lines of legs. */
    public static ArrayList<ArrayList<RouteInfo>> paraseRoute(String json) {
        try {
            // A top-level text that is not a JSON array, or any malformed leg, makes lines throw.
            // The whole route is then replaced by an empty list, with no partial result.
            return lines(new JSONArray(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<ArrayList<RouteInfo>>();
        }
    }

    private static ArrayList<ArrayList<RouteInfo>> lines(JSONArray array) throws JSONException {
        ArrayList<ArrayList<RouteInfo>> lines = new ArrayList<ArrayList<RouteInfo>>();
        // A null array yields no lines. Each element must itself be an array of leg objects, or
        // getJSONArray throws.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONArray legs = array.getJSONArray(i);
            ArrayList<RouteInfo> line = new ArrayList<RouteInfo>();
            for (int j = 0; j < legs.length(); j++) {
                line.add(leg(legs.getJSONObject(j)));
            }
            lines.add(line);
        }
        return lines;
    }

    private static RouteInfo leg(JSONObject leg) throws JSONException {
        List<List<Point3D>> coors = new ArrayList<List<Point3D>>();
        JSONArray parts = leg.optJSONArray("coors");
        for (int i = 0; parts != null && i < parts.length(); i++) {
            List<Point3D> part = new ArrayList<Point3D>();
            JSONArray points = parts.getJSONArray(i);
            for (int k = 0; k < points.length(); k++) {
                // Each point is read from an [x, y] pair with z fixed at 0. A pair with fewer than
                // two numbers throws and aborts the whole route.
                part.add(new Point3D(points.getJSONArray(k).getDouble(0), points.getJSONArray(k).getDouble(1), 0));
            }
            coors.add(part);
        }
        List<SegBean> segs = new ArrayList<SegBean>();
        JSONArray segArray = leg.optJSONArray("segs");
        // segs and keypnts are optional, and an absent array leaves its list empty.
        for (int i = 0; segArray != null && i < segArray.length(); i++) {
            segs.add(new SegBean(segArray.getJSONObject(i).optString("type"), segArray.getJSONObject(i).optInt("timelen")));
        }
        List<KeyPntBean> keypnts = new ArrayList<KeyPntBean>();
        JSONArray keyArray = leg.optJSONArray("keypnts");
        for (int i = 0; keyArray != null && i < keyArray.length(); i++) {
            JSONObject k = keyArray.getJSONObject(i);
            // optDouble gives NaN when x or y is missing.
            keypnts.add(new KeyPntBean(k.optInt("id"), k.optDouble("x"), k.optDouble("y"), k.optInt("minor"), k.optString("note")));
        }
        // A missing timelen or len reads as 0, and a missing type reads as the empty string.
        return new RouteInfo(leg.optInt("timelen"), leg.optString("type"), coors, segs, keypnts, leg.optInt("len"));
    }
}
