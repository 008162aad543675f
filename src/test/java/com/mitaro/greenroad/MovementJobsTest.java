/*
 * Exercises the pedometer and the footprint recorder with Robolectric and native graphics. The
 * pedometer test feeds step-sensor counts through walk and reads the total back after reopening
 * the screen. The track test feeds GPS fixes through gps, checks the computed distance, saves the
 * track, then finds it in the day-grouped list and deletes it.
 */
package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitaro.greenroad.activity.MovementLocusActivity;
import com.mitaro.greenroad.activity.MovementLocusListActivity;
import com.mitaro.greenroad.activity.MoventMapLocActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The pedometer, driven by the phone's step sensor, and the footprints, by its GPS. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MovementJobsTest {

    @Test
    public void thePedometerShowsTheStepsTheStepSensorCounted() throws Exception {
        Phone phone = Phone.signIn("13900000002", "123456").click("tv_pedometer_step");
        assertEquals("0", phone.texts("step_count").get(0));
        // Two walks of 7 and 5 steps add up, and reopening the screen shows the total of 12.
        assertEquals("12", phone.walk(7).walk(5).back().click("tv_pedometer_step").texts("step_count").get(0));
    }

    @Test
    public void aTrackIsRecordedFromThePhonesPositionsThenListedByDayAndDeleted() throws Exception {
        Phone phone = Phone.signIn("13900000002", "123456").click("tv_my_movement");
        assertEquals(MovementLocusActivity.class, phone.top().getClass());
        // Starting and at once stopping leaves too few fixes, so saving is refused.
        phone.click("btn_start").click("btn_start");
        assertEquals("定位的次数较少，无法保存", ShadowToast.getTextOfLatestToast());
        // Two fixes where the walk starts, then five each 0.0009° (about 100 m) further north.
        for (int i = 0; i < 7; i++) {
            // For i of 0 and 1 the offset is 0; for i from 2 to 6 it grows by 0.0009 each, five
            // steps of about 100 m, giving 0.50km.
            phone.gps(114.40, 30.50 + 0.0009 * Math.max(0, i - 1));
        }
        assertEquals("0.50km", phone.texts("text_distance").get(0));
        phone.click("btn_start").waitFor(1000);
        assertEquals(MoventMapLocActivity.class, phone.top().getClass());
        phone.back().click("tv_my_movement").click("tv_skip").waitFor(1000);
        assertEquals(MovementLocusListActivity.class, phone.top().getClass());
        // The second text on the list screen is today's date, the day the track was recorded.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), phone.texts().get(1));
        // Time and speed depend on the run, so only their labels are matched.
        assertTrue(phone.texts("tv_movement_data").get(0).matches("里程：0.50公里  耗时：.*  平均时速：.*km/h"));
        phone.row("recycle_view", 1, false).waitFor(500).click("tv_skip").tap("确定").waitFor(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MovementLocusListActivity.class, phone.top().getClass());
    }
}
