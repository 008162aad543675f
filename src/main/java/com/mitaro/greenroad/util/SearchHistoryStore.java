package com.mitaro.greenroad.util;

/** The words searched for hotels and food, kept as a JSON list. */
public class SearchHistoryStore {
    private static final String KEY = "local_search_history";

    public static String getHistory() {
        return PreferenceHelper.getInstance().getString(KEY);
    }

    public static void saveHistory(String json) {
        PreferenceHelper.getInstance().putString(KEY, json);
    }

    public static void clearHistory() {
        PreferenceHelper.getInstance().remove(KEY);
    }
}
