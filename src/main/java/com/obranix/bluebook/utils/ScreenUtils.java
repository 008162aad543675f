/*
 * Screen helpers: status bar height, conversions between dp and px using the app context's display
 * metrics, and brightness control. Brightness works on two levels: the system's auto or manual
 * mode, and the brightness of one window.
 */
package com.obranix.bluebook.utils;

import android.app.Activity;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.WindowManager;

import com.jalnorex.zcommon.pub.ApplicationBase;

public class ScreenUtils {
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform has no status_bar_height dimension.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dpToPxInt(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ApplicationBase.getContext().getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int pxToDpInt(float px) {
        return (int) (px / ApplicationBase.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isAutoBrightness(Activity activity) {
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    public static void startAutoBrightness(Activity activity) {
        setMode(activity, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE removes the window's own level, so the window follows the
        // system again.
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(params);
    }

    public static void stopAutoBrightness(Activity activity) {
        setMode(activity, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    private static void setMode(Activity activity, int mode) {
        try {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (SecurityException e) {
            LogUtils.e("no permission to change the brightness mode");
        }
    }

    /** Brightness 0..100 for this window; 0 keeps a faint light. */
    public static void setScreenBrightness(int value, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The value is clamped to 1..100 and scaled to 0.01..1.0; 0 gives 0.01 and 150 gives 1.0.
        params.screenBrightness = Math.max(1, Math.min(100, value)) / 100f;
        activity.getWindow().setAttributes(params);
    }
}
