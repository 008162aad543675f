/*
 * Calculates driving routes through the shared AMapNavi instance and draws the candidates on an
 * AMap. createDriveRoute starts an asynchronous calculation. The navigation listener then draws up
 * to three returned routes, reports each one to the optional delegate, and selects the first entry
 * with updateNavRoutes. Overlays are kept in a SparseArray keyed by route id, so a position index
 * means ascending-id order. Selection makes the chosen route opaque and raises it above the
 * others. onDestroy unregisters the listener and destroys the navigator, so it must be the last
 * call.
 */
package com.jalnorex.greenwayguide.domain.manager.map;

import android.app.Activity;
import android.util.SparseArray;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.jalnorex.greenwayguide.domain.manager.map.interfaces.NavRouteDelegate;
import com.jalnorex.greenwayguide.domain.manager.map.listener.AMapNaviListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：导航线路管理
 */
public class NavRouteManager {
    /**
     * Obtained from AMapNavi.getInstance, which returns a shared navigator, and destroyed in
     * onDestroy.
     */
    private AMapNavi m_aMapN;
    private AMap m_aMap;
    private Activity m_activity;
    private List<NaviLatLng> m_listWayPoint;
    /**
     * Strategy value passed unchanged to every drive route calculation.
     */
    private int m_iStrategyFlag = 10;
    /**
     * Maps route id to the overlay drawn for it; keys stay sorted in ascending order.
     */
    private SparseArray<RouteOverLay> m_listOverLay;
    private List<NaviLatLng> m_listStar;
    private List<NaviLatLng> m_listEnds;
    /**
     * The success callback works only while this is -1, its initial value.
     */
    private int m_iMode = -1;
    /**
     * Increments on every selection, so the route selected most recently always has the highest z
     * index.
     */
    private int m_iZIndex = 1;
    private NavRouteDelegate m_delegate;

    public NavRouteManager(Activity activity, AMap aMap) {
        this.m_activity = activity;
        this.m_aMap = aMap;
        init();
    }

    public NavRouteManager(Activity activity, AMap aMap, NavRouteDelegate delegate) {
        this.m_activity = activity;
        this.m_aMap = aMap;
        this.m_delegate = delegate;
        init();
    }

    private void init() {
        initView();
        initData();
        initListener();
    }

    private void initView() {
        m_listOverLay = new SparseArray<>();
    }

    private void initData() {
         m_aMapN = AMapNavi.getInstance(m_activity);
    }

    private void initListener() {
        // Registration happens in the constructor, so callbacks can arrive as soon as a
        // calculation is started.
        m_aMapN.addAMapNaviListener( m_listener );
    }

    private AMapNaviListener m_listener = new AMapNaviListener() {
        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
            if (m_iMode == -1) {
                HashMap<Integer, AMapNaviPath> paths = m_aMapN.getNaviPaths();
                for (int i = 0; i < routeIds.length; i++) {
                    AMapNaviPath path = paths.get(routeIds[i]);
                    // Only the first three ids in routeIds are drawn and reported; missing paths
                    // are skipped, but they still count toward the three.
                    if (path != null && i < 3) {
                        drawRoutes(routeIds[i], path);
                        if (m_delegate != null) {
                            m_delegate.onDrivieRouteNav(i, getDriveRouteResult(path), path);
                        }
                    }
                }
                // Selects position 0, which is the smallest id, not necessarily the first reported
                // id. For example, routeIds {12, 5, 7} are reported to the delegate as indexes 0,
                // 1 and 2, but route 5 is selected.
                updateNavRoutes(0);
            }
        }
    };

    /**
     * Clears the stored lists and overlays, then removes the listener before destroying the shared
     * navigator.
     */
    public void onDestroy() {
        if (m_listStar != null) {
            m_listStar.clear();
        }
        if (m_listEnds != null) {
            m_listEnds.clear();
        }
        if (m_listWayPoint != null) {
            m_listWayPoint.clear();
        }
        if (m_listOverLay != null) {
            m_listOverLay.clear();
        }
        m_aMapN.removeAMapNaviListener( m_listener );
        m_aMapN.destroy();
    }


    private void drawRoutes(int routeId, AMapNaviPath path) {
        // Flattens the camera before each overlay is added; zoomToSpan below then fits the view to
        // that route.
        m_aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(
                m_aMap, path, m_activity);
        if (m_delegate != null) {
            routeOverLay.setRouteOverlayOptions(m_delegate.createOptions());
            routeOverLay.setStartPointBitmap(m_delegate.createStartBitmap());
            routeOverLay.setEndPointBitmap(m_delegate.createEndBitmap());
            routeOverLay.setTrafficLine(false);
        }
        routeOverLay.addToMap();
        routeOverLay.zoomToSpan();
        // A redraw for a route id already present removes the old overlay from the map before the
        // new one takes its place.
        RouteOverLay oldOverLay = m_listOverLay.get(routeId);
        if (oldOverLay != null) {
            oldOverLay.removeFromMap();
        }
        m_listOverLay.put(routeId, routeOverLay);
    }

    /**
     * Flattens the path into one list of links, step by step in path order.
     */
    private List<AMapNaviLink> getDriveRouteResult(AMapNaviPath path) {
        List<AMapNaviLink> links = new ArrayList<AMapNaviLink>();
        List<AMapNaviStep> steps = path.getSteps();
        int size = steps.size();
        for (int i = 0; i < size; i++) {
            links.addAll(steps.get(i).getLinks());
        }
        return links;
    }

    public void createDriveRoute(NaviLatLng m_start, NaviLatLng m_ends) {
        // The lists are created on first use and reused afterwards.
        if (m_listStar == null) {
            m_listStar = new ArrayList<>();
        }
        if (m_listEnds == null) {
            m_listEnds = new ArrayList<>();
        }
        // Each call replaces the previous start and end, so only one of each is passed.
        m_listStar.clear();
        m_listEnds.clear();
        m_listStar.add(m_start);
        m_listEnds.add(m_ends);
        // Asynchronous; the result comes back through m_listener.onCalculateRouteSuccess.
        m_aMapN.calculateDriveRoute(m_listStar, m_listEnds, m_listWayPoint, m_iStrategyFlag);
    }

    public void updateNavRoutes(int index) {
        if (m_listOverLay != null) {
            // index is a position in ascending-id order, so the navigator is told which route id
            // sits at that position.
            int routeId = m_listOverLay.keyAt(index);
            m_aMapN.selectRouteId(routeId);
            for (int i = 0; i < m_listOverLay.size(); i++) {
                int key = m_listOverLay.keyAt(i);
                RouteOverLay routeOverlay = m_listOverLay.get(key);
                // The delegate receives the links of the selected route only.
                if (m_delegate != null && i == index) {
                    m_delegate.updateAdapter(getDriveRouteResult(routeOverlay.getAMapNaviPath()));
                }
                if (routeId == key) {
                    routeOverlay.setTransparency(1f);
                    // The selected route is fully opaque and placed on top; every other route
                    // drops to 0.4 transparency.
                    routeOverlay.setZindex(m_iZIndex++);
                } else {
                    routeOverlay.setTransparency(0.4f);
                }
            }
        }
    }

    public void setDelegate(NavRouteDelegate delegate) {
        this.m_delegate = delegate;
    }
}
