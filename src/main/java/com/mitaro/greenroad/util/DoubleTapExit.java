package com.mitaro.greenroad.util;

import android.app.Activity;
import android.widget.Toast;

/** Leaving by back needs two presses within two seconds; the first one says so. */
public class DoubleTapExit {
    private static final long INTERVAL = 2000;
    private final Activity activity;
    private long lastPress;

    public DoubleTapExit(Activity activity) {
        this.activity = activity;
    }

    /** Whether this press is the second one in time. */
    public boolean checkDoublePress() {
        long now = System.currentTimeMillis();
        if (now - lastPress < INTERVAL) {
            return true;
        }
        lastPress = now;
        Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        return false;
    }
}
