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
            return home(r.base, r.param("visitorId"));
        } else if (path.endsWith("api/v1/activity/list")) {
            return events();
        } else if (path.endsWith("interface/gonglue.do")) {
            return sections(r.base, 0, "strategy", "攻略", "route", "路线");
        } else if (path.endsWith("interface/find.do")) {
            return sections(r.base, 100, "find", "发现", "discovery", "发现");
        } else if (path.endsWith("recommend/recommendNewList")) {
            return recommend(r.param("location"));
        } else if (path.endsWith("release/infolist.do")) {
            JsonObject data = new JsonObject();
            data.add("infolist", newest(db.getAsJsonArray("news")));
            return reply(0, data);
        } else if (path.endsWith("release/infodetail.do")) {
            return viewed(r.base, r.param("infoId"), r.param("visitorId"));
        } else if (path.endsWith("release/getShowTypeList.do")) {
            JsonArray data = new JsonArray();
            for (JsonElement element : db.getAsJsonArray("discoveries")) {
                if (element.getAsJsonObject().get("typeName").getAsString().equals(r.param("typeName"))) {
                    data.add(discovery(r.base, element.getAsJsonObject()));
                }
            }
            return reply(100, data);
        } else if (path.endsWith("release/getShowDetails.do")) {
            for (JsonElement element : db.getAsJsonArray("discoveries")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("contentId").getAsString().equals(r.param("contentId"))) {
                    JsonObject data = discovery(r.base, item);
                    data.addProperty("voice", item.get("voice").getAsBoolean() ? r.base + "/AppGisImg/uploadfile/" + item.get("contentId") + ".mp3" : "");
                    JsonArray top = new JsonArray();
                    for (JsonElement other : db.getAsJsonArray("discoveries")) {
                        JsonObject related = other.getAsJsonObject();
                        if (related != item && related.get("typeName").equals(item.get("typeName"))) {
                            JsonObject row = discovery(r.base, related);
                            row.add("showName", related.get("title"));
                            row.addProperty("distance", Math.round(GuideServer.metres(item.get("lng").getAsDouble(), item.get("lat").getAsDouble(),
                                    related.get("lng").getAsDouble(), related.get("lat").getAsDouble())));
                            top.add(row);
                        }
                    }
                    data.add("top", top);
                    return reply(100, data);
                }
            }
            return reply(1, null, "信息不存在");
        } else if (path.endsWith("release/activityadd.do") || path.endsWith("release/payorder")) {
            return signUp(r);
        } else if (path.endsWith("interface/jingruliebiao/infodetail.do")) {
            return lives(r.base, r.param("visitorId"));
        } else if (path.endsWith("interface/xiangqing/dianzan.do")) {
            JsonObject live = live(r.param("infoId"));
            if (visitor("visitorId", r.param("visitorId")) == null || live == null) {
                return reply(1, null, visitor("visitorId", r.param("visitorId")) == null ? "请先登录" : "信息不存在");
            }
            JsonArray likes = live.getAsJsonArray("likes");
            JsonElement who = new JsonParser().parse('"' + r.param("visitorId") + '"');
            if (!likes.remove(who)) {
                likes.add(who);
            }
            return reply(100, null);
        } else if (path.endsWith("interface/xiangqing/infodetail.do")) {
            JsonObject live = live(r.param("infoId"));
            if (live == null) {
                return reply(1, null, "信息不存在");
            }
            live.addProperty("views", live.get("views").getAsInt() + 1);
            return reply(100, live);
        } else if (path.endsWith("interface/gengduo/find.do")) {
            JsonArray chosen = chosen(r.param("visitorId"));
            JsonArray all = new JsonArray();
            for (JsonElement menu : db.getAsJsonArray("menus")) {
                JsonObject item = menu.getAsJsonObject().deepCopy();
                item.addProperty("fuhao", chosen.contains(menu) ? "-1" : "1");
                all.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list1", chosen);
            data.add("list3", all);
            return reply(100, data);
        } else if (path.endsWith("interface/tianjia/tianjia.do")) {
            JsonObject visitor = visitor("visitorId", r.param("visitorId"));
            if (visitor == null) {
                return reply(1, null, "用户不存在");
            }
            JsonArray ids = new JsonArray();
            for (String id : r.param("data").split(",")) {
                if (!id.isEmpty()) {
                    ids.add(Integer.parseInt(id));
                }
            }
            visitor.add("menus", ids);
            return reply(100, null);
        } else if (path.endsWith("release/searchList.do")) {
            return found(r.param("keyWord"));
        } else if (path.endsWith("appSearch/appSearch")) {
            JsonArray data = new JsonArray();
            for (JsonObject place : places("scenic", r.param("name"))) {
                JsonObject item = new JsonObject();
                item.add("infoid", place.get("objId"));
                item.add("title", place.get("name"));
                data.add(item);
            }
            return reply(0, data);
        } else if (path.endsWith("Search/recommend.do")) {
            JsonObject data = new JsonObject();
            JsonArray hot = new JsonArray();
            for (JsonElement word : db.getAsJsonArray("hot")) {
                JsonObject item = new JsonObject();
                item.add("title", word);
                hot.add(item);
            }
            data.add("rmss", hot);
            JsonArray near = new JsonArray();
            for (JsonElement place : recommend(r.param("location")).getAsJsonObject("data").getAsJsonArray("scenic")) {
                JsonObject item = new JsonObject();
                item.add("title", place.getAsJsonObject().get("name"));
                near.add(item);
            }
            data.add("zbtj", near);
            return reply(100, data);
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
    private JsonObject home(String base, String visitorId) {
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
        JsonArray menus = chosen(visitorId);
        JsonObject more = new JsonObject();
        more.addProperty("id", 0);
        more.addProperty("name", "更多");
        more.addProperty("imgurl", "");
        menus.add(more);
        data.add("list4", menus);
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

    /** The greenway life notes, the banner ones first, each with its likes and whether this visitor liked it. */
    private JsonObject lives(String base, String visitorId) {
        JsonObject out = reply(100, null);
        out.add("list1", new JsonArray());
        out.add("list2", new JsonArray());
        for (JsonElement element : db.getAsJsonArray("lives")) {
            JsonObject live = element.getAsJsonObject().deepCopy();
            live.addProperty("infoimage", base + "/AppGisImg/uploadfile/" + live.get("infoid") + ".png");
            live.addProperty("dianzan", live.getAsJsonArray("likes").size());
            live.addProperty("topmax", live.get("views").getAsInt());
            live.addProperty("shifouliangdeng", live.getAsJsonArray("likes").contains(new JsonParser().parse('"' + visitorId + '"')) ? "1" : "0");
            out.getAsJsonArray(live.get("banner").getAsBoolean() ? "list1" : "list2").add(live);
        }
        return out;
    }

    private JsonObject live(String infoId) {
        for (JsonElement element : db.getAsJsonArray("lives")) {
            if (element.getAsJsonObject().get("infoid").getAsString().equals(infoId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The home menu entries a visitor chose, in their order: the seed's homeMenus until they choose. */
    private JsonArray chosen(String visitorId) {
        JsonObject visitor = visitor("visitorId", visitorId);
        JsonArray ids = visitor != null && visitor.has("menus") ? visitor.getAsJsonArray("menus") : db.getAsJsonArray("homeMenus");
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonElement menu : db.getAsJsonArray("menus")) {
                if (menu.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                    out.add(menu);
                }
            }
        }
        return out;
    }

    /** The places of a kind whose name holds the word. */
    private List<JsonObject> places(String kind, String word) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement element : db.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (place.get("kind").getAsString().equals(kind) && place.get("name").getAsString().contains(word)) {
                out.add(place);
            }
        }
        return out;
    }

    /** The spots, events and strategies whose title holds the keyword, each found item a group of its own. */
    private JsonObject found(String keyword) {
        JsonArray data = new JsonArray();
        for (JsonObject place : places("scenic", keyword)) {
            data.add(group(place.get("objId").getAsInt(), place.get("name").getAsString(), "", "景点", ""));
        }
        for (JsonElement element : db.getAsJsonArray("events")) {
            JsonObject event = element.getAsJsonObject();
            if (event.get("title").getAsString().contains(keyword)) {
                data.add(group(event.get("id").getAsInt(), event.get("title").getAsString(), "", "活动", event.get("startTime").getAsString()));
            }
        }
        for (JsonElement element : db.getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject();
            if (article.get("section").getAsString().equals("strategy") && article.get("title").getAsString().contains(keyword)) {
                data.add(group(article.get("infoid").getAsInt(), article.get("title").getAsString(), "/AppGisImg/uploadfile/" + article.get("infoid") + ".png",
                        "攻略", new SimpleDateFormat("yyyy-MM-dd").format(new Date(article.get("time").getAsLong()))));
            }
        }
        return reply(0, data);
    }

    private static JsonObject group(int id, String title, String logo, String channel, String time) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("logo", logo);
        item.addProperty("channelName", channel);
        item.addProperty("createTime", time);
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject group = new JsonObject();
        group.add("listData", list);
        return group;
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
    private JsonObject viewed(String base, String infoId, String visitorId) {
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
        JsonObject event = event(infoId);
        if (event != null) {
            JsonObject out = new JsonObject();
            out.addProperty("titleimg", base + "/AppGisImg/uploadfile/" + infoId + ".png");
            out.add("title", event.get("title"));
            out.add("displayTime", event.get("startTime"));
            out.add("displayEndtime", event.get("endTime"));
            out.add("activityplace", event.get("place"));
            out.add("hostunit", event.get("hostunit"));
            out.add("activityprize", event.get("prize"));
            out.add("content", event.get("content"));
            out.add("ischarge", event.get("charge"));
            out.add("chargemoney", event.get("money"));
            boolean ended = event.get("endTime").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) < 0;
            out.addProperty("enrolstatus", signedUp(event, visitorId) ? 2 : ended ? 6 : 1);
            return reply(0, out);
        }
        return reply(1, null, "信息不存在");
    }

    private JsonObject event(String id) {
        for (JsonElement element : db.getAsJsonArray("events")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean signedUp(JsonObject event, String visitorId) {
        for (JsonElement signup : event.getAsJsonArray("signups")) {
            if (signup.getAsJsonObject().get("visitorId").getAsString().equals(visitorId)) {
                return true;
            }
        }
        return false;
    }

    /** A discovery item as its list and detail show it: its picture and "lng,lat". */
    private static JsonObject discovery(String base, JsonObject item) {
        JsonObject out = new JsonObject();
        for (String field : new String[] {"contentId", "title", "address", "businessHours", "fare", "content", "view"}) {
            out.add(field, item.get(field));
        }
        out.addProperty("img", base + "/AppGisImg/uploadfile/" + item.get("contentId") + ".png");
        String lonlat = item.get("lng").getAsString() + "," + item.get("lat").getAsString();
        out.addProperty("latlon", lonlat);
        out.addProperty("lonlat", lonlat);
        return out;
    }

    /** A sign-up to an event: a free one is stored at once; a paid one only once it is paid. */
    private JsonObject signUp(Server.Request r) {
        JsonObject event = event(r.param("activityid"));
        if (event == null || visitor("visitorId", r.param("visitorId")) == null) {
            return reply(1, null, event == null ? "活动不存在" : "请先登录");
        }
        if (signedUp(event, r.param("visitorId"))) {
            return reply(1, null, "已报名");
        }
        if (r.path.get(r.path.size() - 1).equals("payorder")) {
            return reply(0, "out_trade_no=" + event.get("id").getAsString() + "-" + r.param("visitorId") + "&total_amount=" + event.get("money").getAsString()
                    + "&subject=" + event.get("title").getAsString());
        }
        JsonObject signup = new JsonObject();
        for (String field : new String[] {"visitorId", "name", "sex", "phone"}) {
            signup.addProperty(field, r.param(field));
        }
        event.getAsJsonArray("signups").add(signup);
        return reply(0, null);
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
