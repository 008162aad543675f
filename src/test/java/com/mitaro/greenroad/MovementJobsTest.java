package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.mitaro.greenroad.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The pedometer, driven by the phone's step sensor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MovementJobsTest {

    @Test
    public void thePedometerShowsTheStepsTheStepSensorCounted() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        Phone phone = new Phone().open(MainActivity.class).click("button_profile").click("iv_head")
                .type("account", "13900000002").type("pass", "123456").click("btn_login").waitFor(1000).click("tv_pedometer_step");
        assertEquals("0", phone.texts("step_count").get(0));
        for (float total : new float[] {5000, 5007, 5012}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {total}).build());
        }
        assertEquals("12", phone.back().click("tv_pedometer_step").texts("step_count").get(0));
    }
}
