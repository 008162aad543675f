/*
 * Reads the pixel width of the current display metrics from the context's resources.
 */
package com.jalnorex.greenwayguide.domain.util;

import android.content.Context;

/** The screen's size. */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
