/*
 * Base activity for navigation screens. onCreate reads the start and end coordinates from the
 * intent, registers this activity and a NaviTracker as listeners on the shared AMapNavi engine,
 * and puts one point in each of the start and end lists. The lifecycle methods forward to the
 * subclass's navigation view, the tracker and an analytics page timer keyed by getPageKey. Most
 * engine and view callbacks are empty hooks for subclasses. A static field exposes the live
 * activity as the listener for network state updates.
 */
package com.mitaro.greenroad.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.mitaro.greenroad.listener.OnIndexSelectedListener;
import com.mitaro.greenroad.util.AnalyticsTracker;
import com.mitaro.greenroad.util.NaviTracker;
import com.mitaro.greenroad.util.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must assign mapView before onResume runs, because onResume, onPause and onDestroy
 * call it with no null check.
 */
public abstract class BaseNaviActivity extends Activity implements AMapNaviListener, AMapNaviViewListener, OnIndexSelectedListener {


    /**
     * Set in onCreate. onDestroy clears it only if it still points to the activity being
     * destroyed, so a newer activity's registration survives an older one's teardown.
     */
    public static OnIndexSelectedListener instance;
    //导航视图
    protected AMapNaviView mapView;
    //导航实例
    protected AMapNavi naviEngine;

    //起点终点坐标
    protected NaviLatLng endNaviPoint = new NaviLatLng(39.925846, 116.432765);
    /**
     * Both default points are replaced in onCreate from the intent extras before anything reads
     * them.
     */
    protected NaviLatLng startNaviPoint = new NaviLatLng(39.925041, 116.437901);
    //途经点
    protected List<NaviLatLng> waypoints;
    //起点终点
    protected final List<NaviLatLng> startPoints = new ArrayList<>();
    /**
     * These lists are final, so they are filled in place; onCreate adds exactly one point to each.
     */
    protected final List<NaviLatLng> endPoints = new ArrayList<>();

    /**
     * Registered as a second engine listener, so it receives the same callbacks as this activity.
     * It is stopped on every pause and destroyed only in onDestroy.
     */
    protected NaviTracker naviTracker;

    /**
     * onCreate reads latitude and longitude from both of these extras directly, so callers must
     * supply both.
     */
    private LatLng startLatLng;
    private LatLng endLatLng;

    /**
     * 网络状态
     */
    private int networkState;


    @Override
    protected void onCreate(Bundle bundle) {
        // The key is spelled "StarLatLng"; callers must use exactly this key for the start point.
        startLatLng = getIntent().getParcelableExtra("StarLatLng");
        endLatLng = getIntent().getParcelableExtra("EndLatLng");
        super.onCreate(bundle);
        // The no-title feature must be requested before any content view is set, so subclasses
        // should call setContentView only after super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        naviTracker = NaviTracker.getInstance(getApplicationContext());
        naviTracker.init();

        //获取AMapNavi实例
        naviEngine = AMapNavi.getInstance(getApplicationContext());
        naviEngine.addAMapNaviListener(this);
        naviEngine.addAMapNaviListener(naviTracker);

        endNaviPoint = new NaviLatLng(endLatLng.latitude, endLatLng.longitude);
        startNaviPoint = new NaviLatLng(startLatLng.latitude, startLatLng.longitude);

        //设置模拟导航的行车速度
        naviEngine.setEmulatorNaviSpeed(75);

        startPoints.add(startNaviPoint);
        endPoints.add(endNaviPoint);

        // Starts the page timer under the subclass key; onDestroy ends it with the same key.
        AnalyticsTracker.onPageStart(getPageKey());


        instance = this;


        // Takes one network reading at creation; the boolean result is discarded here.
        checkNetwork();
    }

    /**
     * 检查网络状态
     */
    public boolean checkNetwork() {
        // Stores the code from NetworkUtils2, then maps it through isConnected: 0 or 1 gives true,
        // and -1 gives false.
        networkState = NetworkUtils2.getNetworkState(this);
        return isConnected();
    }


    @Override
    public void onIndexSelected(int index) {
        // The selected index replaces the stored state, so later isConnected calls follow it until
        // checkNetwork takes a fresh reading.
        networkState = index;
        isConnected();
    }

