package com.mitaro.greenroad.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Keeps the app's process alive while a footprint is recorded: started with the recording, stopped after it. */
public class ProtectService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
