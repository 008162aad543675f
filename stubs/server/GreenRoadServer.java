/*
 * Stand-in for greenroad's own servers (api/UrlConstants: the auth gateway, the common and recommend
 * services, the release and interface pages of the main site): part of the server stand-in, answering from
 * greenroad.json and the requests. Paths it does not know go on to the module that shares their prefix.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class GreenRoadServer implements Server.Module {
    private final JsonObject db;
    private final Server.Module next;

    GreenRoadServer(File seed, Server.Module next) throws java.io.IOException {
        InputStreamReader reader = new InputStreamReader(new FileInputStream(seed), "UTF-8");
        db = new JsonParser().parse(reader).getAsJsonObject();
        reader.close();
        this.next = next;
    }

    @Override
    public synchronized Object answer(Server.Request r) throws Exception {
        String path = String.join("/", r.path);
        if (path.endsWith("release/apkinfo.do")) {
            return version(r.param("code"));
        } else if (path.endsWith("release/bannerList.do")) {
            return home(r.base);
        } else if (path.endsWith("api/v1/activity/list")) {
            return events();
        } else if (path.endsWith("interface/gonglue.do")) {
            return sections(r.base, 0, "strategy", "攻略", "route", "路线");
        } else if (path.endsWith("interface/find.do")) {
            return sections(r.base, 100, "find", "发现", "strategy", "攻略");
        } else if (path.endsWith("recommend/recommendNewList")) {
            return recommend(r.param("location"));
        } else if (path.endsWith("release/infolist.do")) {
            JsonObject data = new JsonObject();
            data.add("infolist", newest(db.getAsJsonArray("news")));
            return reply(0, data);
        } else if (path.endsWith("release/infodetail.do")) {
            return viewed(r.base, r.param("infoId"));
        } else if (path.endsWith("interface/app/datu.do")) {
            return datu();
        } else if (path.endsWith("visitor/login")) {
            JsonObject visitor = visitor("mobile", r.param("mobile"));
            return visitor == null || !visitor.get("passwd").getAsString().equals(r.param("passwd"))
                    ? reply(1, null, "账号或密码错误") : reply(0, profile(visitor));
        } else if (path.endsWith("visitor/getInformation")) {
            JsonObject visitor = visitor("visitorId", r.param("visitorId"));
            return visitor == null ? reply(1, null, "用户不存在") : reply(0, profile(visitor));
        } else if (path.equals("address/checkPhone.do")) {
            return reply(0, db.getAsJsonArray("admins").contains(new JsonParser().parse('"' + r.param("phone") + '"')) ? "1" : "0");
        }
        return next == null ? null : next.answer(r);
    }

    /** The newest version; an update when it is newer than the app's version code. */
    private JsonObject version(String code) {
        JsonObject version = db.getAsJsonObject("version");
        JsonObject data = new JsonObject();
        int current = code.matches("\\d+") ? Integer.parseInt(code) : 0;
        data.addProperty("isupdate", version.get("code").getAsInt() > current);
        for (String field : new String[] {"version", "apkpath", "updatetime", "versiontype"}) {
            data.add(field, version.get(field));
        }
        return reply(0, data);
    }

    /** The home feed: banners, live notes, the menu and the notice. */
    private JsonObject home(String base) {
        JsonObject data = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonElement element : db.getAsJsonArray("banners")) {
            JsonObject banner = element.getAsJsonObject().deepCopy();
            banner.addProperty("image_url", base + banner.get("image_url").getAsString());
            banners.add(banner);
        }
        data.add("list1", banners);
        data.add("list2", new JsonArray());
        data.add("list3", db.get("life"));
        data.add("list4", db.get("menus"));
        data.add("list5", new JsonArray());
        data.add("notice", db.get("notice"));
        data.addProperty("isShow", db.get("notice").getAsString().isEmpty() ? "0" : "1");
        return reply(0, data);
    }

    private JsonObject events() {
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        out.addProperty("msg", "");
        out.add("data", db.get("events"));
        return out;
    }

    /** Two sections of articles, each under its tag. */
    private JsonObject sections(String base, int code, String first, String firstTag, String second, String secondTag) {
        JsonArray data = new JsonArray();
        data.add(section(base, first, firstTag));
        data.add(section(base, second, secondTag));
        return reply(code, data);
    }

    private JsonObject section(String base, String name, String tag) {
        JsonObject out = new JsonObject();
        out.addProperty("TAG", tag);
        out.addProperty("type", name);
        JsonArray items = new JsonArray();
        for (JsonElement article : db.getAsJsonArray("articles")) {
            if (article.getAsJsonObject().get("section").getAsString().equals(name)) {
                JsonObject item = article.getAsJsonObject().deepCopy();
                item.addProperty("infoimage", base + "/AppGisImg/uploadfile/" + item.get("infoid") + ".png");
                out.add("ctg", item.get("ctg"));
                items.add(item);
            }
        }
        out.add("data", items);
        return out;
    }

    /** The scenic spots, restaurants and hotels, each with its distance in metres from "lng,lat". */
    private JsonObject recommend(String location) {
        String[] at = location.split(",");
        JsonObject data = new JsonObject();
        for (String kind : new String[] {"scenic", "meishi", "hotel"}) {
            data.add(kind, new JsonArray());
        }
        for (JsonElement element : db.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject().deepCopy();
            if (at.length == 2) {
                place.addProperty("distance", Math.round(GuideServer.metres(Double.parseDouble(at[0]), Double.parseDouble(at[1]),
                        place.get("lng").getAsDouble(), place.get("lat").getAsDouble())));
            }
            data.getAsJsonArray(place.get("kind").getAsString()).add(place);
        }
        return reply(0, data);
    }

    /** The big pictures shown today. */
    private JsonObject datu() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray data = new JsonArray();
        for (JsonElement element : db.getAsJsonArray("datu")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("displayTime").getAsString().compareTo(today) <= 0 && item.get("displayEndtime").getAsString().compareTo(today) >= 0) {
                data.add(item);
            }
        }
        return reply(100, data);
    }

    /** The items, newest first by their release time. */
    private static JsonArray newest(JsonArray items) {
        List<JsonElement> sorted = new ArrayList<JsonElement>();
        items.forEach(sorted::add);
        sorted.sort((a, b) -> b.getAsJsonObject().get("releasetime").getAsString().compareTo(a.getAsJsonObject().get("releasetime").getAsString()));
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    /** An item read: a news item, whose view count goes up by one, or an article with its picture, text and tags. */
    private JsonObject viewed(String base, String infoId) {
        for (JsonElement element : db.getAsJsonArray("news")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("infoid").getAsString().equals(infoId)) {
                item.addProperty("view", item.get("view").getAsInt() + 1);
                return reply(0, item);
            }
        }
        for (JsonElement element : db.getAsJsonArray("articles")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("infoid").getAsString().equals(infoId)) {
                JsonObject out = item.deepCopy();
                out.addProperty("titleimg", base + "/AppGisImg/uploadfile/" + infoId + ".png");
                out.addProperty("content", "<h3>" + item.get("title").getAsString() + "</h3><p>" + item.get("description").getAsString() + "</p>");
                return reply(0, out);
            }
        }
        return reply(1, null, "信息不存在");
    }

    private JsonObject visitor(String field, String value) {
        for (JsonElement element : db.getAsJsonArray("visitors")) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A visitor as the app sees it: without the password. */
    private static JsonObject profile(JsonObject visitor) {
        JsonObject out = visitor.deepCopy();
        out.remove("passwd");
        return out;
    }

    static JsonObject reply(int code, Object data) {
        return reply(code, data, "");
    }

    static JsonObject reply(int code, Object data, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        out.add("data", Server.GSON.toJsonTree(data));
        return out;
    }
}
