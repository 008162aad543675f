/*
 * Registers the activity with the shared AMapNavi navigator once its view is set up. Each path the
 * navigator plans is drawn as a RouteOverLay on m_aMap, and on destroy the activity stops
 * navigation and unregisters. Overlays are kept by path id, so the next successful calculation can
 * take the old ones off before drawing the new ones. A failed start-up or a failed plan shows a
 * short toast, and every other navigator callback is left empty for a subclass to override.
 */
package com.jalnorex.greenwayguide.domain.activity.baseactivity;

import android.util.SparseArray;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.jalnorex.greenwayguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description:路径导航页面的Activity父类
 * Navigation on the map: the subclass fills the start and end points and plans a route when the navigator is
 * ready; each planned path is drawn on the map, and what the navigator tells is shown.
 */
public class BaseGDMapNavActivity extends BaseGDMapActivity implements AMapNaviListener {
    /*
     *    第一成员变量区域：除了常量其他成员变量最好赋予初值null(因为初值就是null却不用写出来表示是没有意义的。)
     */
    protected AMapNavi mAMapNavi;
    /**
     * These begin as empty objects and lists, so a subclass can fill them without null checks.
     */
    protected NaviLatLng m_naviStarLatLng = new NaviLatLng();
    protected NaviLatLng m_naviEndsLatLng = new NaviLatLng();
    // 起点终点列表
    protected List<NaviLatLng> m_listEnds = new ArrayList<NaviLatLng>();
    protected List<NaviLatLng> m_listStar = new ArrayList<NaviLatLng>();
    protected List<NaviLatLng> m_listWayPoint = new ArrayList<NaviLatLng>();
    // 对应的路径规划后的绘制对象
    private SparseArray<RouteOverLay> m_listOverLay = new SparseArray<RouteOverLay>();
    /**
     * Z-index for the next drawn overlay. It starts at 1, only grows and is never reset, so two
     * calculations of two paths each draw at 1 and 2, then at 3 and 4, with the newest on top.
     */
    private int m_iZIndex = 1;


    @Override
    public int getLayoutId() {
        // Uses its own layout instead of the main map layout. It must still contain a view with id
        // AMapView, because the inherited initView looks it up.
        return R.layout.common_amap_zbcx;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fetched only after super.initView(). getInstance gives the navigator shared by the app,
        // built here from the application context rather than from this activity.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // From here on the navigator calls this activity, including onCalculateRouteSuccess, which
        // draws on the map.
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The navigator is null when initView never ran. Removing the listener matters because the
        // navigator is shared and would otherwise keep calling, and holding, this finished
        // activity.
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
            mAMapNavi.removeAMapNaviListener(this);
        }
    }

    @Override
    public void onInitNaviFailure() {
        Toast.makeText(this, "导航初始化失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitNaviSuccess() {
    }

    /** Draws the planned paths, replacing those drawn before. */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        // Takes every overlay of the previous calculation off the map before forgetting it;
        // clearing the array alone would leave the old lines drawn.
        for (int i = 0; i < m_listOverLay.size(); i++) {
            m_listOverLay.valueAt(i).removeFromMap();
        }
        m_listOverLay.clear();
        for (int id : ids) {
            // Looks up the path by id among the navigator's paths; an id with no path is skipped
            // and gets neither an overlay nor a z-index.
            AMapNaviPath path = mAMapNavi.getNaviPaths().get(id);
            if (path != null) {
                RouteOverLay overLay = new RouteOverLay(m_aMap, path, this);
                // Post-increment, so this overlay takes the current value and the next one gets
                // one higher.
                overLay.setZindex(m_iZIndex++);
                overLay.addToMap();
                // Kept by path id so that the next calculation can remove it.
                m_listOverLay.put(id, overLay);
            }
        }
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        Toast.makeText(this, "路线规划失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * The callbacks from here on do nothing; a subclass overrides the ones it needs.
     */
    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayId) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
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

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status) {
    }
}
