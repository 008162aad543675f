/*
 * Shows a set of prepared walking routes on an AMap map, lets the user switch between up to three
 * of them, and draws the chosen route's line, key-point markers and summary panel. The host passes
 * route data to setLocationInfo. That call plans route 0 on the map and hides any unused route
 * title rows. When the RouteInfoView reports it has been created, the panel is collapsed, GPS is
 * checked and drawRoutes fills per-route key-point and segment maps keyed by route index. Marker
 * clicks open a pair of pop windows and lift the location and zoom controls; disablePopWindow
 * closes them and puts the controls back. The planned path's start point is kept as the locate
 * button's tag, and the navigation button reads it from there.
 */
package com.jalnorex.greenwayguide.domain.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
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
import com.jalnorex.greenwayguide.domain.define.ConstDef;
import com.jalnorex.greenwayguide.domain.enumc.LocationType;
import com.jalnorex.greenwayguide.domain.fragment.basefragment.BaseGDMapSearchFragment;
import com.jalnorex.greenwayguide.domain.manager.map.BaseLocation;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.CustomRouteOverlay;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.WalkRouteOverlay;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import com.jalnorex.greenwayguide.domain.struct.KeyPntBean;
import com.jalnorex.greenwayguide.domain.struct.RouteInfo;
import com.jalnorex.greenwayguide.domain.struct.SegBean;
import com.jalnorex.greenwayguide.domain.util.ResBitmapMng;
import com.jalnorex.greenwayguide.domain.util.Utils;
import com.jalnorex.greenwayguide.domain.widget.RouteInfoView;
import com.jalnorex.greenwayguide.domain.widget.VideoPopWindow;
import com.jalnorex.greenwayguide.domain.widget.ViewSpotPopWindow;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.jalnorex.zmap.map.draw.CurveLineDrawer;
import com.jalnorex.zmap.model.Point3D;
import com.jalnorex.zmap.projection.CoordinateConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Map fragment that is both the click listener for its own controls and the listener for route
 * search results.
 */
public class AMapFragment extends BaseGDMapSearchFragment implements View.OnClickListener, RouteSearch.OnRouteSearchListener {

    /**
     * Host activity, cast once in onCreate; used as the Context for dialogs, colours, toasts and
     * dp conversion.
     */
    private ActivityBase m_Activity;

    private RelativeLayout m_rootView;
    private Button m_btnLocate;
    private Button m_btnZoomin;
    private Button m_btnZoomout;
    private RelativeLayout m_LocationLayout;
    private RelativeLayout m_ZoomLayout;
    private LinearLayout m_vgRoute1, m_vgRoute2, m_vgRoute3;
    private TextView m_tvRoute1_Name, m_tvRoute1_Time, m_tvRoute1_Miles;
    private TextView m_tvRoute2_Name, m_tvRoute2_Time, m_tvRoute2_Miles;
    private TextView m_tvRoute3_Name, m_tvRoute3_Time, m_tvRoute3_Miles;
    private TextView m_tvDivider1, m_tvDivider2;
    private RouteInfoView m_ivRouteInfo;
    private TextView m_tvBtn_Favorite;
    private TextView m_tvBtn_Go;
    private ImageButton m_btnBack;

    /**
     * Overlay of the currently planned route; planningPath removes it from the map before building
     * a replacement, so at most one is on the map.
     */
    private CustomRouteOverlay m_walkRouteOverlay;
    /**
     * Candidate routes, each a list of RouteInfo pieces joined end to end; the outer index matches
     * the route title rows 0, 1 and 2.
     */
    private ArrayList<ArrayList<RouteInfo>> m_listRouteInfo;

    /**
     * Maps keyed by route index; getRouteDrawInfo fills the key-point and segment maps for the
     * summary panel.
     */
    private Map<Integer, CurveLineDrawer> m_listRoutes;
    private Map<Integer, List<KeyPntBean>> m_listKeyPnts;
    private Map<Integer, List<SegBean>> m_listSegs;

    private final int m_iDeviation = 40;
    /**
     * One ninth of the screen width in pixels, used as the size unit for the pop windows and the
     * lift of the controls.
     */
    private int m_iScreenWidth;

    private ViewSpotPopWindow m_CustomWindow;
    private VideoPopWindow m_VideoWindow;

