/*
 * Stand-in for the book server (novel/index.php, novel_backend/index.php) and the novel sites its data
 * names (site/...): part of the server stand-in, answering from the seed file book.json and the requests.
 * Pages of lists are numbered from 0 and hold 20 items.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BookServer implements Server.Module {
    static final int PAGE = 20;
    private final JsonObject db;
    private final File dir;
    private String base;

    BookServer(File seed) throws java.io.IOException {
        dir = seed.getParentFile();
        InputStreamReader reader = new InputStreamReader(new FileInputStream(seed), "UTF-8");
        db = new JsonParser().parse(reader).getAsJsonObject();
        reader.close();
    }

    @Override
    public synchronized Object answer(Server.Request r) throws Exception {
        base = r.base;
        if (r.at(0).equals("site")) {
            return site(r);
        } else if (r.at(1).equals("img")) {
            File image = new File(dir, "img/" + new File(r.at(2)).getName());
            return image.isFile() ? new Server.Page(Server.readAll(new FileInputStream(image)), "image/png") : null;
        }
        String route = r.at(1) + "/" + r.at(2);
        String a = r.at(3), b = r.at(4), c = r.at(5), d = r.at(6);
        switch (route) {
            case "book/site_list":
                return reply("data", db.get("sites"));
            case "book/source_list":
                return sources(r, book(r.param("book_name"), r.param("author")));
            case "book/book_info":
                return bookInfo(a, b, r);
            case "book/download_all_chapters":
                return chapterList(find("books", "book_id", a), (JsonObject) all("sites").get(0), r.base);
            case "book/search_hot_words":
                return reply("data", db.get("hot_words"));
            case "book/search":
                return list(page(filter(books(), "", "", "", r.param("word")), Integer.parseInt(r.param("page"))));
            case "book/page_select_list":
                return choice(a);
            case "book/recommend":
            case "book/hot":
            case "book/guess":
                return list(page(section(r.at(2), a, b, ""), Integer.parseInt(c)));
            case "book/category_list":
                return list(page(sorted(filter(books(), r.param("sex"), r.param("category"), r.param("finish_type"), ""),
                        r.param("sort").isEmpty() ? "read_num" : r.param("sort")), Integer.parseInt(r.param("page"))));
            case "book/page_rank_list":
                JsonObject ranks = reply();
                ranks.add("clicks", books(first(sorted(books(), "read_num"), 3)));
                ranks.add("favs", books(first(sorted(books(), "fav_num"), 3)));
                ranks.add("scores", books(first(sorted(books(), "star"), 3)));
                return ranks;
            case "book/get_rank":
                return list(page(sorted(books(), new String[]{"", "read_num", "fav_num", "star"}[Integer.parseInt(a)]),
                        Integer.parseInt(b)));
            case "book/comment_list":
                return reply("comments", comments(page(sortedComments(a, b), Integer.parseInt(d)), c));
            case "book/comment_follow_list":
                return commentFollows(find("comments", "comment_id", a), b, Integer.parseInt(c));
            case "book/comment_like":
                return like(a, b, c);
            case "book/create_comment":
                return comment(r);
            case "book/create_comment_follow":
                return follow(r);
            case "book/user_comments":
                return myComments(a, Integer.parseInt(b));
            case "book/delete_comment":
                return deleteComment(a, b);
            case "book/user_follows":
                return followMessages(a, Integer.parseInt(b));
            case "bookshelf/get_books_list":
                return list(page(shelf(a), Integer.parseInt(b)));
            case "bookshelf/add_book":
                return addToShelf(a, b);
            case "bookshelf/batch_delete_book":
                return deleteFromShelf(r.param("user_id"), r.param("book_ids"));
            case "banner/banner_list":
                return banners(r.base);
            case "banner/user_banner":
                return userBanner();
            case "category/list_json":
                return reply("data", categories(a));
            case "subscribe/getUserSubscribeList":
                return subscriptions(r.param("user_id"), r.param("type"));
            case "subscribe/getSubscribeManageList":
                return manageList(r.param("user_id"));
            case "subscribe/userAddSubscribe":
                return subscribe(r.param("user_id"), r.param("type"), r.param("ids"), true);
            case "subscribe/userDelSubscribe":
                return subscribe(r.param("user_id"), r.param("type"), r.param("ids"), false);
            case "subscribe/updateSubscribeManageList":
                return replaceCategories(r.param("user_id"), r.param("ids"));
            case "user/deal_with_openid":
                return threeLogin(r.param("open_id"), r.param("nickname"), r.param("avatar"));
            case "user/get_user_info":
                return reply("data", user(a));
            case "user/get_user_chapter_history":
                return history(r);
            case "user/save_user_chapter_history":
                return saveHistory(r);
            case "user/read_a_chapter":
                return read(a, b);
            case "user/get_user_rank":
                return level(a);
            case "user/get_user_ticket":
                return tickets(a, Integer.parseInt(b));
            case "user/download_ticket_success":
                return useTicket(a);
            case "user/share_success":
                return ticket(user(a), 1, "分享奖励") ? done("分享成功，获得1张书券") : Server.error("用户不存在");
            case "user/create_feedback":
                return feedback(r);
            case "user/system_message":
                return reply("data", page(all("system_messages"), Integer.parseInt(b)));
            case "config/html":
                return new Server.Page(db.getAsJsonObject("pages").get(a).getAsString(), "utf-8");
            case "pushs/get_all_list":
                return reply("data", page(all("notices"), Integer.parseInt(b)));
            default:
                return null;
        }
    }

    // ---- the novel sites: a book's chapter list (JSON) and its chapter pages, in the site's charset

    private Object site(Server.Request r) {
        JsonObject site = find("sites", "table_name", r.at(1));
        JsonObject book = find("books", "book_id", r.at(2));
        if (site == null || book == null) {
            return null;
        }
        if (r.at(3).isEmpty()) {
            return chapterList(book, site, r.base);
        }
        int index = Integer.parseInt(r.at(3).replace(".html", ""));
        JsonArray chapter = book.getAsJsonArray("chapters").get(index).getAsJsonArray();
        String html = s(site, "page").replace("{book}", s(book, "name")).replace("{title}", chapter.get(0).getAsString())
                .replace("{body}", chapter.get(1).getAsString().replace("\n", "<br/>"));
        return new Server.Page(html, s(site, "encoding"));
    }

    private JsonObject chapterList(JsonObject book, JsonObject site, String base) {
        JsonArray chapters = new JsonArray();
        JsonArray texts = book.getAsJsonArray("chapters");
        for (int i = 0; i < texts.size(); i++) {
            JsonObject chapter = new JsonObject();
            chapter.addProperty("title", texts.get(i).getAsJsonArray().get(0).getAsString());
            chapter.addProperty("org_title", texts.get(i).getAsJsonArray().get(0).getAsString());
            chapter.addProperty("book_id", s(book, "book_id"));
            chapter.addProperty("chapter_id", chapterId(book, i));
            chapter.addProperty("order_id", String.valueOf(i + 1));
            chapter.addProperty("create_date", s(book, "last_update_time"));
            JsonArray urls = new JsonArray();
            urls.add(base + "/site/" + s(site, "table_name") + "/" + s(book, "book_id") + "/" + i + ".html");
            chapter.add("content_urls", urls);
            chapters.add(chapter);
        }
        return reply("chapters", chapters);
    }

    private static String chapterId(JsonObject book, int index) {
        return String.valueOf(Integer.parseInt(s(book, "book_id")) * 1000 + index + 1);
    }

    private JsonObject sources(Server.Request r, JsonObject book) {
        JsonArray data = new JsonArray();
        if (book != null) {
            JsonArray chapters = book.getAsJsonArray("chapters");
            for (JsonObject site : all("sites")) {
                JsonObject source = new JsonObject();
                source.addProperty("book_table", s(site, "table_name"));
                source.addProperty("source_name", s(site, "name"));
                source.addProperty("book_url", r.base + "/site/" + s(site, "table_name") + "/" + s(book, "book_id") + "/");
                source.addProperty("last_update_content", chapters.get(chapters.size() - 1).getAsJsonArray().get(0).getAsString());
                data.add(source);
            }
        }
        return reply("data", data);
    }

    // ---- books and lists

    private List<JsonObject> books() {
        return all("books");
    }

    private JsonObject book(String name, String author) {
        for (JsonObject book : books()) {
            if (s(book, "name").equals(name) && (author.isEmpty() || s(book, "author").equals(author))) {
                return book;
            }
        }
        return null;
    }

    /** The book as the lists show it: its fields, category name, counts and latest chapter, without texts. */
    private JsonObject bookJson(JsonObject book) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> field : book.entrySet()) {
            if (!field.getKey().equals("chapters")) {
                out.add(field.getKey(), field.getValue());
            }
        }
        JsonObject category = find("categories", "category_id", s(book, "category_id"));
        out.addProperty("cover", base + "/novel/img/cover.png");
        out.addProperty("category", s(category, "category_name"));
        out.addProperty("sex", s(category, "sex"));
        out.addProperty("comment_num", String.valueOf(sortedComments("TIME", s(book, "book_id")).size()));
        out.addProperty("fav_num", String.valueOf(favs(book)));
        JsonArray chapters = book.getAsJsonArray("chapters");
        out.addProperty("last_update_content", chapters.get(chapters.size() - 1).getAsJsonArray().get(0).getAsString());
        return out;
    }

    private int favs(JsonObject book) {
        int favs = Integer.parseInt(s(book, "fav_num"));
        for (JsonObject entry : all("shelf")) {
            favs += s(entry, "book_id").equals(s(book, "book_id")) ? 1 : 0;
        }
        return favs;
    }

    private JsonArray books(List<JsonObject> books) {
        JsonArray out = new JsonArray();
        for (JsonObject book : books) {
            out.add(bookJson(book));
        }
        return out;
    }

    private JsonObject list(List<JsonObject> books) {
        return reply("data", books(books));
    }

    /** Books of a sex ("" or "0" for all) and category (name or id), finished or not, whose name or author holds the word. */
    private List<JsonObject> filter(List<JsonObject> books, String sex, String category, String finish, String word) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject book : books) {
            JsonObject json = bookJson(book);
            if ((sex.isEmpty() || sex.equals("0") || s(json, "sex").equals(sex))
                    && (category.isEmpty() || category.equals("0") || s(json, "category").equals(category) || s(json, "category_id").equals(category))
                    && (finish.isEmpty() || s(json, "finish_type").equals(finish))
                    && (s(json, "name").contains(word) || s(json, "author").contains(word))) {
                out.add(book);
            }
        }
        return out;
    }

    /** Sorted by a field, largest first: a number, or a date as text. */
    private List<JsonObject> sorted(List<JsonObject> books, final String field) {
        List<JsonObject> out = new ArrayList<JsonObject>(books);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                String a = s(bookJson(x), field), b = s(bookJson(y), field);
                return a.matches("[\\d.]+") && b.matches("[\\d.]+") ? Double.compare(Double.parseDouble(b), Double.parseDouble(a)) : b.compareTo(a);
            }
        });
        return out;
    }

    private static <T> List<T> first(List<T> items, int count) {
        return items.subList(0, Math.min(count, items.size()));
    }

    private static <T> List<T> page(List<T> items, int page) {
        int from = Math.min(items.size(), page * PAGE);
        return new ArrayList<T>(items.subList(from, Math.min(items.size(), from + PAGE)));
    }

    /** The choice sections: recommended (marked in the seed), hot (most read) and guess (what the reader's shelf is not). */
    private List<JsonObject> section(String name, String sex, String category, String user) {
        List<JsonObject> books = filter(books(), sex, category, "", "");
        if (name.equals("recommend")) {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject book : books) {
                if (s(book, "recommend").equals("1")) {
                    out.add(book);
                }
            }
            return out;
        } else if (name.equals("hot")) {
            return sorted(books, "read_num");
        }
        List<JsonObject> out = sorted(books, "star");
        out.removeAll(shelf(user));
        return out;
    }

    private JsonObject choice(String user) {
        JsonObject out = reply();
        out.add("recommend", books(first(section("recommend", "", "", user), 3)));
        out.add("hot", books(first(section("hot", "", "", user), 3)));
        out.add("guess", books(first(section("guess", "", "", user), 3)));
        return out;
    }

    /** The book with the user's shelf and subscription marks and its reviews; null (not found) for no such book. */
    private JsonObject bookInfo(String bookId, String user, Server.Request r) {
        JsonObject book = find("books", "book_id", bookId);
        if (book == null) {
            return null;
        }
        JsonObject data = bookJson(book);
        data.addProperty("chapter_info", s(book, "finish_type").equals("0") ? "完结" : "连载");
        data.addProperty("is_fav", shelf(user).contains(book) ? 1 : 0);
        data.addProperty("isSubscribe", subscribed(user, "1").contains(bookId) ? "1" : "0");
        data.addProperty("url", r.base + "/site/" + s(all("sites").get(0), "table_name") + "/" + bookId + "/");
        JsonObject out = reply("data", data);
        out.add("comments_num", comments(page(sortedComments("hot", bookId), 0), user));
        out.add("comments_time", comments(page(sortedComments("TIME", bookId), 0), user));
        return out;
    }

    // ---- comments, replies and likes

    /** A book's reviews (not replies), newest first for "TIME", most liked first otherwise. */
    private List<JsonObject> sortedComments(final String type, String bookId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject comment : all("comments")) {
            if (s(comment, "book_id").equals(bookId)) {
                out.add(comment);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                int byTime = s(y, "create_date").compareTo(s(x, "create_date"));
                return type.equals("TIME") ? byTime : likes(y) != likes(x) ? likes(y) - likes(x) : byTime;
            }
        });
        return out;
    }

    private int likes(JsonObject comment) {
        return where("likes", "comment_id", s(comment, "comment_id")).size();
    }

    private JsonArray comments(List<JsonObject> comments, String viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject comment : comments) {
            out.add(commentJson(comment, viewer));
        }
        return out;
    }

    private JsonObject commentJson(JsonObject comment, String viewer) {
        JsonObject out = comment.deepCopy();
        JsonObject author = user(s(comment, "user_id"));
        out.addProperty("nickname", s(author, "nickname"));
        out.addProperty("avatar", s(author, "avatar"));
        out.addProperty("user_rank", s(levelOf(s(comment, "user_id")), "rank"));
        out.addProperty("like_num", String.valueOf(likes(comment)));
        out.addProperty("comment_num", String.valueOf(where("follows", "comment_id", s(comment, "comment_id")).size()));
        boolean liked = false;
        for (JsonObject like : where("likes", "comment_id", s(comment, "comment_id"))) {
            liked |= s(like, "user_id").equals(viewer);
        }
        out.addProperty("is_like", liked ? "1" : "0");
        return out;
    }

    private JsonObject commentFollows(JsonObject comment, String viewer, int page) {
        if (comment == null) {
            return Server.error("评论不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject follow : page(where("follows", "comment_id", s(comment, "comment_id")), page)) {
            JsonObject out = follow.deepCopy();
            JsonObject author = user(s(follow, "user_id"));
            out.addProperty("nickname", s(author, "nickname"));
            out.addProperty("avatar", s(author, "avatar"));
            out.addProperty("user_rank", s(levelOf(s(follow, "user_id")), "rank"));
            data.add(out);
        }
        JsonObject out = reply("data", data);
        out.add("comment", commentJson(comment, viewer));
        return out;
    }

    private JsonObject like(String user, String commentId, String status) {
        if (user(user) == null || find("comments", "comment_id", commentId) == null) {
            return Server.error("点赞失败");
        }
        JsonArray likes = db.getAsJsonArray("likes");
        for (int i = likes.size() - 1; i >= 0; i--) {
            JsonObject like = likes.get(i).getAsJsonObject();
            if (s(like, "user_id").equals(user) && s(like, "comment_id").equals(commentId)) {
                likes.remove(i);
            }
        }
        if (status.equals("1")) {
            likes.add(object("user_id", user, "comment_id", commentId));
        }
        return done(status.equals("1") ? "点赞成功" : "已取消点赞");
    }

    private JsonObject comment(Server.Request r) {
        if (user(r.param("user_id")) == null || find("books", "book_id", r.param("book_id")) == null) {
            return Server.error("请先登录");
        }
        if (r.param("content").trim().isEmpty()) {
            return Server.error("评论内容不能为空");
        }
        add("comments", object("comment_id", nextId("comments", "comment_id"), "book_id", r.param("book_id"),
                "user_id", r.param("user_id"), "parent_id", r.param("parent_id"), "star", r.param("star"),
                "title", r.param("title"), "content", r.param("content"), "create_date", now()));
        return done("发表成功");
    }

    private JsonObject follow(Server.Request r) {
        if (user(r.param("user_id")) == null || find("comments", "comment_id", r.param("comment_id")) == null) {
            return Server.error("回复失败");
        }
        if (r.param("content").trim().isEmpty()) {
            return Server.error("回复内容不能为空");
        }
        add("follows", object("comment_id", r.param("comment_id"), "user_id", r.param("user_id"),
                "content", r.param("content"), "create_date", now()));
        return done("回复成功");
    }

    private JsonObject myComments(String user, int page) {
        JsonArray data = new JsonArray();
        List<JsonObject> mine = where("comments", "user_id", user);
        Collections.reverse(mine);
        for (JsonObject comment : page(mine, page)) {
            JsonObject out = commentJson(comment, user);
            JsonObject book = bookJson(find("books", "book_id", s(comment, "book_id")));
            for (String field : new String[]{"cover", "name", "author", "category"}) {
                out.add(field, book.get(field));
            }
            data.add(out);
        }
        return reply("data", data);
    }

    private JsonObject deleteComment(String user, String commentId) {
        JsonObject comment = find("comments", "comment_id", commentId);
        if (comment == null || !s(comment, "user_id").equals(user)) {
            return Server.error("删除失败");
        }
        db.getAsJsonArray("comments").remove(comment);
        return done("删除成功");
    }

    /** Replies that others wrote to the user's reviews, newest first, with the book reviewed. */
    private JsonObject followMessages(String user, int page) {
        List<JsonObject> messages = new ArrayList<JsonObject>();
        for (JsonObject follow : all("follows")) {
            JsonObject comment = find("comments", "comment_id", s(follow, "comment_id"));
            if (comment != null && s(comment, "user_id").equals(user) && !s(follow, "user_id").equals(user)) {
                JsonObject out = bookJson(find("books", "book_id", s(comment, "book_id")));
                JsonObject author = user(s(follow, "user_id"));
                out.addProperty("nickname", s(author, "nickname"));
                out.addProperty("avatar", s(author, "avatar"));
                out.addProperty("content", s(follow, "content"));
                out.addProperty("create_date", s(follow, "create_date"));
                messages.add(0, out);
            }
        }
        return reply("data", page(messages, page));
    }

    // ---- shelf, banners, categories and subscriptions

    private List<JsonObject> shelf(String user) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject entry : where("shelf", "user_id", user)) {
            out.add(0, find("books", "book_id", s(entry, "book_id")));
        }
        return out;
    }

    private JsonObject addToShelf(String user, String bookId) {
        if (user(user) == null || find("books", "book_id", bookId) == null) {
            return Server.error("加入书架失败");
        }
        if (!shelf(user).contains(find("books", "book_id", bookId))) {
            add("shelf", object("user_id", user, "book_id", bookId));
        }
        return done("加入书架成功");
    }

    private JsonObject deleteFromShelf(String user, String bookIds) {
        JsonArray shelf = db.getAsJsonArray("shelf");
        List<String> ids = java.util.Arrays.asList(bookIds.split(","));
        for (int i = shelf.size() - 1; i >= 0; i--) {
            JsonObject entry = shelf.get(i).getAsJsonObject();
            if (s(entry, "user_id").equals(user) && ids.contains(s(entry, "book_id"))) {
                shelf.remove(i);
            }
        }
        return done("删除成功");
    }

    private JsonObject banners(String base) {
        JsonArray data = new JsonArray();
        for (JsonObject banner : all("banners")) {
            JsonObject out = banner.deepCopy();
            out.addProperty("img_url", base + "/novel/img/banner.png");
            if (!s(banner, "url").matches("\\d+")) {
                out.addProperty("url", base + s(banner, "url"));
            }
            data.add(out);
        }
        return reply("data", data);
    }

    /** The books the banners show, for greenroad's home: their ids, names and covers. */
    private JsonObject userBanner() {
        JsonArray data = new JsonArray();
        for (JsonObject banner : all("banners")) {
            JsonObject book = find("books", "book_id", s(banner, "url"));
            if (book != null) {
                JsonObject out = new JsonObject();
                out.addProperty("book_id", s(book, "book_id"));
                out.addProperty("name", s(book, "name"));
                out.addProperty("cover", base + "/novel/img/cover.png");
                data.add(out);
            }
        }
        return reply("dataX", data);
    }

    private JsonArray categories(String sex) {
        JsonArray out = new JsonArray();
        for (JsonObject category : all("categories")) {
            if (sex.isEmpty() || s(category, "sex").equals(sex)) {
                JsonObject json = category.deepCopy();
                json.addProperty("selected", false);
                out.add(json);
            }
        }
        return out;
    }

    /** Ids the user subscribed to: books (type 1) or categories (type 2). */
    private List<String> subscribed(String user, String type) {
        List<String> ids = new ArrayList<String>();
        for (JsonObject entry : where("subscriptions", "user_id", user)) {
            if (s(entry, "type").equals(type)) {
                ids.add(s(entry, "id"));
            }
        }
        return ids;
    }

    private JsonObject subscriptions(String user, String type) {
        JsonObject out = reply();
        JsonArray data = new JsonArray();
        JsonArray suggested = new JsonArray();
        List<String> ids = subscribed(user, type);
        if (type.equals("1")) {
            for (JsonObject book : sorted(books(), "read_num")) {
                (ids.contains(s(book, "book_id")) ? data : suggested).add(bookJson(book));
            }
        } else {
            for (JsonElement category : categories("")) {
                JsonObject json = category.getAsJsonObject();
                if (ids.contains(s(json, "category_id"))) {
                    json.add("book", books(page(filter(books(), "", s(json, "category_id"), "", ""), 0)));
                    data.add(json);
                } else {
                    suggested.add(json);
                }
            }
        }
        out.add("data", data);
        out.add("tjdata", suggested);
        return out;
    }

    private JsonObject manageList(String user) {
        JsonArray mine = new JsonArray();
        JsonArray others = new JsonArray();
        List<String> ids = subscribed(user, "2");
        for (JsonElement category : categories("")) {
            (ids.contains(s(category.getAsJsonObject(), "category_id")) ? mine : others).add(category);
        }
        JsonObject data = new JsonObject();
        data.add("subscribeList", mine);
        data.add("cateList", others);
        return reply("data", data);
    }

    private JsonObject subscribe(String user, String type, String ids, boolean add) {
        if (user(user) == null || ids.isEmpty()) {
            return Server.error("订阅失败");
        }
        for (String id : ids.split(",")) {
            removeSubscription(user, type, id);
            if (add) {
                add("subscriptions", object("user_id", user, "type", type, "id", id));
            }
        }
        return done(add ? "订阅成功" : "已取消订阅");
    }

    private void removeSubscription(String user, String type, String id) {
        JsonArray all = db.getAsJsonArray("subscriptions");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject entry = all.get(i).getAsJsonObject();
            if (s(entry, "user_id").equals(user) && s(entry, "type").equals(type) && (id == null || s(entry, "id").equals(id))) {
                all.remove(i);
            }
        }
    }

    private JsonObject replaceCategories(String user, String ids) {
        if (user(user) == null) {
            return Server.error("保存失败");
        }
        removeSubscription(user, "2", null);
        return ids.isEmpty() ? done("保存成功") : subscribe(user, "2", ids, true);
    }

    // ---- users, reading, level and tickets

    private JsonObject user(String id) {
        return find("users", "user_id", id);
    }

    /** Signs a user of another platform in by its open id; the first sign-in makes the user. */
    private JsonObject threeLogin(String openId, String nickname, String avatar) {
        if (openId.isEmpty()) {
            return Server.error("open_id 为空");
        }
        JsonObject user = find("users", "open_id", openId);
        if (user == null) {
            user = object("user_id", nextId("users", "user_id"), "open_id", openId, "tickets", "0");
            add("users", user);
            ticket(user, Integer.parseInt(s(db, "new_user_tickets")), "新用户赠送");
        }
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", avatar);
        return reply("data", user);
    }

    private JsonObject history(Server.Request r) {
        JsonArray data = new JsonArray();
        JsonObject book = book(r.param("book_name"), r.param("author"));
        for (JsonObject entry : where("history", "user_id", r.param("user_id"))) {
            if (book != null && s(entry, "book_id").equals(s(book, "book_id"))) {
                data.add(entry);
            }
        }
        return reply("data", data);
    }

    private JsonObject saveHistory(Server.Request r) {
        JsonObject book = book(r.param("book_name"), r.param("author"));
        if (user(r.param("user_id")) == null || book == null) {
            return Server.error("保存失败");
        }
        JsonArray history = db.getAsJsonArray("history");
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject entry = history.get(i).getAsJsonObject();
            if (s(entry, "user_id").equals(r.param("user_id")) && s(entry, "book_id").equals(s(book, "book_id"))) {
                history.remove(i);
            }
        }
        add("history", object("user_id", r.param("user_id"), "book_id", s(book, "book_id"),
                "table_name", r.param("table_name"), "current_chapter", r.param("current_chapter")));
        return done("保存成功");
    }

    private JsonObject read(String user, String chapter) {
        if (user(user) == null) {
            return Server.error("用户不存在");
        }
        add("reads", object("user_id", user, "chapter", chapter, "date", now().substring(0, 10)));
        return done("success");
    }

    /** The reading level: one rank for each step of chapters read (seed "levels"), and today's count. */
    private JsonObject levelOf(String user) {
        List<JsonObject> reads = where("reads", "user_id", user);
        int total = reads.size(), today = 0;
        for (JsonObject read : reads) {
            today += s(read, "date").equals(now().substring(0, 10)) ? 1 : 0;
        }
        List<JsonObject> levels = all("levels");
        int at = 0;
        while (at + 1 < levels.size() && total >= Integer.parseInt(s(levels.get(at + 1), "from"))) {
            at++;
        }
        int from = Integer.parseInt(s(levels.get(at), "from"));
        int to = at + 1 < levels.size() ? Integer.parseInt(s(levels.get(at + 1), "from")) : from;
        JsonObject level = new JsonObject();
        level.addProperty("today_num", String.valueOf(today));
        level.addProperty("total_num", String.valueOf(total));
        level.addProperty("rank", s(levels.get(at), "rank"));
        level.addProperty("remain_num", String.valueOf(to - total > 0 ? to - total : 0));
        level.addProperty("progress_num", String.valueOf(to > from ? (total - from) * 100 / (to - from) : 100));
        return level;
    }

    private JsonObject level(String user) {
        return user(user) == null ? Server.error("用户不存在") : reply("data", levelOf(user));
    }

    private JsonObject tickets(String user, int page) {
        if (user(user) == null) {
            return Server.error("用户不存在");
        }
        List<JsonObject> log = where("tickets", "user_id", user);
        Collections.reverse(log);
        JsonObject out = reply("data", page(log, page));
        out.addProperty("num", s(user(user), "tickets"));
        return out;
    }

    private JsonObject useTicket(String user) {
        JsonObject account = user(user);
        if (account == null || Integer.parseInt(s(account, "tickets")) < 1) {
            return Server.error("书券不足");
        }
        ticket(account, -1, "下载全本");
        return done("success");
    }

    /** Adds a change (1, -1) to the user's tickets and its number to the ticket log. */
    private boolean ticket(JsonObject user, int change, String content) {
        if (user == null) {
            return false;
        }
        user.addProperty("tickets", String.valueOf(Integer.parseInt(s(user, "tickets")) + change));
        add("tickets", object("user_id", s(user, "user_id"), "ticket", String.valueOf(change), "content", content, "create_date", now()));
        return true;
    }

    private JsonObject feedback(Server.Request r) {
        if (r.param("description").trim().isEmpty()) {
            return Server.error("请填写反馈内容");
        }
        add("feedback", object("user_id", r.param("user_id"), "title", r.param("title"),
                "description", r.param("description"), "create_date", now()));
        return done("提交成功，感谢您的反馈");
    }

    // ---- the data: arrays of the seed, whose values are all text

    private List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement element : db.getAsJsonArray(name)) {
            out.add(element.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject item : all(name)) {
            if (s(item, field).equals(value)) {
                out.add(item);
            }
        }
        return out;
    }

    private JsonObject find(String name, String field, String value) {
        List<JsonObject> found = where(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private void add(String name, JsonObject item) {
        db.getAsJsonArray(name).add(item);
    }

    private String nextId(String name, String field) {
        int max = 0;
        for (JsonObject item : all(name)) {
            max = Math.max(max, Integer.parseInt(s(item, field)));
        }
        return String.valueOf(max + 1);
    }

    static String s(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject object(String... fields) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            out.addProperty(fields[i], fields[i + 1]);
        }
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject reply() {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("result", "success");
        out.addProperty("msg", "");
        return out;
    }

    static JsonObject reply(String field, Object data) {
        JsonObject out = reply();
        out.add(field, data instanceof JsonElement ? (JsonElement) data : Server.GSON.toJsonTree(data));
        return out;
    }

    static JsonObject done(String message) {
        JsonObject out = reply();
        out.addProperty("msg", message);
        return out;
    }
}
