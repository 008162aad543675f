/*
 * Starts an AMap location client when the service is created, then stops and releases it when the
 * service is destroyed. Between those two points, each successful fix overwrites the shared
 * position. Null or failed fixes are dropped, so the last good position stays in place.
 */
package com.mitaro.greenroad.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.util.PreferenceHelper;

/**
 * Follows the phone's position while the app runs: each fix becomes the app's last known position
 * (App.mlatitude and mlongitude, and "lat" and "lng" in the preferences, which the navigation reads).
 */
public class LocationService extends Service {
    private AMapLocationClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        client = new AMapLocationClient(this);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    App.mlatitude = location.getLatitude();
                    App.mlongitude = location.getLongitude();
                    // Stored as text, so a reader must parse it back to a double; the preferences
                    // keep the position after the process ends.
                    PreferenceHelper.getInstance().putString("lat", String.valueOf(location.getLatitude()));
                    PreferenceHelper.getInstance().putString("lng", String.valueOf(location.getLongitude()));
                }
            }
        });
        client.startLocation();
    }

    @Override
    public void onDestroy() {
        // Stopping comes before onDestroy, which releases the client; the client is not used after
        // that.
        client.stopLocation();
        client.onDestroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
