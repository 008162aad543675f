/*
 * Keeps one step counter listening from the service's creation to its destruction.
 */
package com.mitaro.greenroad.pedometer.step.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.mitaro.greenroad.pedometer.step.counter.StepCounter;

/** Keeps a step counter listening while the app runs. */
public class StepService extends Service {
    private StepCounter stepCounter;

    @Override
    public void onCreate() {
        super.onCreate();
        stepCounter = new StepCounter(this);
        // The result is ignored: on a phone without a step sensor the service still runs and the
        // count stays where it was.
        stepCounter.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        stepCounter.stop();
        super.onDestroy();
    }
}
