/*
 * Stores and reads typed values in one private preferences file named by ConstDef. put chooses the
 * editor method from the runtime type of the value, and get chooses the reader from the type of
 * the default. A value must therefore be read back with a default of the same type it was written
 * with. Every write and removal is committed with apply, which returns before the disk write
 * finishes.
 */
package com.jalnorex.greenwayguide.domain.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnorex.greenwayguide.domain.define.ConstDef;

/** Values kept in the guide's preferences file: booleans, ints, longs, floats and texts, by key. */
public class SPUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(ConstDef.SPREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, null included, is stored as its String.valueOf text, so a null value
            // is saved as the string "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** The value kept under the key, of the type of the default, or the default when none is kept. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // A null default, or a default of any type not listed above, reads the key as a string.
        return prefs.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
