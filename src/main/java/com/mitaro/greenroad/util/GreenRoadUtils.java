/*
 * Collects stateless helpers that other code calls directly: package and device facts read through
 * the PackageManager, settings and ActivityManager; text checks by regular expression; number
 * rounding and distance formatting built on DistanceUtil; and input filters. Lookups that can fail
 * mostly fall back to a default (null, empty text, zero or false). getGenericInstance,
 * getGuestUserId and appendQueryParams instead throw IllegalStateException.
 */
package com.mitaro.greenroad.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.mitaro.greenroad.app.App;

import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Pattern;

/** The app's small helpers: device and package facts, number and distance formats, input filters. */
public class GreenRoadUtils {
    /**
     * Eleven digits starting with 1 and nothing else; spaces, a leading plus or a country code
     * fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * http, https or ftp in any case, then :// and at least one non-space character; isUrl trims
     * the text first.
     */
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://\\S+$", Pattern.CASE_INSENSITIVE);
    /**
     * Any one of these ASCII or full-width punctuation marks anywhere in the inserted text refuses
     * it; the set includes the dot and the slash.
     */
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？]");

    /** A new instance of the type argument at {@code index} of the object's generic superclass (its presenter). */
    public static Object getGenericInstance(Object object, int index) {
        try {
            // Reads the direct superclass only. The cast fails when that superclass is not
            // generic, and newInstance needs a concrete class with an accessible no-argument
            // constructor; each of these failures ends in the IllegalStateException below.
            ParameterizedType type = (ParameterizedType) object.getClass().getGenericSuperclass();
            return ((Class<?>) type.getActualTypeArguments()[index]).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("no presenter for " + object.getClass().getName(), e);
        }
    }

    public static String getMetaDataString(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null both when the manifest has no metadata and when the name is absent or not a
            // string.
            return info.metaData == null ? null : info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The device's id (ANDROID_ID). */
    public static String getDeviceId() {
        return Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A guest's user id: the device's id, which it needs. */
    public static String getGuestUserId() {
        String id = getDeviceId();
        if (TextUtils.isEmpty(id)) {
            // There is no fallback id: a caller asking for a guest id gets an exception rather
            // than an empty id.
            throw new IllegalStateException("no device id");
        }
        return id;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's own dimension by name; returns 0 when it cannot be found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            // The first process named exactly like the package decides; other processes of the app
            // are not looked at.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** Adds the parameters to the URL's query, after its own ones if it has some. */
    public static String appendQueryParams(String url, Map<?, ?> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder out = new StringBuilder(url);
        // A URL that already has a query gets '&' before the first new pair. For example, "a?x=1"
        // with {k: "v w"} gives "a?x=1&k=v+w", since URLEncoder turns a space into '+'.
        char separator = url.contains("?") ? '&' : '?';
        try {
            for (Map.Entry<?, ?> param : params.entrySet()) {
                // Keys and values go through String.valueOf, so a null one is sent as the text
                // null.
                out.append(separator).append(URLEncoder.encode(String.valueOf(param.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                separator = '&';
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    /** Keeps the kind of information the user looked at (the infotype code) for the recommendations. */
    public static void saveSearchHistory(String type) {
        // One key holds only the latest type; each call overwrites the one before.
        PreferenceHelper.getInstance().putString("info_type_history", type);
    }

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isUrl(String text) {
        return text != null && URL.matcher(text.trim()).matches();
    }

    /** A mobile number with its middle four digits hidden: 138****5678. */
    public static String maskPhoneNumber(String mobile) {
        // Null and any length other than 11 come back unchanged, without a mask.
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** The side that keeps the ratio of base width to base height at the given width. */
    public static int computeScaledValue(int baseWidth, int baseHeight, int width) {
        // Multiplies before dividing, so only the final result is truncated: a 750 by 300 base at
        // width 1080 gives 300*1080/750 = 432. A zero base width throws ArithmeticException.
        return baseHeight * width / baseWidth;
    }

    public static double roundDouble(double value, int scale) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 rounds to
        // 2.68.
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatDecimal(double value, int scale) {
        // new BigDecimal takes the double's exact binary value, so 2.675 (stored slightly below)
        // gives "2.67" here but 2.68 in roundDouble. toPlainString never uses exponent notation.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatOneDecimal(double value) {
        return formatDecimal(value, 1);
    }

    /** A distance in metres as the app shows it: 850m, 1.2km. */
    public static String formatDistance(double metres) {
        // Below 1000 the result is whole metres, otherwise kilometres to one decimal: 849.6 gives
        // "850m" and 1234 gives "1.2km".
        return metres < 1000 ? (int) roundDouble(metres, 0) + "m" : formatOneDecimal(metres / 1000) + "km";
    }

    /** The distance between two points given as longitude and latitude, formatted. */
    public static String formatDistanceBetween(double lng1, double lat1, double lng2, double lat2) {
        return formatDistance(DistanceUtil.getDistance(lng1, lat1, lng2, lat2));
    }

    /** Refuses emoji (surrogate pairs and symbols) in a field. */
    public static InputFilter createEmojiFilter(Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    // Checks each char rather than each code point, so either half of a surrogate
                    // pair is caught. Returning "" drops the whole inserted text, while null keeps
                    // it as typed.
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return null;
            }
        };
    }

    public static InputFilter emojiFilter(Context context) {
        return createEmojiFilter(context);
    }

    /** Refuses punctuation and special characters in a field. */
    public static InputFilter createSpecialCharFilter(Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return SPECIAL.matcher(source.subSequence(start, end)).find() ? "" : null;
            }
        };
    }

    /** Refuses spaces in a field. */
    public static InputFilter spaceFilter(Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the ASCII space is refused; tabs and full-width spaces pass.
                return source.subSequence(start, end).toString().contains(" ") ? "" : null;
            }
        };
    }
}
