/*
 * Shows a planned walking route on an AMap map. Static launchers store the route lists and
 * location type before starting the activity. initData then plans list 0: each RouteInfo becomes a
 * polyline step plus key-point markers, and the AMap route search is asked for a walking path
 * between each pair of consecutive key points. Each successful search draws a route overlay and
 * refreshes the markers. Tapping a marker stores its CXPntAtt as the map view's tag and opens a
 * bottom popup; the navigate and detail buttons and the doAsyncTask handler all read that tag
 * back.
 */
package com.jalnorex.greenwayguide.domain.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.activity.baseactivity.BaseGDMapActivity;
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;
import com.jalnorex.greenwayguide.domain.enumc.LocationType;
import com.jalnorex.greenwayguide.domain.manager.map.BaseLocation;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.AMapUtil;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.CustomRouteOverlay;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.WalkRouteOverlay;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import com.jalnorex.greenwayguide.domain.struct.KeyPntBean;
import com.jalnorex.greenwayguide.domain.struct.RouteInfo;
import com.jalnorex.greenwayguide.domain.util.FastJsonUtils;
import com.jalnorex.greenwayguide.domain.util.ScreenUtils;
import com.jalnorex.greenwayguide.domain.util.ToMapUtil;
import com.jalnorex.greenwayguide.domain.util.Utils;
import com.jalnorex.greenwayguide.domain.widget.popwindow.BottomWithImagePopWindow;
import com.jalnorex.greenwayguide.domain.widget.popwindow.PopWindowBottomConstant;
import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.util.ValueUtil;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.jalnorex.zmap.model.Point3D;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图路线规划测试类
 */

public class AMapActivity extends BaseGDMapActivity {
    /**
     * Request code passed to startActivityForResult by actionStartForReulst.
     */
    private static final int m_requestCode = 0;
    // 路线规划的路线编号
    private static ArrayList<ArrayList<RouteInfo>> m_listRoute;
    private static LocationType m_LocationType = LocationType.NULL;
    private Button m_btnLocate;
    private Utils m_utils = Utils.getInstance();
    private PopWindowBottomConstant.AroundSearchDelegate m_bottomPopWindow;
    // 自定义线路覆盖物
    private CustomRouteOverlay m_walkRouteOverlay;
    /**
     * Markers collected by planningPath across all route segments. The list only grows, and every
     * successful walk search hands the whole list to the marker manager.
     */
    List<BaseLocation> markList = new ArrayList<>();
    List<WalkStep> walkSteps = new ArrayList<>();
    WalkPath walkPath = new WalkPath();
    /**
     * 用于启动Activity
     *
     * @param context 上下文
     */
    public static void actionStart(Context context, LocationType locationType, ArrayList<ArrayList<RouteInfo>> listRoute, int flag) {
        // The route lists travel through static fields rather than the Intent, so they must be set
        // here before the activity reads them in initData. A later launch overwrites them.
        m_LocationType = locationType;
        m_listRoute = listRoute;
        Intent intent = new Intent(context, AMapActivity.class);
        intent.addFlags(flag);
        context.startActivity(intent);
    }

    /**
     * Same as actionStart, but launches for a result with m_requestCode. The context must be an
     * ActivityBase or the cast fails.
     */
    public static void actionStartForReulst(Context context, LocationType locationType
            , ArrayList<ArrayList<RouteInfo>> listRoute, int flag) {
        m_LocationType = locationType;
        m_listRoute = listRoute;
        Intent intent = new Intent(context, AMapActivity.class);
        intent.addFlags(flag);
        ((ActivityBase) context).startActivityForResult(intent, m_requestCode);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_amap;
    }

    @Override
    protected void initView() {
        super.initView();
        // 初始化UI数据（非地图）
        initWidget();
    }

    @Override
    protected void initData() {


        super.initData();

        m_utils.showElMainRoad(this);

        m_utils.showElMainLables(this);
        // 计算步行路线
        planningPath(0);
        // 弹出的亲窗口的宽度
        int width = (int) (ScreenUtils.getScreenWidth(this) * 0.85);
        // The width is 85% of the screen, truncated by the cast; for example, 918 px on a 1080 px
        // wide screen. onStop and marker taps use this popup, so they rely on initData having run
        // first.
        m_bottomPopWindow = new BottomWithImagePopWindow(this, width);

    }

