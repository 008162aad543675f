/*
 * Each call reads the whole list from preferences, changes it, and writes it all back, so no copy
 * is held between calls. The mutators synchronize on the single instance, so two of them never
 * interleave their load and save.
 */
package com.obranix.bluebook.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obranix.bluebook.bean.read.Recommend;
import com.obranix.bluebook.utils.FormatUtils;
import com.obranix.bluebook.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The books collected on this device, kept as JSON in the reader's settings. */
public class CollectionsManager {
    private static final CollectionsManager instance = new CollectionsManager();
    private static final String KEY = "collection";

    public static CollectionsManager getInstance() {
        return instance;
    }

    private List<Recommend.RecommendBooks> load() {
        List<Recommend.RecommendBooks> list = new Gson().fromJson(SharedPreferencesUtil.getInstance().getString(KEY, "[]"),
                new TypeToken<List<Recommend.RecommendBooks>>() {
                }.getType());
        // fromJson can return null, for example for the stored text null. An empty list is
        // returned instead so callers can add to it at once.
        return list == null ? new ArrayList<Recommend.RecommendBooks>() : list;
    }

    private void save(List<Recommend.RecommendBooks> list) {
        SharedPreferencesUtil.getInstance().putString(KEY, new Gson().toJson(list));
    }

    /** Adds the book unless a book with its id is already there. */
    public synchronized void add(Recommend.RecommendBooks book) {
        List<Recommend.RecommendBooks> list = load();
        for (Recommend.RecommendBooks b : list) {
            // Matches on _id. A book whose _id is null never matches, so several such books can be
            // added. A duplicate returns before save, leaving the stored list untouched.
            if (b._id != null && b._id.equals(book._id)) {
                return;
            }
        }
        // Newest first: each added book goes to index 0.
        list.add(0, book);
        save(list);
    }

    public synchronized void remove(String title) {
        List<Recommend.RecommendBooks> list = load();
        for (Iterator<Recommend.RecommendBooks> it = list.iterator(); it.hasNext();) {
            // Removes by title, not by id, and removes every book with that title. A null title
            // removes nothing, but the list is still written back.
            if (title != null && title.equals(it.next().title)) {
                it.remove();
            }
        }
        save(list);
    }

    public synchronized void setRecentReadingTime(String id) {
        List<Recommend.RecommendBooks> list = load();
        for (Recommend.RecommendBooks b : list) {
            if (id != null && id.equals(b._id)) {
                // Stored as text in a fixed-width, year-first form down to milliseconds, so
                // comparing two such strings orders them by time.
                b.recentReadingTime = FormatUtils.getCurrentTimeString("yyyy-MM-dd HH:mm:ss.SSS");
            }
        }
        save(list);
    }

    /**
     * Package-private; reached through CacheManager.clearCache when the collection is to be
     * cleared.
     */
    synchronized void clear() {
        save(new ArrayList<Recommend.RecommendBooks>());
    }
}
