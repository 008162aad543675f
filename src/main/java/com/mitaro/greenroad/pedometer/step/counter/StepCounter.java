package com.mitaro.greenroad.pedometer.step.counter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Counts the steps taken while one listens, from the phone's step counter (a total since boot) or,
 * without one, one step per step-detector event. The count is the app's: each counter reads it.
 */
public class StepCounter implements SensorEventListener {
    private final SensorManager sensorManager;
    private float firstTotal = -1;
    private static int steps;

    public StepCounter(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** Starts listening; false when the phone has no step sensor. */
    public boolean start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
        return sensor != null && sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public int getSteps() {
        return steps;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
            steps++;
            return;
        }
        if (firstTotal < 0) {
            firstTotal = event.values[0];
        }
        steps = (int) (event.values[0] - firstTotal);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
