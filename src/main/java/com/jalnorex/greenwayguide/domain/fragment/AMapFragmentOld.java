/*
 * Shows up to three candidate walking routes on an AMap map, each built from a list of route
 * segments, and lets the user switch between them, open a navigation screen from the chosen
 * route's start, and slide an info panel. Callers pass the routes to setLocationInfo, which draws
 * route 0 as a map overlay through planningPath and sizes the route tabs through drawGuideRoutes.
 * Once the route info view reports it has been created, the fragment records the control
 * positions, collapses the panel, checks GPS and fills each tab's name, time and length, caching
 * merged key points and segments per route index. Tapping a tab redraws the overlay for that index
 * and recolors the tabs. The overlay's first point is stored as the locate button's tag and read
 * later as the navigation start.
 */
package com.jalnorex.greenwayguide.domain.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.jalnorex.greenwayguide.domain.activity.AMapTrackNavActivity;
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;
import com.jalnorex.greenwayguide.domain.enumc.LocationType;
import com.jalnorex.greenwayguide.domain.fragment.basefragment.BaseGDMapSearchFragment;
import com.jalnorex.greenwayguide.domain.manager.map.BaseLocation;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.CustomRouteOverlay;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.WalkRouteOverlay;
import com.jalnorex.greenwayguide.domain.struct.KeyPntBean;
import com.jalnorex.greenwayguide.domain.struct.RouteInfo;
import com.jalnorex.greenwayguide.domain.struct.SegBean;
import com.jalnorex.greenwayguide.domain.util.ResBitmapMng;
import com.jalnorex.greenwayguide.domain.widget.RouteInfoView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.jalnorex.zmap.map.draw.CurveLineDrawer;
import com.jalnorex.zmap.model.Point3D;
import com.jalnorex.zmap.projection.CoordinateConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高德地图fragment
 */
