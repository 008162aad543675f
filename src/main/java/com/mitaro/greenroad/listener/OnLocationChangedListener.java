/*
 * Callback that delivers a new AMapLocation from the AMap location library.
 */
package com.mitaro.greenroad.listener;

import com.amap.api.location.AMapLocation;

public interface OnLocationChangedListener {
    public void onLocationChanged(AMapLocation location);
}
