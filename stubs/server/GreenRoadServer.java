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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Answers the app's HTTP requests from a JSON tree read once from the seed file, in which each
 * parked car's "minutesAgo" is turned into an absolute "inTime" at load. The synchronized answer
 * method joins the request path and tests it against a chain of path suffixes in a fixed order, so
 * an earlier test can take a path before a later one sees it; a non-empty visitorToken that
 * matches no visitor is refused with code -106 before any path is tested. Each branch reads or
 * changes the shared tree (visitors, orders, favourites, races, feedback) through small helpers
 * built on find. Most replies are wrapped by reply as code, message and data. Changes stay in
 * memory and are not written back to the seed file. A path that no branch takes goes to the next
 * module, or gives null when there is none.
 */
class GreenRoadServer implements Server.Module {
    private final JsonObject db;
    private final Server.Module next;
    /** The SMS codes sent, by mobile number: the stand-in has no SMS gateway and prints each one instead. */
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Random random = new Random();
    /** The avatars uploaded, by visitor id. */
    private final Map<String, byte[]> avatars = new HashMap<String, byte[]>();

    GreenRoadServer(File seed, Server.Module next) throws java.io.IOException {
        InputStreamReader reader = new InputStreamReader(new FileInputStream(seed), "UTF-8");
        db = new JsonParser().parse(reader).getAsJsonObject();
        reader.close();
        this.next = next;
        for (JsonElement car : db.getAsJsonArray("parked")) {
            car.getAsJsonObject().addProperty("inTime", System.currentTimeMillis() - car.getAsJsonObject().get("minutesAgo").getAsLong() * 60000);
        }
    }

