/*
 * Writes info and error lines to the Android log under one fixed tag.
 */
package com.obranix.bluebook.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "bluebook";

    public static void i(String message) {
        // String.valueOf turns a null message into "null".
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