    /**
     * 单击事件响应函数
     *
     * @param v View
     */
    public void onClick(View v) {
        // Dispatches by view id; ids not listed here fall through with no action.
        int id = v.getId();
        if (id == R.id.zmap_actionbar_back) {
            finish();
        } else if (id == R.id.zoomin) {
            updateLevelZoomIn();
        } else if (id == R.id.zoomout) {
            updateLevelZoomOut();
        } else if (id == R.id.location_mine) {
            doClickLocationMine();
        } else if (id == R.id.assessment_again) {
            doClickNavRouteView(v);
        } else if (id == R.id.tv_detail) {
            doClickDetailView(v);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        m_bottomPopWindow.dismiss();
    }

    @Override
    protected boolean isZoomControls() {
        return false;
    }

    @Override
    protected boolean isShowMapText() {
        return true;
    }

    @Override
    public void onMapLoaded() {
        // Once map tiles finish loading, centres on GDMapConstant.DHLD at zoom level 12.5 with the
        // shared tilt and bearing.
        m_aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new
                CameraPosition(GDMapConstant.DHLD, 12.5f, GDMapConstant.MAP_TILT, GDMapConstant.MAP_BEARING)));
    }

    /**
     * 标笺被点击事件
     *
     * @param marker 被点击的Marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // 弹出框视图
        doClickMarkerView(marker);
        // Returning false leaves the click unconsumed, so the map's own marker handling still runs
        // after the popup is shown.
        return false;
    }

    /**
     * 初始化地图外的UI数据
     */
    private void initWidget() {
        m_btnLocate = (Button) findViewById(R.id.location_mine);
    }

    /**
     * 步行路线规划
     */
    public void planningPath(int line) {
        // The index selects one of the configured route lists. If m_listRoute is unset nothing is
        // planned; otherwise an index out of range throws.
        LatLonPoint startLatLonPoint = null;

        //线路规划图有上下线路，需要根据配置选择初始化用哪条线路
        ArrayList<RouteInfo> planningLine = m_listRoute == null ? null : m_listRoute.get(line);
        if (!ValueUtil.isListEmpty(planningLine)) {
            // Each RouteInfo in the chosen list is handled on its own: its coordinates become one
            // WalkStep, its key points become markers, and its own RouteSearch plans walking legs
            // between consecutive key points.
            int planningNum = planningLine.size();
            //相邻2个关键点距离之间进行规划
            for (int k = 0; k < planningNum; k++) {
                WalkStep walkStep = new WalkStep();
                List<LatLonPoint> latLonPointPolyline = new ArrayList<>();
                RouteInfo routeInfo = planningLine.get(k);
                // All coordinate sub-lists of a RouteInfo are joined into one polyline in list
                // order. Point3D Y is used as latitude and X as longitude.
                List<List<Point3D>> pointsPathL = routeInfo.getCoors();
                int pathNum = pointsPathL.size();
                for (int n = 0; n < pathNum; n++) {
                    List<Point3D> pointsPath = routeInfo.getCoors().get(n);
                    int pointNum = pointsPath.size();
                    for (int j = 0; j < pointNum; j++) {
                        Point3D point = pointsPath.get(j);
                        LatLonPoint latLonPoint = new LatLonPoint(point.getY(), point.getX());
                        latLonPointPolyline.add(latLonPoint);
                        // Records the first point of the whole plan, across all RouteInfos.
                        if (startLatLonPoint == null) {
                            startLatLonPoint = latLonPoint;
                        }
                    }

                }
                List<KeyPntBean> keyPntBeanL = routeInfo.getKeypnts();

                int keyPntNum = keyPntBeanL.size();
                for (int m = 0; m < keyPntNum; m++) {
                    KeyPntBean temKeyPntBean = keyPntBeanL.get(m);
                    CXPntAtt temCXPntAtt = new CXPntAtt();

                    // Key points whose minor code maps to the launcher icon get no marker. All
                    // others become CXPntAtt markers that carry the KeyPntBean as their tag and
                    // its note as their title.
                    int keyIconSrcId = Utils.querySrc(temKeyPntBean.getMinor() + "");
                    if (R.mipmap.ic_launcher != keyIconSrcId) {
                        temCXPntAtt.setLongitude(temKeyPntBean.getX());
                        temCXPntAtt.setLatitude(temKeyPntBean.getY());
                        temCXPntAtt.setSrc(keyIconSrcId);
                        temCXPntAtt.setTag(temKeyPntBean);
                        temCXPntAtt.setMarkOptionTitle(temKeyPntBean.getNote());
                        temCXPntAtt.setId(temKeyPntBean.getId());
                        m_utils.setMessage(temCXPntAtt);
                        markList.add(temCXPntAtt);
                    }
                }

                walkStep.setPolyline(latLonPointPolyline);
                walkSteps.add(walkStep);


                //路线规划

                RouteSearch routeSearch = new RouteSearch(this);
                // A new search object and listener are created per RouteInfo. Results from
                // different RouteInfos therefore arrive through separate listeners, but all of
                // them write to the same walkPath field and read the same markList.
                routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                    @Override
                    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                    }

                    @Override
                    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

                    }

                    @Override
                    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                        // 1000 is the success code checked here. Any other code, or a result
                        // without paths, leaves the map unchanged.
                        if (i == 1000) {
                            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                                if (walkRouteResult.getPaths().size() > 0) {
                                    // Only the first candidate path is drawn. Each successful leg
                                    // adds its own overlay, so a RouteInfo with n key points can
                                    // add up to n-1 overlays.
                                    walkPath = walkRouteResult.getPaths().get(0);
                                    CustomRouteOverlay walkRouteOverlay = new CustomRouteOverlay(
                                            AMapActivity.this, m_aMap, walkPath,
                                            walkRouteResult.getStartPos(),
                                            walkRouteResult.getTargetPos());
                                    walkRouteOverlay.removeFromMap();
                                    walkRouteOverlay.addToMap();

                                    // Distance and duration are truncated to int before
                                    // formatting; for example, a 1234.7 m path becomes 1234.
                                    int dis = (int) walkPath.getDistance();
                                    int dur = (int) walkPath.getDuration();
                                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                                    // Markers are reset to the whole markList on every successful
                                    // leg, so the marker set is redrawn once per leg result.
                                    getMarkerManager().setListLocation(markList);
                                    getMarkerManager().updateMarkers(false);
                                } else if (walkRouteResult != null && walkRouteResult.getPaths() == null) {

                                }
                            }
                        }
                    }

                    @Override
                    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

                    }
                });


                // Issues one asynchronous walk query per consecutive pair of key points. With 4
                // key points, the queries go 0→1, 1→2 and 2→3; the last index is skipped because
                // it has no successor. Fewer than two key points means no query.
                for (int m = 0; m < keyPntBeanL.size(); m++) {
                    if (m != keyPntBeanL.size() - 1) {
                        LatLonPoint startPoint = new LatLonPoint(keyPntBeanL.get(m).getY(), keyPntBeanL.get(m).getX());
                        LatLonPoint endPoint = new LatLonPoint(keyPntBeanL.get(m + 1).getY(), keyPntBeanL.get(m + 1).getX());
                        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(new RouteSearch.FromAndTo(startPoint, endPoint), RouteSearch.WalkDefault);
                        routeSearch.calculateWalkRouteAsyn(query);
                    }
                }


            }
        }
    }

    @Override
    public void doAsyncTask(String type, String url, @Nullable String body) {

        try{
            switch (type) {
                // Parses the text passed as url into CXPntAtt items and copies the first item's GL
                // code onto the POI that doClickMarkerView saved as the map view's tag. An empty
                // list, a missing tag or bad JSON throws and is caught below, leaving the POI's GL
                // code unchanged.
                case "10200002":
                    // 当前选择的Poi
                    CXPntAtt item = (CXPntAtt) m_mapView.getTag();

                    // Poi关联的GL码
                    List<CXPntAtt> listGl = FastJsonUtils.toList(url, CXPntAtt.class);
                    item.setGl(listGl.get(0).getGl());
                    break;
                default:
                    break;

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 标笺被点击事件的具体处理
     *
     * @param marker 被点击的Marker
     */
    private void doClickMarkerView(final Marker marker) {
        getMarkerManager().setMarkerOutAnimation(marker, m_aMap);
        // The marker's object must be a CXPntAtt, as set for the markers built in planningPath.
        CXPntAtt item = (CXPntAtt) marker.getObject();
        m_utils.queryByExp(this, "1", "0",
                "id=" + item.getId());
        m_bottomPopWindow.createItemDelegate(item);
        m_bottomPopWindow.showAsBottomWithDiplay((ViewGroup) m_mapView.getParent(),
                LayoutUtil.dpToPi(this, 20), LayoutUtil.dpToPi(this, 40));
        // The navigate and detail handlers and doAsyncTask read this tag, so they expect a marker
        // to have been tapped first.
        m_mapView.setTag(item);
    }

    /**
     * 导航路线引导
     *
     * @param v 导航屏幕视图
     */
    private void doClickNavRouteView(View v) {
        CXPntAtt item = (CXPntAtt) m_mapView.getTag();
        ToMapUtil util = new ToMapUtil();
        // The navigation target name falls back to a fixed label when the marker has no title.
        if (!TextUtils.isEmpty(item.getMarkOptionTitle())) {
            item.setName(item.getMarkOptionTitle());
        } else {
            item.setName("目的地");
        }
        util.showPopupguideWindow(item, this, m_mapView, m_mapView.getMap());
    }

    /**
     * 导航路线查看详细信息跳转点击
     *
     * @param v 详细屏幕视图
     */
    private void doClickDetailView(View v) {
        CXPntAtt item = (CXPntAtt) m_mapView.getTag();

        // The detail page opens only for a non-zero GL code, such as one stored by doAsyncTask.
        // The code is passed as a string extra together with type 1003.
        if (item.getGl() != 0) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.mitaro.greenroad.activity.WebViewActivity");
            intent.putExtra("infoId", String.valueOf(item.getGl()));
            intent.putExtra("type", 1003);
            startActivity(intent);
        }

    }
}
