/*
 * Drives LocationTracker against Robolectric's shadow LocationManager: a helper stores an enabled
 * provider's last known fix, then the tracker is asked for its last known location and its
 * longitude and latitude are read. With fine location permission and both a GPS and a network fix
 * stored, the GPS fix is taken. With no permission granted, tryLastKnownLocation returns false and
 * the position stays at zero.
 */
package com.jalnorex.zmap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.FrameLayout;

import com.jalnorex.zmap.location.LocationTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map's own position: the last GPS fix before the network one, nothing without permission. */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    /**
     * Robolectric gives each test a fresh application, so the permissions and fixes set in one
     * test do not carry over into the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Enables the provider and stores a fix with the given coordinates as the last known location
     * the shadow manager returns for that provider.
     */
    private void lastFix(String provider, double lon, double lat) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(provider, true);
        Location location = new Location(provider);
        location.setLongitude(lon);
        location.setLatitude(lat);
        shadowOf(manager).setLastKnownLocation(provider, location);
    }

    @Test
    public void takesTheGpsFixBeforeTheNetworkFix() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The two fixes have different coordinates, so the result shows which provider's fix the
        // tracker took.
        lastFix(LocationManager.NETWORK_PROVIDER, 114.1, 30.1);
        lastFix(LocationManager.GPS_PROVIDER, 114.4, 30.5);
        LocationTracker tracker = new LocationTracker(app, new FrameLayout(app));
        assertTrue(tracker.tryLastKnownLocation());
        // A tolerance of 0 requires the GPS values to come back unchanged, with no coordinate
        // conversion applied.
        assertArrayEquals(new double[] {114.4, 30.5}, tracker.getLonLat(), 0);
    }

    @Test
    public void withoutPermissionThereIsNoFix() {
        // A fix is stored but no permission is granted, so the tracker has to report that it has
        // no location.
        lastFix(LocationManager.GPS_PROVIDER, 114.4, 30.5);
        LocationTracker tracker = new LocationTracker(app, new FrameLayout(app));
        assertFalse(tracker.tryLastKnownLocation());
        // With no fix, the position stays at zero longitude and zero latitude.
        assertArrayEquals(new double[] {0, 0}, tracker.getLonLat(), 0);
    }
}
