package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import com.mitaro.greenroad.activity.MovementLocusActivity;
import com.mitaro.greenroad.activity.MovementLocusListActivity;
import com.mitaro.greenroad.activity.MoventMapLocActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The pedometer, driven by the phone's step sensor, and the footprints, by its GPS. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MovementJobsTest {

    @Test
    public void thePedometerShowsTheStepsTheStepSensorCounted() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        Phone phone = Phone.signIn("13900000002", "123456").click("tv_pedometer_step");
        assertEquals("0", phone.texts("step_count").get(0));
        for (float total : new float[] {5000, 5007, 5012}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {total}).build());
        }
        assertEquals("12", phone.back().click("tv_pedometer_step").texts("step_count").get(0));
    }

    @Test
    public void aTrackIsRecordedFromThePhonesPositionsThenListedByDayAndDeleted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Phone phone = Phone.signIn("13900000002", "123456").click("tv_my_movement");
        assertEquals(MovementLocusActivity.class, phone.top().getClass());
        phone.click("btn_start").click("btn_start");
        assertEquals("定位的次数较少，无法保存", ShadowToast.getTextOfLatestToast());
        // Three fixes where the walk starts, then five each 0.0009° (about 100 m) further north.
        long now = System.currentTimeMillis();
        for (int i = 0; i < 8; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLongitude(114.40);
            fix.setLatitude(30.50 + 0.0009 * Math.max(0, i - 2));
            fix.setSpeed(1.5f);
            fix.setAccuracy(10);
            fix.setTime(now + 3000 * i);
            fix.setElapsedRealtimeNanos((now + 3000L * i) * 1000000L);
            shadowOf(gps).simulateLocation(fix);
            phone.waitFor(100);
        }
        assertEquals("0.50km", phone.texts("text_distance").get(0));
        phone.click("btn_start").waitFor(1000);
        assertEquals(MoventMapLocActivity.class, phone.top().getClass());
        phone.back().click("tv_my_movement").click("tv_skip").waitFor(1000);
        assertEquals(MovementLocusListActivity.class, phone.top().getClass());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), phone.texts().get(1));
        phone.row("recycle_view", 1, false).waitFor(500).click("tv_skip").tap("确定").waitFor(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MovementLocusListActivity.class, phone.top().getClass());
    }
}
