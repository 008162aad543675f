/* Stand-in for the AMap navigation SDK (com.amap.api.navi), whose routes come from AMap servers and whose guidance
 * follows the device: a route is the straight segment from start to end. */
package com.amap.api.navi;

import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

/** What the navigation tells; each callback does nothing unless a listener overrides it. */
public interface AMapNaviListener {
    /**
     * Every callback here has an empty default body, so a listener compiles without overriding it;
     * the AMap SDK's interface declares them abstract, so an implementer must define each one.
     */
    default void onInitNaviFailure() {
    }

    default void onInitNaviSuccess() {
    }

    default void onStartNavi(int type) {
    }

    default void onTrafficStatusUpdate() {
    }

    default void onLocationChange(AMapNaviLocation location) {
    }

    default void onGetNavigationText(int type, String text) {
    }

    default void onEndEmulatorNavi() {
    }

    default void onArriveDestination() {
    }

    default void onCalculateRouteSuccess(int[] ids) {
    }

    default void onCalculateRouteFailure(int errorCode) {
    }

    default void onReCalculateRouteForYaw() {
    }

    default void onReCalculateRouteForTrafficJam() {
    }

    default void onArrivedWayPoint(int wayId) {
    }

    default void onGpsOpenStatus(boolean enabled) {
    }

    default void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    default void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
    }

    default void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    default void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    default void showCross(AMapNaviCross cross) {
    }

    default void hideCross() {
    }

    default void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    default void hideLaneInfo() {
    }

    default void notifyParallelRoad(int parallelRoadType) {
    }

    default void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    default void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    default void updateCameraInfo(AMapNaviCameraInfo[] infos) {
    }

    default void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status) {
    }

    // callbacks of later SDK versions; a listener of an earlier one leaves them out
    default void onNaviInfoUpdated(com.amap.api.navi.model.AMapNaviInfo info) {
    }

    default void onGetNavigationText(String text) {
    }

    default void onServiceAreaUpdate(com.amap.api.navi.model.AMapServiceAreaInfo[] infos) {
    }

    default void showModeCross(com.amap.api.navi.model.AMapModelCross cross) {
    }

    default void hideModeCross() {
    }

    default void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    default void onPlayRing(int type) {
    }

    default void onCalculateRouteSuccess(com.amap.api.navi.model.AMapCalcRouteResult result) {
    }

    default void onCalculateRouteFailure(com.amap.api.navi.model.AMapCalcRouteResult result) {
    }

    default void onNaviRouteNotify(com.amap.api.navi.model.AMapNaviRouteNotifyData data) {
    }
}
