/*
 * Runs AMap route and POI searches for a map fragment and draws route results on the map. Each
 * route callback follows one pattern: code 1000 removes every stored route overlay, then the first
 * path is drawn, zoomed to and kept as the only entry of that mode's list, and a protected hook is
 * called. For buses, the drawing itself happens in the overridable path overload. Other codes go
 * to per-mode error hooks. deleteRouteOverlay takes overlays off the map but leaves them in the
 * four lists, so the update methods can put them back.
 */
package com.jalnorex.greenwayguide.domain.fragment.basefragment;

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
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.BusRouteOverlay;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.CustomDrivingRouteOverlay;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.RideRouteOverlay;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.WalkRouteOverlay;

import java.util.ArrayList;
import java.util.List;

public class BaseGDMapSearchFragment extends BaseGDMapFragment implements
        PoiSearch.OnPoiSearchListener,
        RouteSearch.OnRouteSearchListener {
    //poi关键字搜索的对象
    protected PoiSearch m_poiSearch;
    //搜索的内容，POI搜索中关键字（商场、银行、超市等）搜索
    protected PoiSearch.Query m_poiSearchQuery;

    //路径搜索对象
    protected RouteSearch mRouteSearch;
    //驾车规划线路
    protected List<CustomDrivingRouteOverlay> m_listDriving = new ArrayList<>();
    //公交车规划线路
    protected List<BusRouteOverlay> m_listBus = new ArrayList<>();
    //步行规划线路
    protected List<WalkRouteOverlay> m_listWalk = new ArrayList<>();
    //骑车规划线路
    protected List<RideRouteOverlay> m_listRide = new ArrayList<>();


    /**
     * Builds both search objects. initListener and every create* method dereference them, so this
     * has to run before any of those.
     */
    @Override
    protected void initData() {
        super.initData();
        mRouteSearch = new RouteSearch(getActivity());
        // The POI search starts with no query. createDefaultAsynPoiSearch sets the bound and the
        // query built by createDefaultPoiSearchQuery before searching.
        m_poiSearch = new PoiSearch(getActivity(), null);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Route and POI results come back asynchronously through the callbacks in this class.
        // Without these registrations the create* methods would start searches whose results never
        // reach them.
        mRouteSearch.setRouteSearchListener(this);
        m_poiSearch.setOnPoiSearchListener(this);
    }

    /**
     * 公交车查询规划返回参数
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        // On success, isRouteSearched has already removed the route overlays of all four modes
        // from the map, so any earlier route is gone before the new one is drawn.
        if (isRouteSearched(rCode)) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Only the first path is passed on here. A subclass can show further paths
                    // through onBusRouteSearched(int, BusRouteResult).
                    onBusRouteSearched(result.getPaths().get(0), result);
                } else if (result != null && result.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据！");
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            // Non-success codes give no message here; a subclass reacts by overriding the error
            // hook.
            onBusRouteSearchedError(result, rCode);
        }
    }

    /**
     * 公交车查询规划结果
     *
     * @param path
     * @param result
     */
    protected void onBusRouteSearched(BusPath path, BusRouteResult result) {
        // Unlike the drive, walk and ride callbacks, the bus callback draws inside this overload.
        // A subclass that overrides it without calling super replaces the drawing as well.
        BusRouteOverlay m_busovlerlay = new BusRouteOverlay(getActivity(), m_aMap, path, result.getStartPos(), result.getTargetPos());
        m_busovlerlay.addToMap();
        m_busovlerlay.zoomToSpan();
        // Clearing after drawing leaves the new overlay as the only bus entry. On the callback
        // path, the older ones were already taken off the map by isRouteSearched.
        m_listBus.clear();
        m_listBus.add(m_busovlerlay);
    }

    /**
     * 公交车查询规划结果
     *
     * @param index
     * @param result
     */
    protected void onBusRouteSearched(int index, BusRouteResult result) {
        // index must lie within result.getPaths(), or get throws IndexOutOfBoundsException.
        BusPath path = result.getPaths().get(index);
        BusRouteOverlay m_busovlerlay = new BusRouteOverlay(getActivity(), m_aMap, path, result.getStartPos(), result.getTargetPos());
        m_busovlerlay.addToMap();
        m_busovlerlay.zoomToSpan();
        // Appends without clearing or removing anything, so several bus paths can be on the map
        // and in m_listBus at once. The view ends up fitted to the path added last.
        m_listBus.add(m_busovlerlay);
    }

    /**
     * 公交车规划出错
     *
     * @param result
     * @param rCode
     */
    protected void onBusRouteSearchedError(BusRouteResult result, int rCode) {

    }

    /**
     * 查询返回参数
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        if (isRouteSearched(rCode)) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Here the overlay is drawn and stored before onDriveRouteSearched(DrivePath,
                    // DriveRouteResult) runs. That overload is only a notification, and overriding
                    // it does not change what is drawn.
                    DrivePath path = result.getPaths().get(0);
                    CustomDrivingRouteOverlay drivingRouteOverlay = new CustomDrivingRouteOverlay(getActivity(), m_aMap, path, result.getStartPos(), result.getTargetPos(),
                            null);
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    m_listDriving.clear();
                    m_listDriving.add(drivingRouteOverlay);
                    //查询搜索结果
                    onDriveRouteSearched(path, result);
                } else if (result != null && result.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据！");
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            //查询出错
            onDriveRouteSearchedError(result, rCode);
        }
    }

    /**
     * 查询只返回参数
     *
     * @param path   路径参数
     * @param result 结果参数
     */
    protected void onDriveRouteSearched(DrivePath path, DriveRouteResult result) {

    }

    /**
     * 查询出错
     *
     * @param result
     * @param rCode
     */
    protected void onDriveRouteSearchedError(DriveRouteResult result, int rCode) {

    }

    /**
     * 步行查询返回参数
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        if (isRouteSearched(rCode)) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    WalkPath path = result.getPaths().get(0);
                    // The overlay is built by onWalkRouteGetOverLay, so a subclass can supply its
                    // own WalkRouteOverlay while this method still adds, zooms and stores it.
                    WalkRouteOverlay walkRouteOverlay = onWalkRouteGetOverLay(path, result.getStartPos(), result.getTargetPos());
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    m_listWalk.clear();
                    m_listWalk.add(walkRouteOverlay);
                    onWalkRouteSearched(path, result);
                } else if (result != null && result.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据！");
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            onWalkRouteSearchedError(result, rCode);
        }
    }

    protected void onWalkRouteSearched(WalkPath path, WalkRouteResult result) {

    }

    /**
     * Default factory for the walk overlay, using the result's start and target points.
     */
    protected WalkRouteOverlay onWalkRouteGetOverLay(WalkPath path, LatLonPoint start, LatLonPoint target) {
        return new WalkRouteOverlay(getActivity(), m_aMap, path, start, target);
    }

    /**
     * 查询出错
     *
     * @param result
     * @param rCode
     */
    protected void onWalkRouteSearchedError(WalkRouteResult result, int rCode) {

    }

    /**
     * 查询骑车返回参数
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
        if (isRouteSearched(rCode)) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    final RidePath path = result.getPaths().get(0);
                    // Same sequence as the drive callback: draw, zoom, keep as the only ride
                    // entry, then notify the path hook.
                    RideRouteOverlay drivingRouteOverlay = new RideRouteOverlay(getActivity(), m_aMap, path, result.getStartPos(), result.getTargetPos());
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    m_listRide.clear();
                    m_listRide.add(drivingRouteOverlay);
                    //查询搜索结果
                    onRideRouteSearched(path, result);
                } else if (result != null && result.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据！");
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            onRideRouteSearchedError(result, rCode);
        }
    }

    protected void onRideRouteSearched(RidePath path, RideRouteResult result) {

    }

    protected void onRideRouteSearchedError(RideRouteResult result, int rCode) {

    }

    /**
     * 判断路径搜索是否成功，是否是问题出错
     *
     * @param rCode
     * @return
     */
    protected boolean isRouteSearched(int rCode) {
        // Returns true only for code 1000. On that path it first removes the overlays of all four
        // modes from the map, a side effect every route callback relies on. Any other code returns
        // false and leaves the map untouched.
        boolean flag = false;
        if (rCode == 1000) {
            deleteRouteOverlay();
            //搜索路径成功
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    //老的，查询错误，进行提示
    protected boolean isRouteSearchedOld(int rCode) {
        // Success handling matches isRouteSearched. Each listed failure code passes showToast a
        // message naming its exception type, and any other code gets an unknown-error message. All
        // failures return false.
        boolean flag = false;
        if (rCode == 1000) {
            deleteRouteOverlay();
            flag = true;
        } else if (rCode == 1806) {
            showToast("http或socket连接失败 - ConnectionException");
        } else if (rCode == 1802) {
            showToast("socket 连接超时 - SocketTimeoutException");
        } else if (rCode == 1902) {
            showToast("IO 操作异常 - IOException");
        } else {
            showToast("未知错误");
        }
        return flag;
    }

    /**
     * poi查询结果
     *
     * @param result
     * @param rcode
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {

    }

    /**
     * poi详细查询结果
     *
     * @param item
     * @param rcode
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {
    }

    /**
     * 默认的Poi搜索
     */
    protected void createDefaultPoiSearchQuery() {
        // Keyword query with empty type and city strings. The page size of 200 and page number 0
        // ask for a single large first page.
        m_poiSearchQuery = new PoiSearch.Query("餐饮", "", "");
        m_poiSearchQuery.setPageSize(200);
        m_poiSearchQuery.setPageNum(0);
    }

    protected void createDefaultAsynPoiSearch() {
        // 设置搜索区域
        m_poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE), GDMapConstant.POI_SEARCH_RANGE, true));
        // If createDefaultPoiSearchQuery has not run, no query is set here. The search then uses
        // whatever query the PoiSearch already holds, which after initData is the null it was
        // built with.
        if (m_poiSearchQuery != null) {
            m_poiSearch.setQuery(m_poiSearchQuery);
        }
        // The results arrive in onPoiSearched, which is empty in this class.
        m_poiSearch.searchPOIAsyn();
    }

    /**
     * 获得步行规划线路
     *
     * @param startPoint
     * @param endPoint
     */
    protected void createWalkRoute(LatLonPoint startPoint, LatLonPoint endPoint) {
        // Mode 0 is passed for walking. The result arrives in onWalkRouteSearched.
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(getRouteSearch(startPoint, endPoint), 0);
        mRouteSearch.calculateWalkRouteAsyn(query);
    }


    /**
     * 骑车路径规划
     *
     * @param startPoint
     * @param endPoint
     */
    protected void createRideRoute(LatLonPoint startPoint, LatLonPoint endPoint) {
        // The result arrives in onRideRouteSearched, which draws the first ride path.
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(getRouteSearch(startPoint, endPoint), 0);
        mRouteSearch.calculateRideRouteAsyn(query);
    }

    /**
     * 驾车路径规划
     *
     * @param startPoint
     * @param endPoint
     */
    protected void createDriveRoute(LatLonPoint startPoint, LatLonPoint endPoint) {
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(getRouteSearch(startPoint, endPoint), 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // The result arrives in onDriveRouteSearched, which draws the first drive path before
        // calling the hook.
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * 公交路径规划
     *
     * @param startPoint
     * @param endPoint
     */
    protected void createBusRoute(LatLonPoint startPoint, LatLonPoint endPoint) {
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(getRouteSearch(startPoint, endPoint), 0, GDMapConstant.CITY, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
        // The result arrives in onBusRouteSearched(BusRouteResult, int).
        mRouteSearch.calculateBusRouteAsyn(query);
    }

    private RouteSearch.FromAndTo getRouteSearch(LatLonPoint startPoint, LatLonPoint endPoint) {
        return new RouteSearch.FromAndTo(startPoint, endPoint);
    }

    /**
     * 清除路径规划下的overlay
     */
    protected void deleteRouteOverlay() {
        // Only takes overlays off the map; the lists still hold them, which lets the update
        // methods re-show them. A mode's list is emptied only when a new route of that mode is
        // drawn.
        int i, size;
        for (i = 0, size = m_listDriving.size(); i < size; i++) {
            m_listDriving.get(i).removeFromMap();
        }
        for (i = 0, size = m_listBus.size(); i < size; i++) {
            m_listBus.get(i).removeFromMap();
        }
        for (i = 0, size = m_listWalk.size(); i < size; i++) {
            m_listWalk.get(i).removeFromMap();
        }
        for (i = 0, size = m_listRide.size(); i < size; i++) {
            m_listRide.get(i).removeFromMap();
        }
    }


    //更新覆盖物
    protected void updateBusRouteOverlay() {
        // Re-adds each stored bus overlay. Zooming after each one leaves the view fitted to the
        // last overlay in the list, and an empty list changes nothing.
        for (int i = 0, size = m_listBus.size(); i < size; i++) {
            m_listBus.get(i).addToMap();
            m_listBus.get(i).zoomToSpan();
        }
    }

    //更新覆盖物
    protected void updateWalkRouteOverlay() {
        // Same re-add and zoom as for buses, applied to the stored walk overlays.
        for (int i = 0, size = m_listWalk.size(); i < size; i++) {
            m_listWalk.get(i).addToMap();
            m_listWalk.get(i).zoomToSpan();
        }
    }

    //更新覆盖物
    protected void updateRideRouteOverlay() {
        // Same re-add and zoom, applied to the stored ride overlays.
        for (int i = 0, size = m_listRide.size(); i < size; i++) {
            m_listRide.get(i).addToMap();
            m_listRide.get(i).zoomToSpan();
        }
    }

    //更新覆盖物
    protected void updateDrivingRouteOverlay() {
        // Same re-add and zoom, applied to the stored drive overlays.
        for (int i = 0, size = m_listDriving.size(); i < size; i++) {
            m_listDriving.get(i).addToMap();
            m_listDriving.get(i).zoomToSpan();
        }
    }
}
