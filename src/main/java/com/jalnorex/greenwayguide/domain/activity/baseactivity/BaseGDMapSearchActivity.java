/*
 * Runs AMap route and POI searches for an activity and draws each route result as a map overlay.
 * initData builds the RouteSearch and PoiSearch objects, and initListener registers this class as
 * their listener. The create*Route methods send asynchronous queries whose answers arrive in the
 * matching on*RouteSearched callback. On success code 1000 the callback removes every drawn
 * overlay, draws the first path, zooms to it and stores the overlay in the per-mode list. The
 * no-op protected hooks let subclasses react to results, errors or the walk overlay choice.
 */
package com.jalnorex.greenwayguide.domain.activity.baseactivity;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.BusRouteOverlay;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.CustomDrivingRouteOverlay;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.RideRouteOverlay;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.WalkRouteOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图搜索模块：路径规划与POI搜索
 */
public class BaseGDMapSearchActivity extends BaseGDMapActivity implements PoiSearch.OnPoiSearchListener,
        RouteSearch.OnRouteSearchListener {

    /**
     * Built in initData with a null query; m_poiSearchQuery is set only by
     * createDefaultPoiSearchQuery.
     */
    protected PoiSearch m_poiSearch;
    protected PoiSearch.Query m_poiSearchQuery;

    protected RouteSearch mRouteSearch;
    /**
     * One list per travel mode; deleteRouteOverlay and the update*RouteOverlay methods walk these
     * lists, so an overlay left out of them is never hidden or redrawn by those methods.
     */
    protected List<CustomDrivingRouteOverlay> m_listDriving = new ArrayList<>();
    protected List<BusRouteOverlay> m_listBus = new ArrayList<>();
    protected List<WalkRouteOverlay> m_listWalk = new ArrayList<>();
    protected List<RideRouteOverlay> m_listRide = new ArrayList<>();

    @Override
    protected void initData() {
        // The parent's setup runs first, so anything it prepares, such as m_aMap used by the
        // overlays, exists before the search objects are built.
        super.initData();
        // 路径
        mRouteSearch = new RouteSearch(this);

        // 初始化poi查询
        m_poiSearch = new PoiSearch(this, null);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Reads the objects created in initData, so initData must have run first or these calls
        // fail with a NullPointerException.
        mRouteSearch.setRouteSearchListener(this);
        m_poiSearch.setOnPoiSearchListener(this);
    }

    //region 搜索路径

    // 公交
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
        // isRouteSearched also removes every overlay of all four modes on success, so the old
        // route is gone before the new one is drawn; on failure the old route stays.
        if (isRouteSearched(rCode)) {
            if (busRouteResult != null && busRouteResult.getPaths() != null) {
                // A non-null but empty path list matches neither branch, so nothing is drawn and
                // no toast shows, leaving the map without a route because the old overlays were
                // already removed.
                if (busRouteResult.getPaths().size() > 0) {
                    // 只取第一条路径
                    BusPath path = busRouteResult.getPaths().get(0);
                    // Unlike drive, walk and ride, drawing for bus lives in this overload, so a
                    // subclass that overrides it takes over drawing.
                    onBusRouteSearched(path, busRouteResult);
                } else if (busRouteResult != null && busRouteResult.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据！");
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            // The raw result, which may be null, and the code go to a hook that does nothing by
            // default.
            onBusRouteSearchedError(busRouteResult, rCode);
        }
    }

    protected void onBusRouteSearched(BusPath path, BusRouteResult result) {
        BusRouteOverlay routeOverlay = new BusRouteOverlay(this, m_aMap,
                path, result.getStartPos(),
                result.getTargetPos());
        routeOverlay.addToMap();
        routeOverlay.zoomToSpan();
        // Recording the overlay lets the next successful search remove it through
        // deleteRouteOverlay.
        m_listBus.add(routeOverlay);
    }

    /**
     * Draws the path at index i, which must be within getPaths() or get throws. Nothing is removed
     * first, so several indexes can be drawn side by side.
     */
    protected void onBusRouteSearched(int i, BusRouteResult result) {
        BusPath path = result.getPaths().get(i);
        BusRouteOverlay routeOverlay = new BusRouteOverlay(this, m_aMap,
                path, result.getStartPos(),
                result.getTargetPos());
        routeOverlay.addToMap();
        routeOverlay.zoomToSpan();
        m_listBus.add(routeOverlay);
    }

    /**
     * Subclasses override this to react to failed bus searches.
     */
    protected void onBusRouteSearchedError(BusRouteResult result, int rCode) {
    }

    // 驾车
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        if (isRouteSearched(rCode)) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    // 只取第一条路径
                    DrivePath path = driveRouteResult.getPaths().get(0);
                    // The drive overlay is drawn here before the hook at the end runs, so
                    // overriding onDriveRouteSearched adds behaviour but cannot stop the drawing.
                    CustomDrivingRouteOverlay drivingRouteOverlay = new CustomDrivingRouteOverlay(this, m_aMap,
                            path, driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);

                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    m_listDriving.add(drivingRouteOverlay);
                    onDriveRouteSearched(path, driveRouteResult);
                } else if (driveRouteResult != null && driveRouteResult.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据！");
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            onDriveRouteSearchedError(driveRouteResult, rCode);
        }
    }

    /**
     * Called only after the first drive path is already on the map and recorded in m_listDriving.
     */
    protected void onDriveRouteSearched(DrivePath path, DriveRouteResult result) {
    }

    protected void onDriveRouteSearchedError(DriveRouteResult result, int rCode) {
    }

    // 步行
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

        if (isRouteSearched(rCode)) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    WalkPath path = walkRouteResult.getPaths().get(0);

                    // Built through an overridable factory so a subclass can supply its own
                    // WalkRouteOverlay for the same path and end points.
                    WalkRouteOverlay walkRouteOverlay = onWalkRouteGetOverLay(path, walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos());
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();

                    // Clearing first keeps at most one walk overlay in the list after each
                    // success, while the other mode lists keep growing with each result.
                    m_listWalk.clear();
                    m_listWalk.add(walkRouteOverlay);

                    onWalkRouteSearched(path, walkRouteResult);

                } else if (walkRouteResult != null && walkRouteResult.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据！");
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            onWalkRouteSearchedError(walkRouteResult, rCode);
        }
    }

    protected void onWalkRouteSearched(WalkPath path, WalkRouteResult result) {
    }

    /**
     * Default factory for walk overlays; the returned overlay is added, zoomed and stored by
     * onWalkRouteSearched.
     */
    protected WalkRouteOverlay onWalkRouteGetOverLay(WalkPath path, LatLonPoint startPosition, LatLonPoint targetPosition) {
        return new WalkRouteOverlay(this, m_aMap, path,
                startPosition, targetPosition);
    }

    protected void onWalkRouteSearchedError(WalkRouteResult result, int rCode) {
    }

    // 骑行
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
        if (isRouteSearched(rCode)) {
            if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                if (rideRouteResult.getPaths().size() > 0) {
                    // 只取第一条路径
                    RidePath path = rideRouteResult.getPaths().get(0);
                    // Same flow as drive: take the first path, draw it, record it, then call the
                    // hook.
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(this, m_aMap,
                            path, rideRouteResult.getStartPos(),
                            rideRouteResult.getTargetPos());

                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.zoomToSpan();
                    m_listRide.add(rideRouteOverlay);
                    onRideRouteSearched(path, rideRouteResult);
                } else if (rideRouteResult != null && rideRouteResult.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据！");
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            onRideRouteSearchedError(rideRouteResult, rCode);
        }
    }

    protected void onRideRouteSearched(RidePath path, RideRouteResult result) {
    }

    protected void onRideRouteSearchedError(RideRouteResult result, int rCode) {
    }


    /**
     * Its side effect matters: only on success does it clear every mode's overlays. Callers go
     * straight to the error hook when it returns false.
     */
    protected boolean isRouteSearched(int rCode) {
        // 1000 表示搜索成功
        if (rCode == 1000) {
            deleteRouteOverlay();
            return true;
        }
        return false;
    }

    /**
     * Same success branch as isRouteSearched, but every other code returns false after a toast;
     * 1806, 1802 and 1902 get their own message and any other code gets a generic one.
     */
    protected boolean isRouteSearchedOld(int rCode) {
        if (rCode == 1000) {
            deleteRouteOverlay();
            return true;
        }
        //http请求出错
        else if (rCode == 1806) {
            showToast("http或socket连接失败 - ConnectionException");
        }
        //socket连接超时
        else if (rCode == 1802) {
            showToast("socket 连接超时 - SocketTimeoutException");
        }
        //IO 操作异常
        else if (rCode == 1902) {
            showToast("IO 操作异常 - IOException");
        } else {
            showToast("未知错误");
        }
        return false;
    }

    //endregion

    //region 搜索POI

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * Fetches the first page, index 0, with up to 200 items per page; the POI type and city are
     * empty strings.
     */
    protected void createDefaultPoiSearchQuery() {
        // 参数：关键字、POI类型、城市
        m_poiSearchQuery = new PoiSearch.Query("餐饮", "", "");
        m_poiSearchQuery.setPageSize(200);// 设置每页最多返回多少条poiitem
        m_poiSearchQuery.setPageNum(0); //设置查询页码
    }

    protected void createDefaultAsynPoiSearch() {
        // The search circle is centred on the fixed GDMapConstant point with radius
        // POI_SEARCH_RANGE, not on the user's position.
        m_poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE), GDMapConstant.POI_SEARCH_RANGE, true));//设置搜索区域为以该点为圆心的范围
        // The call returns at once; the result arrives later in onPoiSearched.
        m_poiSearch.searchPOIAsyn();//开始搜索
    }

    //endregion

    //region 画出路径的方法

    /*
        提取到基类--使子类能自由搜索路径，起始点和目标点由调用方传入
    */
    protected void createWalkRoute(LatLonPoint p1, LatLonPoint p2) {
        // The result comes back through onWalkRouteSearched only if initListener has registered
        // the listener.
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(getRouteSearch(p1, p2), 0);
        mRouteSearch.calculateWalkRouteAsyn(query);
    }

    protected void createRideRoute(LatLonPoint p1, LatLonPoint p2) {
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(getRouteSearch(p1, p2), 0);
        mRouteSearch.calculateRideRouteAsyn(query);
    }

    /**
     * No waypoints or avoid areas are passed, and the avoid-road string is empty, so the route is
     * limited only by the two points.
     */
    protected void createDriveRoute(LatLonPoint p1, LatLonPoint p2) {
        RouteSearch.DriveRouteQuery query =
                new RouteSearch.DriveRouteQuery(getRouteSearch(p1, p2), 0, null,
                        null, "");// 第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    protected void createBusRoute(LatLonPoint p1, LatLonPoint p2) {
        // Bus routing is bound to GDMapConstant.CITY, so points outside that city are searched
        // against it all the same.
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(getRouteSearch(p1, p2), 0, GDMapConstant.CITY, 0);
        mRouteSearch.calculateBusRouteAsyn(query);
    }

    /**
     * p1 becomes the origin and p2 the destination in every route query.
     */
    private RouteSearch.FromAndTo getRouteSearch(LatLonPoint p1, LatLonPoint p2) {
        return new RouteSearch.FromAndTo(p1, p2);
    }

    /**
     * Each overlay is taken off the map but stays in its list, so the update*RouteOverlay methods
     * can draw it again later.
     */
    protected void deleteRouteOverlay() {
        int size = m_listDriving.size();
        for (int i = 0; i < size; i++) {
            m_listDriving.get(i).removeFromMap();
        }

        size = m_listBus.size();
        for (int i = 0; i < size; i++) {
            m_listBus.get(i).removeFromMap();
        }

        size = m_listWalk.size();
        for (int i = 0; i < size; i++) {
            m_listWalk.get(i).removeFromMap();
        }

        size = m_listRide.size();
        for (int i = 0; i < size; i++) {
            m_listRide.get(i).removeFromMap();
        }
    }

    /**
     * Adds each stored bus overlay back and zooms to each in turn, so the final view fits the last
     * entry in the list.
     */
    protected void updateBusRouteOverlay() {
        int size = m_listBus.size();
        for (int i = 0; i < size; i++) {
            m_listBus.get(i).addToMap();
            m_listBus.get(i).zoomToSpan();
        }
    }

    /**
     * Re-adds the stored walk overlay, of which onWalkRouteSearched leaves at most one after a
     * success.
     */
    protected void updateWalkRouteOverlay() {
        int size = m_listWalk.size();
        for (int i = 0; i < size; i++) {
            m_listWalk.get(i).addToMap();
            m_listWalk.get(i).zoomToSpan();
        }
    }

    /**
     * Redraws every recorded ride overlay in insertion order, zooming after each.
     */
    protected void updateRideRouteOverlay() {
        int size = m_listRide.size();
        for (int i = 0; i < size; i++) {
            m_listRide.get(i).addToMap();
            m_listRide.get(i).zoomToSpan();
        }
    }

    /**
     * Redraws every recorded drive overlay, including ones from earlier searches still kept in
     * m_listDriving.
     */
    protected void updateDrivingRouteOverlay() {
        int size = m_listDriving.size();
        for (int i = 0; i < size; i++) {
            m_listDriving.get(i).addToMap();
            m_listDriving.get(i).zoomToSpan();
        }
    }
    //endregion

    //region 手动画走路方法（试验）

    public void test() {
        // Builds a walk path by hand from one step whose polyline is just the two fixed points, so
        // the overlay shows a straight segment between them.
        ArrayList<WalkStep> listsWalkStep = new ArrayList<WalkStep>();

        WalkStep walkStep = new WalkStep();

        List<LatLonPoint> ppp = new ArrayList<>();
        LatLonPoint p1 = new LatLonPoint(30.583026014, 114.378736749);
        ppp.add(p1);
        LatLonPoint p2 = new LatLonPoint(30.547860815, 114.398660263);
        ppp.add(p2);

        walkStep.setPolyline(ppp);
        listsWalkStep.add(walkStep);

        // 路径通过 WalkPath 的 steps 绘制
        WalkPath walkPathRre = new WalkPath();
        walkPathRre.setSteps(listsWalkStep);

        // This overlay is not put into m_listWalk, so deleteRouteOverlay and
        // updateWalkRouteOverlay never touch it.
        WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, m_aMap,
                walkPathRre, p1, p2);

        walkRouteOverlay.addToMap();
        walkRouteOverlay.zoomToSpan();

    }

    //endregion
}
