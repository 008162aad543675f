package com.mitaro.greenroad.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's usage records: which page is open and how long a screen stays, written to the log (no analytics
 * service is reached here); the device facts that some requests carry; whether Alipay is installed.
 */
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    private static final Deque<String> pages = new ArrayDeque<>();
    private static long stayStart = SystemClock.elapsedRealtime();

    public static void onPageStart(String page) {
        pushPage(page);
    }

    public static void onPageEnd(String page) {
        popPage(page);
    }

    public static void pushPage(String page) {
        pages.push(String.valueOf(page));
        Log.d(TAG, "page start " + page);
    }

    public static void popPage(String page) {
        pages.remove(String.valueOf(page));
        Log.d(TAG, "page end " + page);
    }

    public static void onResume() {
        resetStayTimer();
    }

    public static void onPause(Activity activity) {
        recordEvent(activity);
    }

    /** Starts timing a screen's stay. */
    public static void resetStayTimer() {
        stayStart = SystemClock.elapsedRealtime();
    }

    /** Records how long the screen stayed since the timer was last reset. */
    public static void recordEvent(Activity activity) {
        Log.d(TAG, activity.getClass().getSimpleName() + " stayed " + (SystemClock.elapsedRealtime() - stayStart) + " ms");
    }

    /** The device facts that a detail request carries, as JSON: model, system and app version. */
    public static String getDeviceInfo(Context context) {
        try {
            return new JSONObject().put("model", Build.MODEL).put("os", Build.VERSION.RELEASE)
                    .put("version", GreenRoadUtils.getVersionName(context)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String buildProperties(Context context) {
        return getDeviceInfo(context);
    }

    public static boolean isAlipayInstalled(Context context) {
        return ActivityStack.isAppInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static boolean isWeChatInstalled(Context context) {
        return ActivityStack.isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isQqInstalled(Context context) {
        return ActivityStack.isAppInstalled(context, "com.tencent.mobileqq");
    }
}
