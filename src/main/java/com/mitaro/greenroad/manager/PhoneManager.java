/*
 * Keeps one helper, bound to the application context, that opens the phone dialer or places a
 * call. init must run before getInstance, which otherwise throws IllegalStateException. init uses
 * double-checked locking and ignores any context passed once an instance exists.
 */
package com.mitaro.greenroad.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

public class PhoneManager {
    private static PhoneManager instance;
    private final Context appContext;

    public static void init(Context context) {
        if (instance == null) {
            synchronized (PhoneManager.class) {
                if (instance == null) {
                    instance = new PhoneManager(context);
                }
            }
        }
    }

    public static PhoneManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CacheCleanManager was not initialized.");
        }
        return instance;
    }

    private PhoneManager(Context context) {
        // Holding the application context rather than the caller's avoids keeping an activity
        // alive after it is destroyed.
        this.appContext = context.getApplicationContext();
    }

    public void dial(String number) {
        // ACTION_DIAL only fills the dialer with the number, so it needs no CALL_PHONE permission;
        // the new-task flag is set for the same reason as in call.
        Intent it = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+number));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(it);
    }
    public void call(String number) {
        Intent it = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+number));
        // started from the application context, so a new task is required
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without CALL_PHONE granted, the call is silently skipped; this method neither requests
        // the permission nor reports the skip.
        int permission = ContextCompat.checkSelfPermission(appContext, android.Manifest.permission.CALL_PHONE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            appContext.startActivity(it);
        }
    }
}
