/*
 * Stand-in for the map guide's GIS server (gisguide/GuideSvr?cmd=..., the service table of
 * assets/cfg/service_cfg.xml) and for the guide's other addresses: the heat map, the bus and rail lines,
 * the spot details, collections and pictures. Part of the server stand-in, answering from guide.json and
 * the requests. Positions are [longitude, latitude].
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

class GuideServer implements Server.Module {
    /** Walking speed for the time of a planned leg, metres a minute. */
    static final double WALK = 80;
    private final JsonObject db;
    private final File dir;

    GuideServer(File seed) throws java.io.IOException {
        dir = seed.getParentFile();
        InputStreamReader reader = new InputStreamReader(new FileInputStream(seed), "UTF-8");
        db = new JsonParser().parse(reader).getAsJsonObject();
        reader.close();
    }

    @Override
    public synchronized Object answer(Server.Request r) throws Exception {
        String path = String.join("/", r.path);
        if (path.contains("uploadfile")) {
            // Pictures are one placeholder; a spot's audio and video are empty media of their type.
            if (path.endsWith(".mp3") || path.endsWith(".mp4")) {
                return new Server.Page(new byte[0], path.endsWith(".mp3") ? "audio/mpeg" : "video/mp4");
            }
            File image = new File(dir, "img/spot.png");
            return path.endsWith(".jpg") || path.endsWith(".png") ? new Server.Page(Server.readAll(new FileInputStream(image)), "image/png") : null;
        } else if (path.equals("api/thermal/getRealHeatByName")) {
            return heat();
        } else if (path.equals("gis/DhldSvr")) {
            return lines(r.param("type"));
        } else if (path.equals("AppGisImg/getContentView.jspx")) {
            return content(find("gl", r.param("contentId")));
        } else if (path.equals("AppGisImg/getAppGisImgXQ.jspx")) {
            JsonObject entity = find("gl", r.param("gisId"));
            JsonArray pictures = new JsonArray();
            for (JsonElement name : entity != null && entity.has("imgs") ? entity.getAsJsonArray("imgs") : new JsonArray()) {
                JsonObject picture = new JsonObject();
                picture.addProperty("img", r.base + "/AppGisImg/uploadfile/" + name.getAsString());
                pictures.add(picture);
            }
            JsonObject out = new JsonObject();
            out.add("data", pictures);
            return out;
        } else if (path.equals("AppGisImg/getAppGisImg.jspx")) {
            JsonObject entity = find("id", r.param("gisId"));
            JsonObject out = new JsonObject();
            out.add("data", entity != null && entity.has("menu") ? entity.get("menu") : new JsonArray());
            return out;
        } else if (!path.equals("gisguide/GuideSvr")) {
            return null;
        }
        switch (r.param("cmd")) {
            case "queryAttGraByWinWithFiter":
                return inWindow(r.param("_minor"), r.param("coor"));
            case "queryByExp":
                return byExp(r.param("_major"), r.param("_exp"));
            case "getGraphsByExp":
                return db.get("roads");
            case "search":
                return search(r.param("name"));
            case "planRoute":
                return plan(r.param("start"), r.param("end"));
            case "queryDistance":
                return distances(r.param("_minor"), r.param("coor"));
            case "nearestParking":
                return nearest("4", r.param("start"));
            case "updateAtt":
                JsonObject entity = find("id", r.param("id"));
                if (entity == null) {
                    return ret(1);
                }
                entity.addProperty("peonums", Integer.parseInt(r.param("peonums")));
                return ret(0);
            case "delete":
                return ret(0);
            default:
                return null;
        }
    }

    // ---- the map's points

    private List<JsonObject> entities() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : db.getAsJsonArray("entities")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject find(String field, String value) {
        for (JsonObject entity : entities()) {
            if (BookServer.s(entity, field).equals(value)) {
                return entity;
            }
        }
        return null;
    }

    private static double lon(JsonObject entity) {
        return entity.getAsJsonArray("coor").get(0).getAsDouble();
    }

    private static double lat(JsonObject entity) {
        return entity.getAsJsonArray("coor").get(1).getAsDouble();
    }

    /** The points of a kind (minor; "1" all kinds) inside the window "minLon,minLat,maxLon,maxLat". */
    private JsonArray inWindow(String minor, String window) {
        String[] box = window.split(",");
        JsonArray out = new JsonArray();
        for (JsonObject entity : entities()) {
            boolean inside = box.length < 4 || (lon(entity) >= Double.parseDouble(box[0]) && lat(entity) >= Double.parseDouble(box[1])
                    && lon(entity) <= Double.parseDouble(box[2]) && lat(entity) <= Double.parseDouble(box[3]));
            if (inside && (minor.equals("1") || BookServer.s(entity, "minor").equals(minor))) {
                out.add(entity);
            }
        }
        return out;
    }

    /** By major: 99 the map's line colours, 4 the labels, 9 the routes of the type in the expression "type=N", 1 the point of "id=N". */
    private Object byExp(String major, String exp) {
        switch (major) {
            case "1":
                JsonArray points = new JsonArray();
                JsonObject point = exp.startsWith("id=") ? find("id", exp.substring(3)) : null;
                if (point != null) {
                    points.add(point);
                }
                return points;
            case "99":
                return db.get("mapara");
            case "4":
                return db.get("labels");
            case "9":
                JsonArray out = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("routes")) {
                    JsonObject route = e.getAsJsonObject();
                    if (exp.equals("type=" + BookServer.s(route, "type"))) {
                        JsonObject json = route.deepCopy();
                        json.remove("spots");
                        JsonArray line = new JsonArray();
                        line.add(legs(route.getAsJsonArray("spots"), null));
                        json.add("route", line);
                        out.add(json);
                    }
                }
                return out;
            default:
                return new JsonArray();
        }
    }

    /** Points whose name holds the words, with the name of their kind. */
    private JsonArray search(String name) {
        String[] kinds = {"", "", "卫生间", "餐饮", "停车场", "驿站", "游客中心", "景点", "码头", "商店", "电瓶车", "自行车", "酒店", "", "", "公交", "轨道交通"};
        JsonArray out = new JsonArray();
        for (JsonObject entity : entities()) {
            if (!name.trim().isEmpty() && BookServer.s(entity, "name").contains(name.trim())) {
                JsonObject json = entity.deepCopy();
                int minor = entity.get("minor").getAsInt();
                json.addProperty("type", minor < kinds.length ? kinds[minor] : "警务");
                out.add(json);
            }
        }
        return out;
    }

    /** Metres between two positions (lon, lat). */
    static double metres(double lon1, double lat1, double lon2, double lat2) {
        double x = Math.toRadians(lon2 - lon1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return 6371000 * Math.sqrt(x * x + y * y);
    }

    /** The points of a kind in the order of the window query, each with its distance from the position. */
    private JsonArray distances(String minor, String coor) {
        String[] at = coor.split(",");
        JsonArray out = new JsonArray();
        for (JsonElement e : inWindow(minor, "")) {
            JsonObject entity = e.getAsJsonObject();
            JsonObject json = new JsonObject();
            json.addProperty("id", entity.get("id").getAsInt());
            json.addProperty("distance", Math.round(metres(Double.parseDouble(at[0]), Double.parseDouble(at[1]), lon(entity), lat(entity))));
            out.add(json);
        }
        return out;
    }

    /** The nearest point of a kind to the position "lon,lat". */
    private JsonArray nearest(String minor, String start) {
        String[] at = start.split(",");
        JsonObject best = null;
        double bestMetres = Double.MAX_VALUE;
        for (JsonElement e : inWindow(minor, "")) {
            JsonObject entity = e.getAsJsonObject();
            double m = metres(Double.parseDouble(at[0]), Double.parseDouble(at[1]), lon(entity), lat(entity));
            if (m < bestMetres) {
                bestMetres = m;
                best = entity;
            }
        }
        JsonArray out = new JsonArray();
        if (best != null) {
            JsonObject json = new JsonObject();
            json.addProperty("id", BookServer.s(best, "id"));
            json.add("coor", best.get("coor"));
            json.addProperty("sport", false);
            out.add(json);
        }
        return out;
    }

    /**
     * A route through spots (ids, comma-separated; a route of the seed by its id when it is one), from the
     * start "lon,lat" when that is not 0,0: one line of walking legs between consecutive points.
     */
    private JsonArray plan(String start, String end) {
        JsonArray spots = new JsonArray();
        for (String id : end.split(",")) {
            if (find("id", id.trim()) != null) {
                spots.add(Integer.parseInt(id.trim()));
            }
        }
        String[] at = start.split(",");
        double[] from = at.length == 2 && !(Double.parseDouble(at[0]) == 0 && Double.parseDouble(at[1]) == 0)
                ? new double[] {Double.parseDouble(at[0]), Double.parseDouble(at[1])} : null;
        JsonArray out = new JsonArray();
        if (spots.size() > 0) {
            out.add(legs(spots, from));
        }
        return out;
    }

    /**
     * The walking legs through the spots: straight lines, each with its two ends as key points; a spot is a key point once,
     * so a leg that starts where the one before ended starts at a plain road node (minor 0, no marker).
     */
    private JsonArray legs(JsonArray spots, double[] from) {
        JsonArray legs = new JsonArray();
        double[] last = from;
        JsonObject lastSpot = null;
        for (JsonElement id : spots) {
            JsonObject spot = find("id", id.getAsString());
            double[] here = {lon(spot), lat(spot)};
            if (last != null) {
                int len = (int) Math.round(metres(last[0], last[1], here[0], here[1]));
                JsonObject leg = new JsonObject();
                leg.addProperty("len", len);
                leg.addProperty("timelen", (int) Math.ceil(len / WALK));
                leg.addProperty("type", "walk");
                JsonArray part = new JsonArray();
                part.add(point(last));
                part.add(point(here));
                JsonArray coors = new JsonArray();
                coors.add(part);
                leg.add("coors", coors);
                JsonObject seg = new JsonObject();
                seg.addProperty("type", "walk");
                seg.addProperty("timelen", (int) Math.ceil(len / WALK));
                JsonArray segs = new JsonArray();
                segs.add(seg);
                leg.add("segs", segs);
                JsonArray keys = new JsonArray();
                if (lastSpot != null && legs.size() == 0) {
                    keys.add(keyPoint(lastSpot));
                } else {
                    JsonObject node = new JsonObject();
                    node.addProperty("x", last[0]);
                    node.addProperty("y", last[1]);
                    node.addProperty("minor", 0);
                    keys.add(node);
                }
                keys.add(keyPoint(spot));
                leg.add("keypnts", keys);
                legs.add(leg);
            }
            last = here;
            lastSpot = spot;
        }
        return legs;
    }

    private static JsonObject keyPoint(JsonObject spot) {
        JsonObject key = new JsonObject();
        key.addProperty("id", spot.get("id").getAsInt());
        key.addProperty("x", lon(spot));
        key.addProperty("y", lat(spot));
        key.addProperty("minor", spot.get("minor").getAsInt());
        key.addProperty("note", BookServer.s(spot, "name"));
        return key;
    }

    private static JsonArray point(double[] p) {
        JsonArray out = new JsonArray();
        out.add(p[0]);
        out.add(p[1]);
        return out;
    }

    // ---- the guide's other addresses

    /** The heat map: each spot weighted by its visitors; the points come as text inside data. */
    private JsonObject heat() {
        JsonArray points = new JsonArray();
        for (JsonObject entity : entities()) {
            if (entity.get("peonums").getAsInt() > 0) {
                JsonObject p = new JsonObject();
                p.addProperty("lng", String.valueOf(lon(entity)));
                p.addProperty("lat", String.valueOf(lat(entity)));
                p.addProperty("weight", entity.get("peonums").getAsString());
                points.add(p);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("points", points.toString());
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** The bus (type 15) or rail (16) stops, each with its lines as its address. */
    private JsonArray lines(String type) {
        JsonArray pois = new JsonArray();
        for (JsonElement e : inWindow(type, "")) {
            JsonObject poi = new JsonObject();
            poi.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
            poi.addProperty("address", BookServer.s(e.getAsJsonObject(), "lines"));
            pois.add(poi);
        }
        JsonObject group = new JsonObject();
        group.add("pois", pois);
        JsonArray out = new JsonArray();
        out.add(group);
        return out;
    }

    private JsonObject content(JsonObject entity) {
        if (entity == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("view", entity.get("peonums").getAsInt());
        out.addProperty("star", entity.get("stars").getAsString());
        out.addProperty("visitTime", entity.get("times").getAsString());
        return out;
    }

    private static JsonArray ret(int code) {
        JsonObject json = new JsonObject();
        json.addProperty("ret", code);
        JsonArray out = new JsonArray();
        out.add(json);
        return out;
    }
}
