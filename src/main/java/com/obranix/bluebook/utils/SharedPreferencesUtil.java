/*
 * One lazily made instance wraps the private "bluebook_settings" file, built from the application
 * context. Reads return the given default when a key is absent. Writes use apply.
 */
package com.obranix.bluebook.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnorex.zcommon.pub.ApplicationBase;

/** The reader's own settings file. */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    private final SharedPreferences prefs;

    private SharedPreferencesUtil(Context context) {
        prefs = context.getSharedPreferences("bluebook_settings", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that the first calls from two threads don't make two instances.
     */
    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil(ApplicationBase.getContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
