package com.obranix.bluebook.utils;

import android.widget.Toast;

import com.jalnorex.zcommon.pub.ApplicationBase;

/**
 * Toasts on the application context. The single toasts reuse one Toast, so a new text replaces the shown one.
 */
public class ToastUtils {
    private static Toast single;

    public static void showToast(String text) {
        getToast(text, Toast.LENGTH_SHORT).show();
    }

    public static Toast getToast(String text, int duration) {
        return Toast.makeText(ApplicationBase.getContext(), text, duration);
    }

    public static void showSingleToast(String text) {
        getSingleToast(text, Toast.LENGTH_SHORT).show();
    }

    public static Toast getSingleToast(String text, int duration) {
        if (single == null) {
            single = Toast.makeText(ApplicationBase.getContext(), text, duration);
        } else {
            single.setText(text);
            single.setDuration(duration);
        }
        return single;
    }
}
