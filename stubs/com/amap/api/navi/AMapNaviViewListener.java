/* Stand-in for the AMap navigation SDK (com.amap.api.navi), whose routes come from AMap servers and whose guidance
 * follows the device: a route is the straight segment from start to end. */
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean isLock);

    void onNaviViewLoaded();

    // callbacks of later SDK versions
    default void onMapTypeChanged(int type) {
    }

    default void onNaviViewShowMode(int mode) {
    }
}
