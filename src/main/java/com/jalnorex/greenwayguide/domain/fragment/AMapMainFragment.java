/*
 * Drives the main map screen: it wires the map buttons and a top bar of category tabs, shows one
 * category of point markers at a time, opens detail popups for tapped points, and can lay a heat
 * map over the map. Setup runs from initView into onInit, either directly or through initMapCfg.
 * onInit fills members, finds views, registers listeners and starts the queries whose answers come
 * back later through doAsyncTask. The fourteen category tabs share m_listDispMinor and the marker
 * lists tagged on m_btnLocate, and selecting one tab deselects all the others. Popups are closed
 * together by disablePopWindow, which also lowers the locate and zoom controls after
 * animZoomBtnPos raised them. Heat data is fetched on a worker thread, handed to mHandler, and
 * drawn as a tile overlay when the heat map button toggles it on.
 */
package com.jalnorex.greenwayguide.domain.fragment;

import com.jalnorex.zcommon.cfg.ServiceCfg;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.WeightedLatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.activity.AMapRouteActiviy;
import com.jalnorex.greenwayguide.domain.activity.AroundSearchActivity;
import com.jalnorex.greenwayguide.domain.activity.FavoriteActivity;
import com.jalnorex.greenwayguide.domain.activity.QuickSearchActivity;
import com.jalnorex.greenwayguide.domain.activity.ThemeRouteActivity;
import com.jalnorex.greenwayguide.domain.enumc.LocationType;
import com.jalnorex.greenwayguide.domain.fragment.basefragment.BaseGDMapSearchFragment;
import com.jalnorex.greenwayguide.domain.listener.AMapInfoWindowListener;
import com.jalnorex.greenwayguide.domain.listener.SpeechRecognizerInterceptListener;
import com.jalnorex.greenwayguide.domain.listener.SpeechRecognizerListener;
import com.jalnorex.greenwayguide.domain.manager.map.SpeechManager;
import com.jalnorex.greenwayguide.domain.manager.map.UpdateMarkerManager;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import com.jalnorex.greenwayguide.domain.util.MusicUtil;
import com.jalnorex.greenwayguide.domain.util.PntAndAttMng;
import com.jalnorex.greenwayguide.domain.util.ScreenUtils;
import com.jalnorex.greenwayguide.domain.util.WindowsUtils;
import com.jalnorex.greenwayguide.domain.widget.VideoPopWindow;
import com.jalnorex.greenwayguide.domain.widget.ViewSpotPopWindow;
import com.jalnorex.greenwayguide.domain.widget.popwindow.BottomWithImagePopWindow;
import com.jalnorex.greenwayguide.domain.widget.popwindow.PopWindowBottomConstant;
import com.jalnorex.greenwayguide.event.GetSysCfgListener;
import com.jalnorex.greenwayguide.pub.CxApplication;
import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.struct.EntityNo;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jalnorex.zcommon.util.ValueUtil;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.jalnorex.zmap.model.Point3D;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for every view registered in setListener. It is also the speech
 * intercept listener passed to SpeechRecognizerListener, and the config listener whose
 * onGetCfgSucced runs onInit.
 */
