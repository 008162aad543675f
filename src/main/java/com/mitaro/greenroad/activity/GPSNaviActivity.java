/*
 * Driving navigation screen built on the AMap navigation SDK. onCreate shows the navigation view,
 * hands it the saved state and registers this activity as its listener. Once the engine reports it
 * is ready, a driving route is calculated from the start, end and waypoint lists held by the base
 * class, and the int[] route-success callback starts guidance. Choosing an index recalculates the
 * route when a connection is available. The other callbacks are left empty.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseNaviActivity;

/**
 * @ClassName: GPSNaviActivity
 * @PackageName: com.mitaro.greenroad.activity
 */

public class GPSNaviActivity extends BaseNaviActivity {
    @Override
    protected String getPageKey() {
        // Returned as the page key; the text is a fixed Chinese label for parking lot navigation.
        return "停车场导航";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_navi);
        mapView = (AMapNaviView) findViewById(R.id.navi_view);
        // The navigation view follows its own lifecycle, so it needs the saved state passed on
        // here.
        mapView.onCreate(savedInstanceState);

        mapView.setAMapNaviViewListener(this);

    }

    @Override
    public void onInitNaviSuccess() {
        // The superclass handler runs before the route request.
        super.onInitNaviSuccess();

        // 驾车路线计算策略（驾车速度优先、时间短、费用少、距离短等）
        int strategy = 0;
        try {
            strategy = naviEngine.strategyConvert(true, false, false,
                    false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        naviEngine.calculateDriveRoute(startPoints, endPoints, waypoints, strategy);
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }


    /**
     * In this class only this int[] overload starts guidance; the AMapCalcRouteResult overloads
     * below do nothing.
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        naviEngine.startNavi(1);
    }

    @Override
    public void onPlayRing(int i) {

    }


    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }


    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }


    @Override
    public void onIndexSelected(int key) {
        super.onIndexSelected(key);
        // 驾车路线计算策略（驾车速度优先、时间短、费用少、距离短等）
        if (isConnected()) {
            // The fallback when strategyConvert throws is 1 here, unlike the 0 used in
            // onInitNaviSuccess.
            int strategy1 = 1;
            try {
                strategy1 = naviEngine.strategyConvert(true, false, false,
                        false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            naviEngine.calculateDriveRoute(startPoints,
                    endPoints, waypoints, strategy1);
        }

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }
}
