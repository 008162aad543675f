package com.mitaro.greenroad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitaro.greenroad.app.App;

/**
 * The app's own settings and session values (visitorId, token_, mobile, screen_width, the search history...),
 * kept in the shared preferences "greenroad" of the application.
 */
public class PreferenceHelper {
    /** The spot-name search's history, a JSON list. */
    public static final String HISTORY_KEY = "search_history";
    /** The ids of the home menu entries that the user chose, a JSON list. */
    public static final String KEY_PREFERENCE_IDS = "preference_ids";

    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("greenroad", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper(App.getInstance());
        }
        return instance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /** Stores a value by its type: a boolean, an int, a long or, as its text, anything else. */
    public void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            preferences.edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else {
            putString(key, value == null ? null : String.valueOf(value));
        }
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