public class AMapFragmentOld extends BaseGDMapSearchFragment implements View.OnClickListener,
        RouteSearch.OnRouteSearchListener {

    /**
     * 主路径偏差值
     */
    private final int m_iDeviation = 40;
    /**
     * Host activity, cast in onCreate; it is the Context for dialogs, toasts, colors, dp
     * conversion and the back action, so the host must be an ActivityBase.
     */
    private ActivityBase m_Activity;

    /**
    * 路径、关键点、分段信息Map
    */
    private Map<Integer, CurveLineDrawer>           m_listRoutes;
    /**
     * Merged key points per route index (0 to 2), filled by getRouteDrawInfo and read back by
     * drawARoute when a draw reuses cached data.
     */
    private Map<Integer, List<KeyPntBean>>          m_listKeyPnts;
    /**
     * Segments per route index, concatenated in order from all of that route's RouteInfo entries
     * and stored alongside the key points.
     */
    private Map<Integer, List<SegBean>>             m_listSegs;

    
    // 出发
    private TextView                                m_tvBtn_Go;
    // 收藏
    private TextView                                m_tvBtn_Favorite;
    
    private Button                                  m_btnLocate,
                                                    m_btnZoomin,
                                                    m_btnZoomout;
    private ImageButton                             m_btnBack;

    /**
     * Map control containers that move 40dp down while the panel is hidden and move back when it
     * is shown.
     */
    private RelativeLayout                          m_LocationLayout;
    private RelativeLayout                          m_ZoomLayout;
    private SlidingUpPanelLayout                    m_LayoutPanel;
    private ImageView                               m_BtnPanelUp;
    /**
     * Original bounds of the two control containers, captured once after the route info view is
     * created; setPanelVisible offsets these stored values rather than the current bounds, so
     * repeated toggles do not drift.
     */
    private int                                     m_locationViewTop;
    private int                                     m_locationViewBottom;
    private int                                     m_zoomViewTop;
    private int                                     m_zoomViewBottom;
    
    // 路径选择
    private LinearLayout                            m_vgRoute1,
                                                    m_vgRoute2,
                                                    m_vgRoute3;
    // 路径名称
    private TextView                                m_tvRoute1_Name,
                                                    m_tvRoute2_Name,
                                                    m_tvRoute3_Name;
    // 路径时间
    private TextView                                m_tvRoute1_Time,
                                                    m_tvRoute2_Time,
                                                    m_tvRoute3_Time;
    // 路径里程
    private TextView                                m_tvRoute1_Miles,
                                                    m_tvRoute2_Miles,
                                                    m_tvRoute3_Miles;

    // Route分割线1
    private TextView                                m_tvDivider1,
    // Route分割线2
                                                    m_tvDivider2;
    /**
     * Panel view that draws key points and segments for a route; its creation callback starts the
     * first route draw.
     */
    private RouteInfoView                           m_ivRouteInfo;

    /**
     * Overlay for the currently selected route; each planningPath call removes it from the map
     * before building a new one, so one route is drawn at a time.
     */
    private CustomRouteOverlay m_walkRouteOverlay;

    /**
     * The outer list holds one entry per candidate route, and each inner list holds that route's
     * consecutive segments, whose coordinates, key points and segments are merged for display.
     */
    private ArrayList<ArrayList<RouteInfo>>         m_listRouteInfo;

    /**
     * Set by setLocationInfo and consumed once by jumpToMap, which resets it to NULL.
     */
    private LocationType                            m_LocationType = LocationType.NULL;

    /**
     * The index matches the outer index of m_listRouteInfo and the route_one, route_two and
     * route_three tabs.
     */
    private int                                     m_iMajorRouteIndex     = 0,    //主路径索引(0,1,2)
                                                    m_iRouteNum = 0;         //当前结果路径条数
    /**
     * Becomes true the first time a tab other than the current major route is chosen; after that,
     * drawRoutes reuses cached draw info instead of recomputing it.
     */
    private boolean                                 m_bMajorRouteChanged   = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A host that is not an ActivityBase fails here with a ClassCastException.
        m_Activity = (ActivityBase) getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_amap;
    }

    @Override
    protected void initView() {
        // The base setup runs first so findView and m_utils are ready; the overlay layer is
        // created only after this fragment's widgets and listeners exist.
        super.initView();
        onInit();
        m_utils.createOverLayer(this);
    }

    @Override
    protected boolean isZoomControls() {
        return false;
    }

    private void initMember() {
        m_listRoutes = new HashMap<>();
        m_listKeyPnts = new HashMap<>();
        m_listSegs = new HashMap<>();
    }

    /**
     * Each findView result is cast directly, so every id must exist in fragment_amap with the
     * matching widget type.
     */
    private void initWidget(){
        //定位与缩放,查询 主视图布局
        m_LocationLayout = (RelativeLayout) findView(R.id.LocationView);
        //缩放控制视图
        m_ZoomLayout = (RelativeLayout) findView(R.id.ZoomControlView);

        m_btnLocate = (Button)findView(R.id.location_mine);
        m_btnZoomin = (Button)findView(R.id.zoomin);
        m_btnZoomout = (Button)findView(R.id.zoomout);
        m_btnBack = (ImageButton)findView(R.id.zmap_actionbar_back);

        //路径查询
        m_vgRoute1 = (LinearLayout) findView(R.id.route_one);
        m_vgRoute2 = (LinearLayout) findView(R.id.route_two);
        m_vgRoute3 = (LinearLayout) findView(R.id.route_three);

        m_tvRoute1_Name = (TextView) findView(R.id.route_one_name);
        m_tvRoute1_Time = (TextView) findView(R.id.route_one_time);
        m_tvRoute1_Miles = (TextView) findView(R.id.route_one_miles);

        m_tvRoute2_Name = (TextView) findView(R.id.route_two_name);
        m_tvRoute2_Time = (TextView) findView(R.id.route_two_time);
        m_tvRoute2_Miles = (TextView) findView(R.id.route_two_miles);

        m_tvRoute3_Name = (TextView) findView(R.id.route_three_name);
        m_tvRoute3_Time = (TextView) findView(R.id.route_three_time);
        m_tvRoute3_Miles = (TextView) findView(R.id.route_three_miles);

        m_tvDivider1 = (TextView) findView(R.id.tv_divider1);
        m_tvDivider2 = (TextView) findView(R.id.tv_divider2);
        m_ivRouteInfo = (RouteInfoView) findView(R.id.route_info);

        m_tvBtn_Favorite = (TextView) findView(R.id.btn_route_favorite);
        m_tvBtn_Go = (TextView) findView(R.id.btn_route_go);

    }

    /**
     * Every button and route tab goes to the single onClick below, which dispatches on the view
     * id.
     */
    private void setListener() {
        m_btnLocate.setOnClickListener(this);
        m_btnZoomin.setOnClickListener(this);
        m_btnZoomout.setOnClickListener(this);
        m_btnBack.setOnClickListener(this);
        m_vgRoute1.setOnClickListener(this);
        m_vgRoute2.setOnClickListener(this);
        m_vgRoute3.setOnClickListener(this);
        m_tvBtn_Favorite.setOnClickListener(this);
        m_tvBtn_Go.setOnClickListener(this);
    }

    /**
     * The entity bitmaps live in a static list on ResBitmapMng, so they are built only once per
     * process, on the first initialization of this fragment.
     */
    private void initEntityBitmap() {
        if(null == ResBitmapMng.m_listEntBitmap) {
            ResBitmapMng resMng = new ResBitmapMng(m_Activity);
            resMng.initEntityBitmap();
        }
    }

    private void setRouteViewCreatedListener(){
        m_ivRouteInfo.setOnViewCreated(new RouteInfoView.RouteInfoViewCreated() {
            @Override
            public void onRouteViewCreated() {
                // Bounds are read in this callback, after the view tree has been laid out, because
                // before layout getTop and getBottom still return zero; setPanelVisible uses these
                // values as the unshifted baseline.
                m_locationViewTop = m_LocationLayout.getTop();
                m_locationViewBottom = m_LocationLayout.getBottom();

                m_zoomViewTop = m_ZoomLayout.getTop();
                m_zoomViewBottom = m_ZoomLayout.getBottom();

                m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                checkGpsState();
                // If setLocationInfo has not yet set m_iRouteNum, nothing is drawn, because the
                // draw loop runs from m_iRouteNum - 1 down to 0.
                drawRoutes();
            }
        });
    }

    /**
     * The order matters: the maps must exist before any route is cached, views must be found
     * before listeners and the panel are set up, and the created listener comes last because its
     * callback uses the layouts, panel and state prepared above.
     */
    private void onInit() {
        initMember();
        initWidget();
        setListener();
        initSlidingPanel();
        initEntityBitmap();
        setRouteViewCreatedListener();
    }

    private void initSlidingPanel() {
        m_LayoutPanel =(SlidingUpPanelLayout)findView(R.id.sliding_layout);
        // Both slide callbacks are empty; the panel changes only through the explicit
        // setPanelState calls in this class.
        m_LayoutPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {}

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {}
        });

        // Tapping the faded area collapses an expanded panel.
        m_LayoutPanel.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        // The panel starts hidden and is collapsed when the route info view is created.
        m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        m_BtnPanelUp = (ImageView)findView(R.id.btn_panel_up);
        m_BtnPanelUp.setOnClickListener(this);
    }

    /**
     * Toggles the panel between hidden and collapsed and moves both control containers with it.
     * When hiding, the containers are placed 40dp below their recorded bounds and animate from
     * -40dp, so they start where they were and slide down. When showing, they return to the
     * recorded bounds and animate from +40dp, so they slide up. A null panel means
     * initSlidingPanel has not run, and nothing happens.
     */
    private void setPanelVisible() {
        if (null != m_LayoutPanel) {
            if (m_LayoutPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

                TranslateAnimation animation = new TranslateAnimation(
                        0,
                        0,
                        -LayoutUtil.dpToPi(m_Activity, 40),
                        0
                );
                animation.setDuration(150);
                m_LocationLayout.startAnimation(animation);
                m_ZoomLayout.startAnimation(animation);

                // setTop and setBottom change the laid-out bounds directly, so a later layout pass
                // may move the views back to the positions set by the layout file.
                m_LocationLayout.setTop(m_locationViewTop + LayoutUtil.dpToPi(m_Activity, 40));
                m_LocationLayout.setBottom(m_locationViewBottom + LayoutUtil.dpToPi(m_Activity, 40));
                m_ZoomLayout.setTop(m_zoomViewTop + LayoutUtil.dpToPi(m_Activity, 40));
                m_ZoomLayout.setBottom(m_zoomViewBottom + LayoutUtil.dpToPi(m_Activity, 40));
            } else {
                m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                TranslateAnimation animation = new TranslateAnimation(
                        0,
                        0,
                        LayoutUtil.dpToPi(m_Activity, 40),
                        0
                );
                animation.setDuration(100);
                m_LocationLayout.startAnimation(animation);
                m_ZoomLayout.startAnimation(animation);

                m_LocationLayout.setTop(m_locationViewTop);
                m_LocationLayout.setBottom(m_locationViewBottom);
                m_ZoomLayout.setTop(m_zoomViewTop);
                m_ZoomLayout.setBottom(m_zoomViewBottom);
            }
        }
    }

    /**
     * The up button switches a collapsed panel to expanded; from any other state, including hidden
     * and anchored, it collapses the panel.
     */
    private void onPanelSlid() {
        if (null != m_LayoutPanel) {
            if (m_LayoutPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            } else {
                m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    }

    /**
     * 构造起始点的经纬度，并且构建一个步行的路线规划
     */
    public void planningPath(int index) {
        RouteInfo resRouteInfo;
        List<WalkStep> listSteps = new ArrayList<>();
        List<LatLonPoint> listPoints;
        // minPoint ends up as the first converted point of the whole route and maxPoint as the
        // last; the overlay uses them as its start and end.
        LatLonPoint minPoint = null, maxPoint = null;

        // Requires m_listRouteInfo to be set and to contain this index; setRouteTitleDisp hides
        // the tabs of routes that do not exist.
        ArrayList<RouteInfo> listRouteInfo = m_listRouteInfo.get(index);
        int iRoutes = listRouteInfo.size();
        // Each RouteInfo segment becomes one WalkStep whose polyline is all of that segment's
        // coordinate lists flattened in order.
        for(int i=0; i<iRoutes; i++){
            List<List<Point3D>> listCoors;
            WalkStep step = new WalkStep();

            listPoints = new ArrayList<>();
            resRouteInfo = listRouteInfo.get(i);
            listCoors = resRouteInfo.getCoors();
            int iCoors = listCoors.size();
            for(int j=0; j<iCoors; j++) {
                List<Point3D> listCoor = listCoors.get(j);
                int iPoints = listCoor.size();
                for (int k = 0; k < iPoints; k++) {
                    Point3D point3d = listCoor.get(k);
                    // toLonLat returns longitude at [0] and latitude at [1], while LatLonPoint
                    // takes latitude first, so the indices are swapped.
                    double lonLat[] = CoordinateConverter.toLonLat(point3d.getX(), point3d.getY());
                    maxPoint = new LatLonPoint(lonLat[1], lonLat[0]);
                    listPoints.add(maxPoint);
                    // Assigned only once, so it keeps the first point of the first segment.
                    if (null == minPoint) {
                        minPoint = maxPoint;
                    }
                }
            }

            List<KeyPntBean> listKeys = resRouteInfo.getKeypnts();
            int iKeys = listKeys.size();
            for(int j=0; j<iKeys; j++){
                KeyPntBean key = listKeys.get(j);
                if (j == iKeys - 1 && i != iRoutes - 1) { //非最后一段时跳过末尾关键点
                    continue;
                }

                // Each kept key point overwrites the step's action and road, so the step keeps the
                // values of the last kept key point: on a middle segment with keys k0, k1 and k2,
                // k2 is skipped and k1's values remain.
                step.setAction(key.getNote());
                step.setRoad(key.getMinor() + "");
            }

            step.setPolyline(listPoints);
            listSteps.add(step);
        }

        WalkPath walkPath = new WalkPath();
        walkPath.setSteps(listSteps);
        
        // The tag carries the route's first point to doClickNavRoute, which uses it as the
        // navigation start.
        m_btnLocate.setTag(minPoint);

        if(null != m_walkRouteOverlay)
            m_walkRouteOverlay.removeFromMap();
        m_walkRouteOverlay = new CustomRouteOverlay(getActivity(),
                m_aMap, walkPath, minPoint, maxPoint);
        // zoomToSpan moves the camera so the whole new route fits on screen.
        m_walkRouteOverlay.addToMap();
        m_walkRouteOverlay.zoomToSpan();
    }

    @Override
    protected boolean isShowMapText() {
        return true;
    }

    @Override
    public void onMapLoaded() {
        //地图加载完成设置默认中心点,并设定起始层级为12.5级
        m_aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                GDMapConstant.DHLD, 12.5f, GDMapConstant.MAP_TILT,
                GDMapConstant.MAP_BEARING)));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        WalkStep step = (WalkStep) marker.getObject();
        showViewSpotWindow(step);
        return false;
    }

    //设置定位信息
    public void setLocationInfo(LocationType type, ArrayList<ArrayList<RouteInfo>> listRouteInfo){
        // The order matters: the list is stored before planningPath(0) reads it, planningPath(0)
        // needs at least one route, and drawGuideRoutes then sets m_iRouteNum and hides the unused
        // tabs.
        m_LocationType = type;
        m_listRouteInfo = listRouteInfo;
        planningPath(0);
        drawGuideRoutes();
    }

    // 跳转至地图
    public void jumpToMap() {
        // Acts only once after setLocationInfo marks the data as a route; resetting the type keeps
        // repeated calls from redoing the tab setup.
        if (m_LocationType == LocationType.ROUTE) {
            drawGuideRoutes();
            m_LocationType = LocationType.NULL;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.location_mine) {
            doLocate();
        } else if (viewId == R.id.zoomin) {
            updateLevelZoomIn();
        } else if (viewId == R.id.zoomout) {
            updateLevelZoomOut();
        } else if (viewId == R.id.zmap_actionbar_back) {
            onBack();
        } else if (viewId == R.id.btn_panel_up) {
            onPanelSlid();
        } else if (viewId == R.id.btn_route_favorite) {

        } else if (viewId == R.id.btn_route_go) {
            doClickNavRoute();
        } else if (viewId == R.id.route_one) {
            // The overlay is redrawn before changeMajorRoute runs, so the map matches the tab even
            // when the current tab is tapped again, a case that changeMajorRoute ignores.
            planningPath(0);
            changeMajorRoute(0);
        } else if (viewId == R.id.route_two) {
            planningPath(1);
            changeMajorRoute(1);
        } else if (viewId == R.id.route_three) {
            planningPath(2);
            changeMajorRoute(2);
        }
    }

    private void doLocate() {
        doClickLocationMine();
    }

    private void doClickNavRoute() {
        Intent intentNav = new Intent(getActivity(), AMapTrackNavActivity.class);
        BaseLocation startLocation = new BaseLocation();
        // planningPath sets this tag, so a route must have been drawn before this runs; the start
        // location is labeled with the walk string resource and sent under the "data" extra.
        LatLonPoint lpoint = (LatLonPoint)(m_btnLocate.getTag());
        startLocation.setLatitude(lpoint.getLatitude());
        startLocation.setLongitude(lpoint.getLongitude());
        startLocation.setTag(getResources().getString(R.string.walk));
        intentNav.putExtra("data", startLocation);
        startActivity(intentNav);
    }

    /**
     * An expanded or anchored panel is collapsed first; only when the panel is collapsed, hidden
     * or absent does the back press reach the activity.
     */
    private void onBack() {
        if((null != m_LayoutPanel)
                && (m_LayoutPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || m_LayoutPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)){
            m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        else
            m_Activity.onBackPressed();
    }

    /**
     * 主路径状态改变调用
     * @param iMajorRouteIndex 改变后路径索引
     */
    private void changeMajorRoute(int iMajorRouteIndex){
        // Tapping the current major route changes nothing, so the flag and tab colors are updated
        // only on a real switch.
        if(iMajorRouteIndex != m_iMajorRouteIndex){
            m_iMajorRouteIndex = iMajorRouteIndex;	//获取新主路径
            m_bMajorRouteChanged = true;            //设置主路径状态改变置标志
            setRouteTitleColor(m_iMajorRouteIndex);             //文字颜色显示更改(当前：背景蓝色，字体白色)
        }
    }

    @Override
    public void doAsyncTask(String arg0, String arg1, String arg2) {
    }

    @Override
    public void doCallBack(String msgType, Object[] listParams) {
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        Toast.makeText(m_Activity, "onBusRouteSearched", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        Toast.makeText(m_Activity, "onDriveRouteSearched", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // All overlays are cleared before the result is checked, so any failure leaves the map
        // empty, without whatever planningPath drew.
        m_aMap.clear();// 清理地图上的所有覆盖物
        // 1000 is the AMap search success code; only the first returned path is drawn, and an
        // empty path list draws nothing and shows no message.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    WalkPath walkPath = result.getPaths().get(0);

                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            getActivity(), m_aMap, walkPath,
                            result.getStartPos(), result.getTargetPos());

                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    Toast.makeText(getActivity(), "result==null", Toast.LENGTH_SHORT)
                            .show();
                }

            } else {
                Toast.makeText(getActivity(), "result==null", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(getActivity(), "errorCode===" + errorCode,
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        Toast.makeText(m_Activity, "onRideRouteSearched", Toast.LENGTH_SHORT).show();
    }

    private void showViewSpotWindow(WalkStep step) {

    }

    /** 检测GPS是否打开 */
    private void checkGpsState() {
        // Only the GPS provider is checked, so the dialog opens even when network location is on.
        LocationManager gpsManager = (LocationManager) m_Activity
                .getSystemService(Context.LOCATION_SERVICE);
        if (!gpsManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            openGpsDailog();
        }
        return;
    }

    /** 开启GPS的对话框 */
    private void openGpsDailog() {
        new AlertDialog.Builder(m_Activity).setTitle("提示")
                .setMessage("GPS未开启，是否马上设置？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings screen with request code 0; the
                        // cancel button only closes the dialog.
                        Intent intent = new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 绘制多条路径线
     */
    private void drawGuideRoutes(){
        // A null or empty route list leaves the tabs and m_iRouteNum unchanged.
        if (null == m_listRouteInfo)
            return;
        int iRouteCount = m_listRouteInfo.size();
        if(0 == iRouteCount)
            return;

        // For example, five candidate routes give m_iRouteNum 3, and two give 2.
        if (iRouteCount > 3) {				//获取结果路径条数(最多三条)
            m_iRouteNum = 3;
        }else {
            m_iRouteNum = iRouteCount;
        }
        // setRouteTitleDisp only hides tabs; nothing in this class makes them visible again.
        setRouteTitleDisp(m_iRouteNum);		//设置路径没有时不显示
    }

    private void drawRoutes(){
        // Until the first tab switch, draw info is computed from the segments; after a switch,
        // drawRoutes(true) reuses the cached key points and segments for each index.
        if(false == m_bMajorRouteChanged) {
            drawRoutes(false);
        } else {
            drawRoutes(true);
        }
    }

    private void drawRoutes(boolean isScale){
        // Indices run from highest to lowest, so route 0 is handled last; each recomputation also
        // rewrites that route's tab text.
        for(int i=m_iRouteNum - 1; i>=0; i--){
            drawARoute(i, m_listRouteInfo.get(i), false, isScale);
        }
    }

    private void drawARoute(int i, List<RouteInfo> resRouteInfos,
                            boolean isFirst, boolean isDrawInfo) {
        // 主路径已改变时直接使用已有信息绘制，否则先重新计算路径信息
        if(isDrawInfo || getRouteDrawInfo(i, resRouteInfos)) {
            // When getRouteDrawInfo finds a route with no segments, it returns false and nothing
            // is drawn for that route.
            m_ivRouteInfo.drawRouteInfo(m_listKeyPnts.get(i), m_listSegs.get(i));
        }
    }

    /**
     * Merges a route's segments into totals and lists, writes the route's tab text, and caches its
     * key points and segments under indexRoute; it returns false only when the route has no
     * segments.
     */
    private boolean getRouteDrawInfo(int indexRoute, List<RouteInfo> resRouteInfos){
        boolean bExistRoute = true;

        int iRouteCount = resRouteInfos.size();
        if(0 == iRouteCount) {
            bExistRoute = false;
            return bExistRoute;
        }

        // Each segment overwrites the type, so the last segment's type names the route; the empty
        // check above means the loop always runs at least once.
        String routeType = "综合";
        // Time adds segment times and key point times. For example, segment A with time 10 and key
        // times 0, 2 and 3, plus segment B with time 5 and key times 3 and 4, gives 10+0+2+3+5+4 =
        // 24, because B's first key point is skipped.
        int routeTimelen = 0,
            routeLen = 0;

        List<KeyPntBean> listKeys = new ArrayList<>();
        List<SegBean> listSegs = new ArrayList<>();
        for (int j = 0; j < iRouteCount; j++) {
            RouteInfo resInfo = resRouteInfos.get(j);
            routeType = resInfo.getType();
            routeLen += resInfo.getLen();                   /** 距离 */
            routeTimelen += resInfo.getTimelen();           /** 时间, 分钟 */

            List<KeyPntBean> listKeys2 = resInfo.getKeypnts();
            // 去重复点, 以第一段为准
            if (0 == j) {
                for (KeyPntBean info : listKeys2) {
                    listKeys.add(info);
                    routeTimelen += info.getTimelen();
                }
            } else {
                // Starting at 1 drops the first key point of each later segment, so the shared
                // junction point appears only once.
                for (int k = 1; k < listKeys2.size(); k++) {
                    listKeys.add(listKeys2.get(k));
                    routeTimelen += listKeys2.get(k).getTimelen();
                }
            }

            List<SegBean> listSegs2 = resInfo.getSegs();
            for (SegBean seg : listSegs2) {
                listSegs.add(seg);
            }  //--end for

            List<List<Point3D>> listCoors = resInfo.getCoors();
            if (0 == listCoors.size()) {
                continue;
            }

        }  //--end for

        // Tab text is written before the key point change below and uses the combined totals.
        setRouteTimeMiles(indexRoute, routeType, routeTimelen, routeLen);
        //第一个关键点不属于以下类型时，补全为起点
        String sFirstMinor = String.valueOf(listKeys.get(0).getMinor());
        // The first merged key point, which is the first key of the first segment, gets the note
        // "起点" unless the string form of its minor value is 2 through 12; a minor of 1 or 13, for
        // example, is relabeled. This needs the first segment to have at least one key point.
        if(!"7".equals(sFirstMinor) && !"2".equals(sFirstMinor) && !"5".equals(sFirstMinor) && !"11".equals(sFirstMinor)
            && !"10".equals(sFirstMinor) && !"3".equals(sFirstMinor) && !"9".equals(sFirstMinor)
            && !"4".equals(sFirstMinor) && !"6".equals(sFirstMinor) && !"8".equals(sFirstMinor)
            && !"12".equals(sFirstMinor))
        {
            listKeys.get(0).setNote("起点");
        }

        // Stored per index so drawARoute can redraw this route without recomputing it.
        m_listKeyPnts.put(indexRoute, listKeys);
        m_listSegs.put(indexRoute, listSegs);

        return bExistRoute;
    }

    /**
     * 设置路径名称颜色
     * @param indexMajorRoute 路径索引
     */
    private void setRouteTitleColor(int indexMajorRoute){
        int colorWhite = 0,
            colorRouteMiles = 0,
            colorRouteTime = 0;

        // The chosen tab gets the highlighted background and white text, and the other two get a
        // white background with the time and miles colors; an index outside 0 to 2 changes
        // nothing.
        colorWhite = ContextCompat.getColor(m_Activity, R.color.white);
        colorRouteMiles = ContextCompat.getColor(m_Activity, R.color.route_miles);
        colorRouteTime = ContextCompat.getColor(m_Activity, R.color.route_time);
        switch (indexMajorRoute){
            case 0:
                m_vgRoute1.setBackgroundResource(R.drawable.route_major_bg_shape);
                m_vgRoute2.setBackgroundResource(R.color.white);
                m_vgRoute3.setBackgroundResource(R.color.white);
                m_tvRoute1_Name.setTextColor(colorWhite);
                m_tvRoute1_Time.setTextColor(colorWhite);
                m_tvRoute1_Miles.setTextColor(colorWhite);

                m_tvRoute2_Name.setTextColor(colorRouteMiles);
                m_tvRoute2_Time.setTextColor(colorRouteTime);
                m_tvRoute2_Miles.setTextColor(colorRouteMiles);
                m_tvRoute3_Name.setTextColor(colorRouteMiles);
                m_tvRoute3_Time.setTextColor(colorRouteTime);
                m_tvRoute3_Miles.setTextColor(colorRouteMiles);
                break;
            case 1:
                m_vgRoute1.setBackgroundResource(R.color.white);
                m_vgRoute2.setBackgroundResource(R.drawable.route_major_bg_shape);
                m_vgRoute3.setBackgroundResource(R.color.white);
                m_tvRoute1_Name.setTextColor(colorRouteMiles);
                m_tvRoute1_Time.setTextColor(colorRouteTime);
                m_tvRoute1_Miles.setTextColor(colorRouteMiles);

                m_tvRoute2_Name.setTextColor(colorWhite);
                m_tvRoute2_Time.setTextColor(colorWhite);
                m_tvRoute2_Miles.setTextColor(colorWhite);
                m_tvRoute3_Name.setTextColor(colorRouteMiles);
                m_tvRoute3_Time.setTextColor(colorRouteTime);
                m_tvRoute3_Miles.setTextColor(colorRouteMiles);
                break;
            case 2:
                m_vgRoute1.setBackgroundResource(R.color.white);
                m_vgRoute2.setBackgroundResource(R.color.white);
                m_vgRoute3.setBackgroundResource(R.drawable.route_major_bg_shape);
                m_tvRoute1_Name.setTextColor(colorRouteMiles);
                m_tvRoute1_Time.setTextColor(colorRouteTime);
                m_tvRoute1_Miles.setTextColor(colorRouteMiles);

                m_tvRoute2_Name.setTextColor(colorRouteMiles);
                m_tvRoute2_Time.setTextColor(colorRouteTime);
                m_tvRoute2_Miles.setTextColor(colorRouteMiles);
                m_tvRoute3_Name.setTextColor(colorWhite);
                m_tvRoute3_Time.setTextColor(colorWhite);
                m_tvRoute3_Miles.setTextColor(colorWhite);
                break;
        }

    }

    /**
     * 当路径小于三条时注意布局问题
     * @param iRoutesCount 路径条数
     */
    private void setRouteTitleDisp(int iRoutesCount){
        // With two or fewer routes, the third tab and its divider are hidden; with exactly one,
        // the second tab and first divider are hidden as well. A count of zero never reaches this
        // method.
        if(2 >= iRoutesCount){
            m_tvDivider2.setVisibility(View.GONE);
            m_vgRoute3.setVisibility(View.GONE);

            if(1 == iRoutesCount){
                m_tvDivider1.setVisibility(View.GONE);
                m_vgRoute2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置路径名称、路径里程、时间
     * @param indexRoute 路径编号
     * @param routeType 路径名称
     * @param timeLen 路径时间
     * @param len 路径里程 ; 单位：米
     */
    private void setRouteTimeMiles(int indexRoute, String routeType, int timeLen, int len) {
        String sLengRet = "";
        // Lengths below 1000 meters show as whole meters; from 1000 up they show in kilometers
        // rounded to one decimal. For example, 2345 gives round(23.45) = 23, divided by 10f, so
        // "2.3公里", and 1000 gives "1.0公里".
        if(len >= 1000) {
            sLengRet = Math.round(len / 1000f * 10) / 10f + "公里";
        }else {
            sLengRet = len + "米";
        }

        // Any index other than 0 or 1 writes to the third tab.
        if(0 == indexRoute) {
            m_tvRoute1_Name.setText(routeType);
            m_tvRoute1_Time.setText(String.valueOf(timeLen) + "分钟");
            m_tvRoute1_Miles.setText(sLengRet);
        }else if(1 == indexRoute) {
            m_tvRoute2_Name.setText(routeType);
            m_tvRoute2_Time.setText(String.valueOf(timeLen) + "分钟");
            m_tvRoute2_Miles.setText(sLengRet);
        }else {
            m_tvRoute3_Name.setText(routeType);
            m_tvRoute3_Time.setText(String.valueOf(timeLen) + "分钟");
            m_tvRoute3_Miles.setText(sLengRet);
        }
    }
}