    private SlidingUpPanelLayout m_LayoutPanel;
    /**
     * Set by setLocationInfo; jumpToMap acts only when it is ROUTE, then resets it to NULL.
     */
    private LocationType m_LocationType = LocationType.NULL;

    /**
     * Index of the highlighted route row; m_bMajorRouteChanged is set once a different row has
     * been chosen, and drawRoutes then redraws from the stored maps instead of rebuilding them.
     */
    private int m_iMajorRouteIndex = 0;
    private boolean m_bMajorRouteChanged = false;
    /**
     * Number of route rows in use, from 1 to 3, set by drawGuideRoutes; drawRoutes walks this many
     * routes.
     */
    private int m_iRouteNum = 0;

    /**
     * Original control positions, cached lazily by getZoomBtnPos; zero in m_locationTop means they
     * have not been read yet.
     */
    private int m_locationTop;
    private int m_locationBottom;
    private int m_zoomControlBottom;

    private ImageView m_BtnPanelUp;

    /**
     * Control bounds captured when the route info view is created; setPanelVisible restores or
     * offsets the controls from these values.
     */
    private int m_locationViewTop;
    private int m_locationViewBottom;
    private int m_zoomViewTop;
    private int m_zoomViewBottom;

    /**
     * The cast assumes the hosting activity is an ActivityBase; any other host fails here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_Activity = (ActivityBase)getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_amap;
    }

    /**
     * The base view setup runs first so the map and views exist before onInit looks them up and
     * the map layers are added.
     */
    @Override
    protected void initView() {
        super.initView();

        onInit();

        m_utils.showElMainRoad(this);
        m_utils.showElMainLables(this);
        m_utils.createBuildOverLayer(this);

    }

    @Override
    protected boolean isZoomControls() {
        return false;
    }

    /**
     * Creates the per-route maps and derives the screen unit from the display width.
     */
    private void initMember() {
        m_listRoutes = new HashMap<Integer, CurveLineDrawer>();
        m_listKeyPnts = new HashMap<Integer, List<KeyPntBean>>();
        m_listSegs = new HashMap<Integer, List<SegBean>>();

        DisplayMetrics m = new DisplayMetrics();
        m_Activity.getWindowManager().getDefaultDisplay().getMetrics(m);

        // With a 1080 px wide screen, for example, the unit is 1080 / 9 = 120 px (integer
        // division).
        m_iScreenWidth = m.widthPixels/9;
    }

    private void initWidget() {
        m_rootView = (RelativeLayout) findView(R.id.zmap_mapview);
        m_LocationLayout = (RelativeLayout) findView(R.id.LocationView);
        m_ZoomLayout = (RelativeLayout) findView(R.id.ZoomControlView);

        m_btnLocate = (Button) findView(R.id.location_mine);
        m_btnZoomin = (Button) findView(R.id.zoomin);
        m_btnZoomout= (Button) findView(R.id.zoomout);

        m_btnBack = (ImageButton)findView(R.id.zmap_actionbar_back);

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
     * Every listed view shares this fragment as its listener; onClick tells them apart by view id.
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
     * Entity bitmaps are held in a static list, so they are built only when that list is still
     * null.
     */
    private void initEntityBitmap() {
        if (ResBitmapMng.m_listEntBitmap == null) {
            ResBitmapMng bmp = new ResBitmapMng(m_Activity);
            bmp.initEntityBitmap();
        }
    }

    /**
     * The control bounds are read here, after layout, because the RouteInfoView created callback
     * is the point where this code expects the views to have their final positions.
     */
    private void setRouteViewCreatedListener() {
        m_ivRouteInfo.setOnViewCreated(new RouteInfoView.RouteInfoViewCreated() {
            @Override
            public void onRouteViewCreated() {
                m_locationViewTop = m_LocationLayout.getTop();
                m_locationViewBottom = m_LocationLayout.getBottom();
                m_zoomViewTop = m_ZoomLayout.getTop();
                m_zoomViewBottom = m_ZoomLayout.getBottom();

                // Shows the panel in its collapsed state; initSlidingPanel left it hidden until
                // this point.
                m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                checkGpsState();
                // Drawing waits for this callback because the key points and segments are drawn
                // into m_ivRouteInfo itself.
                drawRoutes();
            }
        });
    }

    /**
     * Order matters: views must be found before listeners are set, and the panel must exist before
     * the created callback can change its state.
     */
    private void onInit() {
        initMember();
        initWidget();
        setListener();

        initSlidingPanel();

        initEntityBitmap();

        setRouteViewCreatedListener();
    }


    /**
     * Sets up the sliding panel. Tapping the faded area collapses the panel, and the panel starts
     * hidden.
     */
    private void initSlidingPanel() {
        m_LayoutPanel = (SlidingUpPanelLayout) findView(R.id.sliding_layout);

        m_LayoutPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });

        m_LayoutPanel.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        m_BtnPanelUp = (ImageView) findView(R.id.btn_panel_up);
        m_BtnPanelUp.setOnClickListener(this);
    }

    /**
     * Toggles the panel between hidden and collapsed and moves the location and zoom controls by
     * 40 dp to match. Hiding moves them down, and showing puts them back at the bounds captured
     * earlier.
     */
    private void setPanelVisible() {
        if (m_LayoutPanel != null) {
            if (m_LayoutPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

                // The animation starts 40 dp above and ends at 0, while setTop and setBottom shift
                // the view down 40 dp, so the controls slide into their lower position.
                Animation animation = new TranslateAnimation(0, 0, -LayoutUtil.dpToPi(m_Activity, 40), 0);
                animation.setDuration(150);
                m_LocationLayout.startAnimation(animation);
                m_ZoomLayout.startAnimation(animation);
                m_LocationLayout.setTop(m_locationViewTop + LayoutUtil.dpToPi(m_Activity, 40));
                m_LocationLayout.setBottom(m_locationViewBottom + LayoutUtil.dpToPi(m_Activity, 40));
                m_ZoomLayout.setTop(m_zoomViewTop + LayoutUtil.dpToPi(m_Activity, 40));
                m_ZoomLayout.setBottom(m_zoomViewBottom + LayoutUtil.dpToPi(m_Activity, 40));
            }
            else {
                m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                Animation animation = new TranslateAnimation(0, 0, LayoutUtil.dpToPi(m_Activity, 40), 0);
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
     * Toggles the panel between collapsed and expanded. Any state other than collapsed, including
     * hidden or anchored, is changed to collapsed.
     */
    private void onPanelSlid() {
        if (m_LayoutPanel != null) {
            if (m_LayoutPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
            else {
                m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    }


    /**
     * Builds a walk path for the route at position and draws it. Each RouteInfo becomes one
     * WalkStep whose polyline is the flattened list of its coordinate runs. Key points with a
     * known icon become markers. Position must be a valid index into m_listRouteInfo.
     */
    @SuppressWarnings("unchecked")
    public void planningPath(int position) {
        List<BaseLocation> locationList = new ArrayList<>();

        WalkStep walkStep;
        List<WalkStep> walkSteps = new ArrayList<>();
        List<LatLonPoint> points;
        Point3D pt;
        LatLonPoint startPoint = null;
        LatLonPoint endPoint = null;
        List<?> all;
        List<Point3D> one;
        int s, s2;
        List<KeyPntBean> keyPnts;

        ArrayList<RouteInfo> routeInfos = m_listRouteInfo.get(position);
        int stepNum = routeInfos.size();

        for (int i = 0; i < stepNum; i++) {
            walkStep = new WalkStep();
            points = new ArrayList<>();

            RouteInfo info = routeInfos.get(i);

            // Coordinates are stored as a list of runs, each a list of Point3D; every point of
            // every run is appended in order to this step's polyline.
            all = info.getCoors();
            s = info.getCoors().size();
            for (int k = 0; k < s; k++) {
                one = (List<Point3D>) all.get(k);
                s2 = one.size();
                for (int j = 0; j < s2; j++) {
                    pt = one.get(j);
                    CoordinateConverter.gcj02ToBd09(pt.getX(), pt.getY());

                    // LatLonPoint takes latitude first, so Y is used as latitude and X as
                    // longitude.
                    endPoint = new LatLonPoint(pt.getY(), pt.getX());
                    points.add(endPoint);

                    // The start point is the first point of the whole route, and the end point is
                    // the last point seen across all pieces.
                    if (startPoint == null)
                        startPoint = endPoint;
                }
            }

            keyPnts = info.getKeypnts();
            int iCount = keyPnts.size();
            for (int idx=0; idx<iCount; idx++) {
                KeyPntBean keyPnt = keyPnts.get(idx);

                CXPntAtt  pntAtt = new CXPntAtt();

                // The key point's minor code picks the marker icon. Points that resolve to the
                // launcher icon get no marker.
                int iSrc = Utils.querySrc(""+keyPnt.getMinor());
                if (R.mipmap.ic_launcher != iSrc) {
                    CoordinateConverter.gcj02ToBd09(keyPnt.getX(), keyPnt.getY());
                    pntAtt.setLongitude(keyPnt.getX());
                    pntAtt.setLatitude(keyPnt.getY());
                    pntAtt.setSrc(iSrc);
                    pntAtt.setTag(keyPnt);
                    pntAtt.setMarkOptionTitle(keyPnt.getNote());
                    locationList.add(pntAtt);
                }
            }

            walkStep.setPolyline(points);
            walkSteps.add(walkStep);
        }

        WalkPath walkPath = new WalkPath();
        walkPath.setSteps(walkSteps);

        // The start point is kept on the locate button so doClickNavRoute can hand it to the
        // navigation screen; it stays null if the route has no coordinates.
        m_btnLocate.setTag(startPoint);

        if (null != m_walkRouteOverlay)
            m_walkRouteOverlay.removeFromMap();

        // The overlay is given the start and end points found above and is zoomed so the whole
        // route fits on screen.
        m_walkRouteOverlay = new CustomRouteOverlay(getActivity(), m_aMap, walkPath,
                startPoint, endPoint);
        m_walkRouteOverlay.addToMap();
        m_walkRouteOverlay.zoomToSpan();

        // Replaces the marker list with this route's key points and refreshes the markers on the
        // map.
        getMarkerManager().setListLocation(locationList);
        getMarkerManager().updateMarkers(false);
    }

    @Override
    protected boolean isShowMapText() {
        return true;
    }

    /**
     * Once tiles are loaded, the camera animates to a fixed target at zoom 12.5 with the constant
     * tilt and bearing.
     */
    @Override
    public void onMapLoaded() {
        m_aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(
                        GDMapConstant.DHLD,   //Target Point
                        12.5f,                   //Zoom level
                        GDMapConstant.MAP_TILT,
                        GDMapConstant.MAP_BEARING
                )
        ));
    }


    /**
     * Lifts the marker, then opens the info windows for its point. Returning false leaves AMap's
     * default marker-click handling in place.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        getMarkerManager().setMarkerOutAnimation(marker, m_aMap);

        // The cast relies on every marker carrying a CXPntAtt; planningPath adds only those, with
        // the KeyPntBean as the tag.
        CXPntAtt att = (CXPntAtt)marker.getObject();

        showViewSpotWindow(att);

        return false;
    }


    /**
     * Entry point for route data. Route 0 is planned right away, and the title row count is set
     * from the list size. The list must hold at least one route, or the planningPath(0) call
     * fails.
     */
    public void setLocationInfo(LocationType type, ArrayList<ArrayList<RouteInfo>> listInfo) {
        m_LocationType = type;
        m_listRouteInfo = listInfo;

        //默认第一个为当前栏目
        planningPath(0);
        drawGuideRoutes();
    }

    /**
     * Re-applies the title row layout only when route data arrived as ROUTE, and clears the type
     * so later calls do nothing.
     */
    public void jumpToMap() {
        if (m_LocationType == LocationType.ROUTE) {
            drawGuideRoutes();
            m_LocationType = LocationType.NULL;
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_mine:
            {
                doLocate();
                break;
            }
            case R.id.zoomin:
            {
                updateLevelZoomIn();
                break;
            }
            case R.id.zoomout:
            {
                updateLevelZoomOut();
                break;
            }
            case R.id.zmap_actionbar_back:
            {
                onBack();
                break;
            }
            case R.id.btn_panel_up:
            {
                onPanelSlid();
                break;
            }
            case R.id.btn_route_favorite:
            {
                break;
            }
            case R.id.btn_route_go:
            {
                doClickNavRoute();
                break;
            }
            // Each route row draws its own route on the map, then highlights the row; rows hidden
            // by setRouteTitleDisp cannot be clicked.
            case R.id.route_one:
            {
                planningPath(0);
                changeMajorRoute(0);
                break;
            }
            case R.id.route_two:
            {
                planningPath(1);
                changeMajorRoute(1);
                break;
            }
            case R.id.route_three:
            {
                planningPath(2);
                changeMajorRoute(2);
                break;
            }

        }
    }


    private void doLocate() {
        doClickLocationMine();
    }


    /**
     * Opens the navigation screen with the planned route's start point and a walk label as the
     * extra "data". A route must already be planned, since a null tag would fail on getLatitude.
     */
    private void doClickNavRoute() {
        Intent intent = new Intent(getActivity(), AMapTrackNavActivity.class);

        BaseLocation loc = new BaseLocation();
        LatLonPoint tag = (LatLonPoint)m_btnLocate.getTag();
        loc.setLatitude(tag.getLatitude());
        loc.setLongitude(tag.getLongitude());
        loc.setTag(getResources().getString(R.string.walk));

        intent.putExtra("data", loc);
        startActivity(intent);
    }

    /**
     * Back first collapses an expanded or anchored panel; only from other states does it reach the
     * activity's back handling.
     */
    private void onBack() {
        if (m_LayoutPanel != null  && (m_LayoutPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || m_LayoutPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        else {
            m_Activity.onBackPressed();
        }
    }

    /**
     * Re-selecting the current row does nothing; a new index is stored, flagged and highlighted.
     */
    private void changeMajorRoute(int navIndex) {
        if (navIndex != m_iMajorRouteIndex) {
            m_iMajorRouteIndex = navIndex;
            m_bMajorRouteChanged = true;
            setRouteTitleColor(m_iMajorRouteIndex);
        }
    }

    @Override
    public void doAsyncTask(String taskName, String code, String paras) {
        switch (taskName) {

        }
    }

    @Override
    public void doCallBack(String taskName, Object[] result) {
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
        Toast.makeText(m_Activity, "onBusRouteSearched", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        Toast.makeText(m_Activity, "onDriveRouteSearched", Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears everything on the map, then draws the first returned path with its start and target.
     * errorCode 1000 is the search service's success code, and other codes are shown in a toast.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        m_aMap.clear();
        if (errorCode == 1000) {
            if (result != null && result.getPaths()!= null) {
                if (result.getPaths().size() > 0) {
                    WalkPath walkPath = result.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            getActivity(), m_aMap, walkPath,
                            result.getStartPos(),
                            result.getTargetPos());
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    Toast.makeText(getActivity(), "result==null", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getActivity(), "result==null", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "errorCode===" + errorCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
        Toast.makeText(m_Activity, "onRideRouteSearched", Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks only the GPS provider; if it is off, the user is asked to turn it on.
     */
    private void checkGpsState() {
        LocationManager locationManager
                = (LocationManager) m_Activity.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启，如果没有则开启
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            openGpsDailog();
        }
    }

    /**
     * Confirm opens the system location settings with request code 0; cancel just closes the
     * dialog.
     */
    private void openGpsDailog() {
        new AlertDialog.Builder(m_Activity)
                .setTitle("提示")
                .setMessage("GPS未开启，是否马上设置？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0); // 此为设置完成后返回到获取界面
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Shows one title row per route, capped at three because there are only three rows. An empty
     * or null list leaves the rows and m_iRouteNum unchanged.
     */
    private void drawGuideRoutes() {
        if (m_listRouteInfo != null) {
            int iCount = m_listRouteInfo.size();
            if (iCount == 0)
                return;

            if (iCount > 3) {
                m_iRouteNum = 3;
            }
            else {
                m_iRouteNum = iCount;
            }
            setRouteTitleDisp(m_iRouteNum);
        }
    }

    /**
     * Chooses between rebuilding the per-route data and reusing what is already stored, based on
     * whether the user has switched rows.
     */
    private void drawRoutes() {
        if (m_bMajorRouteChanged == false) {
            drawRoutes(false);
        }
        else {
            drawRoutes(true);
        }
    }

    /**
     * Walks routes from the last to the first, so the call for route 0 is always the last one
     * made.
     */
    private void drawRoutes(boolean bChange) {
        for (int idx=m_iRouteNum-1; idx>=0; idx--) {
            drawARoute(idx, m_listRouteInfo.get(idx), false, bChange);
        }
    }

    /**
     * With bChange true, getRouteDrawInfo is skipped by short-circuit evaluation and the stored
     * data is drawn. Otherwise the data is rebuilt first and drawn only if the route had pieces.
     */
    private void drawARoute(int idx, List<RouteInfo> listInfo, boolean bComprehensiveRoute, boolean bChange) {
        if (bChange || getRouteDrawInfo(idx, listInfo)) {
            m_ivRouteInfo.drawRouteInfo(m_listKeyPnts.get(idx), m_listSegs.get(idx));
        }
    }

    /**
     * Merges a route's pieces into one key-point list and one segment list, totals length and
     * time, and fills the title row. Returns false for an empty route, leaving the maps untouched
     * for that index.
     */
    private boolean getRouteDrawInfo(int idx, List<RouteInfo> listInfo) {
        boolean bRtn = true;
        int iCount = listInfo.size();
        if (iCount == 0) {
            bRtn = false;
        }
        else {
            List<KeyPntBean> listPnt = new ArrayList<KeyPntBean>();
            List<SegBean> listSeg = new ArrayList<SegBean>();
            String strTitle = "综合";
            int iMiles = 0;
            int iTime = 0;
            // Title is the type of the last piece; length is the sum of piece lengths; time is the
            // sum of piece times plus the time of every key point kept.
            for (int ii=0; ii<iCount; ii++) {
                RouteInfo routeInfo = listInfo.get(ii);
                strTitle = routeInfo.getType();
                iMiles += routeInfo.getLen();
                iTime += routeInfo.getTimelen();
                List<KeyPntBean> list = routeInfo.getKeypnts();
                // All key points of the first piece are kept; later pieces skip their first point.
                // For example, pieces with 3 and 4 points give 3 + 3 = 6.
                if (ii == 0) {
                    for (KeyPntBean obj : list) {
                        listPnt.add(obj);
                        iTime += obj.getTimelen();
                    }
                }
                else {
                    for (int jj=1; jj<list.size(); jj++) {
                        listPnt.add(list.get(jj));
                        iTime += list.get(jj).getTimelen();
                    }
                }
                for (SegBean obj : routeInfo.getSegs()) {
                    listSeg.add(obj);
                }
                if (routeInfo.getCoors().size() == 0) {
                }
            }
            setRouteTimeMiles(idx, strTitle, iTime, iMiles);
            // The first piece must have at least one key point, or get(0) fails here.
            String strMinor = String.valueOf(listPnt.get(0).getMinor());
            // Unless the first point's minor code is one of these eleven values, its note is set
            // to the start label.
            if (!"7".equals(strMinor) && !"2".equals(strMinor) && !"5".equals(strMinor) && !"11".equals(strMinor)
                    && !"10".equals(strMinor) && !"3".equals(strMinor) && !"9".equals(strMinor) && !"4".equals(strMinor)
                    && !"6".equals(strMinor) && !"8".equals(strMinor) && !"12".equals(strMinor)) {
                listPnt.get(0).setNote("起点");
            }
            // Stored under the route index so drawARoute and later redraws can read the same
            // lists.
            m_listKeyPnts.put(idx, listPnt);
            m_listSegs.put(idx, listSeg);
        }
        return bRtn;
    }

    /**
     * The chosen row gets the highlight background and white text; the others get a white
     * background with the miles and time colours. An index outside 0 to 2 changes nothing.
     */
    private void setRouteTitleColor(int index) {
        int iWhite = ContextCompat.getColor(m_Activity, R.color.white);
        int iTextColor = ContextCompat.getColor(m_Activity, R.color.route_miles);
        int iTimeColor = ContextCompat.getColor(m_Activity, R.color.route_time);
        switch (index) {
            case 0: {
                m_vgRoute1.setBackgroundResource(R.drawable.route_major_bg_shape);
                m_vgRoute2.setBackgroundResource(R.color.white);
                m_vgRoute3.setBackgroundResource(R.color.white);
                m_tvRoute1_Name.setTextColor(iWhite);
                m_tvRoute1_Time.setTextColor(iWhite);
                m_tvRoute1_Miles.setTextColor(iWhite);
                m_tvRoute2_Name.setTextColor(iTextColor);
                m_tvRoute2_Time.setTextColor(iTimeColor);
                m_tvRoute2_Miles.setTextColor(iTextColor);
                m_tvRoute3_Name.setTextColor(iTextColor);
                m_tvRoute3_Time.setTextColor(iTimeColor);
                m_tvRoute3_Miles.setTextColor(iTextColor);
                break;
            }

            case 1: {
                m_vgRoute1.setBackgroundResource(R.color.white);
                m_vgRoute2.setBackgroundResource(R.drawable.route_major_bg_shape);
                m_vgRoute3.setBackgroundResource(R.color.white);
                m_tvRoute1_Name.setTextColor(iTextColor);
                m_tvRoute1_Time.setTextColor(iTimeColor);
                m_tvRoute1_Miles.setTextColor(iTextColor);
                m_tvRoute2_Name.setTextColor(iWhite);
                m_tvRoute2_Time.setTextColor(iWhite);
                m_tvRoute2_Miles.setTextColor(iWhite);
                m_tvRoute3_Name.setTextColor(iTextColor);
                m_tvRoute3_Time.setTextColor(iTimeColor);
                m_tvRoute3_Miles.setTextColor(iTextColor);
                break;
            }

            case 2: {
                m_vgRoute1.setBackgroundResource(R.color.white);
                m_vgRoute2.setBackgroundResource(R.color.white);
                m_vgRoute3.setBackgroundResource(R.drawable.route_major_bg_shape);
                m_tvRoute1_Name.setTextColor(iTextColor);
                m_tvRoute1_Time.setTextColor(iTimeColor);
                m_tvRoute1_Miles.setTextColor(iTextColor);
                m_tvRoute2_Name.setTextColor(iTextColor);
                m_tvRoute2_Time.setTextColor(iTimeColor);
                m_tvRoute2_Miles.setTextColor(iTextColor);
                m_tvRoute3_Name.setTextColor(iWhite);
                m_tvRoute3_Time.setTextColor(iWhite);
                m_tvRoute3_Miles.setTextColor(iWhite);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Only hides rows: 2 hides the third row and its divider, 1 also hides the second, and 3 or
     * more leaves all visible. Nothing here shows them again.
     */
    private void setRouteTitleDisp(int iNum) {
        if (2 >= iNum) {
            m_tvDivider2.setVisibility(View.GONE);
            m_vgRoute3.setVisibility(View.GONE);
            if (1 == iNum) {
                m_tvDivider1.setVisibility(View.GONE);
                m_vgRoute2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lengths of 1000 or more are shown in kilometres to one decimal, and shorter ones in metres.
     * Time is shown in minutes as given. Indexes other than 0 and 1 go to the third row.
     */
    private void setRouteTimeMiles(int index, String strRouteTitle, int iTime, int iMiles) {
        String strMiles = "";
        if (iMiles >= 1000) {
            // For example, 2345: 2345 / 1000 * 10 = 23.45, rounded to 23, then / 10 gives 2.3 km.
            strMiles = Math.round((float)iMiles / 1000 * 10 ) / (float)10 + "公里";
        }
        else {
            strMiles = iMiles + "米";
        }
        if (index == 0) {
            m_tvRoute1_Name.setText(strRouteTitle);
            m_tvRoute1_Time.setText(String.valueOf(iTime) + "分钟");
            m_tvRoute1_Miles.setText(strMiles);
        }
        else if (1 == index) {
            m_tvRoute2_Name.setText(strRouteTitle);
            m_tvRoute2_Time.setText(String.valueOf(iTime) + "分钟");
            m_tvRoute2_Miles.setText(strMiles);
        }
        else {
            m_tvRoute3_Name.setText(strRouteTitle);
            m_tvRoute3_Time.setText(String.valueOf(iTime) + "分钟");
            m_tvRoute3_Miles.setText(strMiles);
        }
    }

    /**
     * Replaces any open windows with a square media window and a wider info window side by side,
     * both 40 dp above the bottom, then lifts the controls above them.
     */
    private void showViewSpotWindow(CXPntAtt att) {


        disablePopWindow();


        KeyPntBean info = (KeyPntBean)att.getTag();

        // The id and minor code are copied from the tagged KeyPntBean onto the point before it is
        // handed to the info window.
        att.setId(info.getId());
        att.setMinor(info.getMinor());

        // The audio location is built from the key point's id, with the platform file separator
        // before the file name.
        String fileName = "http://gis.example:8088/gis/uploadfile/viewspot/" + info.getId() + File.separator +"01.mp3";

        m_VideoWindow = new VideoPopWindow(getActivity(), 2* m_iScreenWidth, 2* m_iScreenWidth, fileName, null, -1, ConstDef.MINOR_PNT_OTHER_INT);
        m_CustomWindow = new ViewSpotPopWindow(m_Activity, 6 * m_iScreenWidth, 2* m_iScreenWidth, att.getMarkOptionTitle(), 0, null, null, 0, info.getId(),
                null, ConstDef.MINOR_PNT_OTHER_INT, 0, false, att, this);

        m_VideoWindow.setAnimationStyle(R.style.poupwindow_anim_style);
        m_CustomWindow.setAnimationStyle(R.style.poupwindow_anim_style);

        // With unit 120, the media window is 240 px wide at x = 58 and ends at 298. The info
        // window starts at 60 + 240 + 4 = 304 and is 720 px wide.
        m_VideoWindow.showAtLocation(m_rootView, Gravity.BOTTOM | Gravity.LEFT, m_iScreenWidth/2 - 2, LayoutUtil.dpToPi(m_Activity, 40));
        m_CustomWindow.showAtLocation(m_rootView, Gravity.BOTTOM | Gravity.LEFT, m_iScreenWidth/2 + 2*m_iScreenWidth + 4, LayoutUtil.dpToPi(m_Activity, 40));


        animZoomBtnPos(true);

    }

    /**
     * Moves the location and zoom controls by changing their bottom margin. true raises them by
     * two units plus 10 dp to clear the pop windows, and false returns them to the cached
     * positions. The translate animation starts from the old offset and ends at 0, so the jump in
     * margin appears as a slide.
     */
    private void animZoomBtnPos(boolean bOp) {

        // The original positions are read only once, the first time the controls move, so later
        // lifts are always measured from the unlifted layout.
        if ( m_locationTop == 0 ) {
            getZoomBtnPos();
        }

        if ( bOp ) {
            Animation animation;
            animation = new TranslateAnimation(0, 0, 2 * m_iScreenWidth + LayoutUtil.dpToPi(m_Activity, 10), 0);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(300);

            int rootH = m_rootView.getHeight();

            m_LocationLayout.startAnimation(animation);
            m_ZoomLayout.startAnimation(animation);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) m_LocationLayout.getLayoutParams();
            // Margin = root height - original bottom + lift. For example, 1800 - 1600 + 240 + 30 =
            // 470 px when 10 dp is 30 px.
            lp.bottomMargin = rootH - m_locationBottom + 2 * m_iScreenWidth + LayoutUtil.dpToPi(m_Activity, 10);
            m_LocationLayout.setLayoutParams(lp);

            RelativeLayout.LayoutParams zoomlp = (RelativeLayout.LayoutParams) m_ZoomLayout.getLayoutParams();
            zoomlp.bottomMargin = rootH - m_zoomControlBottom + 2 * m_iScreenWidth + LayoutUtil.dpToPi(m_Activity, 10);
            m_ZoomLayout.setLayoutParams(zoomlp);
        }
        else {
            Animation animation;
            animation = new TranslateAnimation(0, 0, -2 * m_iScreenWidth - LayoutUtil.dpToPi(m_Activity, 10), 0);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(300);

            int rootH = m_rootView.getHeight();

            m_LocationLayout.startAnimation(animation);
            m_ZoomLayout.startAnimation(animation);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) m_LocationLayout
                    .getLayoutParams();
            lp.bottomMargin = rootH - m_locationBottom;
            m_LocationLayout.setLayoutParams(lp);    //Adjust this value after applied animation

            RelativeLayout.LayoutParams zoomlp = (RelativeLayout.LayoutParams) m_ZoomLayout
                    .getLayoutParams();
            zoomlp.bottomMargin = rootH - m_zoomControlBottom;
            m_ZoomLayout.setLayoutParams(zoomlp);
        }
    }

    /**
     * Closes both windows and lowers the controls only if the info window is still showing, then
     * drops both references in any case.
     */
    private void disablePopWindow() {
        if (m_CustomWindow != null) {

            if (m_CustomWindow.isShowing()) {
                m_VideoWindow.dismiss();
                m_CustomWindow.dismiss();

                animZoomBtnPos(false);
            }

            m_CustomWindow = null;
            m_VideoWindow = null;
        }
    }


    /**
     * Reads the controls' current bounds; called before any lift so the values are the resting
     * positions.
     */
    private void getZoomBtnPos() {
        m_locationTop = m_LocationLayout.getTop();
        m_locationBottom = m_LocationLayout.getBottom();

        m_zoomControlBottom = m_ZoomLayout.getBottom();
    }


    /**
     * Closes the pop windows and restores the controls when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        disablePopWindow();
    }

}