public class AMapMainFragment extends BaseGDMapSearchFragment implements
        View.OnClickListener,
        SpeechRecognizerInterceptListener,
        GetSysCfgListener {
    /**
     * Static, so the ground overlay options collected by createGroupOverLay outlive this fragment
     * instance and are shared by every instance. It is a HashSet, so adding the same options
     * object twice keeps a single entry.
     */
    public static HashSet<GroundOverlayOptions> m_listOption = new HashSet<>();
    /**
     * Read from the host activity's intent extra "type" in onCreate; null when that extra is
     * absent.
     */
    public String type;
    /**
     * Host activity, cast to ActivityBase in onCreate; navigation, colour lookups and dp
     * conversions all go through it.
     */
    private ActivityBase m_Activity;
    private RelativeLayout m_rootView;
    private Button m_btnLocate;
    private Button m_btnZoomin;
    private Button m_btnZoomout;
    private Button m_btnRouteTheme;
    private Button m_btnSearchAround;
    private Button m_btnRouteCustom;
    private Button m_btnFavorite;
    private LinearLayout m_btnSearch;
    private TextView m_tvTopViewspot;
    private TextView m_tvTopToilet;
    private TextView m_tvTopBicycle;
    private TextView m_tvTopElectromobile;
    private TextView m_tvTopDak;
    private TextView m_tvTopFood;
    private TextView m_tvTopWharf;
    private TextView m_tvTopPark;
    private TextView m_tvTopShop;
    private TextView m_tvTopVC;
    private TextView m_tvTopHotel;
    private TextView m_tvTopPolice;
    private TextView m_tvTopRail;
    private TextView m_tvTopPublicBus;
    /**
     * Selection flags for the fourteen category tabs. Each flag is written only by its
     * setTop...State method, and the onTop methods keep at most one of them true at a time.
     */
    private boolean m_bTopViewspot = false;
    private boolean m_bTopToilet = false;
    private boolean m_bTopBicycle = false;
    private boolean m_bTopElectromobile = false;
    private boolean m_bTopDak = false;
    private boolean m_bTopFood = false;
    private boolean m_bTopWharf = false;
    private boolean m_bTopPark = false;
    private boolean m_bTopShop = false;
    private boolean m_bTopVC = false;
    private boolean m_bTopHotel = false;
    private boolean m_bTopPolice = false;
    private boolean m_bTopRail = false;
    private boolean m_bTopPublic = false;

    /**
     * Text sizes for an unselected and a selected tab, passed to TextView.setTextSize and
     * therefore taken as scaled pixels.
     */
    private final int m_iTxtDefSize = 15;
    private final int m_iTxtClickSize = 16;

    private PntAndAttMng m_PntMng;

    /**
     * Codes of the selected categories. Each setter adds its code when its tab turns on and
     * removes it when the tab turns off. The list is created in initMember, so no setter may run
     * before that.
     */
    private List<String> m_listDispMinor;

    private VideoPopWindow m_VideoWindow;
    private ViewSpotPopWindow m_CustomWindow;
    /**
     * Bottom card, created at the end of initView. disablePopWindow reads it without a null check,
     * so it must exist before any popup opens or any tab is toggled on.
     */
    private PopWindowBottomConstant.AroundSearchDelegate m_bottomPopWindow;
    private RelativeLayout m_locateView;
    private RelativeLayout m_ZoomControlView;
    /**
     * Original top and bottom of the locate view and bottom of the zoom view. getZoomBtnPos
     * captures them once, before animZoomBtnPos first moves the views; a top of 0 means they have
     * not been captured yet.
     */
    private int m_locationTop;
    private int m_locationBottom;
    private int m_zoomControlBottom;
    /**
     * One ninth of the screen width in pixels, used as the unit for popup sizes and offsets. For
     * example, a 1080 px wide screen gives 120.
     */
    private int m_iScreenWidth;

    /**
     * True while the heat map overlay is on the map; only initDataAndHeatMap changes it.
     */
    private boolean hotFlag = false;

    /**
     * Map parameters saved from task 10200002 and passed back to m_utils on every tab click; null
     * until that task answers.
     */
    private String m_sMapPara;

    /**
     * Route result saved from task 10200018. It is null until then, so tab clicks made earlier
     * pass null to pareWithShowElMainRoad.
     */
    private String routeResult;
    private HorizontalScrollView m_scrollView;
    /**
     * Heat points stored as string maps with lng, lat and weight keys, filled by mHandler; null
     * until the first reply has been handled.
     */
    private List<HashMap<String, String>> hotList;
    /**
     * Current heat map overlay, kept so that the next toggle can remove it.
     */
    private TileOverlay tileOverlay;
    private int currentRadius = 20;
    private CxApplication m_CxApplication;
    private Button vHotmap;

    /**
     * Info window adapter installed on the map in initView. Each window is a freshly inflated
     * layout that shows only the marker's title.
     */
    private AMapInfoWindowListener m_infoListener = new AMapInfoWindowListener() {
        @Override
        public View infoWindowWithContents(Marker marker) {
            View view = activity.getLayoutInflater().inflate(R.layout.common_infowindow, null);
            ((TextView) view.findViewById(R.id.tv_text)).setText(marker.getTitle());
            return view;
        }
    };

    @Override
    public void createGroupOverLay(List<LatLng> list, int type) {
        // Lets the base class build the overlays, then copies its list of kept options into the
        // static m_listOption so they stay available beyond this instance.
        super.createGroupOverLay(list, type);
        m_listOption.addAll(m_listGroundOption);
    }

    /**
     * Empties the marker manager. Every onTop method calls this before deciding what to show, so
     * deselecting a tab leaves the map with no category markers.
     */
    private void clearMarkers() {
        getMarkerManager().clearAllMarkers();
    }

    @Override
    protected void addGroundOverLayList(GroundOverlay overLay, int type, GroundOverlayOptions overLayOptions) {
        // Every overlay is kept in m_listGround so it can be removed later, but its options are
        // kept only when type is 2. Along this path, therefore, only type-2 options reach
        // m_listGroundOption and, through createGroupOverLay, m_listOption.
        m_listGround.add(overLay);
        if (type == 2) {
            m_listGroundOption.add(overLayOptions);
        }
    }

    private void updateMarkers(int nIcon) {
        // Reads the marker list stored as a tag on m_btnLocate under the tab's view id, for
        // example R.id.spot; the same button is handed to m_utils in doAsyncTask and
        // setLocationInfo. A null or empty list leaves the map with no markers, because the caller
        // has already cleared them. Otherwise the list replaces the manager's data and the
        // gathered markers are redrawn.
        List list = (List) m_btnLocate.getTag(nIcon);
        if (!ValueUtil.isListEmpty(list)) {
            getMarkerManager().setList(list);
            m_markerManager.updateGatherMarkers(false);
            m_markerManager.setClearDefault(true);
        }
    }

    @Override
    public void onStop() {
        // Stops video playback, then closes every popup through disablePopWindow, which also
        // lowers the controls if a popup had raised them.
        super.onStop();
        if (m_VideoWindow != null) {
            m_VideoWindow.stopPlay();
        }
        disablePopWindow();
    }

    @Override
    public void onDestroyView() {
        // Destroys both detail windows before setNull drops the references, so they are released
        // while the fields still point at them.
        super.onDestroyView();
        if (m_CustomWindow != null) {
            m_CustomWindow.destroySelf();
        }
        if (m_VideoWindow != null) {
            m_VideoWindow.destroySelf();
        }
        setNull();
    }

    /**
     * Drops most view and helper references once the view is gone. m_PntMng is cleared, so
     * queryMapEntity creates a new manager on the next init. m_listDispMinor becomes null, so no
     * setTop...State call may run until initMember recreates it.
     */
    public void setNull() {
        m_rootView = null;
        m_locateView = null;
        m_btnLocate = null;
        m_ZoomControlView = null;
        m_btnZoomin = null;
        m_btnZoomout = null;
        m_btnRouteTheme = null;
        m_btnRouteCustom = null;
        m_btnFavorite = null;
        m_btnSearch = null;
        m_tvTopViewspot = null;
        m_tvTopToilet = null;
        m_tvTopBicycle = null;
        m_tvTopElectromobile = null;
        m_tvTopDak = null;
        m_tvTopFood = null;
        m_tvTopWharf = null;
        m_tvTopPark = null;
        m_tvTopShop = null;
        m_tvTopVC = null;
        m_tvTopHotel = null;

        m_PntMng = null;

        m_listDispMinor = null;

        m_VideoWindow = null;
        m_CustomWindow = null;
        m_tvTopRail = null;
        m_tvTopPublicBus = null;
    }

    @Override
    public void onGetCfgSucced(boolean sucess) {
        onInit();
    }

    private void initMember() {
        // Creates the empty selection-code list and computes the screen unit from the default
        // display's width. It runs first in onInit because the setters and popups depend on both
        // values. Integer division applies: 1080 px gives 120, and 1000 px gives 111.
        m_listDispMinor = new ArrayList<String>();
        DisplayMetrics dm = new DisplayMetrics();
        m_Activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        m_iScreenWidth = dm.widthPixels / 9;
    }

    private void initWidget() {
        // Looks up views in the inflated layout. This must run before setListener and before any
        // setTop...State call, because both dereference these fields.
        m_rootView = (RelativeLayout) this.findView(R.id.rootView);
        m_btnLocate = (Button) this.findView(R.id.location_mine);

        m_btnZoomin = (Button) this.findView(R.id.zoomin);
        m_btnZoomout = (Button) this.findView(R.id.zoomout);
        m_btnRouteTheme = (Button) this.findView(R.id.btn_route_theme);
        m_btnSearchAround = (Button) this.findView(R.id.btn_search_around);
        m_btnRouteCustom = (Button) this.findView(R.id.btn_route_custom);
        m_btnFavorite = (Button) this.findView(R.id.btn_favorite);
        m_btnSearch = (LinearLayout) this.findView(R.id.btn_search);

        m_tvTopViewspot = (TextView) this.findView(R.id.tv_top_viewspot);
        m_tvTopToilet = (TextView) this.findView(R.id.tv_top_toilet);
        m_tvTopBicycle = (TextView) this.findView(R.id.tv_top_bicycle);
        m_tvTopElectromobile = (TextView) this.findView(R.id.tv_top_electromobile);
        m_tvTopDak = (TextView) this.findView(R.id.tv_top_dak);
        m_tvTopFood = (TextView) this.findView(R.id.tv_top_food);
        m_tvTopWharf = (TextView) this.findView(R.id.tv_top_wharf);
        m_tvTopPark = (TextView) this.findView(R.id.tv_top_park);
        m_tvTopShop = (TextView) this.findView(R.id.tv_top_shop);
        m_tvTopVC = (TextView) this.findView(R.id.tv_top_vc);
        m_tvTopHotel = (TextView) this.findView(R.id.tv_top_hotel);
        m_tvTopPolice = (TextView) this.findView(R.id.tv_top_police);
        m_tvTopRail = (TextView) this.findView(R.id.tv_top_rail);
        m_tvTopPublicBus = (TextView) this.findView(R.id.tv_top_publicbus);

        //滑动栏
        m_scrollView = (HorizontalScrollView) findView(R.id.entity_scroll);
        m_locateView = (RelativeLayout) findView(R.id.LocationView);
        m_ZoomControlView = (RelativeLayout) findView(R.id.ZoomControlView);
        // 热度图
        vHotmap = (Button) findView(R.id.btn_hotmap);
    }

    private void setListener() {
        // Registers this fragment for the eight map buttons and all fourteen category tabs, so
        // every one of their clicks arrives in onClick.
        m_btnLocate.setOnClickListener(this);
        m_btnZoomin.setOnClickListener(this);
        m_btnZoomout.setOnClickListener(this);
        m_btnRouteTheme.setOnClickListener(this);
        m_btnSearchAround.setOnClickListener(this);
        m_btnRouteCustom.setOnClickListener(this);
        m_btnFavorite.setOnClickListener(this);
        m_btnSearch.setOnClickListener(this);

        m_tvTopViewspot.setOnClickListener(this);
        m_tvTopToilet.setOnClickListener(this);
        m_tvTopBicycle.setOnClickListener(this);
        m_tvTopElectromobile.setOnClickListener(this);
        m_tvTopDak.setOnClickListener(this);
        m_tvTopFood.setOnClickListener(this);
        m_tvTopWharf.setOnClickListener(this);
        m_tvTopPark.setOnClickListener(this);
        m_tvTopShop.setOnClickListener(this);
        m_tvTopVC.setOnClickListener(this);
        m_tvTopHotel.setOnClickListener(this);
        m_tvTopPolice.setOnClickListener(this);
        m_tvTopRail.setOnClickListener(this);
        m_tvTopPublicBus.setOnClickListener(this);
    }

    private void onInit() {
        // The order matters: members come before views, and views before listeners. After that,
        // queryMapEntity and the two queryByExp calls start work whose answers arrive later in
        // doAsyncTask.
        initMember();
        initWidget();
        setListener();
        queryMapEntity();
        m_utils.queryByExp(AMapMainFragment.this, "99", "37", "id>0");
        // The last argument tags this query's reply as 12000009, which doAsyncTask routes to label
        // drawing.
        m_utils.queryByExp(AMapMainFragment.this, "4", "0", "id>0", "12000009");

        // Heat data is fetched here, independently of the heat map button. hotList may therefore
        // still be null on the first press, in which case no overlay is drawn.
        initHot();
    }

    /**
     * 获取热力图所要数据
     */
    private void initHot() {
        // Runs the request on a new thread, because Android forbids network calls on the UI
        // thread. The URL passes through ServiceCfg.server, only a 5 s read timeout is set, and
        // the finally block disconnects whatever the outcome.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection)
                            new URL(ServiceCfg.server("http://203.0.113.10:8010/api/thermal/getRealHeatByName?fenceName=%E4%B8%9C%E6%B9%96%E7%BB%BF%E9%81%93")).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setReadTimeout(5000);
                    // Only a 200 reply is read. Any other status code, or an IOException, posts
                    // nothing and leaves hotList unchanged.
                    if (connection.getResponseCode() == 200) {
                        // 返回输入流
                        InputStream inputStream = connection.getInputStream();
                        // 读取输入流
                        int len = -1;
                        // The buffer is 512 KB, but the loop copies whatever each read returns
                        // into baos until read reports -1, so a body larger than the buffer is
                        // still read in full.
                        byte[] buf = new byte[1024 * 512];
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        while ((len = inputStream.read(buf)) > -1) {
                            baos.write(buf, 0, len);
                        }
                        inputStream.close();
                        // The body is decoded with the platform default charset and posted as
                        // message 0, so parsing and the hotList update happen on the handler's
                        // thread rather than on this worker.
                        String res = baos.toString();
                        mHandler.obtainMessage(0, res).sendToTarget();
                        Log.e("TAG", res);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Created with the no-argument Handler constructor, so it delivers messages on the looper of
     * the thread that constructs the fragment. Only message 0, the heat data, is handled.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // hotList is replaced before parsing begins. A parse failure therefore leaves
                    // an empty or partly filled list, not the previous data.
                    hotList = new ArrayList<HashMap<String, String>>();
                    try {
                        JSONObject jsonObj = new JSONObject(msg.obj.toString());
                        JSONObject content = jsonObj.getJSONObject("data");
                        String data = content.toString();
                        JSONObject mapjson = new JSONObject(data);
                        // points arrives as a string that holds a JSON array, not as an array
                        // itself, which is why it is parsed a second time below.
                        String map = mapjson.getString("points");
                        // 字符串去头
                        char c = '\ufeff';
                        String ez = String.valueOf(c);
                        // Drops one leading U+FEFF byte order mark, since JSONArray expects the
                        // text to start with '['.
                        if (map != null && map.startsWith(ez)) {
                            map = map.substring(1);
                        }
                        JSONArray jsonArray = new JSONArray(map);
                        // Each element must carry lng, lat and weight. The values are kept as
                        // strings and parsed to doubles only in initDataAndHeatMap. A missing key
                        // throws and stops the loop at that element, keeping the entries read
                        // before it.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            String lng = object.getString("lng");
                            String lat = object.getString("lat");
                            String weight = object.getString("weight");
                            HashMap<String, String> list_map = new HashMap<String, String>();
                            list_map.put("lng", lng);
                            list_map.put("lat", lat);
                            list_map.put("weight", weight);
                            hotList.add(list_map);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void initMapCfg() {
        // When no service config is loaded yet, builds a CxApplication from the host activity. It
        // then goes straight on to onGetCfgSucced(true), and so to onInit, without waiting for any
        // callback.
        if (CxApplication.getServiceCfg() == null)
            m_CxApplication = new CxApplication(m_Activity);

        onGetCfgSucced(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before initView and caches the host as ActivityBase, so hosting this fragment in
        // any other activity type throws a ClassCastException here.
        super.onCreate(savedInstanceState);
        type = getActivity().getIntent().getStringExtra("type");
        this.m_Activity = (ActivityBase) getActivity();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // Both branches end in onInit. The info window adapter and the bottom card are set up only
        // after onInit, so nothing that onInit runs may open a popup.
        super.initView();
        if (CxApplication.getServiceCfg() == null) {
            initMapCfg();
        } else {
            onInit();
        }
        m_aMap.setInfoWindowAdapter(m_infoListener);
        // The bottom card's image height is 90% of the screen width; for example, 1080 px gives
        // 972.
        int imgHeight = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.9);
        m_bottomPopWindow = new BottomWithImagePopWindow(getActivity(), imgHeight);
    }

    @Override
    protected boolean isZoomControls() {
        return false;
    }

    @Override
    protected boolean isShowMapText() {
        return true;
    }

    /**
     * Left empty, so camera moves change no layers on this screen.
     */
    @Override
    protected void updateLayers(CameraPosition cameraPosition) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        getMarkerManager().setMarkerOutAnimation(marker, m_aMap);
        CXPntAtt attEntity = (CXPntAtt) marker.getObject();
        if (attEntity.getType().equals("32")) {
            showBottomWindow(attEntity);
        } else {
            showViewSpotWindow(attEntity);
            MusicUtil.getInstant().relasePlayer();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        try {
            final int id = v.getId();
            if (id == R.id.location_mine) {
                doLocate();
            } else if (id == R.id.zoomin) {
                updateLevelZoomIn();
            } else if (id == R.id.zoomout) {
                updateLevelZoomOut();
            } else if (id == R.id.btn_back) {
                m_Activity.onBackPressed();
            } else if (id == R.id.btn_route_theme) {
                ThemeRouteActivity.actionStart(m_Activity);
            } else if (id == R.id.btn_search_around) {
                startActivity(AroundSearchActivity.class);
            } else if (id == R.id.btn_route_custom) {
            } else if (id == R.id.btn_favorite) {
                openFavorite();
            } else if (id == R.id.btn_search) {
                QuickSearchActivity.actionStart(m_Activity, "");
            } else if (id == R.id.tv_top_viewspot) {
                // Every tab click first redraws the main road from the saved route and map
                // parameters, then toggles its tab. Only the wharf tab passes true as the last
                // argument.
                m_utils.pareWithShowElMainRoad(this, routeResult, m_sMapPara, false);
                onTopViewspot();
            } else if (id == R.id.tv_top_toilet) {
                m_utils.pareWithShowElMainRoad(this, routeResult, m_sMapPara, false);
                onTopToilet();
            } else if (id == R.id.tv_top_bicycle) {
                m_utils.pareWithShowElMainRoad(this, routeResult, m_sMapPara, false);
                onTopBicycle();
            } else if (id == R.id.tv_top_electromobile) {
                m_utils.pareWithShowElMainRoad(this, routeResult, m_sMapPara, false);
                onTopElectromobile();
            } else if (id == R.id.tv_top_dak) {
                m_utils.pareWithShowElMainRoad(this, routeResult, m_sMapPara, false);
                onTopDak();
            } else if (id == R.id.tv_top_food) {
                m_utils.pareWithShowElMainRoad(this, routeResult, m_sMapPara, false);
                onTopFood();
            } else if (id == R.id.tv_top_wharf) {
                m_utils.pareWithShowElMainRoad(this, routeResult, m_sMapPara, true);
                onTopWharf();
            } else if (id == R.id.tv_top_park) {
                m_utils.pareWithShowElMainRoad(this, routeResult, m_sMapPara, false);
                onTopPark();
            } else if (id == R.id.tv_top_shop) {
                m_utils.pareWithShowElMainRoad(this, routeResult, m_sMapPara, false);
                onTopShop();
            } else if (id == R.id.tv_top_vc) {
                m_utils.pareWithShowElMainRoad(this, routeResult, m_sMapPara, false);
                onTopVC();
            } else if (id == R.id.tv_top_hotel) {
                m_utils.pareWithShowElMainRoad(this, routeResult, m_sMapPara, false);
                onTopHotel();
            } else if (id == R.id.tv_top_police) {
                m_utils.pareWithShowElMainRoad(this, routeResult, m_sMapPara, false);
                onTopPolice();
            } else if (id == R.id.tv_top_rail) {
                m_utils.pareWithShowElMainRoad(this, routeResult, m_sMapPara, false);
                onTopRail();
            } else if (id == R.id.tv_top_publicbus) {
                m_utils.pareWithShowElMainRoad(this, routeResult, m_sMapPara, false);
                onTopPublic();
            } else if (id == R.id.btn_hotmap) {
                doClickHotMap(v);
            } else if (id == R.id.btn_change) {
                doClickChangeMapModel(v);
            } else if (id == R.id.btn_voice) {
                SpeechManager.getInstance().startRecognizerListening(getActivity(), new SpeechRecognizerListener(m_Activity, this));
            } else if (id == R.id.assessment_again) {
                doClickNavRouteView();
            }
        } catch (Exception e) {
            // An exception thrown in any branch ends that branch and is caught here without
            // logging, so the screen stays as far as the branch got.
            e.toString();
        }
    }

    /**
     * Hands off to the base class's locate action.
     */
    private void doLocate() {
        doClickLocationMine();
    }

    /**
     * 景点
     */
    public void onTopViewspot() {
        // This is the exclusive toggle shared by all fourteen onTop methods, and markers are
        // cleared first in both branches. If the tab was already selected, it is simply
        // deselected. Otherwise it is selected, every other tab is deselected (each removing its
        // code from m_listDispMinor), and the list tagged for this tab is shown. For example, with
        // Toilet on, clicking Viewspot turns Toilet off, turns Viewspot on and shows the R.id.spot
        // list.
        clearMarkers();
        if (m_bTopViewspot) {
            setTopViewspotState(false);
        } else {
            setTopViewspotState(true);
            setTopDakState(false);
            setTopBicycleState(false);
            setTopElectromobileState(false);
            setTopToiletState(false);
            setTopFoodState(false);
            setTopWharfState(false);
            setTopParkState(false);
            setTopShopState(false);
            setTopVCState(false);
            setTopHotelState(false);
            setTopPoliceState(false);
            setTopPublicState(false);
            setTopRailState(false);
            updateMarkers(R.id.spot);
        }
    }

    private void openFavorite() {
        // Opens FavoriteActivity with null as its second argument.
        FavoriteActivity.actionStart(m_Activity, null);
    }

    /**
     * Same exclusive toggle as onTopViewspot, for the dak tab; it shows the list tagged R.id.dak.
     */
    public void onTopDak() {
        clearMarkers();
        if (m_bTopDak) {
            setTopDakState(false);
        } else {
            setTopDakState(true);
            setTopViewspotState(false);
            setTopBicycleState(false);
            setTopElectromobileState(false);
            setTopToiletState(false);
            setTopFoodState(false);
            setTopWharfState(false);
            setTopParkState(false);
            setTopShopState(false);
            setTopVCState(false);
            setTopHotelState(false);
            setTopPoliceState(false);
            setTopPublicState(false);
            setTopRailState(false);
            updateMarkers(R.id.dak);
        }
    }

    /**
     * 自行车
     */
    public void onTopBicycle() {
        // Same exclusive toggle for the bicycle tab; it shows the list tagged R.id.bicyle.
        clearMarkers();
        if (m_bTopBicycle) {
            setTopBicycleState(false);
        } else {
            setTopBicycleState(true);
            setTopViewspotState(false);
            setTopDakState(false);
            setTopElectromobileState(false);
            setTopToiletState(false);
            setTopFoodState(false);
            setTopWharfState(false);
            setTopParkState(false);
            setTopShopState(false);
            setTopVCState(false);
            setTopHotelState(false);
            setTopPoliceState(false);
            setTopPublicState(false);
            setTopRailState(false);
            updateMarkers(R.id.bicyle);
        }
    }

    /**
     * 电动车
     */
    public void onTopElectromobile() {
        // Same exclusive toggle for the electromobile tab; it shows the list tagged R.id.power.
        clearMarkers();
        if (m_bTopElectromobile) {
            setTopElectromobileState(false);
        } else {
            setTopElectromobileState(true);
            setTopViewspotState(false);
            setTopDakState(false);
            setTopBicycleState(false);
            setTopToiletState(false);
            setTopFoodState(false);
            setTopWharfState(false);
            setTopParkState(false);
            setTopShopState(false);
            setTopVCState(false);
            setTopHotelState(false);
            setTopPoliceState(false);
            setTopPublicState(false);
            setTopRailState(false);
            updateMarkers(R.id.power);
        }
    }

    /**
     * 洗手间
     */
    public void onTopToilet() {
        // Same exclusive toggle for the toilet tab; it shows the list tagged R.id.toilet.
        clearMarkers();
        if (m_bTopToilet) {
            setTopToiletState(false);
        } else {
            setTopToiletState(true);
            setTopViewspotState(false);
            setTopDakState(false);
            setTopBicycleState(false);
            setTopElectromobileState(false);
            setTopFoodState(false);
            setTopWharfState(false);
            setTopParkState(false);
            setTopShopState(false);
            setTopVCState(false);
            setTopHotelState(false);
            setTopPoliceState(false);
            setTopPublicState(false);
            setTopRailState(false);
            updateMarkers(R.id.toilet);
        }
    }

    /**
     * Same exclusive toggle for the food tab; it shows the list tagged R.id.food.
     */
    public void onTopFood() {
        clearMarkers();
        if (m_bTopFood) {
            setTopFoodState(false);
        } else {
            setTopFoodState(true);
            setTopViewspotState(false);
            setTopDakState(false);
            setTopBicycleState(false);
            setTopElectromobileState(false);
            setTopToiletState(false);
            setTopWharfState(false);
            setTopParkState(false);
            setTopShopState(false);
            setTopVCState(false);
            setTopHotelState(false);
            setTopPoliceState(false);
            setTopPublicState(false);
            setTopRailState(false);
            updateMarkers(R.id.food);
        }
    }

    /**
     * 水上游船
     */
    public void onTopWharf() {
        // Same exclusive toggle for the wharf tab; it shows the list tagged R.id.ship.
        clearMarkers();
        if (m_bTopWharf) {
            setTopWharfState(false);
        } else {
            setTopWharfState(true);
            setTopViewspotState(false);
            setTopDakState(false);
            setTopBicycleState(false);
            setTopElectromobileState(false);
            setTopToiletState(false);
            setTopFoodState(false);
            setTopParkState(false);
            setTopShopState(false);
            setTopVCState(false);
            setTopHotelState(false);
            setTopPoliceState(false);
            setTopPublicState(false);
            setTopRailState(false);
            updateMarkers(R.id.ship);
        }
    }

    /**
     * 停车场
     */
    public void onTopPark() {
        // Same exclusive toggle for the park tab; it shows the list tagged R.id.park. The deselect
        // order differs from the other methods, but the resulting state is the same.
        clearMarkers();
        if (m_bTopPark) {
            setTopParkState(false);
        } else {
            setTopParkState(true);
            setTopViewspotState(false);
            setTopDakState(false);
            setTopBicycleState(false);
            setTopElectromobileState(false);
            setTopToiletState(false);
            setTopFoodState(false);
            setTopWharfState(false);
            setTopShopState(false);
            setTopVCState(false);
            setTopPoliceState(false);
            setTopHotelState(false);
            setTopPublicState(false);
            setTopRailState(false);
            updateMarkers(R.id.park);
        }
    }

    /**
     * 商店
     */
    public void onTopShop() {
        // Same exclusive toggle for the shop tab; it shows the list tagged R.id.shop.
        clearMarkers();
        if (m_bTopShop) {
            setTopShopState(false);
        } else {
            setTopShopState(true);
            setTopViewspotState(false);
            setTopDakState(false);
            setTopBicycleState(false);
            setTopElectromobileState(false);
            setTopToiletState(false);
            setTopFoodState(false);
            setTopWharfState(false);
            setTopParkState(false);
            setTopVCState(false);
            setTopHotelState(false);
            setTopPoliceState(false);
            setTopPublicState(false);
            setTopRailState(false);
            updateMarkers(R.id.shop);
        }
    }

    /**
     * 游客服务
     */
    public void onTopVC() {
        // Same exclusive toggle for the VC tab; it shows the list tagged R.id.vc.
        clearMarkers();
        if (m_bTopVC) {
            setTopVCState(false);
        } else {
            setTopVCState(true);
            setTopViewspotState(false);
            setTopDakState(false);
            setTopBicycleState(false);
            setTopElectromobileState(false);
            setTopToiletState(false);
            setTopFoodState(false);
            setTopWharfState(false);
            setTopParkState(false);
            setTopShopState(false);
            setTopHotelState(false);
            setTopPoliceState(false);
            setTopPublicState(false);
            setTopRailState(false);
            updateMarkers(R.id.vc);
        }
    }

    /**
     * Same exclusive toggle for the hotel tab; it shows the list tagged R.id.hotel.
     */
    public void onTopHotel() {
        clearMarkers();
        if (m_bTopHotel) {
            setTopHotelState(false);
        } else {
            setTopHotelState(true);
            setTopViewspotState(false);
            setTopDakState(false);
            setTopBicycleState(false);
            setTopElectromobileState(false);
            setTopToiletState(false);
            setTopFoodState(false);
            setTopWharfState(false);
            setTopParkState(false);
            setTopShopState(false);
            setTopVCState(false);
            setTopPoliceState(false);
            setTopPublicState(false);
            setTopRailState(false);
            updateMarkers(R.id.hotel);
        }
    }

    /**
     * Same exclusive toggle for the police tab; it shows the list tagged R.id.police.
     */
    public void onTopPolice() {
        clearMarkers();
        if (m_bTopPolice) {
            setTopPoliceState(false);
        } else {
            setTopPoliceState(true);
            setTopViewspotState(false);
            setTopDakState(false);
            setTopBicycleState(false);
            setTopElectromobileState(false);
            setTopToiletState(false);
            setTopFoodState(false);
            setTopWharfState(false);
            setTopParkState(false);
            setTopShopState(false);
            setTopVCState(false);
            setTopHotelState(false);
            setTopPublicState(false);
            setTopRailState(false);
            updateMarkers(R.id.police);
        }
    }

    /**
     * Same exclusive toggle for the rail tab; it shows the list tagged R.id.rail.
     */
    public void onTopRail() {
        clearMarkers();
        if (m_bTopRail) {
            setTopRailState(false);
        } else {
            setTopRailState(true);
            setTopViewspotState(false);
            setTopDakState(false);
            setTopBicycleState(false);
            setTopElectromobileState(false);
            setTopToiletState(false);
            setTopFoodState(false);
            setTopWharfState(false);
            setTopParkState(false);
            setTopShopState(false);
            setTopVCState(false);
            setTopHotelState(false);
            setTopPublicState(false);
            setTopPoliceState(false);
            updateMarkers(R.id.rail);
        }
    }

    /**
     * Same exclusive toggle for the public bus tab; it shows the list tagged R.id.publicbus.
     */
    public void onTopPublic() {
        clearMarkers();
        if (m_bTopPublic) {
            setTopPublicState(false);
        } else {
            setTopPublicState(true);
            setTopViewspotState(false);
            setTopDakState(false);
            setTopBicycleState(false);
            setTopElectromobileState(false);
            setTopToiletState(false);
            setTopFoodState(false);
            setTopWharfState(false);
            setTopParkState(false);
            setTopShopState(false);
            setTopVCState(false);
            setTopHotelState(false);
            setTopRailState(false);
            setTopPoliceState(false);
            updateMarkers(R.id.publicbus);
        }
    }


    /**
     * Exposes the button whose tags hold the marker list for each category.
     */
    public Button getBtnLocate() {
        return m_btnLocate;
    }

    /**
     * 热力图
     */
    private void doClickHotMap(View view) {
        // Hands off to initDataAndHeatMap, which turns the overlay on or off depending on hotFlag.
        initDataAndHeatMap();
    }

    /**
     * 切换地图样式
     */
    private void doClickChangeMapModel(View v) {
        // Two-state switch kept in the view's activated flag. When the view is not activated, this
        // calls updateMapModel(1) and marks it activated; when it is activated, this calls
        // updateMapModel(2) and clears the flag.
        boolean changeMapModel = v.isActivated();
        updateMapModel(changeMapModel ? 2 : 1);
        v.setActivated(!changeMapModel);
    }

    /**
     * 开始路径规划
     */
    private void doClickNavRouteView() {
        // Starts AMapRouteActiviy with the point the bottom card currently holds, under the "data"
        // extra, after clearing that same object's tag. It relies on showBottomWindow having
        // filled the card.
        Intent intent = new Intent(getActivity(), AMapRouteActiviy.class);
        CXPntAtt cxPntAtt = (CXPntAtt) m_bottomPopWindow.getModelItem();
        cxPntAtt.setTag(null);
        intent.putExtra("data", cxPntAtt);
        startActivity(intent);
    }

    private void setTopViewspotState(boolean viewspot) {
        // Every setTop...State method follows this pattern. It stores the flag and restyles the
        // tab: white, size 16 and fake bold when on; whiteblue, size 15 and plain when off. It
        // also keeps m_listDispMinor in step. Turning a tab on closes any open popup. Removal
        // drops the first matching code and does nothing if the code is absent. A tab is only ever
        // turned on when it was off, so codes are not added twice by repeated clicks.
        m_bTopViewspot = viewspot;
        if (viewspot) {
            m_tvTopViewspot.setTextColor(ContextCompat.getColor(m_Activity, R.color.white));
            m_tvTopViewspot.setTextSize(m_iTxtClickSize);
            m_tvTopViewspot.getPaint().setFakeBoldText(true);
            disablePopWindow();
            m_listDispMinor.add("7");
        } else {
            m_tvTopViewspot.setTextColor(ContextCompat.getColor(m_Activity, R.color.whiteblue));
            m_tvTopViewspot.setTextSize(m_iTxtDefSize);
            m_tvTopViewspot.getPaint().setFakeBoldText(false);
            m_listDispMinor.remove("7");
        }
    }

    private void setTopDakState(boolean dak) {
        // Dak tab state, following the pattern of setTopViewspotState.
        m_bTopDak = dak;
        if (dak) {
            m_tvTopDak.setTextColor(ContextCompat.getColor(m_Activity, R.color.white));
            m_tvTopDak.setTextSize(m_iTxtClickSize);
            m_tvTopDak.getPaint().setFakeBoldText(true);
            disablePopWindow();
            m_listDispMinor.add("5");
        } else {
            m_tvTopDak.setTextColor(ContextCompat.getColor(m_Activity, R.color.whiteblue));
            m_tvTopDak.setTextSize(m_iTxtDefSize);
            m_tvTopDak.getPaint().setFakeBoldText(false);
            m_listDispMinor.remove("5");
        }
    }

    /**
     * @Title: setTopBicycleState
     * @Description: (自行车)
     */
    private void setTopBicycleState(boolean bicycle) {
        // Bicycle tab state, following the same pattern.
        m_bTopBicycle = bicycle;
        if (bicycle) {
            m_tvTopBicycle.setTextColor(ContextCompat.getColor(m_Activity, R.color.white));
            m_tvTopBicycle.setTextSize(m_iTxtClickSize);
            m_tvTopBicycle.getPaint().setFakeBoldText(true);
            disablePopWindow();
            m_listDispMinor.add("11");
        } else {
            m_tvTopBicycle.setTextColor(ContextCompat.getColor(m_Activity, R.color.whiteblue));
            m_tvTopBicycle.setTextSize(m_iTxtDefSize);
            m_tvTopBicycle.getPaint().setFakeBoldText(false);
            m_listDispMinor.remove("11");
        }
    }

    /**
     * @Title: setTopElectromobileState
     * @Description: (电动车)
     */
    private void setTopElectromobileState(boolean bicycle) {
        // Electromobile tab state; the parameter name does not match, but it only carries the
        // on/off value.
        m_bTopElectromobile = bicycle;
        if (bicycle) {
            m_tvTopElectromobile.setTextColor(ContextCompat.getColor(m_Activity, R.color.white));
            m_tvTopElectromobile.setTextSize(m_iTxtClickSize);
            m_tvTopElectromobile.getPaint().setFakeBoldText(true);
            disablePopWindow();
            m_listDispMinor.add("10");
        } else {
            m_tvTopElectromobile.setTextColor(ContextCompat.getColor(m_Activity, R.color.whiteblue));
            m_tvTopElectromobile.setTextSize(m_iTxtDefSize);
            m_tvTopElectromobile.getPaint().setFakeBoldText(false);
            m_listDispMinor.remove("10");
        }
    }

    private void setTopToiletState(boolean boolean1) {
        // Toilet tab state, following the same pattern.
        m_bTopToilet = boolean1;
        if (boolean1) {
            m_tvTopToilet.setTextColor(ContextCompat.getColor(m_Activity, R.color.white));
            m_tvTopToilet.setTextSize(m_iTxtClickSize);
            m_tvTopToilet.getPaint().setFakeBoldText(true);
            disablePopWindow();
            m_listDispMinor.add("2");
        } else {
            m_tvTopToilet.setTextColor(ContextCompat.getColor(m_Activity, R.color.whiteblue));
            m_tvTopToilet.setTextSize(m_iTxtDefSize);
            m_tvTopToilet.getPaint().setFakeBoldText(false);
            m_listDispMinor.remove("2");
        }
    }

    private void setTopFoodState(boolean boolean1) {
        // Food tab state, following the same pattern, with any exception printed instead of
        // propagated.
        try {
            m_bTopFood = boolean1;
            if (boolean1) {
                m_tvTopFood.setTextColor(ContextCompat.getColor(m_Activity, R.color.white));
                m_tvTopFood.setTextSize(m_iTxtClickSize);
                m_tvTopFood.getPaint().setFakeBoldText(true);
                disablePopWindow();
                m_listDispMinor.add("3");
            } else {
                m_tvTopFood.setTextColor(ContextCompat.getColor(m_Activity, R.color.whiteblue));
                m_tvTopFood.setTextSize(m_iTxtDefSize);
                m_tvTopFood.getPaint().setFakeBoldText(false);
                m_listDispMinor.remove("3");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopWharfState(boolean boolean1) {
        // Wharf tab state, following the same pattern.
        m_bTopWharf = boolean1;
        if (boolean1) {
            m_tvTopWharf.setTextColor(ContextCompat.getColor(m_Activity, R.color.white));
            m_tvTopWharf.setTextSize(m_iTxtClickSize);
            m_tvTopWharf.getPaint().setFakeBoldText(true);
            disablePopWindow();
            m_listDispMinor.add("8");
        } else {
            m_tvTopWharf.setTextColor(ContextCompat.getColor(m_Activity, R.color.whiteblue));
            m_tvTopWharf.setTextSize(m_iTxtDefSize);
            m_tvTopWharf.getPaint().setFakeBoldText(false);
            m_listDispMinor.remove("8");
        }
    }

    private void setTopParkState(boolean boolean1) {
        // Park tab state, following the same pattern.
        m_bTopPark = boolean1;
        if (boolean1) {
            m_tvTopPark.setTextColor(ContextCompat.getColor(m_Activity, R.color.white));
            m_tvTopPark.setTextSize(m_iTxtClickSize);
            m_tvTopPark.getPaint().setFakeBoldText(true);
            disablePopWindow();
            m_listDispMinor.add("4");
        } else {
            m_tvTopPark.setTextColor(ContextCompat.getColor(m_Activity, R.color.whiteblue));
            m_tvTopPark.setTextSize(m_iTxtDefSize);
            m_tvTopPark.getPaint().setFakeBoldText(false);
            m_listDispMinor.remove("4");
        }
    }

    private void setTopRailState(boolean boolean1) {
        // Rail tab state, following the same pattern.
        m_bTopRail = boolean1;
        if (boolean1) {
            m_tvTopRail.setTextColor(ContextCompat.getColor(m_Activity, R.color.white));
            m_tvTopRail.setTextSize(m_iTxtClickSize);
            m_tvTopRail.getPaint().setFakeBoldText(true);
            disablePopWindow();
            m_listDispMinor.add("16");
        } else {
            m_tvTopRail.setTextColor(ContextCompat.getColor(m_Activity, R.color.whiteblue));
            m_tvTopRail.setTextSize(m_iTxtDefSize);
            m_tvTopRail.getPaint().setFakeBoldText(false);
            m_listDispMinor.remove("16");
        }
    }

    private void setTopPublicState(boolean boolean1) {
        // Public bus tab state, following the same pattern.
        m_bTopPublic = boolean1;
        if (boolean1) {
            m_tvTopPublicBus.setTextColor(ContextCompat.getColor(m_Activity, R.color.white));
            m_tvTopPublicBus.setTextSize(m_iTxtClickSize);
            m_tvTopPublicBus.getPaint().setFakeBoldText(true);
            disablePopWindow();
            m_listDispMinor.add("15");
        } else {
            m_tvTopPublicBus.setTextColor(ContextCompat.getColor(m_Activity, R.color.whiteblue));
            m_tvTopPublicBus.setTextSize(m_iTxtDefSize);
            m_tvTopPublicBus.getPaint().setFakeBoldText(false);
            m_listDispMinor.remove("15");
        }
    }

    private void setTopShopState(boolean boolean1) {
        // Shop tab state, following the same pattern.
        m_bTopShop = boolean1;
        if (boolean1) {
            m_tvTopShop.setTextColor(ContextCompat.getColor(m_Activity, R.color.white));
            m_tvTopShop.setTextSize(m_iTxtClickSize);
            m_tvTopShop.getPaint().setFakeBoldText(true);
            disablePopWindow();
            m_listDispMinor.add("9");
        } else {
            m_tvTopShop.setTextColor(ContextCompat.getColor(m_Activity, R.color.whiteblue));
            m_tvTopShop.setTextSize(m_iTxtDefSize);
            m_tvTopShop.getPaint().setFakeBoldText(false);
            m_listDispMinor.remove("9");
        }
    }

    private void setTopVCState(boolean boolean1) {
        // VC tab state, following the same pattern.
        m_bTopVC = boolean1;
        if (boolean1) {
            m_tvTopVC.setTextColor(ContextCompat.getColor(m_Activity, R.color.white));
            m_tvTopVC.setTextSize(m_iTxtClickSize);
            m_tvTopVC.getPaint().setFakeBoldText(true);
            disablePopWindow();
            m_listDispMinor.add("6");
        } else {
            m_tvTopVC.setTextColor(ContextCompat.getColor(m_Activity, R.color.whiteblue));
            m_tvTopVC.setTextSize(m_iTxtDefSize);
            m_tvTopVC.getPaint().setFakeBoldText(false);
            m_listDispMinor.remove("6");
        }
    }

    private void setTopHotelState(boolean boolean1) {
        // Hotel tab state, following the same pattern.
        m_bTopHotel = boolean1;
        if (boolean1) {
            m_tvTopHotel.setTextColor(ContextCompat.getColor(m_Activity, R.color.white));
            m_tvTopHotel.setTextSize(m_iTxtClickSize);
            m_tvTopHotel.getPaint().setFakeBoldText(true);
            disablePopWindow();
            m_listDispMinor.add("12");
        } else {
            m_tvTopHotel.setTextColor(ContextCompat.getColor(m_Activity, R.color.whiteblue));
            m_tvTopHotel.setTextSize(m_iTxtDefSize);
            m_tvTopHotel.getPaint().setFakeBoldText(false);
            m_listDispMinor.remove("12");
        }
    }

    private void setTopPoliceState(boolean boolean1) {
        // Police tab state, following the same pattern.
        m_bTopPolice = boolean1;
        if (boolean1) {
            m_tvTopPolice.setTextColor(ContextCompat.getColor(m_Activity, R.color.white));
            m_tvTopPolice.setTextSize(m_iTxtClickSize);
            m_tvTopPolice.getPaint().setFakeBoldText(true);
            disablePopWindow();
            m_listDispMinor.add("8");
        } else {
            m_tvTopPolice.setTextColor(ContextCompat.getColor(m_Activity, R.color.whiteblue));
            m_tvTopPolice.setTextSize(m_iTxtDefSize);
            m_tvTopPolice.getPaint().setFakeBoldText(false);
            m_listDispMinor.remove("8");
        }
    }

    /**
     * 热力渐变色、区间
     */
    public int[] ALT_HEATMAP_GRADIENT_COLORS = {
            Color.rgb(0, 0, 255), Color.rgb(0, 255, 0),
            Color.parseColor("#ffea87"), Color.parseColor("#ffaa46"), Color.rgb(255, 0, 0)
    };
    /**
     * Start fractions for the five gradient colours above, paired by index: the first colour
     * begins at 0.25 and the last is reached at 1.0. Both arrays must therefore keep the same
     * length, and these values must keep rising.
     */
    public float[] HOT_GRAVITY = new float[]{
            0.25f, 0.3f, 0.55f, 0.95f, 1.f
    };

    /**
     * 加载热力图
     */
    private void initDataAndHeatMap() {
        // The button's activated state flips on every call. When hotFlag is set, the zoom limits
        // are lifted and the overlay is removed. Otherwise, if hotList has arrived, each entry
        // becomes a weighted point and a tile overlay is added. With hotList still null nothing is
        // drawn and hotFlag stays false, so the next press tries again.
        boolean isHotMap = vHotmap.isActivated();
        vHotmap.setActivated(!isHotMap);
        if (hotFlag) {
            m_aMap.resetMinMaxZoomPreference();
            if (tileOverlay != null) {
                tileOverlay.remove();
            }
            hotFlag = false;
        } else {
            LatLng[] latLngs = null;
            if (hotList != null) {
                latLngs = new LatLng[hotList.size()];
                //设置热力值随距离衰减情况
                List<WeightedLatLng> data = new ArrayList<>();
                WeightedLatLng mWeightedLatLngTemp = null;
                for (int i = 0; i < hotList.size(); i++) {
                    latLngs[i] = new LatLng(Double.parseDouble(hotList.get(i).get("lat")),
                            Double.parseDouble(hotList.get(i).get("lng")));
                    // Weight is capped at 15: a point with weight 40 counts as 15, one with weight
                    // 3 counts as 3. A non-numeric string throws NumberFormatException, which ends
                    // up in onClick's catch.
                    double radius = 15;
                    if (Double.parseDouble(hotList.get(i).get("weight")) < radius) {
                        radius = Double.parseDouble(hotList.get(i).get("weight"));
                    }
                    LatLng mLatLng = new LatLng(Double.parseDouble(hotList.get(i).get("lat")),
                            Double.parseDouble(hotList.get(i).get("lng")));
                    mWeightedLatLngTemp = new WeightedLatLng(mLatLng, radius);
                    data.add(mWeightedLatLngTemp);
                }

                //设置热力图渲染的第二种灵活方式---渐变区间
                Gradient mGradient = new Gradient(ALT_HEATMAP_GRADIENT_COLORS, HOT_GRAVITY);

                //透明度
                double heatTransparency = 0.3;

                // While the heat map is shown, the camera is held between zoom levels 11 and 14;
                // resetMinMaxZoomPreference above lifts this limit when the map is turned off.
                m_aMap.setMaxZoomLevel(14.f);
                m_aMap.setMinZoomLevel(11.f);
                HeatmapTileProvider mHeatmapTileProviderTemp;
                mHeatmapTileProviderTemp = new HeatmapTileProvider.Builder()
                        .weightedData(data)
                        //设置渐变区间
                        .gradient(mGradient)
                        //设置透明度
                        .transparency(heatTransparency)
                        .build();
                tileOverlay = m_aMap.addTileOverlay(new TileOverlayOptions().tileProvider(mHeatmapTileProviderTemp));
                hotFlag = true;
            }
        }
    }

    /**
     * 按任务类型处理异步查询结果
     */
    @Override
    public void doAsyncTask(String type, String result, String value) {
        // Receives the answers to the queries started in onInit and queryMapEntity, keyed by task
        // type. For 10200021, result "101000" sends control back to queryMapEntity; any other
        // result goes to queryAttGraByWinWithFiter along with m_btnLocate. 10200002 saves the map
        // parameters and starts a further graph query. 10200018 saves the route and draws the main
        // road at once. 12000009 draws labels. Unknown types are ignored, but a null type throws,
        // because a switch on a String calls hashCode.
        switch (type) {
            case "10200021":
                if (!result.equals("101000")) {
                    m_utils.queryAttGraByWinWithFiter(
                            AMapMainFragment.this, result, m_btnLocate);
                } else {
                    queryMapEntity();
                }
                break;
            case "10200002":
                m_sMapPara = result;
                m_utils.getGraphsByExp(AMapMainFragment.this, "2", "0",
                        "minor = 5");
                break;
            case "10200018":
                routeResult = result;
                m_utils.pareWithShowElMainRoad(AMapMainFragment.this, routeResult,
                        m_sMapPara, false);
                break;
            case "12000009":
                m_utils.pareWithShowElMainLables(AMapMainFragment.this, result);
                break;
        }
    }

    private void queryMapEntity() {
        // Loads map entities only while the static point list in PntAndAttMng is empty, so later
        // inits reuse points that any instance has already loaded. The manager is created lazily
        // and kept in m_PntMng.
        if (PntAndAttMng.m_listPnt.size() == 0) {
            if (m_PntMng == null) {
                m_PntMng = new PntAndAttMng(AMapMainFragment.this);
            }
            m_PntMng.QueryMapEntity();
        }
    }

    public void showViewSpotWindow(final CXPntAtt attEntity) {
        // Builds the two-part detail popup for a point. The image path is derived from the point
        // id through ServiceCfg.server. The favorite button's visibility is copied into the point
        // before the windows are built. Open popups are dismissed before the new windows replace
        // the fields.
        String path = ServiceCfg.server("http://gis.greenway.example:8088/gisapp/uploadfile/viewspot/" + attEntity.getId() + File.separator + "01.jpg");
        String voicee = attEntity.getVoicee();
        String video = attEntity.getVideo();
        String voicec = attEntity.getVoicec();
        //图片和视频路径
        String mediaUrls = attEntity.getMediaUrls();
        attEntity.getFlage();
        int mediaType = attEntity.getMediaType();
        int stars = attEntity.getStars();
        int peoNums = attEntity.getPeonums();
        int times = attEntity.getTimes();
        int money = attEntity.getMoney();
        attEntity.setIsShow(m_btnFavorite.getVisibility());

        disablePopWindow();
        m_VideoWindow = new VideoPopWindow(
                getActivity(),
                m_iScreenWidth * 2,
                m_iScreenWidth * 2,
                path, mediaUrls, mediaType, attEntity.getMinor());

        // Picks one media URL to probe, in the order video, voicec, voicee, and counts a value
        // only when it is longer than 10 characters. When none qualifies, the flag is set to -1 at
        // once; otherwise checkAudioUrl sets it later from a background request.
        if (video != null && video.length() > 10) {
            checkAudioUrl(video, mediaType);
        } else if (voicec != null && voicec.length() > 10) {
            checkAudioUrl(voicec, mediaType);
        } else if (voicee != null && voicee.length() > 10) {
            checkAudioUrl(voicee, mediaType);
        } else {
            m_VideoWindow.setiFlage(-1);
        }


        // The detail window is 6 units wide and 2 high, placed beside the 2-by-2 video window.
        // With a 120 px unit that means 720 by 240 next to 240 by 240.
        m_CustomWindow = new ViewSpotPopWindow(m_Activity,
                m_iScreenWidth * 6,
                m_iScreenWidth * 2,
                attEntity.getNote(),
                stars, String.valueOf(peoNums),
                String.valueOf(times),
                money, attEntity.getId(), null, attEntity.getMinor(), attEntity.getGl(), false, attEntity,
                this);

        m_VideoWindow.setAnimationStyle(R.style.poupwindow_anim_style);
        m_CustomWindow.setAnimationStyle(R.style.poupwindow_anim_style);

        // Both windows sit 40 dp above the bottom edge. With a 120 px unit, the video window
        // starts at x = 60 - 2 = 58 and ends at 298, and the detail window starts at 60 + 240 + 4
        // = 304, leaving a 6 px gap.
        m_VideoWindow.showAtLocation(m_rootView, Gravity.BOTTOM | Gravity.LEFT, m_iScreenWidth / 2 - 2, LayoutUtil.dpToPi(m_Activity, 40));
        m_CustomWindow.showAtLocation(m_rootView, Gravity.BOTTOM | Gravity.LEFT, m_iScreenWidth / 2 + m_iScreenWidth * 2 + 4, LayoutUtil.dpToPi(m_Activity, 40));
        // Raises the locate and zoom controls above the windows; disablePopWindow lowers them
        // again.
        animZoomBtnPos(true);
    }

    /**
     * 选择第三方地图app导航
     */
    public void showPopupguideWindow(final CXPntAtt pnt) {
        // Offers navigation to the point in three external map apps, using a focusable popup
        // anchored at the bottom of the root view. Each option dismisses the popup after it acts,
        // whether it opened an app or a web page.
        View v = View.inflate(getActivity(), R.layout.pop_guide, null);
        // 创建PopupWindow对象，指定宽度和高度
        final PopupWindow mPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_gaode = (TextView) v.findViewById(R.id.tv_gaode);
        TextView tv_baidu = (TextView) v.findViewById(R.id.tv_baidu);
        TextView tv_tengxvn = (TextView) v.findViewById(R.id.tv_tengxvn);
        TextView tv_guidedismiss = (TextView) v.findViewById(R.id.tv_guidedismiss);
        tv_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkApkExist(getActivity(), "com.autonavi.minimap")) {
                    Location myLocation = m_aMap.getMyLocation();
                    // getMyLocation can return null before a fix. The empty strings then select
                    // the URI that carries only the destination.
                    String slat = myLocation == null ? "" : myLocation.getLatitude() + "";
                    String slon = myLocation == null ? "" : myLocation.getLongitude() + "";
                    if (TextUtils.isEmpty(slat) || TextUtils.isEmpty(slon)) {
                        String url = "amapuri://route/plan/?dlat=" + pnt.getLatitude() + "&dlon=" + pnt.getLongitude() + "&dname=" + pnt.getName() + "&dev=0&t=0&sourceApplication=YOUR_SOURCE_APPLICATION";
                        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url));
                        getActivity().startActivity(intent);
                    } else {
                        String url = "amapuri://route/plan/?slat=" + slat + "&slon=" + slon + "&sname=我的位置&dlat=" + pnt.getLatitude() + "&dlon=" + pnt.getLongitude() + "&dname=" + pnt.getName() + "&dev=0&t=0&sourceApplication=YOUR_SOURCE_APPLICATION";
                        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url));
                        getActivity().startActivity(intent);
                    }
                } else {
                    //未安装高德app跳转到手机浏览器
                    toWeb("https://wap.amap.com/");
                }
                mPopWindow.dismiss();
            }
        });
        tv_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This option and the next decide whether the app is present by checking for a
                // directory at a fixed data path. When the directory is absent, a web page opens
                // instead.
                File file = new File("/data/data/com.baidu.BaiduMap");
                if (file.exists()) {
                    String url = "bdapp://map/direction?destination=latlng:" + pnt.getLatitude() + "," + pnt.getLongitude() + "|name:" + pnt.getName() + "&mode=driving&coord_type=gcj02";
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url));
                    startActivity(intent);
                } else {
                    //未安装百度app跳转到手机浏览器
                    toWeb("https://map.baidu.com/zt/client/index/");
                }
                mPopWindow.dismiss();
            }
        });
        tv_tengxvn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=" + pnt.getName() + "&tocoord=" + pnt.getLatitude() + "," + pnt.getLongitude() + "&referer=YOUR_TENCENT_MAP_KEY&debug=true";
                File file = new File("/data/data/com.tencent.map");
                if (file.exists()) {
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url));
                    startActivity(intent);
                } else {
                    //未安装腾讯地图app跳转到手机浏览器
                    toWeb("https://pr.map.qq.com/j/tmap/download");
                }
                mPopWindow.dismiss();
            }
        });
        tv_guidedismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        mPopWindow.showAtLocation(m_rootView, Gravity.BOTTOM, 0, 0);
    }

    private void toWeb(String url) {
        // Opens the URL in whichever app handles ACTION_VIEW for it; startActivity throws
        // ActivityNotFoundException if no app does.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);   //url为你要链接的地址
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * 检查是否安装某个app
     */
    private boolean checkApkExist(Context context, String packageName) {
        // Returns false for a null or empty package name without querying. Otherwise it asks
        // PackageManager for the application info: success means the package is known to the
        // system, and NameNotFoundException means it is not.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void checkAudioUrl(final String mediaUrl, final int mediaType) {
        // Probes the chosen media URL on a background thread, with 10 s connect and read timeouts.
        // Flag 3 and the media type are set only when the server answers 200 and WindowsUtils
        // classes the URL as audio or video. Any other status, a malformed URL or an I/O error
        // sets -1. m_VideoWindow is read when the answer arrives, so a newer window that has
        // replaced it gets the flag, and a cleared field gets nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(ServiceCfg.server(mediaUrl));
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setReadTimeout(10 * 1000);
                    conn.setConnectTimeout(10 * 1000);
                    boolean isMuic = WindowsUtils.isAudioType(mediaUrl);
                    boolean isVideo = WindowsUtils.isMediaType(mediaUrl);
                    if ((conn.getResponseCode() == 200) && (isMuic || isVideo)) {
                        if (!ValueUtil.isEmpty(m_VideoWindow)) {
                            m_VideoWindow.setiFlage(3);
                            m_VideoWindow.setiMediaType(mediaType);
                        }
                    } else {
                        if (!ValueUtil.isEmpty(m_VideoWindow)) {
                            m_VideoWindow.setiFlage(-1);
                        }
                    }
                } catch (MalformedURLException e) {
                    if (!ValueUtil.isEmpty(m_VideoWindow)) {
                        m_VideoWindow.setiFlage(-1);
                    }
                } catch (IOException e) {
                    if (!ValueUtil.isEmpty(m_VideoWindow)) {
                        m_VideoWindow.setiFlage(-1);
                    }
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void animZoomBtnPos(boolean isShow) {
        // Raises (true) or lowers (false) the locate and zoom controls by the popup height, which
        // is 2 units plus 10 dp. It changes their bottom margins and plays a 300 ms slide that
        // starts from where they were. The base positions are captured on first use, before any
        // margin changes.
        if (m_locationTop == 0) {
            getZoomBtnPos();
        }
        if (isShow) {
            Animation trans = new TranslateAnimation(0,
                    0,
                    (m_iScreenWidth * 2) + LayoutUtil.dpToPi(m_Activity, 10),
                    0);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            trans.setDuration(300);
            int height = m_rootView.getHeight();
            m_locateView.startAnimation(trans);
            m_ZoomControlView.startAnimation(trans);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) m_locateView.getLayoutParams();
            // The margin is root height - original bottom + 2 units + 10 dp. For example, with a
            // root of 1800 px, an original bottom of 1500, a 120 px unit and 10 dp = 30 px, that
            // gives 300 + 240 + 30 = 570. The slide starts 270 px lower, so the view appears to
            // rise from its old spot.
            lp.bottomMargin = height - m_locationBottom + (m_iScreenWidth * 2) + LayoutUtil.dpToPi(m_Activity, 10);
            m_locateView.setLayoutParams(lp);

            RelativeLayout.LayoutParams lpControl = (RelativeLayout.LayoutParams) m_ZoomControlView.getLayoutParams();
            lpControl.bottomMargin = height - m_zoomControlBottom + (m_iScreenWidth * 2) + LayoutUtil.dpToPi(m_Activity, 10);
            m_ZoomControlView.setLayoutParams(lpControl);
        } else {
            Animation trans = new TranslateAnimation(0,
                    0,
                    -(m_iScreenWidth * 2) - LayoutUtil.dpToPi(m_Activity, 10),
                    0);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            trans.setDuration(300);
            int height = m_rootView.getHeight();
            m_locateView.startAnimation(trans);
            m_ZoomControlView.startAnimation(trans);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) m_locateView.getLayoutParams();
            // Restores the margin that puts the view back at its original bottom, for example 1800
            // - 1500 = 300. The slide starts 270 px higher, so the drop is animated.
            lp.bottomMargin = height - m_locationBottom;
            m_locateView.setLayoutParams(lp);

            RelativeLayout.LayoutParams lpControl = (RelativeLayout.LayoutParams) m_ZoomControlView.getLayoutParams();
            lpControl.bottomMargin = height - m_zoomControlBottom;
            m_ZoomControlView.setLayoutParams(lpControl);
        }
    }

    private void disablePopWindow() {
        // Closes every popup and undoes one animZoomBtnPos(true). Controls are lowered only when
        // the detail popup or the bottom card was actually showing, which keeps raises and lowers
        // paired. Whenever a detail window object exists, both detail fields are nulled
        // afterwards, so later calls go straight to the bottom-card check.
        if (m_VideoWindow != null && m_VideoWindow.isShowing()) {
            m_VideoWindow.dismiss();
        }
        if (m_CustomWindow != null) {
            if (m_CustomWindow.isShowing()) {
                m_VideoWindow.dismiss();
                m_CustomWindow.dismiss();
                if (m_bottomPopWindow.isShowing()) {
                    m_bottomPopWindow.dismiss();
                }
                animZoomBtnPos(false);
            } else {
                if (m_bottomPopWindow.isShowing()) {
                    m_bottomPopWindow.dismiss();
                    animZoomBtnPos(false);
                }
            }
            m_CustomWindow = null;
            m_VideoWindow = null;
        } else {
            if (m_bottomPopWindow.isShowing()) {
                m_bottomPopWindow.dismiss();
                animZoomBtnPos(false);
            }
        }
    }

    public void setLocationType(LocationType locationType) {
    }

    public void setLocationInfo(final LocationType locationType, final EntityNo entity, Point3D currentPt, String name) {
        // Resets the category bar for the given location type through m_utils, passes the entity,
        // point and name to m_utils.createMarker, and then redraws the gathered markers.
        m_utils.resertType(AMapMainFragment.this, locationType, m_scrollView);
        m_utils.createMarker(AMapMainFragment.this, entity, m_btnLocate, currentPt, name);
        m_markerManager.updateGatherMarkers(false);
    }

    /**
     * EventBus handler, run on the main thread, for posted CXPntAtt objects. The point goes first
     * in the marker manager's list, the history markers are refreshed, and the point's bottom card
     * is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationInfo(CXPntAtt pntAtt) {
        UpdateMarkerManager markerManager = getMarkerManager();
        markerManager.addFirstItem(pntAtt);
        markerManager.updateHistoryMarkers();

        showBottomWindow(pntAtt);
    }

    private void showBottomWindow(CXPntAtt pntAtt) {
        // Closes any popup, fills the bottom card with the point and shows it inside the map
        // view's parent with 10 dp and 40 dp spacing, then raises the controls.
        // doClickNavRouteView later reads this same point back from the card.
        disablePopWindow();
        m_bottomPopWindow.createSearchItemDelegate(pntAtt);
        m_bottomPopWindow.showAsBottomWithDiplay((ViewGroup) m_mapView.getParent(),
                LayoutUtil.dpToPi(getActivity(), 10),
                LayoutUtil.dpToPi(getActivity(), 40)
        );
        animZoomBtnPos(true);
    }

    private void getZoomBtnPos() {
        // Reads layout positions, so the values are real only after the views have been laid out.
        // animZoomBtnPos calls this while m_locationTop is still 0.
        m_locationTop = m_locateView.getTop();
        m_locationBottom = m_locateView.getBottom();
        m_zoomControlBottom = m_ZoomControlView.getBottom();
    }

    public void jumpToMap() {

    }

    @Override
    public void onSucess(HashMap<String, Object> map, String strSpeech) {
        // Opens QuickSearchActivity with the recognized text strSpeech as the query, just as the
        // search button does with an empty string.
        StringBuffer sb = new StringBuffer();
        for (String key : map.keySet()) {
            sb.append(map.get(key));
        }
        QuickSearchActivity.actionStart(m_Activity, strSpeech);
    }

    @Override
    public void onPause() {
        // Releases music and destroys both detail windows when they exist. The fields keep their
        // references, so the disablePopWindow call in onStop still sees them.
        super.onPause();
        if (m_CustomWindow != null) {
            MusicUtil.getInstant().relasePlayer();
            m_CustomWindow.destroySelf();
        }

        if (m_VideoWindow != null) {
            m_VideoWindow.dismiss();
            m_VideoWindow.destroySelf();
        }
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // When isRouteSearched accepts rCode, a result with a query is converted by m_utils, and a
        // toast reports an empty conversion. Any other code falls back to
        // createDefaultAsynPoiSearch.
        if (isRouteSearched(rCode)) {
            if (result != null && result.getQuery() != null) {
                ArrayList<PoiItem> pois = result.getPois();
                List<?> markers = m_utils.transformaPoiSearchItem(pois);
                if (ValueUtil.isListEmpty(markers)) {
                    showToast("未查询到数据");
                }
            }
        } else {
            createDefaultAsynPoiSearch();
        }
    }
}
