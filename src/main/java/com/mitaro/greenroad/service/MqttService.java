package com.mitaro.greenroad.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The message push service, started with the home page. The app names no push broker or topic, so it
 * connects nowhere and no notice arrives through it.
 */
public class MqttService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, MqttService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
