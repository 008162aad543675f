/* Stand-in for the AMap location SDK (com.amap.api.location): the position comes from Android LocationManager. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