    public boolean isConnected() {

        // Only 0 and 1 count as connected. -1 and any unlisted value, such as 2, return false.
        switch (networkState) {
            case 0:
            case 1:
                return true;
            case -1:
                return false;
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        AnalyticsTracker.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        naviTracker.stop();
        // Pause is reported only for a non-empty page key, while onResume reports without that
        // check.
        if (!TextUtils.isEmpty(getPageKey())) {
            AnalyticsTracker.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is released first, then navigation is stopped before the shared engine is
        // destroyed, and the tracker goes last.
        mapView.onDestroy();
        naviEngine.stopNavi();
        naviEngine.destroy();
        naviTracker.destroy();
        AnalyticsTracker.onPageEnd(getPageKey());
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 导航初始化失败时的回调函数。
     */
    @Override
    public void onInitNaviFailure() {
        // Shows a toast only; nothing retries or closes the screen.
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * 导航初始化成功时的回调函数。
     */
    @Override
    public void onInitNaviSuccess() {

    }

    /**
     * 开始导航回调
     */
    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    /**
     * 当前位置回调
     */
    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onGetNavigationText(int type, String text) {

    }

    /**
     * 结束模拟导航
     */
    @Override
    public void onEndEmulatorNavi() {

    }

    /**
     * 到达目的地
     */
    @Override
    public void onArriveDestination() {
    }

    /**
     * 路径规划成功
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {

    }

    /**
     * 路径规划失败
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {
        // Only error code 2 shows the no-network toast; every other code is ignored here.
        if (errorCode == 2) {
            Toast.makeText(this, "网络无链接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    /**
     * GPS开关状态回调
     */
    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    /**
     * 导航播报信息回调
     */
    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    /**
     * 显示路口放大图回调
     */
    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    /**
     * 隐藏路口放大图回调
     */
    @Override
    public void hideCross() {

    }

    /**
     * 显示车道信息
     */
    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

    }

    /**
     * 隐藏车道信息
     */
    @Override
    public void hideLaneInfo() {

    }

    /**
     * 主辅路状态回调
     */
    @Override
    public void notifyParallelRoad(int i) {
        // Codes 0, 1 and 2 each show a toast and log the road state under the "wlx" tag; any other
        // code does nothing.
        if (i == 0) {
            Toast.makeText(this, "当前在主辅路过渡", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在主辅路过渡");
        } else if (i == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在主路");
        } else if (i == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在辅路");
        }
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {

    }

    /**
     * 更新巡航模式的统计信息
     */
    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    /**
     * 巡航模式的拥堵信息回调
     */
    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    /**
     * 电子眼信息回调
     */
    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfos) {

    }

    /**
     * 区间测速电子眼回调
     */
    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapCameraInfo, AMapNaviCameraInfo aMapCameraInfo1, int i) {

    }

    /**
     * 锁地图回调
     */
    @Override
    public void onLockMap(boolean isLock) {

    }

    /**
     * 导航view加载成功的回调
     */
    @Override
    public void onNaviViewLoaded() {
        // Logs only. The second message warns that setting a map-loaded listener on the view's map
        // overrides the SDK's internal route drawing.
        Log.d("wlx", "导航页面加载成功");
        Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    /**
     * 返回键
     */
    @Override
    public boolean onNaviBackClick() {
        // Always returns false; subclasses override this to handle the back button differently.
        return false;
    }

    /**
     * 导航页面关闭按钮
     */
    @Override
    public void onNaviCancel() {
        // Finishing leads to onDestroy, which stops navigation and releases the engine.
        finish();
    }

    /**
     * 地图模式
     */
    @Override
    public void onNaviMapMode(int mode) {
    }

    @Override
    public void onNaviSetting() {

    }


    /**
     * 转向
     */
    @Override
    public void onNaviTurnClick() {

    }

    /**
     * 下一条道路
     */
    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onArrivedWayPoint(int way) {
    }

    /**
     * This key is passed to every analytics page call; onPause skips its call when the key is
     * empty.
     */
    protected abstract String getPageKey();
}
