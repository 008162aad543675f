/*
 * Shows short toasts through one shared static Toast, so a new message replaces the visible text
 * instead of queueing behind it.
 */
package com.mitaro.greenroad.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } else {
            if (context != null) {
                // The application context holds no activity; with a null context nothing is shown.
                toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }
}
