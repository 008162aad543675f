/* Stand-in for Baidu push (com.baidu.android.pushservice), another company's service: it records the start
 * and delivers nothing. */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    private static String apiKey;

    public static void startWork(Context context, int loginType, String apiKey) {
        PushManager.apiKey = apiKey;
    }

    public static boolean isPushEnabled(Context context) {
        return apiKey != null;
    }
}