    @Override
    public synchronized Object answer(Server.Request r) throws Exception {
        String path = String.join("/", r.path);
        if (!r.param("visitorToken").isEmpty() && visitor("visitorToken", r.param("visitorToken")) == null) {
            return reply(-106, null, "登录超时");
        } else if (path.endsWith("release/apkinfo.do")) {
            return version(r.param("code"));
        } else if (path.endsWith("weather/now/wuhan")) {
            JsonObject today = db.getAsJsonArray("weather").get(0).getAsJsonObject();
            JsonObject data = new JsonObject();
            data.add("text", today.get("type"));
            data.add("temperature", today.get("now"));
            data.addProperty("weatherUrl", r.base + "/novel/img/weather.png");
            return reply(0, data);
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
        } else if (path.endsWith("release/infolist.do") && !r.param("infotypeid").equals("1")) {
            return infolist(r.base, r.param("infotypeid"), r.param("location"), "");
        } else if (path.endsWith("interface/jingdian/fand.do")) {
            return infolist(r.base, "0", r.param("location"), r.param("name"));
        } else if (path.endsWith("release/infolist.do")) {
            JsonObject data = new JsonObject();
            data.add("infolist", newest(db.getAsJsonArray("news")));
            return reply(0, data);
        } else if (path.endsWith("release/infodetail.do") && r.param("infotypeId").equals("0")) {
            return scenic(r.base, r.param("infoId"));
        } else if (path.startsWith("back/scenic/") && place(r.at(2).replace(".html", "")) != null) {
            JsonObject place = place(r.at(2).replace(".html", ""));
            return new Server.Page("<html><body><h3>" + place.get("name").getAsString() + "</h3><p>" + place.get("content").getAsString() + "</p></body></html>", "UTF-8");
        } else if (path.endsWith("release/foodcollection")) {
            return favourites(r.base, r.param("visitorId"), r.param("type"), r.param("location").isEmpty() ? "0,0" : r.param("location"));
        } else if (path.endsWith("release/delfoodcollection")) {
            if (collect(r.param("visitorId"), r.param("type"), r.param("collectionId"), false).get("shoucangState").getAsString().equals("1")) {
                collect(r.param("visitorId"), r.param("type"), r.param("collectionId"), true);
                return reply(100, null, "删除成功");
            }
            return reply(1, null, "收藏不存在");
        } else if (path.endsWith("gis/gisDhld")) {
            return new Server.Page("(" + Server.GSON.toJson(pois(r.base, r.param("type"), r.param("longitude"), r.param("latitude"))) + ")", "UTF-8");
        } else if (path.endsWith("recommend/searchInit") && r.param("type").matches("[12]")) {
            String kind = r.param("type").equals("2") ? "hotel" : "meishi";
            JsonObject data = new JsonObject();
            JsonArray hot = new JsonArray();
            for (JsonElement word : db.getAsJsonArray(kind + "Hot")) {
                JsonObject tag = new JsonObject();
                tag.add("keyword", word);
                tag.addProperty("type", r.param("type"));
                hot.add(tag);
            }
            data.add("hotSearch", hot);
            data.add("recommend", shops(r.base, kind, "", r.param("location"), "distance"));
            data.add("distance", shops(r.base, kind, "", r.param("location"), "distance"));
            return reply(0, data);
        } else if (path.endsWith("recommend/searchDo") && r.param("type").matches("[12]")) {
            JsonObject data = new JsonObject();
            int page = r.param("page").matches("\\d+") ? Integer.parseInt(r.param("page")) : 0;
            for (String sort : new String[] {"zhonghe", "haoping", "distance"}) {
                JsonArray all = shops(r.base, r.param("type").equals("2") ? "hotel" : "meishi", r.param("keyword"), r.param("location"), sort);
                JsonArray one = new JsonArray();
                for (int i = page * 10; i < Math.min(all.size(), page * 10 + 10); i++) {
                    one.add(all.get(i));
                }
                data.add(sort, one);
            }
            return reply(0, data);
        } else if (path.endsWith("recommend/detail") && place(r.param("issue")) != null && place(r.param("issue")).has("comments")) {
            JsonObject place = place(r.param("issue"));
            JsonObject data = shops(r.base, place.get("kind").getAsString(), place.get("name").getAsString(), r.param("location"), "distance").get(0).getAsJsonObject();
            data.add("userCommentList", place.get("comments"));
            JsonObject dishes = new JsonObject();
            dishes.add("dishItem", new JsonArray());
            data.add("recommendJson", dishes);
            return reply(0, data);
        } else if (path.endsWith("release/getSurrounding")) {
            return around(r.param("contentId"), r.param("type"));
        } else if (path.endsWith("interface/xiangqing/getShouCangState.do") || path.endsWith("interface/xiangqing/shoucang.do")) {
            return collect(r.param("visitorId"), r.param("infotypeId"), r.param("infoId"), path.endsWith("shoucang.do"));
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
        } else if (path.equals("wap")) {
            return shop(r);
        } else if (path.endsWith("release/activityadd.do") || path.endsWith("release/payorder") || path.endsWith("release/changeSign")) {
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
            data.add("list1", withIcons(r.base, chosen));
            data.add("list3", withIcons(r.base, all));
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
        } else if (path.endsWith("visitor/sendVerificationCode")) {
            boolean known = visitor("mobile", r.param("mobile")) != null;
            if (r.param("type").matches("forgetpwd|binding") ? !known : known) {
                return reply(1, null, known ? "该手机号已注册" : "该手机号未注册");
            }
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(r.param("mobile"), code);
            System.out.println("server stand-in: SMS code " + code + " to " + r.param("mobile"));
            return reply(0, null, "发送成功");
        } else if (path.endsWith("visitor/infoStr")) {
            return reply(100, "apiname=com.alipay.account.auth&app_id=" + r.param("token") + "&scope=kuaijie&target_id=" + System.nanoTime());
        } else if (path.endsWith("visitor/getAlipayUser")) {
            // The Alipay user behind an auth code, as the sign-in stand-in makes it (user_id alipay_ and the code).
            JsonObject user = new JsonObject();
            user.addProperty("code", "10000");
            user.addProperty("msg", "Success");
            user.addProperty("userId", "alipay_" + r.param("auto_code"));
            return user;
        } else if (path.endsWith("visitor/thirdLogin")) {
            JsonObject visitor = r.param("openId").isEmpty() ? null : visitor("openId", r.param("openId"));
            return visitor == null ? reply(-101, null, "请绑定手机号") : reply(0, profile(visitor));
        } else if (path.endsWith("visitor/mobileOnlyVerification")) {
            JsonObject visitor = visitor("mobile", r.param("mobile"));
            JsonObject data = new JsonObject();
            data.addProperty("binding", visitor != null && visitor.has("openId"));
            data.addProperty("unique", visitor == null);
            data.add("visitorId", visitor == null ? null : visitor.get("visitorId"));
            return reply(0, data);
        } else if (path.endsWith("visitor/visitorRegistration") || path.endsWith("visitor/retrievePasswd") || path.endsWith("visitor/bindThirdPartyAccounts")) {
            if (!r.param("mverifyCode").equals(codes.get(r.param("mobile")))) {
                return reply(1, null, "验证码错误");
            }
            codes.remove(r.param("mobile"));
            JsonObject visitor = visitor("mobile", r.param("mobile"));
            if (path.endsWith("retrievePasswd")) {
                visitor.addProperty("passwd", r.param("newPasswd"));
                return reply(0, null, "修改成功");
            } else if (r.param("type").equals("binding")) {
                visitor.addProperty("openId", r.param("openId"));
                return reply(0, profile(visitor));
            }
            visitor = new JsonObject();
            visitor.addProperty("visitorId", "v" + (db.getAsJsonArray("visitors").size() + 1));
            visitor.addProperty("visitorToken", "token-" + visitor.get("visitorId").getAsString());
            visitor.addProperty("mobile", r.param("mobile"));
            visitor.addProperty("passwd", r.param("passwd"));
            for (String field : new String[] {"nickName", "profile", "realName", "sex", "cardNo", "carNum", "tags", "email"}) {
                visitor.addProperty(field, "");
            }
            visitor.addProperty("type", 0);
            if (!r.param("openId").isEmpty()) {
                visitor.addProperty("openId", r.param("openId"));
            }
            db.getAsJsonArray("visitors").add(visitor);
            return reply(0, profile(visitor));
        } else if (path.equals("html/xieyi.html")) {
            return new Server.Page("<html><body><h3>东湖绿道用户协议</h3><p>使用本应用即表示您同意遵守绿道的游览规定，并妥善保管您的账号。</p></body></html>", "UTF-8");
        } else if (path.contains("api/v1/running/")) {
            return race(r.at(r.path.indexOf("running") + 1), r);
        } else if (path.startsWith("footprint/")) {
            return footprints(r.at(1).replace(".jspx", ""), r);
        } else if (path.endsWith("recommend/ask")) {
            return ask(r.base, r.param("issue"), r.param("location").isEmpty() ? "0,0" : r.param("location"));
        } else if (path.contains("/currencyParking/") || path.endsWith("park/forecastdata")) {
            return parking(r.at(r.path.size() - 1), r);
        } else if (path.contains("visitor/alltags/") || path.endsWith("visitor/saveTag") || path.endsWith("visitor/delTag")) {
            JsonObject visitor = visitor("visitorId", path.contains("alltags") ? r.at(r.path.size() - 1) : r.param("visitorId"));
            return visitor == null ? reply(1, null, "用户不存在") : tags(visitor, path.endsWith("alltags/" + r.at(r.path.size() - 1)) ? null : r.param("tags"), path.endsWith("saveTag"));
        } else if (path.endsWith("visitor/visitorJsonUpdate") || path.endsWith("visitor/visitorUpdate")) {
            JsonObject visitor = r.params.containsKey("openId") ? visitor("openId", r.param("openId")) : visitor("visitorId", r.param("visitorId"));
            if (visitor == null) {
                return reply(1, null, "用户不存在");
            }
            for (String field : new String[] {"nickName", "realName", "sex", "cardNo", "carNum", "email", "tags"}) {
                if (r.params.containsKey(field)) {
                    visitor.addProperty(field, r.param(field));
                }
            }
            if (r.files.containsKey("headFile")) {
                avatars.put(visitor.get("visitorId").getAsString(), r.files.get("headFile"));
                visitor.addProperty("profile", r.base + "/avatar/" + visitor.get("visitorId").getAsString() + "-" + System.currentTimeMillis() + ".jpg");
            }
            return reply(0, profile(visitor));
        } else if (r.at(0).equals("avatar") && avatars.containsKey(r.at(1).split("-")[0])) {
            return new Server.Page(avatars.get(r.at(1).split("-")[0]), "image/jpeg");
        } else if (path.startsWith("et/appNetwork/")) {
            return rides(r.at(2).replace(".do", ""), r);
        } else if (path.equals("et/check/queryBarcode.do")) {
            // A ride code's riders and how many of them have ridden, under "content".
            JsonObject order = find("rides", "qrCode", r.param("barcode"));
            if (order == null) {
                return reply(1, null, "条码不存在");
            }
            JsonObject content = new JsonObject();
            content.add("totalPerson", order.get("personCount"));
            content.add("enterPerson", order.get("useCount"));
            JsonObject reply = reply(0, null);
            reply.add("content", content);
            return reply;
        } else if (path.startsWith("api/v1/bicycle/")) {
            return bicycle(r.at(3), r);
        } else if (path.endsWith("service/appAlarmService") || path.endsWith("service/queryEvent.do") || path.endsWith("service/cancelAlarmByEventId.do")) {
            return alarm(path, r);
        } else if (path.endsWith("release/myMessage")) {
            JsonArray data = new JsonArray();
            for (JsonElement element : db.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject();
                String to = message.get("visitorId").getAsString();
                if (to.isEmpty() || to.equals(r.param("visitorId"))) {
                    JsonObject item = message.deepCopy();
                    item.addProperty("imagepath", message.get("image").getAsBoolean() ? r.base + "/AppGisImg/uploadfile/message.png" : "");
                    data.add(item);
                }
            }
            return reply(0, data);
        } else if (path.endsWith("release/leavewordadd")) {
            if (visitor("visitorId", r.param("visitorId")) == null || r.param("content").trim().isEmpty()) {
                return reply(1, null, r.param("content").trim().isEmpty() ? "请输入您的意见反馈" : "请先登录");
            }
            if (!db.has("feedback")) {
                db.add("feedback", new JsonArray());
            }
            JsonObject item = new JsonObject();
            JsonArray sent = db.getAsJsonArray("feedback");
            item.addProperty("id", sent.size() == 0 ? 1 : sent.get(sent.size() - 1).getAsJsonObject().get("id").getAsInt() + 1);
            for (String field : new String[] {"visitorId", "content", "phone"}) {
                item.addProperty(field, r.param(field));
            }
            item.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            item.addProperty("reply", "");
            db.getAsJsonArray("feedback").add(item);
            return reply(0, null, "提交成功");
        } else if (path.startsWith("guestbook/")) {
            JsonObject item = find("feedback", "id", r.param("guestbookId"));
            if (item == null) {
                return reply(1, null, "反馈不存在");
            }
            if (path.endsWith("deleteById.jspx")) {
                db.getAsJsonArray("feedback").remove(item);
                return reply(100, null, "删除成功");
            }
            JsonObject data = item.deepCopy();
            data.add("createTime", item.get("time"));
            return reply(0, data);
        } else if (path.equals("guestbookExt_list.jspx")) {
            JsonArray data = new JsonArray();
            for (JsonElement element : db.has("feedback") ? db.getAsJsonArray("feedback") : new JsonArray()) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("visitorId").getAsString().equals(r.param("visitorId"))
                        && (r.param("type").equals("0") || !item.get("reply").getAsString().isEmpty())) {
                    data.add(item);
                }
            }
            return reply(0, data);
        } else if (path.endsWith("visitor/modifyPasswd")) {
            JsonObject visitor = visitor("visitorId", r.param("visitorId"));
            if (visitor == null || !visitor.get("passwd").getAsString().equals(r.param("oldPasswd"))) {
                return reply(1, null, "原密码错误");
            }
            visitor.addProperty("passwd", r.param("newPasswd"));
            return reply(0, null, "修改成功");
        } else if (path.endsWith("visitor/logout")) {
            JsonObject visitor = visitor("visitorId", r.param("visitorId"));
            if (visitor == null) {
                return reply(1, null, "用户不存在");
            }
            // The session ends: its token is refused from now on, and the next sign-in is given a new one.
            visitor.addProperty("visitorToken", "token-" + visitor.get("visitorId").getAsString() + "-" + System.nanoTime());
            return reply(0, null, "退出成功");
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
        data.addProperty("message", version.get("code").getAsInt() > current ? "发现新版本" : "当前已是最新版本");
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
        menus.add(more);
        data.add("list4", withIcons(base, menus));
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

    /** The spots (type 0, near "lng,lat", by name), strategies (2) or events (3) of CommonAmuse's lists. */
    private JsonObject infolist(String base, String type, String location, String name) {
        JsonArray list = new JsonArray();
        if (type.equals("0")) {
            String[] at = location.split(",");
            for (JsonObject place : places("scenic", name)) {
                JsonObject item = info(base, place.get("objId"), place.get("name"));
                item.add("location", place.get("content"));
                item.add("tags", place.get("tags"));
                double metres = GuideServer.metres(Double.parseDouble(at[0]), Double.parseDouble(at[1]), place.get("lng").getAsDouble(), place.get("lat").getAsDouble());
                item.addProperty("extent", String.format("%.1fkm", metres / 1000));
                list.add(item);
            }
        } else if (type.equals("2")) {
            for (JsonElement element : db.getAsJsonArray("articles")) {
                JsonObject article = element.getAsJsonObject();
                if (article.get("section").getAsString().equals("strategy")) {
                    JsonObject item = info(base, article.get("infoid"), article.get("title"));
                    item.add("content", article.get("description"));
                    item.add("star", article.get("star"));
                    item.add("releasedate", article.get("time"));
                    item.add("tags", article.get("tags"));
                    item.addProperty("recommend", article.get("star").getAsDouble() >= 4.5 ? "是" : "否");
                    list.add(item);
                }
            }
        } else if (type.equals("3")) {
            for (JsonElement element : db.getAsJsonArray("events")) {
                JsonObject event = element.getAsJsonObject();
                JsonObject item = info(base, event.get("id"), event.get("title"));
                item.add("starttime", event.get("startTime"));
                item.add("ischarge", event.get("charge"));
                item.add("chargemoney", event.get("money"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("infolist", list);
        data.addProperty("isnext", false);
        return reply(0, data);
    }

    private static JsonObject info(String base, JsonElement id, JsonElement title) {
        JsonObject item = new JsonObject();
        item.add("infoid", id);
        item.add("title", title);
        item.addProperty("infoimage", base + "/AppGisImg/uploadfile/" + id.getAsString() + ".png");
        return item;
    }

    /** A call for help with its position, asked about by the phone number and called off by its number. */
    private JsonObject alarm(String path, Server.Request r) {
        if (!db.has("alarms")) {
            db.add("alarms", new JsonArray());
        }
        JsonArray alarms = db.getAsJsonArray("alarms");
        if (path.endsWith("appAlarmService")) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("eventFlowNum", "E" + (alarms.size() + 1));
            for (String field : new String[] {"tel", "lon", "lat"}) {
                alarm.addProperty(field, r.param(field));
            }
            alarm.addProperty("state", "pending");
            alarms.add(alarm);
            return reply(0, alarm);
        }
        for (JsonElement element : alarms) {
            JsonObject alarm = element.getAsJsonObject();
            if (alarm.get("state").getAsString().equals("pending")
                    && (alarm.get("tel").getAsString().equals(r.param("tel")) || alarm.get("eventFlowNum").getAsString().equals(r.param("eventFlowNum")))) {
                if (path.endsWith("queryEvent.do")) {
                    return reply(2000, alarm);
                }
                alarm.addProperty("state", "cancelled");
                return reply(1000, null, "已取消");
            }
        }
        return path.endsWith("queryEvent.do") ? reply(1001, null) : reply(1, null, "报警不存在");
    }

    /**
     * The bicycle rental: the bike types, and the orders of the visitor whose token comes with the request. An order
     * goes pending (made) → deposit_paid (deposit paid) → geted (taken at a station) → returned → paid (rent
     * paid), or from deposit_paid to cancelled (its ticket refunded). Payment is the pay stand-in's: this server
     * only answers the order to pay; the seed holds orders in the later states, as a station's scanner leaves them.
     */
    private JsonObject bicycle(String action, Server.Request r) {
        if (action.equals("bikeList")) {
            JsonObject data = new JsonObject();
            data.addProperty("count", db.getAsJsonArray("bikes").size());
            data.add("infolist", db.get("bikes"));
            return reply(0, data);
        } else if (action.equals("stationScan")) {
            return stationScan(r.param("code"));
        }
        JsonObject visitor = visitor("visitorToken", r.param("visitorToken"));
        if (visitor == null) {
            return reply(1, null, "请先登录");
        }
        JsonArray orders = db.getAsJsonArray("bikeOrders");
        if (action.equals("orderGeneration")) {
            JsonObject bike = find("bikes", "bikeId", r.param("bicycleNumber"));
            int count = r.param("num").matches("\\d+") ? Integer.parseInt(r.param("num")) : 0;
            if (bike == null || count < 1) {
                return reply(1, null, bike == null ? "车辆类型不存在" : "请选择车辆数量");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "o" + (1000 + orders.size()));
            order.add("visitorId", visitor.get("visitorId"));
            order.add("bicycleType", bike.get("bikeName"));
            order.add("bikeImage", bike.get("bikeImage"));
            order.addProperty("deposit", String.valueOf(Integer.parseInt(bike.get("deposit").getAsString()) * count));
            order.addProperty("orderDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            order.addProperty("orderStatus", "pending");
            for (String field : new String[] {"rentalTotal", "takeTime", "returnTime", "seriesCode", "bookHour", "bookMinute"}) {
                order.addProperty(field, "");
            }
            orders.add(order);
            JsonObject data = new JsonObject();
            data.add("orderNumber", order.get("orderId"));
            data.add("bicycleName", bike.get("bikeName"));
            return reply(0, data);
        } else if (action.equals("order")) {
            JsonArray list = new JsonArray();
            for (JsonObject order : orders("bikeOrders", visitor)) {
                list.add(bikeOrder(order));
            }
            JsonObject data = new JsonObject();
            data.add("infolist", list);
            return reply(0, data);
        }
        JsonObject order = order("bikeOrders", "orderId", r.param(action.equals("getPayOrder") ? "orderId" : "orderNumber"), visitor);
        if (order == null) {
            return reply(1, null, "订单不存在");
        }
        String state = order.get("orderStatus").getAsString();
        JsonObject data = new JsonObject();
        if (action.equals("getPayOrder") && (r.param("payType").equals("deposit") ? state.equals("pending") : state.equals("returned"))) {
            String amount = order.get(r.param("payType").equals("deposit") ? "deposit" : "rentalTotal").getAsString();
            data.addProperty("orderJson", "out_trade_no=" + order.get("orderId").getAsString() + "&subject=" + order.get("bicycleType").getAsString() + "&total_amount=" + amount);
        } else if (action.equals("scanCodeTakeCar") && state.equals("deposit_paid")) {
            data.addProperty("leaseName", "听涛自行车站");
            data.addProperty("keep_time", "30分钟");
            data.addProperty("barCode", order.get("orderId").getAsString());
            data.addProperty("QRCode", order.get("orderId").getAsString());
            data.addProperty("reserver_time", order.get("keepUntil").getAsString());
        } else if (action.equals("returnCar") && state.equals("geted")) {
            data.add("takeCarTime", order.get("takeTime"));
            data.add("bicycleNumber", order.get("seriesCode"));
            data.addProperty("barCode", "R" + order.get("orderId").getAsString());
            data.addProperty("QRCode", "R" + order.get("orderId").getAsString());
        } else if (action.equals("reserveDetail")) {
            data = bikeOrder(order);
        } else if (action.equals("cancelOrder") && state.matches("pending|deposit_paid")) {
            order.addProperty("orderStatus", "cancelled");
            return reply(0, null, "退票成功");
        } else {
            return reply(1, null, "订单状态不符");
        }
        return reply(0, data);
    }

    /**
     * The battery-car tickets and a visitor's ride orders: made unpaid (state 1), paid (8192, a ride code for its
     * riders), cancelled (4194304) or refunded (2). The pay stand-in never pays: the seed holds a paid order.
     */
    private JsonObject rides(String action, Server.Request r) {
        if (action.equals("ticketInfo")) {
            return reply(0, db.get("tickets"));
        }
        JsonObject visitor = visitor("visitorToken", r.param("visitorToken"));
        if (visitor == null) {
            return reply(1, null, "请先登录");
        }
        JsonObject data = r.param("data").isEmpty() ? new JsonObject() : new JsonParser().parse(r.param("data")).getAsJsonObject();
        JsonArray orders = db.getAsJsonArray("rides");
        if (action.equals("submitOrder")) {
            JsonObject detail = data.getAsJsonArray("orderDetailSet").get(0).getAsJsonObject();
            JsonObject ticket = find("tickets", "id", detail.get("ticketUUID").getAsString());
            int count = detail.get("count").getAsString().matches("\\d+") ? Integer.parseInt(detail.get("count").getAsString()) : 0;
            if (ticket == null || count < 1) {
                return reply(1, null, ticket == null ? "车票不存在" : "请选择车票数量");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "r" + (1000 + orders.size()));
            order.add("visitorId", visitor.get("visitorId"));
            order.add("ticketName", ticket.get("name"));
            order.addProperty("qrCode", "GR" + order.get("orderId").getAsString());
            order.addProperty("totalAmount", String.valueOf(Double.parseDouble(ticket.get("price").getAsString()) * count));
            order.addProperty("state", 1);
            order.addProperty("personCount", count);
            order.addProperty("useCount", 0);
            order.addProperty("usedState", 0);
            order.addProperty("saleDate", System.currentTimeMillis());
            orders.add(order);
            return ride(order);
        } else if (action.equals("orderDetail")) {
            JsonArray list = new JsonArray();
            orders("rides", visitor).forEach(list::add);
            return reply(0, list);
        }
        JsonObject order = order("rides", "orderId", data.has("orderId") ? data.get("orderId").getAsString() : "", visitor);
        if (order == null) {
            return reply(1, null, "订单不存在");
        }
        int state = order.get("state").getAsInt();
        if (action.equals("updateOrder") && state == 1) {
            return ride(order);
        } else if (action.equals("cancelOrder") && state == 1) {
            order.addProperty("state", 4194304);
            return reply(0, null, "取消成功");
        } else if (action.equals("returnOrder") && state == 8192 && order.get("useCount").getAsInt() == 0) {
            order.addProperty("state", 2);
            return reply(0, null, "退票成功");
        }
        return reply(1, null, "订单状态不符");
    }

    /** A ride order to pay: its codes ("GR_code_saleDate_saleDate_riders") and the pay stand-in's order, in Base64 as the app reads it. */
    private JsonObject ride(JsonObject order) {
        JsonObject row = new JsonObject();
        row.add("orderId", order.get("orderId"));
        row.add("qrCode", order.get("qrCode"));
        String pay = "out_trade_no=" + order.get("orderId").getAsString() + "&total_amount=" + order.get("totalAmount").getAsString();
        row.addProperty("alipayPram", java.util.Base64.getEncoder().encodeToString(pay.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        JsonArray barcodes = new JsonArray();
        barcodes.add("GR_" + order.get("qrCode").getAsString() + "_" + order.get("saleDate").getAsString() + "_" + order.get("saleDate").getAsString() + "_" + order.get("personCount").getAsString());
        row.add("barcodes", barcodes);
        JsonArray data = new JsonArray();
        data.add(row);
        return reply(0, data);
    }

    /**
     * The car parks (nearest first, with their free spaces) and the cars parked in them: a car's fee is its started
     * hours times its park's hourly price, less what was paid. Paying makes an order, unpaid until the pay stand-in
     * pays it (it never does); a visitor's orders are listed and each one read with its stays.
     */
    private JsonObject parking(String action, Server.Request r) {
        JsonArray lots = db.getAsJsonArray("lots");
        if (action.equals("forecastdata")) {
            JsonObject data = new JsonObject();
            data.addProperty("forecasturl", r.base + "/AppGisImg/uploadfile/forecast-" + r.param("parkingNo") + ".png");
            return find("lots", "parkingNo", r.param("parkingNo")) == null ? reply(1, null, "停车场不存在") : reply(0, data);
        } else if (action.equals("parkinginfoSort")) {
            String[] at = r.param("location").split(",");
            List<JsonObject> sorted = new ArrayList<JsonObject>();
            for (JsonElement element : lots) {
                JsonObject lot = element.getAsJsonObject().deepCopy();
                lot.addProperty("range", GuideServer.metres(Double.parseDouble(at[0]), Double.parseDouble(at[1]), lot.get("longitude").getAsDouble(), lot.get("latitude").getAsDouble()));
                lot.addProperty("spare", String.valueOf(lot.get("count").getAsInt() - parkedIn(lot.get("parkingNo").getAsString())));
                lot.addProperty("expensesExplain", lot.get("price").getAsString() + "元/小时");
                sorted.add(lot);
            }
            sorted.sort((a, b) -> Double.compare(a.get("range").getAsDouble(), b.get("range").getAsDouble()));
            return reply(0, sorted);
        }
        JsonObject visitor = visitor("visitorToken", r.param("visitorToken"));
        if (visitor == null) {
            return reply(1, null, "请先登录");
        }
        JsonArray orders = db.getAsJsonArray("parkOrders");
        if (action.equals("queryOrder") || action.equals("parkingPay")) {
            JsonObject car = find("parked", "carCode", r.param("carNumber"));
            if (car == null) {
                return reply(1, null, "未查询到该车辆的停车信息");
            }
            JsonObject lot = find("lots", "parkingNo", car.get("parkingNo").getAsString());
            long minutes = (System.currentTimeMillis() - car.get("inTime").getAsLong()) / 60000;
            long hours = Math.max(1, (minutes + 59) / 60);
            double total = hours * lot.get("price").getAsDouble();
            double paid = car.get("paid").getAsDouble();
            if (action.equals("parkingPay")) {
                JsonObject order = new JsonObject();
                order.addProperty("lordOrderNo", "p" + (1000 + orders.size()));
                order.add("orderNo", order.get("lordOrderNo"));
                order.add("visitorId", visitor.get("visitorId"));
                order.add("carCode", car.get("carCode"));
                order.add("parkingNo", lot.get("parkingNo"));
                order.add("beginTime", car.get("inTime"));
                order.addProperty("endTime", System.currentTimeMillis());
                order.addProperty("stopTime", hours + "小时");
                order.addProperty("payMoneyStr", String.valueOf(total - paid));
                order.addProperty("payStatus", 0);
                orders.add(order);
                JsonObject data = new JsonObject();
                data.addProperty("orderJson", "out_trade_no=" + order.get("orderNo").getAsString() + "&subject=停车费&total_amount=" + (total - paid));
                return reply(0, data);
            }
            JsonObject data = new JsonObject();
            for (String field : new String[] {"parkingNo", "parkingName", "parkingAddress", "count", "price", "longitude", "latitude"}) {
                data.add(field, lot.get(field));
            }
            data.addProperty("spare", lot.get("count").getAsInt() - parkedIn(lot.get("parkingNo").getAsString()));
            data.add("carCode", car.get("carCode"));
            data.addProperty("inTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(car.get("inTime").getAsLong())));
            data.addProperty("hour", (minutes / 60) + "小时" + (minutes % 60) + "分钟");
            data.addProperty("totalAmount", total);
            data.addProperty("payTotal", paid);
            data.addProperty("currentAmount", total - paid);
            data.addProperty("expensesExplain", lot.get("price").getAsString() + "元/小时");
            data.addProperty("orderSource", "app");
            return reply(0, data);
        } else if (action.equals("queryAllOrder")) {
            JsonArray list = new JsonArray();
            for (JsonObject order : orders("parkOrders", visitor)) {
                list.add(parkOrder(order));
            }
            return reply(0, list);
        } else if (action.equals("querySingleOrder")) {
            JsonObject order = order("parkOrders", "orderNo", r.param("orderNo"), visitor);
            if (order == null) {
                return reply(1, null, "订单不存在");
            }
            JsonObject data = new JsonObject();
            JsonObject total = parkOrder(order);
            total.addProperty("expensesImage", r.base + "/AppGisImg/uploadfile/fee-" + order.get("parkingNo").getAsString() + ".png");
            data.add("total", total);
            JsonArray detail = new JsonArray();
            detail.add(order);
            data.add("detail", detail);
            return reply(0, data);
        }
        return null;
    }

    /** A visitor's orders of a kind, newest first. */
    private List<JsonObject> orders(String kind, JsonObject visitor) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonElement order : db.getAsJsonArray(kind)) {
            if (order.getAsJsonObject().get("visitorId").equals(visitor.get("visitorId"))) {
                mine.add(0, order.getAsJsonObject());
            }
        }
        return mine;
    }

    /** One of a visitor's orders of a kind by its number, or null when they have no such order. */
    private JsonObject order(String kind, String field, String number, JsonObject visitor) {
        JsonObject order = find(kind, field, number);
        return order != null && order.get("visitorId").equals(visitor.get("visitorId")) ? order : null;
    }

    /** The cars parked in a park now. */
    private int parkedIn(String parkingNo) {
        int count = 0;
        for (JsonElement car : db.getAsJsonArray("parked")) {
            count += car.getAsJsonObject().get("parkingNo").getAsString().equals(parkingNo) ? 1 : 0;
        }
        return count;
    }

    /** A parking order with its park's name, address and position. */
    private JsonObject parkOrder(JsonObject order) {
        JsonObject row = order.deepCopy();
        JsonObject lot = find("lots", "parkingNo", order.get("parkingNo").getAsString());
        for (String field : new String[] {"parkingName", "parkingAddress", "longitude", "latitude"}) {
            row.add(field, lot.get(field));
        }
        row.addProperty("payStatus", order.get("payStatus").getAsInt());
        return row;
    }

    /**
     * A station's scanner, a device that this stand-in plays (GET /api/v1/bicycle/stationScan?code=): a take code
     * lends the bike of a paid deposit; a return code ("R" and the order) takes it back and reckons the rent, the
     * first hours at the first price, then each hour begun at the hourly price.
     */
    private JsonObject stationScan(String code) {
        boolean back = code.startsWith("R");
        JsonObject order = find("bikeOrders", "orderId", back ? code.substring(1) : code);
        if (order == null || !order.get("orderStatus").getAsString().equals(back ? "geted" : "deposit_paid")) {
            return reply(1, null, "无效的二维码");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (!back) {
            order.addProperty("orderStatus", "geted");
            order.addProperty("takeTime", format.format(new Date()));
            order.addProperty("seriesCode", "o" + (10000 + random.nextInt(90000)));
            return reply(0, null, "取车成功");
        }
        long minutes;
        try {
            minutes = (System.currentTimeMillis() - format.parse(order.get("takeTime").getAsString()).getTime()) / 60000;
        } catch (java.text.ParseException e) {
            return reply(1, null, "取车时间有误");
        }
        JsonObject bike = find("bikes", "bikeName", order.get("bicycleType").getAsString());
        long hours = Math.max(1, (minutes + 59) / 60);
        long firstHours = bike.get("first_unit").getAsLong();
        long rent = bike.get("first_unit_price").getAsLong() + Math.max(0, hours - firstHours) * bike.get("unit_price").getAsLong();
        order.addProperty("orderStatus", "returned");
        order.addProperty("returnTime", format.format(new Date()));
        order.addProperty("rideTime", minutes / 60 + "小时" + minutes % 60 + "分");
        order.addProperty("bookHour", String.valueOf(minutes / 60));
        order.addProperty("bookMinute", String.valueOf(minutes % 60));
        order.addProperty("rentalTotal", String.valueOf(rent));
        return reply(0, null, "还车成功");
    }

    /** An order as the order list and its detail show it, with the label of its state. */
    private JsonObject bikeOrder(JsonObject order) {
        JsonObject row = order.deepCopy();
        String state = order.get("orderStatus").getAsString();
        String[] labels = {"pending", "待支付押金", "deposit_paid", "待取车", "geted", "骑行中", "returned", "待支付租金", "paid", "已完成", "cancelled", "已退票"};
        for (int i = 0; i < labels.length; i += 2) {
            if (labels[i].equals(state)) {
                row.addProperty("orderStatusLabel", labels[i + 1]);
            }
        }
        row.add("keep_time", order.has("keepUntil") ? order.get("keepUntil") : null);
        row.add("get_time", order.has("rideTime") ? order.get("rideTime") : null);
        return row;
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
        return find("lives", "infoid", infoId);
    }

    /** Copies of the menu entries, each with its icon's address. */
    private static JsonArray withIcons(String base, JsonArray menus) {
        JsonArray out = new JsonArray();
        for (JsonElement menu : menus) {
            JsonObject item = menu.getAsJsonObject().deepCopy();
            item.addProperty("imgurl", base + "/AppGisImg/uploadfile/menu-" + item.get("id").getAsString() + ".png");
            out.add(item);
        }
        return out;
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

    private JsonObject place(String id) {
        return find("places", "objId", id);
    }

    /** A spot as the lists of spots show it: its picture, address, views and position. */
    private static JsonObject spot(String base, JsonObject place) {
        JsonObject item = new JsonObject();
        item.add("id", place.get("objId"));
        item.add("title", place.get("name"));
        item.addProperty("image", base + "/AppGisImg/uploadfile/" + place.get("objId").getAsString() + ".png");
        item.add("address", place.get("content"));
        item.add("views", place.get("views"));
        item.add("zblat", place.get("lat"));
        item.add("zblng", place.get("lng"));
        return item;
    }

    /**
     * The railway race: a visitor binds a bracelet by its code; the manager adds racers by their bracelets and starts
     * a race; stopping it gives each racer the race's time (the bracelets' finish readers are devices this stand-in
     * has not, so every racer crosses at the stop). Scores rank by time: a visitor's last one among all, their race's
     * group and history, the heroes, today's races and their photos.
     */
    private JsonObject race(String action, Server.Request r) {
        JsonArray races = db.getAsJsonArray("races");
        JsonObject running = races.size() > 0 && !races.get(races.size() - 1).getAsJsonObject().has("stoptime") ? races.get(races.size() - 1).getAsJsonObject() : null;
        if (action.equals("join")) {
            JsonObject bound = find("bracelets", "card", r.param("card"));
            if (visitor("visitorId", r.param("visitorId")) == null || bound != null && !bound.get("visitorId").getAsString().equals(r.param("visitorId"))) {
                return reply(1, null, bound == null ? "请先登录" : "该手环已被绑定");
            }
            JsonObject mine = find("bracelets", "visitorId", r.param("visitorId"));
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("visitorId", r.param("visitorId"));
                db.getAsJsonArray("bracelets").add(mine);
            }
            mine.addProperty("card", r.param("card"));
            return reply(0, null, "报名成功");
        } else if (action.equals("getByCard")) {
            JsonArray data = new JsonArray();
            JsonObject bound = find("bracelets", "card", r.at(r.path.size() - 1));
            if (bound != null) {
                data.add(racer(bound.get("visitorId").getAsString(), bound.get("card").getAsString(), null, 0));
            }
            return reply(0, data);
        } else if (action.equals("start")) {
            if (running != null || r.param("cardIds").isEmpty()) {
                return reply(1, null, running != null ? "有比赛正在进行" : "请添加选手");
            }
            JsonObject race = new JsonObject();
            race.addProperty("id", "race" + (races.size() + 1));
            race.addProperty("createtime", System.currentTimeMillis());
            race.addProperty("cards", r.param("cardIds"));
            races.add(race);
            return reply(0, null, "比赛开始");
        } else if (action.equals("ready") || action.equals("stop")) {
            if (running == null) {
                return reply(1, null, "没有进行中的比赛");
            }
            long now = System.currentTimeMillis();
            if (action.equals("ready")) {
                JsonArray data = new JsonArray();
                data.add(racer("", "", running, 0));
                JsonObject out = reply(0, data);
                out.addProperty("servertime", now);
                return out;
            }
            running.addProperty("stoptime", now);
            for (String card : running.get("cards").getAsString().split(",")) {
                JsonObject bound = find("bracelets", "card", card);
                if (bound != null) {
                    JsonObject score = new JsonObject();
                    score.add("runningId", running.get("id"));
                    score.add("visitorId", bound.get("visitorId"));
                    score.addProperty("card1", card);
                    score.add("createtime", running.get("createtime"));
                    score.addProperty("intScore", now - running.get("createtime").getAsLong());
                    db.getAsJsonArray("scores").add(score);
                }
            }
            return reply(0, null, "比赛结束");
        }
        List<JsonObject> scores = new ArrayList<JsonObject>();
        db.getAsJsonArray("scores").forEach(score -> scores.add(score.getAsJsonObject()));
        scores.sort((a, b) -> Long.compare(a.get("intScore").getAsLong(), b.get("intScore").getAsLong()));
        JsonObject last = null;
        for (JsonObject score : scores) {
            if (score.get("visitorId").getAsString().equals(r.param("visitorId"))
                    && (last == null || score.get("createtime").getAsLong() > last.get("createtime").getAsLong())) {
                last = score;
            }
        }
        if (action.equals("getVisitorLastScore")) {
            JsonObject data = new JsonObject();
            data.addProperty("code", last == null ? 1 : 0);
            if (last != null) {
                data.add("lastScore", racer(r.param("visitorId"), last.get("card1").getAsString(), last, 0));
                data.addProperty("count", scores.size());
                data.addProperty("fasthan", scores.size() - 1 - scores.indexOf(last));
            }
            return reply(0, data, last == null ? "暂无成绩" : "");
        } else if (action.equals("getVisitorScore")) {
            JsonObject data = new JsonObject();
            JsonArray group = new JsonArray();
            JsonArray history = new JsonArray();
            for (JsonObject score : scores) {
                if (last != null && score.get("runningId").equals(last.get("runningId"))) {
                    group.add(racer(score.get("visitorId").getAsString(), score.get("card1").getAsString(), score, group.size() + 1));
                }
                if (score.get("visitorId").getAsString().equals(r.param("visitorId"))) {
                    history.add(racer(r.param("visitorId"), score.get("card1").getAsString(), score, 0));
                }
            }
            data.add("groupList", group);
            data.add("historylist", history);
            JsonObject out = reply(0, data);
            if (last != null) {
                double seconds = last.get("intScore").getAsLong() / 1000.0;
                boolean beatTrain = seconds < db.get("trainSeconds").getAsDouble();
                out.addProperty("type", beatTrain ? 1 : 2);
                out.addProperty("title", beatTrain ? String.format("%.1f", db.get("trainSeconds").getAsDouble() - seconds) : String.valueOf(scores.size() - 1 - scores.indexOf(last)));
            }
            return out;
        } else if (action.equals("getHeroList")) {
            JsonArray data = new JsonArray();
            for (JsonObject score : scores.subList(0, Math.min(10, scores.size()))) {
                data.add(racer(score.get("visitorId").getAsString(), score.get("card1").getAsString(), score, data.size() + 1));
            }
            return reply(0, data);
        } else if (action.equals("getAdminTodayResult")) {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            String today = day.format(new Date());
            JsonArray data = new JsonArray();
            for (JsonElement race : races) {
                if (day.format(new Date(race.getAsJsonObject().get("createtime").getAsLong())).equals(today)) {
                    JsonArray group = new JsonArray();
                    for (JsonObject score : scores) {
                        if (score.get("runningId").equals(race.getAsJsonObject().get("id"))) {
                            group.add(racer(score.get("visitorId").getAsString(), score.get("card1").getAsString(), score, group.size() + 1));
                        }
                    }
                    data.add(group);
                }
            }
            return reply(0, data);
        } else if (action.equals("getImageList")) {
            JsonArray data = new JsonArray();
            for (JsonElement race : races) {
                JsonObject photo = new JsonObject();
                photo.addProperty("imgUrl", r.base + "/AppGisImg/uploadfile/" + race.getAsJsonObject().get("id").getAsString() + ".png");
                data.add(photo);
            }
            JsonObject out = reply(0, data);
            out.addProperty("hasData", data.size() > 0 ? 1 : 0);
            return out;
        }
        return null;
    }

    /** A racer as the race screens show one: the visitor, their bracelet, and a score with its rank where there is one. */
    private JsonObject racer(String visitorId, String card, JsonObject score, int no) {
        JsonObject visitor = visitor("visitorId", visitorId);
        JsonObject row = new JsonObject();
        row.addProperty("visitorId", visitorId);
        row.add("visitorName", visitor == null ? null : visitor.get("nickName"));
        row.add("visitorProfile", visitor == null ? null : visitor.get("profile"));
        row.addProperty("card1", card);
        row.addProperty("no", no);
        if (score != null) {
            row.add("createtime", score.get("createtime"));
            if (score.has("intScore")) {
                row.add("intScore", score.get("intScore"));
                row.addProperty("strScore", String.format("%.1f", score.get("intScore").getAsLong() / 1000.0));
                row.add("runningId", score.get("runningId"));
            }
        }
        return row;
    }

    /** A visitor's footprints: a track saved with its id, the tracks listed by the day they began (newest first), one deleted. */
    private JsonObject footprints(String action, Server.Request r) {
        if (!db.has("footprints")) {
            db.add("footprints", new JsonArray());
        }
        JsonArray all = db.getAsJsonArray("footprints");
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        if (action.equals("savaFootprint")) {
            if (visitor("visitorId", r.param("visitorId")) == null) {
                return Server.error("请先登录");
            }
            JsonObject track = new JsonObject();
            track.addProperty("id", all.size() + 1);
            track.addProperty("userId", r.param("visitorId"));
            for (String field : new String[] {"mileage", "average", "timeConsuming", "latlong"}) {
                track.addProperty(field, r.param(field));
            }
            track.addProperty("startTime", Long.parseLong(r.param("startTime")));
            track.addProperty("endTime", Long.parseLong(r.param("endTime")));
            all.add(track);
            out.addProperty("message", "保存成功");
            out.add("id", track.get("id"));
        } else if (action.equals("getFootprint")) {
            Map<String, JsonArray> days = new java.util.LinkedHashMap<String, JsonArray>();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject track = all.get(i).getAsJsonObject();
                if (track.get("userId").getAsString().equals(r.param("visitorId"))) {
                    days.computeIfAbsent(new SimpleDateFormat("yyyy-MM-dd").format(new Date(track.get("startTime").getAsLong())), day -> new JsonArray()).add(track);
                }
            }
            JsonArray data = new JsonArray();
            days.forEach((day, list) -> {
                JsonObject group = new JsonObject();
                group.addProperty("time", day);
                group.add("list", list);
                data.add(group);
            });
            out.add("data", data);
        } else {
            JsonObject track = find("footprints", "id", r.param("id"));
            if (track == null) {
                return Server.error("足迹不存在");
            }
            all.remove(track);
            out.addProperty("message", "删除成功");
        }
        return out;
    }

    /**
     * A visitor's tags, kept by name: the three groups with the chosen ones marked and the chosen list; with ids given,
     * they are first saved as the choice (save) or taken out of it (delete).
     */
    private JsonObject tags(JsonObject visitor, String ids, boolean save) {
        List<String> chosen = new ArrayList<String>();
        for (String name : visitor.get("tags").getAsString().split(",")) {
            if (!name.isEmpty()) {
                chosen.add(name);
            }
        }
        if (ids != null) {
            List<String> named = new ArrayList<String>();
            for (JsonElement group : db.getAsJsonArray("tagGroups")) {
                for (JsonElement tag : group.getAsJsonObject().getAsJsonArray("sub")) {
                    if (("," + ids + ",").contains("," + tag.getAsJsonObject().get("id").getAsString() + ",")) {
                        named.add(tag.getAsJsonObject().get("name").getAsString());
                    }
                }
            }
            if (save) {
                chosen = named;
            } else {
                chosen.removeAll(named);
            }
            visitor.addProperty("tags", String.join(",", chosen));
            return reply(0, null, "保存成功");
        }
        JsonObject data = new JsonObject();
        JsonArray groups = new JsonArray();
        JsonArray selected = new JsonArray();
        for (JsonElement element : db.getAsJsonArray("tagGroups")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            for (JsonElement tag : group.getAsJsonArray("sub")) {
                boolean on = chosen.contains(tag.getAsJsonObject().get("name").getAsString());
                tag.getAsJsonObject().addProperty("selectd", on ? 1 : 0);
                if (on) {
                    selected.add(tag);
                }
            }
            groups.add(group);
        }
        data.add("tags", groups);
        data.add("selecttags", selected);
        return reply(0, data);
    }

    /** Chuchu's answer to a question, by its words: today's weather, or the hotels, restaurants or spots nearest first. */
    private JsonObject ask(String base, String issue, String location) {
        JsonArray data = new JsonArray();
        String type;
        if (issue.contains("天气")) {
            type = "Weather";
            JsonObject today = db.getAsJsonArray("weather").get(0).getAsJsonObject();
            JsonObject weather = new JsonObject();
            weather.add("weather", today.get("type"));
            weather.add("current_temp", today.get("now"));
            weather.addProperty("highest_temp", today.get("high").getAsString().replace("℃", ""));
            weather.addProperty("lowest_temp", today.get("low").getAsString().replace("℃", ""));
            weather.add("wind", today.get("wind"));
            weather.add("aqi", today.get("aqi"));
            data.add(weather);
        } else if (issue.contains("酒店") || issue.contains("住")) {
            type = "HotelList";
            data = shops(base, "hotel", "", location, "distance");
        } else if (issue.contains("餐") || issue.contains("吃")) {
            type = "MeishiList";
            data = shops(base, "meishi", "", location, "distance");
        } else if (issue.contains("景") || issue.contains("玩") || issue.contains("游")) {
            type = "ScenicList";
            String[] at = location.split(",");
            List<JsonObject> spots = places("scenic", "");
            spots.sort((a, b) -> Double.compare(GuideServer.metres(Double.parseDouble(at[0]), Double.parseDouble(at[1]), a.get("lng").getAsDouble(), a.get("lat").getAsDouble()),
                    GuideServer.metres(Double.parseDouble(at[0]), Double.parseDouble(at[1]), b.get("lng").getAsDouble(), b.get("lat").getAsDouble())));
            for (JsonObject place : spots) {
                JsonObject item = spot(base, place);
                item.add("infoid", place.get("objId"));
                item.add("infoimage", item.get("image"));
                item.addProperty("distance", String.valueOf(Math.round(GuideServer.metres(Double.parseDouble(at[0]), Double.parseDouble(at[1]),
                        place.get("lng").getAsDouble(), place.get("lat").getAsDouble()))));
                data.add(item);
            }
        } else {
            return reply(1, null, "楚楚还不明白，换个说法问问吧");
        }
        JsonObject out = reply(0, data);
        out.addProperty("type", type);
        return out;
    }

    /** A spot read: its pictures, service menu, the other spots near it and the three days' weather; its views go up by one. */
    private JsonObject scenic(String base, String id) {
        JsonObject place = place(id);
        if (place == null || !place.get("kind").getAsString().equals("scenic")) {
            return reply(1, null, "景点不存在");
        }
        place.addProperty("views", place.get("views").getAsInt() + 1);
        JsonObject data = new JsonObject();
        data.add("title", place.get("name"));
        data.add("descriptions", place.get("content"));
        data.add("location", place.get("content"));
        for (String field : new String[] {"price", "star", "time", "views", "visitTime", "lng", "lat"}) {
            data.add(field, place.get(field));
        }
        data.addProperty("titleimg", base + "/AppGisImg/uploadfile/" + id + ".png");
        data.addProperty("IOS_URLorANZUO_URL", base + "/back/scenic/" + id + ".html");
        JsonArray pictures = new JsonArray();
        pictures.add(base + "/AppGisImg/uploadfile/" + id + "-1.png");
        pictures.add(base + "/AppGisImg/uploadfile/" + id + "-2.png");
        data.add("pictures", pictures);
        data.add("typeInt", place.get("types"));
        JsonArray near = new JsonArray();
        for (JsonObject other : places("scenic", "")) {
            if (other != place) {
                JsonObject item = spot(base, other);
                item.add("price", other.get("price"));
                item.addProperty("distance", String.valueOf(Math.round(GuideServer.metres(place.get("lng").getAsDouble(), place.get("lat").getAsDouble(),
                        other.get("lng").getAsDouble(), other.get("lat").getAsDouble()))));
                near.add(item);
            }
        }
        data.add("listzb", near);
        data.add("weather", db.get("weather"));
        return reply(0, data);
    }

    /** The facilities of a kind around a spot, nearest first, each with its distance in metres and "lng,lat". */
    private JsonObject around(String id, String type) {
        JsonObject place = place(id);
        JsonArray data = new JsonArray();
        if (place != null) {
            double x = place.get("lng").getAsDouble();
            double y = place.get("lat").getAsDouble();
            for (JsonObject facility : nearest(type, x, y)) {
                JsonObject item = new JsonObject();
                item.add("name", facility.get("name"));
                item.add("address", facility.get("address"));
                item.addProperty("distance", String.valueOf(Math.round(GuideServer.metres(x, y, facility.get("lng").getAsDouble(), facility.get("lat").getAsDouble()))));
                item.addProperty("typeLatlog", facility.get("lng").getAsString() + "," + facility.get("lat").getAsString());
                data.add(item);
            }
        }
        return reply(0, data);
    }

    /** The facilities of a kind, nearest to (x, y) first. */
    private List<JsonObject> nearest(String type, double x, double y) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement element : db.getAsJsonArray("facilities")) {
            if (element.getAsJsonObject().get("type").getAsString().equals(type)) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort((a, b) -> Double.compare(GuideServer.metres(x, y, a.get("lng").getAsDouble(), a.get("lat").getAsDouble()),
                GuideServer.metres(x, y, b.get("lng").getAsDouble(), b.get("lat").getAsDouble())));
        return found;
    }

    /** A visitor's favourites of a kind as their tab shows them: the green life notes (0), spots (7), restaurants (1) and hotels (2). */
    private JsonObject favourites(String base, String visitorId, String type, String location) {
        JsonArray data = new JsonArray();
        JsonArray kept = db.has("collects") && db.getAsJsonObject("collects").has(visitorId) ? db.getAsJsonObject("collects").getAsJsonArray(visitorId) : new JsonArray();
        for (JsonElement element : kept) {
            if (!element.getAsJsonObject().get("type").getAsString().equals(type)) {
                continue;
            }
            JsonObject place = place(element.getAsJsonObject().get("id").getAsString());
            JsonObject live = live(element.getAsJsonObject().get("id").getAsString());
            if (type.matches("[12]") && place != null && place.has("comments")) {
                JsonObject shop = shops(base, place.get("kind").getAsString(), place.get("name").getAsString(), location, "distance").get(0).getAsJsonObject();
                shop.add("createDate", element.getAsJsonObject().get("date"));
                data.add(shop);
            } else if (type.equals("7") && place != null) {
                data.add(spot(base, place));
            } else if (type.equals("0") && live != null) {
                JsonObject item = new JsonObject();
                for (String field : new String[] {"infoid", "title", "description"}) {
                    item.add(field, live.get(field));
                }
                item.add("content", live.get("description"));
                item.addProperty("infoimage", base + "/AppGisImg/uploadfile/" + live.get("infoid") + ".png");
                item.add("createDate", element.getAsJsonObject().get("date"));
                data.add(item);
            }
        }
        return reply(0, data);
    }

    /** The toilets (2) or rest stations (5) near "lng, lat", nearest first, as the service list reads them. */
    private JsonObject pois(String base, String type, String lng, String lat) {
        JsonArray pois = new JsonArray();
        for (JsonObject facility : nearest(type, Double.parseDouble(lng), Double.parseDouble(lat))) {
            JsonObject poi = new JsonObject();
            poi.add("name", facility.get("name"));
            poi.addProperty("gdcoor", facility.get("lng").getAsString() + "," + facility.get("lat").getAsString());
            poi.addProperty("img", base + "/AppGisImg/uploadfile/" + facility.get("name").hashCode() + ".png");
            JsonArray coor = new JsonArray();
            coor.add(facility.get("lng"));
            coor.add(facility.get("lat"));
            poi.add("coor", coor);
            poi.addProperty("peonums", facility.has("visitors") ? facility.get("visitors").getAsString() : "0");
            poi.add("stars", facility.has("stars") ? facility.get("stars") : new JsonParser().parse("0"));
            pois.add(poi);
        }
        JsonObject out = new JsonObject();
        out.addProperty("ret", 0);
        out.add("pois", pois);
        return out;
    }

    /** Whether a visitor keeps an item of a kind among their favourites (the guide's spots too); with toggle, it is added or taken out first. */
    private JsonObject collect(String visitorId, String type, String id, boolean toggle) {
        if (visitorId.isEmpty()) {
            return Server.error("请先登录");
        }
        if (!db.has("collects")) {
            db.add("collects", new JsonObject());
        }
        if (!db.getAsJsonObject("collects").has(visitorId)) {
            db.getAsJsonObject("collects").add(visitorId, new JsonArray());
        }
        JsonArray kept = db.getAsJsonObject("collects").getAsJsonArray(visitorId);
        JsonElement found = null;
        for (JsonElement element : kept) {
            if (element.getAsJsonObject().get("type").getAsString().equals(type) && element.getAsJsonObject().get("id").getAsString().equals(id)) {
                found = element;
            }
        }
        if (toggle && found != null) {
            kept.remove(found);
        } else if (toggle) {
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("id", id);
            item.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            kept.add(item);
        }
        boolean keeps = toggle ? found == null : found != null;
        JsonObject out = new JsonObject();
        out.addProperty("code", 100);
        out.addProperty(toggle ? "shoucangStete" : "shoucangState", keeps ? "1" : "0");
        if (toggle) {
            out.addProperty("shoucang", keeps ? "收藏成功" : "取消收藏");
        }
        return out;
    }

    /** The hotels or restaurants (kind) whose name or address, or a restaurant's kind or dish, holds the keyword, as their screens read them, sorted by score (zhonghe), praise (haoping) or distance from "lng,lat". */
    private JsonArray shops(String base, String kind, String keyword, String location, String sort) {
        String[] at = location.split(",");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement element : db.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (place.get("kind").getAsString().equals(kind)
                    && (place.get("name").getAsString().contains(keyword) || place.get("address").getAsString().contains(keyword)
                    || kind.equals("meishi") && (place.get("type").getAsString().contains(keyword) || place.get("recommends").toString().contains(keyword)))) {
                JsonObject shop = new JsonObject();
                shop.add(kind.equals("hotel") ? "hotelid" : "shopid", place.get("objId"));
                shop.add("objId", place.get("objId"));
                for (String field : new String[] {"name", "address", "tel", "star", "score", "dpscore", "type", "taste", "env", "serve"}) {
                    shop.add(field, place.get(field));
                }
                shop.addProperty(kind.equals("hotel") ? "img" : "pic", base + "/AppGisImg/uploadfile/" + place.get("objId").getAsString() + ".png");
                if (kind.equals("hotel")) {
                    shop.addProperty("lowest_price", place.get("lowestPrice").getAsDouble());
                } else {
                    shop.add("avg_price", place.get("avgPrice"));
                }
                shop.addProperty("comment", place.getAsJsonArray("comments").size() + "条点评");
                shop.addProperty("comment_num", String.valueOf(place.getAsJsonArray("comments").size()));
                shop.addProperty("distance", String.valueOf(Math.round(GuideServer.metres(Double.parseDouble(at[0]), Double.parseDouble(at[1]),
                        place.get("lng").getAsDouble(), place.get("lat").getAsDouble()))));
                JsonArray lngLat = new JsonArray();
                lngLat.add(place.get("lng"));
                lngLat.add(place.get("lat"));
                shop.add("location", lngLat);
                found.add(shop);
            }
        }
        String key = sort.equals("zhonghe") ? "score" : sort.equals("haoping") ? "dpscore" : "distance";
        found.sort((a, b) -> sort.equals("distance") ? Double.compare(a.get(key).getAsDouble(), b.get(key).getAsDouble())
                : Double.compare(b.get(key).getAsDouble(), a.get(key).getAsDouble()));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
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
        JsonObject news = find("news", "infoid", infoId);
        if (news != null) {
            news.addProperty("view", news.get("view").getAsInt() + 1);
            return reply(0, news);
        }
        JsonObject article = find("articles", "infoid", infoId);
        if (article != null) {
            JsonObject out = article.deepCopy();
            out.addProperty("titleimg", base + "/AppGisImg/uploadfile/" + infoId + ".png");
            out.addProperty("content", "<h3>" + article.get("title").getAsString() + "</h3><p>" + article.get("description").getAsString() + "</p>");
            return reply(0, out);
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
        return find("events", "id", id);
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

    /** A sign-up to an event, also by scanning its code (contentId): activityadd and changeSign store it; payorder gives a paid one's order to pay. */
    private JsonObject signUp(Server.Request r) {
        JsonObject event = event(r.params.getOrDefault("activityid", r.param("contentId")));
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
        return find("visitors", field, value);
    }

    /**
     * The food shop's web app: the goods a mobile keeps (uc_collect), one taken out (del_collect), its sign-in by
     * mobile (dophloginbycas), and a good's page (deal).
     */
    private Object shop(Server.Request r) {
        JsonElement mobile = new JsonParser().parse('"' + r.param("mobile") + '"');
        JsonObject good = find("goods", "id", r.param("id"));
        if (r.param("ctl").equals("uc_collect")) {
            JsonArray items = new JsonArray();
            for (JsonElement element : db.getAsJsonArray("goods")) {
                JsonObject item = element.getAsJsonObject();
                if (item.getAsJsonArray("keptBy").contains(mobile)) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[] {"id", "name", "current_price"}) {
                        row.add(field, item.get(field));
                    }
                    row.addProperty("icon", r.base + "/AppGisImg/uploadfile/" + item.get("id").getAsString() + ".png");
                    row.addProperty("url", r.base + "/wap/index.php?ctl=deal&id=" + item.get("id").getAsString());
                    items.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.add("item", items);
            return out;
        } else if (r.param("act").equals("del_collect") && good != null) {
            good.getAsJsonArray("keptBy").remove(mobile);
            return reply(0, null);
        } else if (r.param("act").equals("dophloginbycas")) {
            return visitor("mobile", r.param("mobile")) == null ? reply(1, null, "用户不存在") : reply(0, null);
        } else if (r.param("ctl").equals("deal") && good != null) {
            return new Server.Page("<html><head><title>" + good.get("name").getAsString() + "</title></head><body>" + good.get("name").getAsString()
                    + " ¥" + good.get("current_price").getAsString() + "</body></html>", "UTF-8");
        }
        return null;
    }

    /** The first item of a seed list whose field holds the value, or null. */
    private JsonObject find(String list, String field, String value) {
        for (JsonElement element : db.getAsJsonArray(list)) {
            if (element.getAsJsonObject().has(field) && element.getAsJsonObject().get(field).getAsString().equals(value)) {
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
