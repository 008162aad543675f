/* Stand-in for the AMap location SDK (com.amap.api.location): the position comes from Android LocationManager. */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Reports the device's position to the listener: first the last known fix (GPS before network), then each
 * update, unless the option asks for one fix only. Without permission or any fix it reports an error code.
 */
public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(new AMapLocation(location));
            if (option.onceLocation) {
                stopLocation();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    private boolean permitted() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public AMapLocation getLastKnownLocation() {
        if (manager == null || !permitted()) {
            return null;
        }
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return new AMapLocation(location);
            }
        }
        return null;
    }

    /**
     * Fixes here come only from Android's LocationManager providers. Of the option, only the
     * interval and the one-fix flag are read; the AMap SDK also follows the mode, GPS-first and
     * timeout settings.
     */
    public void startLocation() {
        if (!permitted() || manager == null) {
            AMapLocation failure = new AMapLocation("");
            failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            failure.setErrorInfo("no location permission");
            report(failure);
            return;
        }
        AMapLocation last = getLastKnownLocation();
        if (last != null) {
            report(last);
            if (option.onceLocation) {
                return;
            }
        }
        started = true;
        // Updates are asked of every enabled provider at once with no minimum distance, so GPS and
        // network fixes can both reach the listener in turn.
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
        }
        if (last == null && manager.getProviders(true).isEmpty()) {
            AMapLocation failure = new AMapLocation("");
            failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            failure.setErrorInfo("no location provider");
            report(failure);
        }
    }

    private void report(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    public void stopLocation() {
        if (started && manager != null) {
            manager.removeUpdates(updates);
        }
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
