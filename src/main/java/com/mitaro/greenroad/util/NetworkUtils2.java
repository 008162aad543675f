/*
 * Reports the active connection as a code: -1 when there is none or it is not connected, 1 for
 * Wi-Fi, and 0 for every other connected type, which includes mobile data.
 */
package com.mitaro.greenroad.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The phone's connection: -1 none, 0 mobile data, 1 Wi-Fi. */
public class NetworkUtils2 {

    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }
}
