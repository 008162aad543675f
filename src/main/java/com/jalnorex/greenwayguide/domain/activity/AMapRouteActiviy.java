/*
 * Shows route plans from the fixed position held in GDMapConstant to the point item read in
 * initView, on an AMap view with a sliding step-list panel. After the views are bound, initData
 * sends a parking query; its reply comes back through doAsyncTask into queryNetParkingResult,
 * which builds two, three or four mode tabs in initGuidesWidget and fires the first route request.
 * Each tab click moves the cursor, records currIndex and starts a drive, bus, ride or walk search,
 * whose callbacks fill the step lists and the summary row. In the three- and four-tab layouts the
 * drive tab also starts a walk request from the drive's end to the item, and the two replies are
 * merged in whichever order they arrive, sharing the first tab's view tag and m_pendingDrive.
 */
package com.jalnorex.greenwayguide.domain.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.activity.baseactivity.BaseGDMapSearchActivity;
import com.jalnorex.greenwayguide.domain.adapter.BusResultListAdapter;
import com.jalnorex.greenwayguide.domain.adapter.BusSegmentListAdapter;
import com.jalnorex.greenwayguide.domain.adapter.DriveSegmentListAdapter;
import com.jalnorex.greenwayguide.domain.adapter.RideSegmentListAdapter;
import com.jalnorex.greenwayguide.domain.adapter.WalkSegmentListAdapter;
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;
import com.jalnorex.greenwayguide.domain.listener.SlidingUpPanelLayoutListener;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.AMapUtil;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.CustomWalkRouteOverlay;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.WalkRouteOverlay;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import com.jalnorex.greenwayguide.domain.struct.PlanRoute;
import com.jalnorex.greenwayguide.domain.util.FastJsonUtils;
import com.jalnorex.greenwayguide.domain.util.TDevice;
import com.jalnorex.greenwayguide.domain.util.Utils;
import com.jalnorex.greenwayguide.pub.CxApplication;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the layout, init, click and route-callback hooks of BaseGDMapSearchActivity; the tab
 * views, retry flags and pending drive result below are the state those hooks share.
 */
public class AMapRouteActiviy extends BaseGDMapSearchActivity {

    /**
     * Target of every route, read in initView; its plain and BD coordinate pairs and its type pick
     * the drive target, and the whole item is passed on to the navigation screen.
     */
    private CXPntAtt m_item;

    /**
     * Overlay shown while the parking query or a route search is pending; initWidget and
     * doGuideView show it, and the success and error callbacks hide it.
     */
    private ViewGroup progressBar;
    private TextView tv_progressbar;

    /**
     * Mode tabs in screen order; null until initGuidesWidget runs, then 2, 3 or 4 entries. Index 0
     * is the drive tab only in the 3- and 4-entry layouts, which is why many callbacks test
     * currIndex together with the length.
     */
    private TextView[] tv_guides;

    /**
     * Three summary rows; setRouteData always writes into the first row and hides the third, and
     * setRouteTitleColor picks which row is highlighted.
     */
    private LinearLayout m_vgRoute1;
    private LinearLayout m_vgRoute2;
    private LinearLayout m_vgRoute3;

    private TextView m_tvRoute1_Name;
    private TextView m_tvRoute1_Time;
    private TextView m_tvRoute1_Miles;

    private TextView m_tvRoute2_Name;
    private TextView m_tvRoute2_Time;
    private TextView m_tvRoute2_Miles;

    private TextView m_tvRoute3_Name;
    private TextView m_tvRoute3_Time;
    private TextView m_tvRoute3_Miles;

    private SlidingUpPanelLayout m_LayoutPanel;

    /**
     * Step list for the current route; each mode's callback replaces its adapter with that mode's
     * segment adapter.
     */
    private ListView m_listView;

    /**
     * List of candidate bus plans, visible only after showCustomMap; its tag holds the
     * BusRouteResult the adapter was built from, which doClicListItemView reads back.
     */
    private ListView m_listViewSub;

    /**
     * Cursor under the tabs; its start is set by setCursorImageMatrix and doPageSelected slides it
     * by multiples of one.
     */
    private ImageView iv_cursor;
    private int currIndex;//当前页卡编号
    private float one;//移动一次的偏移量


    private Utils m_utils = Utils.getInstance();

    /**
     * Keeps the panel button's activated state in step with the panel: expanded activates it,
     * collapsed clears it, and any other state, such as dragging or hidden, leaves it as it was.
     */
    private SlidingUpPanelLayoutListener m_sListener = new SlidingUpPanelLayoutListener() {
        @Override
        public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                findViewById(R.id.btn_panel_up).setActivated(false);
            } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                findViewById(R.id.btn_panel_up).setActivated(true);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_zmap_nav;
    }

    /**
     * Binds the views before any data work; initData depends on m_LayoutPanel and m_item being set
     * here.
     */
    @Override
    protected void initView() {
        super.initView();

        // When the application's service configuration is absent, a CxApplication is constructed
        // with this activity before the item is read.
        if (CxApplication.getServiceCfg() == null) {
            new CxApplication(this);
        }

        m_item = (CXPntAtt) m_utils.getItem(this);

        initWidget();
    }

    /**
     * Shows the map layers, sends the parking query whose reply drives the rest of the setup, and
     * disables the panel's children until initGuidesWidget enables them again.
     */
    @Override
    protected void initData() {
        super.initData();

        m_utils.showElMainRoad(this);
        m_utils.showElMainLables(this);

        m_utils.queryNetParking(this, m_item);

        m_utils.setChildViewEnabled(m_LayoutPanel, false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        m_LayoutPanel.addPanelSlideListener(m_sListener);
    }

    /**
     * Dispatches async replies by interface code; only the code below has a handler, any other
     * reply is dropped.
     */
    @Override
    public void doAsyncTask(String interfaceMethod, String result, String params) {
        switch (interfaceMethod) {
            case "12000008":
                queryNetParkingResult(result);
                break;
            default:
                break;
        }
    }

    /**
     * Tells the base class not to supply zoom controls; this layout's own zoomin and zoomout
     * buttons are handled in onClick.
     */
    @Override
    protected boolean isZoomControls() {
        return false;
    }

    @Override
    protected boolean isShowMapText() {
        return true;
    }

    /**
     * Centres the cursor under the first tab, activates that tab and sets one to the width of a
     * tab slot, the step doPageSelected uses; it needs tv_guides, so it runs only from
     * initGuidesWidget.
     */
    private void setCursorImageMatrix() {
        Bitmap bmpCursor = BitmapFactory.decodeResource(getResources(), R.drawable.iv_cursor);
        int cursorWidth = bmpCursor.getWidth();//获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);//获取分辨率宽度
        // Example: a 1080 px wide screen with 4 tabs and a 60 px cursor gives a 270 px slot and
        // offset (270 - 60) / 2 = 105; with 2 tabs the slot is 540 and the offset 240. Integer
        // division drops an odd pixel.
        int offset = (dm.widthPixels / tv_guides.length - cursorWidth) / 2;//获取偏移值（屏幕宽-图片宽）/2
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);//设置动画初始位置
        iv_cursor.setImageMatrix(matrix);// 设置动画初始位置
        tv_guides[0].setActivated(true);

        // Offset, cursor and offset again fill one slot, so with the numbers above one = 105 * 2 +
        // 60 = 270, and tab i's cursor start lies i * one from tab 0's.
        one = offset * 2 + cursorWidth;//移动一次的偏移量
    }

    /**
     * Click handler for views in the layout: the four tab ids share doClickGuideView, route_three
     * highlights its row, and route_two starts navigation instead of selecting its row.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.zmap_actionbar_back) {
            finish();
        } else if (id == R.id.tv_guide1) {
            doClickGuideView(view);
        } else if (id == R.id.tv_guide2) {
            doClickGuideView(view);
        } else if (id == R.id.tv_guide3) {
            doClickGuideView(view);
        } else if (id == R.id.tv_guide4) {
            doClickGuideView(view);
        } else if (id == R.id.zoomin) {
            updateLevelZoomIn();
        } else if (id == R.id.zoomout) {
            updateLevelZoomOut();
        } else if (id == R.id.location_mine) {
            doClickLocationMine();
        } else if (id == R.id.btn_panel_up) {
            doClickPanelUp();
        } else if (id == R.id.route_three) {
            doClickRouteThree();
        } else if (id == R.id.route_two) {
            doClickNavRoute();
        } else if (id == R.id.list_item) {
            doClicListItemView(view);
        }
    }

    /**
     * First bus reply: lists every candidate plan in the sub list and keeps the result in the
     * list's tag so a later row click can pick a path from it. Success also clears the retry flag
     * so a later failure gets its own resend.
     */
    @Override
    protected void onBusRouteSearched(BusPath path, BusRouteResult busRouteResult) {
        BusResultListAdapter lv = new BusResultListAdapter(this, busRouteResult);
        m_listViewSub.setAdapter(lv);
        m_listViewSub.setTag(busRouteResult);
        hideProgressBarBus();
        m_busRetried = false;
    }

    /**
     * Called with a row index once a plan is chosen; the base class handles the chosen result
     * first, then the summary row shows the bus label with that path's duration and distance.
     * tabIndex must be a valid index into getPaths.
     */
    @Override
    protected void onBusRouteSearched(int tabIndex, BusRouteResult busRouteResult) {
        super.onBusRouteSearched(tabIndex, busRouteResult);
        BusPath path = busRouteResult.getPaths().get(tabIndex);
        setRouteData(getString(R.string.bus), path.getDuration(), path.getDistance());
    }

    /** Set while the single resend of a failed bus request is pending. */
    private boolean m_busRetried;

    @Override
    protected void onBusRouteSearchedError(BusRouteResult busRouteResult, int rCode) {
        // While the network reports connected, the same bus request is sent again once; a further
        // error is reported. The list view is shown again before sending.
        if (TDevice.isNetworkConnect() && !m_busRetried) {
            // The flag stays set until a success or the next failure clears it, so successive
            // errors alternate between one resend and a toast.
            m_busRetried = true;
            // Makes the same view switch doGuideView makes before a bus request, so the resent
            // reply lands in a visible list.
            showCustomMap();
            createBusRoute(new LatLonPoint(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE),
                    new LatLonPoint(m_item.getLatitude(), m_item.getLongitude()));
        } else {
            m_busRetried = false;
            hideProgressBar();
            showToast(TDevice.isNetworkConnect() ? "路线规划失败" : "无网络连接");
        }
    }

    /** A drive result that came before its walk leg; onWalkRouteSearched hands it back when the leg comes. */
    private Object[] m_pendingDrive;

    @Override
    protected void onDriveRouteSearched(DrivePath path, DriveRouteResult driveRouteResult) {
        // Merges the walk leg stored by onWalkRouteSearched in the first guide view's tag. Both
        // requests start together in createDriveRoute; a drive result that comes first waits for it.
        WalkPath walkPath = (WalkPath) tv_guides[0].getTag();
        // The stored pair is replayed by onWalkRouteSearched once the leg arrives;
        // createDriveRoute clears it so a reply from an earlier request is never replayed.
        if (walkPath == null) {
            m_pendingDrive = new Object[] {path, driveRouteResult};
            return;
        }
        //合并
        List<DriveStep> driveSteps = path.getSteps();
        List<WalkStep> walkSteps = walkPath.getSteps();
        int walkStepSize = walkPath.getSteps().size();
        for (int i = 0; i < walkStepSize; i++) {
            WalkStep walkStep = walkSteps.get(i);
            DriveStep driveStep = new DriveStep();
            driveStep.setAction(walkStep.getAction());
            driveStep.setInstruction(walkStep.getInstruction());
            driveSteps.add(driveStep);
        }
        DriveSegmentListAdapter lv = new DriveSegmentListAdapter(this, driveSteps);
        m_listView.setAdapter(lv);
        setRouteData(getString(R.string.driver), path.getDuration(), path.getDistance());
        // Refreshes the walk overlay after the merge, drawn by the overlay onWalkRouteGetOverLay
        // chooses.
        updateWalkRouteOverlay();
        hideProgressBar();
    }

    /**
     * While connected, a drive error resends the drive request only when the drive tab is selected
     * in a 3- or 4-tab layout, aimed at the item's BD coordinates; each such error sends another
     * request. Through createDriveRoute the walk leg is requested again too.
     */
    @Override
    protected void onDriveRouteSearchedError(DriveRouteResult driveRouteResult, int rCode) {
        if (TDevice.isNetworkConnect()) {
            if (currIndex == 0 && (tv_guides.length == 4 || tv_guides.length == 3)) {
                createDriveRoute(new LatLonPoint(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE),
                        new LatLonPoint(m_item.getLatitudeBD(), m_item.getLongitudeBD()));
            }
        } else {
            hideProgressBar();
            showToast("无网络连接");
        }
    }

    /**
     * In drive-tab mode the walk path is only the last leg of a drive route: it is parked in tab
     * 0's tag for onDriveRouteSearched, and a drive reply already waiting is replayed at once. In
     * every other state the walk path is the whole route and fills the step list and summary.
     */
    @Override
    protected void onWalkRouteSearched(WalkPath path, WalkRouteResult walkRouteResult) {
        if (currIndex == 0 && (tv_guides.length == 4 || tv_guides.length == 3)) {
            tv_guides[0].setTag(path);
            if (m_pendingDrive != null) {
                Object[] drive = m_pendingDrive;
                m_pendingDrive = null;
                onDriveRouteSearched((DrivePath) drive[0], (DriveRouteResult) drive[1]);
            }
            return;
        }
        // The progress bar is not hidden on this branch; onWalkRouteGetOverLay hides it.
        WalkSegmentListAdapter lv = new WalkSegmentListAdapter(this, path.getSteps());
        m_listView.setAdapter(lv);
        setRouteData(getString(R.string.walk), path.getDuration(), path.getDistance());
    }

    /**
     * Chooses the walk overlay: in drive-tab mode the leg is drawn with CustomWalkRouteOverlay on
     * m_aMap, otherwise the base class's default is used. Both branches hide the progress bar
     * first.
     */
    @Override
    protected WalkRouteOverlay onWalkRouteGetOverLay(WalkPath path, LatLonPoint startPos, LatLonPoint targetPos) {
        hideProgressBar();//隐藏进度条
        if (currIndex == 0 && (tv_guides.length == 4 || tv_guides.length == 3)) {
            WalkRouteOverlay walkRouteOverlay = new CustomWalkRouteOverlay(this, m_aMap, path, startPos, targetPos);
            return walkRouteOverlay;
        } else {
            return super.onWalkRouteGetOverLay(path, startPos, targetPos);
        }
    }

    @Override
    protected void onWalkRouteSearchedError(WalkRouteResult walkRouteResult, int rCode) {
        if (TDevice.isNetworkConnect()) {
            // Outside the drive tab a resend happens only at index 3, the walk tab of the four-tab
            // layout; other indexes send nothing and leave the progress bar as it is.
            if (currIndex != 0 && (tv_guides.length == 4 || tv_guides.length == 3)) {
                if (currIndex == 3) {
                    createWalkRoute(new LatLonPoint(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE),
                            new LatLonPoint(m_item.getLatitude(), m_item.getLongitude()));
                }

            } else if (currIndex == 0 && (tv_guides.length == 4 || tv_guides.length == 3)) {
                // Without the walk leg, the drive result is shown with nothing merged.
                onWalkRouteSearched(new WalkPath(), walkRouteResult);
            }
        } else {
            hideProgressBar();
            showToast("无网络连接");
        }
    }

    @Override
    protected void onRideRouteSearched(RidePath path, RideRouteResult rideRouteResult) {
        RideSegmentListAdapter lv = new RideSegmentListAdapter(this, path.getSteps());
        m_listView.setAdapter(lv);
        setRouteData(getString(R.string.bicycle), path.getDuration(), path.getDistance());
        hideProgressBar();
        // Clearing the flag on success means the next failure starts a fresh single resend.
        m_rideRetried = false;
    }

    @Override
    protected void onRideRouteSearchedError(RideRouteResult rideRouteResult, int rCode) {
        // While the network reports connected, the same ride request is sent again once; a further
        // error is reported.
        if (TDevice.isNetworkConnect() && !m_rideRetried) {
            // The flag stays set until a success or the next failure clears it, so successive
            // errors alternate between one resend and a toast.
            m_rideRetried = true;
            createRideRoute(new LatLonPoint(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE),
                    new LatLonPoint(m_item.getLatitude(), m_item.getLongitude()));
        } else {
            m_rideRetried = false;
            hideProgressBar();
            showToast(TDevice.isNetworkConnect() ? "路线规划失败" : "无网络连接");
        }
    }

    /** Set while the single resend of a failed ride request is pending. */
    private boolean m_rideRetried;

    /**
     * 初始化驾车路径规划
     *
     * @param start
     * @param end
     */
    @Override
    protected void createDriveRoute(LatLonPoint start, LatLonPoint end) {
        // Clears any drive reply and walk leg kept from an earlier request, so a merge only pairs
        // replies of this call. tv_guides is still null when the tabs have not been built.
        m_pendingDrive = null;
        if (tv_guides != null) {
            tv_guides[0].setTag(null);
        }
        // The base class sends the drive search; the walk leg requested next starts at this
        // drive's end point and ends at the item's plain coordinates, even when end came from the
        // BD pair.
        super.createDriveRoute(start, end);
        //增值
        createWalkRoute(new LatLonPoint(end.getLatitude(), end.getLongitude()),
                new LatLonPoint(m_item.getLatitude(), m_item.getLongitude()));
    }

    /**
     * Fills the first summary row for any mode. Duration and distance are cut to int and formatted
     * by AMapUtil; miles holds the formatted time and goes to the time view, and time holds the
     * formatted length and goes to the miles view.
     */
    private void setRouteData(String strName, long duration, float distance) {
        String miles = AMapUtil.getFriendlyTime((int) duration);
        String time = AMapUtil.getFriendlyLength((int) distance);
        m_tvRoute1_Name.setText(strName);
        m_tvRoute1_Time.setText(miles);
        m_tvRoute1_Miles.setText(time);
        // The third row is hidden and row 0 highlighted, so every mode's result appears in the
        // first row.
        m_vgRoute3.setVisibility(View.GONE);
        setRouteTitleColor(0);
    }

    /**
     * Requests a map redraw and returns false, leaving the marker click unconsumed.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        boolean result = false;
        m_aMap.runOnDrawFrame();
        return result;
    }

    /**
     * Binds every view field from the layout and shows the progress overlay with the route text;
     * the tab views are bound later in initGuidesWidget, after the parking reply.
     */
    private void initWidget() {
        iv_cursor = (ImageView) findViewById(R.id.iv_cursor);
        m_LayoutPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        m_listView = (ListView) findViewById(R.id.listView);
        m_listViewSub = (ListView) findViewById(R.id.listViewSub);

        progressBar = (ViewGroup) findViewById(R.id.ll_progressbar);
        tv_progressbar = (TextView) findViewById(R.id.tv_progressbar);

        m_vgRoute1 = (LinearLayout) findViewById(R.id.route_one);
        m_vgRoute2 = (LinearLayout) findViewById(R.id.route_two);
        m_vgRoute3 = (LinearLayout) findViewById(R.id.route_three);

        m_tvRoute1_Name = (TextView) findViewById(R.id.route_one_name);
        m_tvRoute1_Time = (TextView) findViewById(R.id.route_one_time);
        m_tvRoute1_Miles = (TextView) findViewById(R.id.route_one_miles);

        m_tvRoute2_Name = (TextView) findViewById(R.id.route_two_name);
        m_tvRoute2_Time = (TextView) findViewById(R.id.route_two_time);
        m_tvRoute2_Miles = (TextView) findViewById(R.id.route_two_miles);

        m_tvRoute3_Name = (TextView) findViewById(R.id.route_three_name);
        m_tvRoute3_Time = (TextView) findViewById(R.id.route_three_time);
        m_tvRoute3_Miles = (TextView) findViewById(R.id.route_three_miles);

        setProgressBarText(getString(R.string.progressbar_route_text));
        showProgressBar();
    }

    /**
     * Builds the tab set from where the fixed position lies, lays out the cursor, enables the
     * panel and starts the first search for tab 0; data is the first PlanRoute of the parking
     * reply.
     */
    private void initGuidesWidget(PlanRoute data) {
        // The test is made on the fixed GDMapConstant position, not on the item.
        boolean isInfield = polygonCon(m_aMap, new LatLng(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE));
        // Inside the polygon only bicycle and walk are offered, and the first search is a ride.
        if (isInfield) {
            tv_guides = new TextView[2];
            tv_guides[0] = (TextView) findViewById(R.id.tv_guide1);
            tv_guides[1] = (TextView) findViewById(R.id.tv_guide2);
            (findViewById(R.id.tv_guide3)).setVisibility(View.GONE);
            (findViewById(R.id.tv_guide4)).setVisibility(View.GONE);
            tv_guides[0].setText(getString(R.string.bicycle));
            tv_guides[1].setText(getString(R.string.walk));
        } else if (GDMapConstant.CITY.equals(getString(R.string.city))) {
            // When GDMapConstant.CITY equals the city resource, all four modes are offered; tab 0
            // is drive.
            tv_guides = new TextView[4];
            tv_guides[0] = (TextView) findViewById(R.id.tv_guide1);
            tv_guides[1] = (TextView) findViewById(R.id.tv_guide2);
            tv_guides[2] = (TextView) findViewById(R.id.tv_guide3);
            tv_guides[3] = (TextView) findViewById(R.id.tv_guide4);
            tv_guides[0].setText(getString(R.string.driver));
            tv_guides[1].setText(getString(R.string.bus));
            tv_guides[2].setText(getString(R.string.bicycle));
            tv_guides[3].setText(getString(R.string.walk));
        } else {
            // Any other position gets drive, bicycle and walk, without bus.
            tv_guides = new TextView[3];
            tv_guides[0] = (TextView) findViewById(R.id.tv_guide1);
            tv_guides[1] = (TextView) findViewById(R.id.tv_guide2);
            tv_guides[2] = (TextView) findViewById(R.id.tv_guide3);
            (findViewById(R.id.tv_guide4)).setVisibility(View.GONE);
            tv_guides[0].setText(getString(R.string.driver));
            tv_guides[1].setText(getString(R.string.bicycle));
            tv_guides[2].setText(getString(R.string.walk));
        }
        // The cursor layout divides the screen by tv_guides.length, so it must follow the tab
        // setup.
        setCursorImageMatrix();
        // Re-enables the panel children that initData disabled.
        m_utils.setChildViewEnabled(m_LayoutPanel, true);
        //加载完成规划路线
        if (isInfield) {
            createRideRoute(new LatLonPoint(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE),
                    new LatLonPoint(m_item.getLatitude(), m_item.getLongitude()));
        } else if (m_item.getType().equals("32")) {
            createDriveRoute(new LatLonPoint(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE),
                    new LatLonPoint(m_item.getLatitude(), m_item.getLongitude()));
        } else {
            createDriveRoute(new LatLonPoint(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE),
                    new LatLonPoint(data.getLatitude(), data.getLongitude()));
        }


    }

    //guide
    private void doClickGuideView(View view) {
        // Walks every tab so that only the clicked one ends up activated; it gets the cursor, the
        // index and the request, the others are deactivated. A view not in tv_guides deactivates
        // all of them.
        for (int i = 0; i < tv_guides.length; i++) {
            if (view == tv_guides[i]) {
                // doPageSelected reads the old currIndex as the animation's start, so it must run
                // before currIndex is updated.
                doPageSelected(i);
                currIndex = i;
                tv_guides[i].setActivated(true);
                doGuideView(view);
            } else {
                tv_guides[i].setActivated(false);
            }
        }
    }

    private void doPageSelected(int index) {
        // Example with one = 270: moving from tab 0 to tab 2 slides the cursor from 0 to 540 px
        // over 200 ms.
        Animation animation = new TranslateAnimation(currIndex * one, index * one, 0, 0);
        animation.setFillAfter(true);//True:图片停在动画结束位置
        animation.setDuration(200);
        iv_cursor.startAnimation(animation);
    }

    /**
     * Chooses the search by comparing the tab's label with the mode strings, so tab texts set in
     * initGuidesWidget and the string resources must match.
     */
    private void doGuideView(View view) {
        showProgressBar();
        String strGuideName = ((TextView) view).getText().toString();
        if (strGuideName.equals(getResources().getString(R.string.driver))) {

            // Same type rule as initGuidesWidget, except that other types use the item's BD
            // coordinates instead of a PlanRoute.
            if (m_item.getType().equals("32")) {
                createDriveRoute(new LatLonPoint(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE),
                        new LatLonPoint(m_item.getLatitude(), m_item.getLongitude()));
            } else {
                createDriveRoute(new LatLonPoint(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE),
                        new LatLonPoint(m_item.getLatitudeBD(), m_item.getLongitudeBD()));
            }

        } else if (strGuideName.equals(getResources().getString(R.string.bus))) {
            showCustomMap();
            // Bus plans are not drawn on the map here; the reply goes to the sub list that
            // showCustomMap just made visible.
            createBusRoute(new LatLonPoint(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE),
                    new LatLonPoint(m_item.getLatitude(), m_item.getLongitude()));

        } else if (strGuideName.equals(getResources().getString(R.string.bicycle)) && GDMapConstant.PROVINCE.equals(getResources().getString(R.string.province))) {
            // Ride and walk are planned only when GDMapConstant.PROVINCE equals the province
            // resource; otherwise, and for any label that matches no mode, the final branch shows
            // a toast naming both places.
            createRideRoute(new LatLonPoint(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE),
                    new LatLonPoint(m_item.getLatitude(), m_item.getLongitude()));

        } else if (strGuideName.equals(getResources().getString(R.string.walk)) && GDMapConstant.PROVINCE.equals(getResources().getString(R.string.province))) {
            createWalkRoute(new LatLonPoint(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE),
                    new LatLonPoint(m_item.getLatitude(), m_item.getLongitude()));
        } else {
            showToast("您的位置为" + GDMapConstant.PROVINCE + "不在" + getResources().getString(R.string.province) + "无法为您规划路线");
        }
        // 公交不显示高德地图
        if (!strGuideName.equals(getResources().getString(R.string.bus))) {
            // Every mode except bus returns to the map view, the toast case included.
            showDefaultMap();
        }
    }

    /**
     * 显示高德地图
     */
    private void showDefaultMap() {
        // Inverse of showCustomMap: map and its controls visible, bus plan list hidden, panel
        // collapsed.
        m_listViewSub.setVisibility(View.INVISIBLE);
        m_mapView.setVisibility(View.VISIBLE);
        findViewById(R.id.LocationView).setVisibility(View.VISIBLE);
        findViewById(R.id.ZoomControlView).setVisibility(View.VISIBLE);
        m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * 显示自己地图
     */
    private void showCustomMap() {
        // Puts the bus plan list in front of the map and hides the panel; the bus step list is
        // filled only once a plan row is clicked.
        m_listViewSub.setVisibility(View.VISIBLE);
        m_mapView.setVisibility(View.INVISIBLE);
        findViewById(R.id.LocationView).setVisibility(View.INVISIBLE);
        findViewById(R.id.ZoomControlView).setVisibility(View.INVISIBLE);
        m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    //up
    private void doClickPanelUp() {
        if (m_LayoutPanel == null) return;
        // Any panel state other than collapsed, hidden included, goes to collapsed.
        if (m_LayoutPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            m_LayoutPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    //one
    private void doClickRouteOne() {
        setRouteTitleColor(0);
    }

    //two
    private void doClickRouteTwo() {
        setRouteTitleColor(1);
    }

    //three
    private void doClickRouteThree() {
        setRouteTitleColor(2);
    }

    //start
    private void doClickNavRoute() {
        // Navigates with the mode of the selected tab; the label is stored in the item's tag, and
        // the item goes to AMapTrackNavActivity as the "data" extra.
        String strGuideName = tv_guides[currIndex].getText().toString();
        if (!strGuideName.equals(getString(R.string.bus))) {
            m_item.setTag(strGuideName);
            Intent intent = new Intent(this, AMapTrackNavActivity.class);
            intent.putExtra("data", m_item);
            startActivity(intent);
        } else {
            showToast("公交不支持导航");
        }
    }

    //listItem
    private void doClicListItemView(View view) {
        // Returns to the map, then uses the clicked row's position both to fetch the BusPath from
        // the adapter and as the path index into the stored BusRouteResult, so the adapter's order
        // must match getPaths.
        showDefaultMap();
        int nIndex = m_listViewSub.getPositionForView(view);
        BusPath busPath = (BusPath) m_listViewSub.getAdapter().getItem(nIndex);
        onBusRouteSearched(nIndex, (BusRouteResult) m_listViewSub.getTag());
        BusSegmentListAdapter lv = new BusSegmentListAdapter(this,
                busPath.getSteps());
        m_listView.setAdapter(lv);
    }


    /**
     * Highlights one summary row: the selected row gets the major background and white text, the
     * others the time and mileage colours. An index outside 0 to 2 changes nothing.
     */
    private void setRouteTitleColor(int index) {
        int white = ContextCompat.getColor(this, R.color.white); //选中路线信息颜色
        int milesColor = ContextCompat.getColor(this, R.color.route_miles); //里程
        int timeColor = ContextCompat.getColor(this, R.color.route_time); //耗时


        switch (index) {
            case 0:
                m_vgRoute1.setBackgroundResource(R.drawable.route_major_bg_shape);
                m_vgRoute3.setBackgroundResource(R.color.white);

                m_tvRoute1_Name.setTextColor(white);
                m_tvRoute1_Time.setTextColor(white);
                m_tvRoute1_Miles.setTextColor(white);

                m_tvRoute2_Name.setTextColor(milesColor);
                m_tvRoute2_Time.setTextColor(timeColor);
                m_tvRoute2_Miles.setTextColor(milesColor);

                m_tvRoute3_Name.setTextColor(milesColor);
                m_tvRoute3_Time.setTextColor(timeColor);
                m_tvRoute3_Miles.setTextColor(milesColor);
                break;

            case 1:
                m_vgRoute1.setBackgroundResource(R.color.white);
                m_vgRoute2.setBackgroundResource(R.drawable.route_major_bg_shape);
                m_vgRoute3.setBackgroundResource(R.color.white);

                m_tvRoute1_Name.setTextColor(milesColor);
                m_tvRoute1_Time.setTextColor(timeColor);
                m_tvRoute1_Miles.setTextColor(milesColor);

                m_tvRoute2_Name.setTextColor(white);
                m_tvRoute2_Time.setTextColor(white);
                m_tvRoute2_Miles.setTextColor(white);

                m_tvRoute3_Name.setTextColor(milesColor);
                m_tvRoute3_Time.setTextColor(timeColor);
                m_tvRoute3_Miles.setTextColor(milesColor);
                break;

            case 2:
                m_vgRoute1.setBackgroundResource(R.color.white);
                m_vgRoute2.setBackgroundResource(R.color.white);
                m_vgRoute3.setBackgroundResource(R.drawable.route_major_bg_shape);

                m_tvRoute1_Name.setTextColor(milesColor);
                m_tvRoute1_Time.setTextColor(timeColor);
                m_tvRoute1_Miles.setTextColor(milesColor);

                m_tvRoute2_Name.setTextColor(milesColor);
                m_tvRoute2_Time.setTextColor(timeColor);
                m_tvRoute2_Miles.setTextColor(milesColor);

                m_tvRoute3_Name.setTextColor(white);
                m_tvRoute3_Time.setTextColor(white);
                m_tvRoute3_Miles.setTextColor(white);
                break;

            default:
                break;
        }
    }

    /**
     * Handles the parking reply: the JSON list is parsed into PlanRoute items, the first is
     * completed with m_item's data by its initData and then passed to initGuidesWidget.
     */
    private void queryNetParkingResult(String resResult) {
        try {
            String resJson = FastJsonUtils.isEmpty(resResult);
            List<PlanRoute> routeList = FastJsonUtils.toList(resJson, PlanRoute.class);
            // Only the first PlanRoute is used. An empty list or a parse failure is caught here,
            // leaving the tabs unbuilt and the panel disabled; the progress bar is hidden.
            PlanRoute item = routeList.get(0);
            item.initData(m_item, item);
            initGuidesWidget(item);
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressBar();
            showToast("路线规划失败");
        }
    }

    /**
     * show ProgressBar.
     */
    public void showProgressBar() {
        // Called before every search and on start; paired with hideProgressBar and
        // hideProgressBarBus, which hide the same overlay.
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * hide ProgressBar.
     */
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * hide ProgressBar.
     */
    public void hideProgressBarBus() {
        // 隐藏进度条
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Sets the overlay's caption; initWidget sets it once to the route text.
     */
    public void setProgressBarText(String text) {
        tv_progressbar.setText(text);
    }


    /**
     * 判断点是否在多边形内
     */
    public boolean polygonCon(AMap aMap, LatLng point) {
        // Builds an invisible polygon from the fixed vertex list, adds it to aMap and returns
        // whether point lies inside; each call adds another hidden polygon to the map.
        aMap.getMyLocation();

        // Vertices are given in boundary order, and the polygon is built from them in exactly this
        // order.
        List<LatLng> pointList = new ArrayList<>();
        pointList.add(new LatLng(30.578740776576055, 114.37743902206421));
        pointList.add(new LatLng(30.582453893403322, 114.38256740570066));
        pointList.add(new LatLng(30.58226916458419, 114.38404798507689));

        pointList.add(new LatLng(30.588568218664353, 114.388747215271));
        pointList.add(new LatLng(30.587607685547837, 114.39329624176021));
        pointList.add(new LatLng(30.595236272676335, 114.40172910690305));
        pointList.add(new LatLng(30.593592390615285, 114.40619230270386));
        pointList.add(new LatLng(30.598690181206706, 114.40921783447266));
        pointList.add(new LatLng(30.599022636494393, 114.42642688751219));

        pointList.add(new LatLng(30.590267600090808, 114.42883014678955));
        pointList.add(new LatLng(30.58938097002053, 114.42256450653073));
        pointList.add(new LatLng(30.58795865067475, 114.41865921020504));
        pointList.add(new LatLng(30.58537256202903, 114.41831588745113));
        pointList.add(new LatLng(30.582823349985542, 114.42031145095812));
        pointList.add(new LatLng(30.580662009006257, 114.4235301017761));
        pointList.add(new LatLng(30.576690188427154, 114.4179081916809));
        pointList.add(new LatLng(30.57511065177475, 114.418466091156));
        pointList.add(new LatLng(30.57417769698818, 114.4238197803497));

        pointList.add(new LatLng(30.575258445768924, 114.42825078964232));
        pointList.add(new LatLng(30.57722593185796, 114.42909836769104));
        pointList.add(new LatLng(30.5774568548377, 114.43390488624567));
        pointList.add(new LatLng(30.576108256864284, 114.43474173545837));
        pointList.add(new LatLng(30.57548013633781, 114.43466663360596));
        pointList.add(new LatLng(30.573281682457097, 114.4330787658691));
        pointList.add(new LatLng(30.57271820516169, 114.42984938621521));
        pointList.add(new LatLng(30.569577452065158, 114.42889451980591));
        pointList.add(new LatLng(30.568468926691104, 114.42975282669066));
        pointList.add(new LatLng(30.56735115077881, 114.42946314811707));

        pointList.add(new LatLng(30.567055538466683, 114.43493485450739));
        pointList.add(new LatLng(30.56603012627722, 114.43554639816284));
        pointList.add(new LatLng(30.564247176574, 114.43487048149109));
        pointList.add(new LatLng(30.56374831431395, 114.43813204765318));
        pointList.add(new LatLng(30.561974561060207, 114.43937659263608));
        pointList.add(new LatLng(30.56011762838111, 114.43985939025879));
        pointList.add(new LatLng(30.55862097021023, 114.4394516944885));
        pointList.add(new LatLng(30.55772481198525, 114.43857192993163));
        pointList.add(new LatLng(30.556625390075464, 114.439548254013));
        pointList.add(new LatLng(30.555830842118784, 114.44335699081412));
        pointList.add(new LatLng(30.5548515066177, 114.44483757019043));

        pointList.add(new LatLng(30.550379698192472, 114.44882869720459));
        pointList.add(new LatLng(30.548383948608734, 114.45043802261351));
        pointList.add(new LatLng(30.54733061978715, 114.44921493530268));
        pointList.add(new LatLng(30.5470164668735, 114.4446337223053));
        pointList.add(new LatLng(30.545935403491065, 114.44341063499449));
        pointList.add(new LatLng(30.544235245274038, 114.44450497627258));
        pointList.add(new LatLng(30.544189044907004, 114.44742321968079));
        pointList.add(new LatLng(30.539060667526343, 114.45526599884033));
        pointList.add(new LatLng(30.535613876143017, 114.4556951522827));
        pointList.add(new LatLng(30.533802644514914, 114.4572508335113));
        pointList.add(new LatLng(30.532333304250084, 114.45716500282285));

        pointList.add(new LatLng(30.529607110927277, 114.45968627929683));
        pointList.add(new LatLng(30.528941723315526, 114.4639456272125));
        pointList.add(new LatLng(30.52757396780265, 114.46555495262146));
        pointList.add(new LatLng(30.523119387334166, 114.46750760078422));
        pointList.add(new LatLng(30.522962271846712, 114.46498632431025));
        pointList.add(new LatLng(30.522259870090775, 114.46377396583556));
        pointList.add(new LatLng(30.518331871962303, 114.46324825286865));
        pointList.add(new LatLng(30.510826643570976, 114.45683240890503));
        pointList.add(new LatLng(30.511048481291354, 114.4531202316284));
        pointList.add(new LatLng(30.510401453192056, 114.44961190223694));

        pointList.add(new LatLng(30.510003990939012, 114.44729447364806));
        pointList.add(new LatLng(30.508645212360726, 114.44385051727294));
        pointList.add(new LatLng(30.50775783650933, 114.44256305694576));
        pointList.add(new LatLng(30.50579818615003, 114.43835735321045));
        pointList.add(new LatLng(30.505631798923343, 114.43657636642453));
        pointList.add(new LatLng(30.505705748837027, 114.4355249404905));
        pointList.add(new LatLng(30.50881159443129, 114.43425893783565));
        pointList.add(new LatLng(30.511066967745204, 114.4356215000152));
        pointList.add(new LatLng(30.51175096406672, 114.4371342658996));
        pointList.add(new LatLng(30.51316515741725, 114.4380462169647));

        pointList.add(new LatLng(30.514274314278058, 114.43801403045654));
        pointList.add(new LatLng(30.514838130830892, 114.4351279735565));
        pointList.add(new LatLng(30.516178337380534, 114.43498849868774));
        pointList.add(new LatLng(30.51658501709314, 114.43367958068846));
        pointList.add(new LatLng(30.517869744098565, 114.433422088623));
        pointList.add(new LatLng(30.518341114497165, 114.42958116531372));
        pointList.add(new LatLng(30.52009718017386, 114.42872285842896));
        pointList.add(new LatLng(30.524348576203643, 114.42808985710144));
        pointList.add(new LatLng(30.52673297343504, 114.42886233329772));
        pointList.add(new LatLng(30.53115966429941, 114.42904472351074));

        pointList.add(new LatLng(30.531917449196595, 114.42569732666016));
        pointList.add(new LatLng(30.536500997679397, 114.41762924194333));
        pointList.add(new LatLng(30.53802571888897, 114.41976428031917));
        pointList.add(new LatLng(30.54179583583346, 114.42032217979431));
        pointList.add(new LatLng(30.542701381338514, 114.41995739936824));
        pointList.add(new LatLng(30.54295086688163, 114.41826224327087));
        pointList.add(new LatLng(30.54292314629743, 114.415944814682));
        pointList.add(new LatLng(30.542562777982063, 114.41285490989681));
        pointList.add(new LatLng(30.54209152509015, 114.41216826438904));
        pointList.add(new LatLng(30.54092724343486, 114.41269397735593));

        pointList.add(new LatLng(30.539910795656414, 114.41173911094664));
        pointList.add(new LatLng(30.53735114821522, 114.41363811492916));
        pointList.add(new LatLng(30.535022457284136, 114.41174983978271));
        pointList.add(new LatLng(30.533007909772753, 114.4090461730957));
        pointList.add(new LatLng(30.530734562866595, 114.40692186355588));
        pointList.add(new LatLng(30.532009861584523, 114.40434694290161));
        pointList.add(new LatLng(30.537425073997102, 114.40237283706662));
        pointList.add(new LatLng(30.535059421068297, 114.39310312271114));
        pointList.add(new LatLng(30.53457889077678, 114.38490629196166));
        pointList.add(new LatLng(30.533562376557626, 114.38366174697876));

        pointList.add(new LatLng(30.533784162385462, 114.37819004058834));
        pointList.add(new LatLng(30.53531816716372, 114.37799692153928));
        pointList.add(new LatLng(30.552948241437246, 114.37042236328121));
        pointList.add(new LatLng(30.55738297625513, 114.37003612518305));
        pointList.add(new LatLng(30.560293160851707, 114.37352299690245));
        pointList.add(new LatLng(30.560293160851707, 114.37352299690245));
        pointList.add(new LatLng(30.561799031631292, 114.37136650085448));
        pointList.add(new LatLng(30.56237181070056, 114.370197057724));
        pointList.add(new LatLng(30.5645889881232, 114.37049746513365));
        pointList.add(new LatLng(30.564986227059222, 114.37273979187012));
        pointList.add(new LatLng(30.566796876954612, 114.37324404716492));
        pointList.add(new LatLng(30.568127128812296, 114.37163472175598));
        pointList.add(new LatLng(30.56921718270817, 114.37169909477234));
        pointList.add(new LatLng(30.570011621050835, 114.37237501144409));
        pointList.add(new LatLng(30.570898428259486, 114.37062621116638));
        pointList.add(new LatLng(30.577530750075073, 114.37481045722961));
        pointList.add(new LatLng(30.579461243198548, 114.37592625617977));

        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng latlngPoints : pointList) {
            polygonOptions.add(latlngPoints);
        }
        // Kept invisible so the test leaves no shape on screen.
        polygonOptions.visible(false);
        Polygon polygon = aMap.addPolygon(polygonOptions);
        // contains is the map library's point-in-polygon test against this boundary.
        return polygon.contains(point);
    }

}
