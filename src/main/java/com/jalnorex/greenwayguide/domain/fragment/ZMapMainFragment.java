/*
 * Shows a map with ten mutually exclusive category filters, location and zoom buttons, shortcuts
 * to other activities, and pop-ups for a tapped spot. onCreateView inflates the layout, wires
 * every click to this fragment, adds a MapView and registers a receiver for "MAP.OPTYPE"
 * broadcasts. Layers, the spot query, cached panel bounds and the map-version check are set up
 * only when the first broadcast arrives. Each later broadcast carries a "range;level" or
 * "x,y;level" string, which drives redrawing of the items in RouteDataManager.a, placement of the
 * position marker and hit-testing of taps. The filter flags, activeTypes, selectedSpot, the pin
 * fields and the popup references are state shared by the toggle handlers and the receiver, which
 * both run on the main thread.
 */
package com.jalnorex.greenwayguide.domain.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.jalnorex.common.base.BaseActivity;
import com.jalnorex.common.base.BaseFragment;
import com.jalnorex.common.task.RequestTask;
import com.jalnorex.common.config.ResourceResolver;
import com.jalnorex.common.constant.MapOpType;
import com.jalnorex.common.model.MapItem;
import com.jalnorex.common.model.PointSelection;
import com.jalnorex.common.model.QueryTask;
import com.jalnorex.map.util.DensityUtils;
import com.jalnorex.map.core.layer.EntityLayer;
import com.jalnorex.map.core.mapview.wms.MapView;
import com.jalnorex.map.core.mapview.wms.WmsServerConfig;
import com.jalnorex.map.core.geometry.GeoPoint;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.data.GuideDataManager;
import com.jalnorex.greenwayguide.domain.activity.FavoriteActivity;
import com.jalnorex.greenwayguide.domain.activity.QuickSearchActivity;
import com.jalnorex.greenwayguide.domain.activity.RentByMapActivity;
import com.jalnorex.greenwayguide.domain.activity.ThemeRouteActivity;
import com.jalnorex.greenwayguide.domain.constant.MapMode;
import com.jalnorex.greenwayguide.domain.constant.ToggleState;
import com.jalnorex.greenwayguide.domain.entity.PoiItem;
import com.jalnorex.greenwayguide.domain.manager.MarkerIcons;
import com.jalnorex.greenwayguide.domain.manager.RouteDataManager;
import com.jalnorex.greenwayguide.domain.widget.ImagePopup;
import com.jalnorex.greenwayguide.domain.widget.InfoPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener for every button and filter label; onClick dispatches on the view id.
 */
public class ZMapMainFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Anchor for both pop-ups and the height reference used when bottom margins are recomputed in
     * animateBottomPanels.
     */
    RelativeLayout              rootLayout;
    BaseActivity                activity;
    /**
     * One ninth of the screen width in pixels, set in initData; a 1080 px wide screen gives 120.
     * It sizes the pop-ups and the distance the side panels move.
     */
    private int                 itemSize;
    private View                v_content_main;
    private Button              locationBtn;
    private Button              zoomInBtn;
    private Button              zoomOutBtn;
    private Button              routeThemeButton;
    private Button              routeCustomButton;
    private Button              favoriteButton;
    private ImageButton         searchButton;
    private ImageButton            btn_back_mainpage;
    /**
     * Codes of the selected filters. A toggle clears the other nine flags before setting its own,
     * so after any toggle this list holds at most one code; when it is empty, a map tap only
     * dismisses pop-ups.
     */
    private List<String>         activeTypes;
    private GuideDataManager dataManager;
    private ResourceResolver resourceResolver;
    private RouteDataManager  fragment_routedatamanager;
    /**
     * Filter flags, each paired with one label and one code string; they are changed only through
     * the matching setXxxSelected method so that label style and activeTypes stay in step.
     */
    private boolean viewspotSelected = false;
    private boolean toiletSelected = false;
    private boolean bicycleSelected = false;
    private boolean electromobileSelected = false;
    private boolean dakSelected = false;
    private boolean foodSelected = false;
    private boolean wharfSelected = false;
    private boolean parkSelected = false;
    private boolean shopSelected = false;
    private boolean vcSelected = false;
    /**
     * TextView.setTextSize(float) reads these values as sp; a selected label is drawn one size
     * larger and fake-bold.
     */
    private final int normalTextSize = 15;
    private final int selectedTextSize = 16;
    private TextView viewspotText;
    private TextView toiletText;
    private TextView bicycleText;
    private TextView electromobileText;
    private TextView dakText;
    private TextView foodText;
    private TextView wharfText;
    private TextView parkText;
    private TextView shopText;
    private TextView vcText;
    private RelativeLayout      locationView;
    private RelativeLayout      zoomControlView;
    /**
     * delayedRefresh is posted once, 5000 ms after the view is created, and removed in
     * onDestroyView.
     */
    Handler handler = new MapHandler(this);
    Runnable delayedRefresh = new DelayedRefresh(this);
    WmsServerConfig wmsConfig;
    private EntityLayer entityLayer;
    /**
     * Stays false until the first "MAP.OPTYPE" broadcast and gates one-time layer setup;
     * releaseViews resets it, so a recreated view repeats that setup.
     */
    private boolean mapReady = false;
    MapView mapView;
    private MapOpReceiver opReceiver;
    /**
     * Kind of the last broadcast; handleMoveParams and refreshPoints branch on it, for example to
     * move the pin only while panning.
     */
    private MapOpType opType = MapOpType.NULL;
    private final int zoomLevelNone = 0;
    private final int zoomLevelCountry = 1;
    private final int zoomLevelCity = 2;
    private final int zoomLevelDistrict = 3;
    /**
     * Starts at zoomLevelNone (0), so applyToggle does nothing until a move or click broadcast
     * reports level 3 or above. minDetailZoom is 3 and targetZoom 4.
     */
    private int currentZoom = zoomLevelNone;
    private int minDetailZoom = zoomLevelDistrict;
    private int targetZoom = zoomLevelDistrict + 1;
    /**
     * Pending mode set from outside by setMapState or setMapTarget; applyMapState consumes it once
     * and puts it back to NULL.
     */
    private MapMode mapState = MapMode.NULL;
    /**
     * Target spot and its coordinates. Throughout the fragment, selectedSpot.a() > 0 is the test
     * for a spot being targeted.
     */
    private PointSelection selectedSpot = new PointSelection();
    private GeoPoint geoPoint = new GeoPoint();
    boolean followLocation = true;
    double[] lastPosition = new double[2];
    private final int defaultZoomStep = 1;
    /**
     * With an unbounded LinkedBlockingQueue, a ThreadPoolExecutor queues extra work rather than
     * starting threads beyond its 20 core threads, so the maximum of 200 is never reached.
     */
    private ThreadPoolExecutor threadPool = null;
    /**
     * A single ImageView is reused for every shown pin; showSpotPin removes it before adding it,
     * so it never has two parents.
     */
    private ImageView pinImage;
    private boolean pinShown = false;
    /**
     * Screen position of the targeted spot's marker as last projected by refreshPoints or a
     * LOCATION broadcast; handleClickParams tests taps against it.
     */
    private float pinX;
    private float pinY;
    /**
     * Id of the last pin shown. During PAN and PAN_NODOWN redraws, refreshPoints moves pinImage to
     * follow the item with this id.
     */
    private int spotId = 0;
    private String spotName;
    private ImagePopup imagePopup;
    private InfoPopup infoPopup;
    /**
     * Captured once by cacheLayoutBounds at the first broadcast; animateBottomPanels derives the
     * original bottom margins from these.
     */
    private int locationTop;
    private int locationBottom;
    private int zoomControlTop;
    private int zoomControlBottom;

    /**
     * Casting the host to BaseActivity throws ClassCastException for any other host activity;
     * every later step uses this reference.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching (false) because the fragment manager adds the returned view
        // to the container itself.
        v_content_main = inflater.inflate(R.layout.fragment_zmapmain,
                container, false);
        // The order matters: initData creates activeTypes before any toggle can run, findViews
        // must run before setClickListeners, initMapView needs the inflated layout, and the
        // receiver is registered only after mapView exists, because its handlers call into it.
        initData();
        findViews();
        setClickListeners();
        initMapView();
        registerOpReceiver();
        initRouteLoader();
        // delayedRefresh runs once, five seconds after this point, unless onDestroyView removes it
        // first.
        scheduleDelayedRefresh();
        return v_content_main;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Calls imagePopup.b() first; dismissPopups then closes both pop-ups and slides the side
        // panels back if the info pop-up was showing.
        if (imagePopup != null) {
            imagePopup.b();
        }
        dismissPopups();
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors onCreateView. Unregistering a receiver twice throws
        // IllegalArgumentException, and removing delayedRefresh stops it from running after
        // releaseViews has cleared the fields it may use.
        super.onDestroyView();
        if (infoPopup != null) {
            infoPopup.a();
        }
        if (imagePopup != null) {
            imagePopup.a();
        }
        // mapView.a() must be called here, before releaseViews sets mapView to null.
        mapView.a();
        activity.unregisterReceiver(opReceiver);
        handler.removeCallbacks(delayedRefresh);
        releaseViews();
    }

    /**
     * Drops view references and resets mapReady. It also replaces selectedSpot and geoPoint with
     * fresh objects, so a target passed through setMapTarget does not carry over to a recreated
     * view.
     */
    public void releaseViews() {
        v_content_main = null;
        rootLayout = null;
        locationView = null;
        locationBtn = null;
        zoomControlView = null;
        zoomInBtn = null;
        zoomOutBtn = null;
        routeThemeButton = null;
        routeCustomButton = null;
        favoriteButton = null;
        searchButton = null;
        btn_back_mainpage = null;
        viewspotText = null;
        toiletText = null;
        bicycleText = null;
        electromobileText = null;
        dakText = null;
        foodText = null;
        wharfText = null;
        parkText = null;
        shopText = null;
        vcText = null;
        mapView = null;
        wmsConfig = null;
        entityLayer = null;
        mapReady = false;
        resourceResolver = null;
        opReceiver = null;
        activeTypes = null;
        selectedSpot = new PointSelection();
        geoPoint = new GeoPoint();
        threadPool = null;
        imagePopup = null;
        infoPopup = null;
        pinImage = null;
    }

    private void initData() {
        // GuideDataManager is constructed before its static a() is read for the resource resolver.
        dataManager = new GuideDataManager(activity);
        resourceResolver = GuideDataManager.a();
        activeTypes = new ArrayList<String>();
        threadPool = new ThreadPoolExecutor(20, 200, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer division: 1080 / 9 = 120 and 1000 / 9 = 111, so any remainder is dropped.
        itemSize = dm.widthPixels / 9;
    }

    private void findViews() {
        rootLayout = (RelativeLayout) v_content_main.findViewById(R.id.rootView);
        locationBtn = (Button) v_content_main.findViewById(R.id.location_mine);
        zoomInBtn =  (Button) v_content_main.findViewById(R.id.zoomin);
        zoomOutBtn =  (Button) v_content_main.findViewById(R.id.zoomout);
        routeThemeButton = (Button) v_content_main.findViewById(R.id.btn_route_theme);
        routeCustomButton = (Button) v_content_main.findViewById(R.id.btn_route_custom);
        favoriteButton = (Button) v_content_main.findViewById(R.id.btn_favorite);
        searchButton = (ImageButton) v_content_main.findViewById(R.id.btn_search);
        btn_back_mainpage = (ImageButton) v_content_main.findViewById(R.id.btn_back_mainpage);
        viewspotText = (TextView) v_content_main.findViewById(R.id.tv_top_viewspot);
        toiletText = (TextView) v_content_main.findViewById(R.id.tv_top_toilet);
        bicycleText = (TextView) v_content_main.findViewById(R.id.tv_top_bicycle);
        electromobileText = (TextView) v_content_main.findViewById(R.id.tv_top_electromobile);
        dakText = (TextView) v_content_main.findViewById(R.id.tv_top_dak);
        foodText = (TextView) v_content_main.findViewById(R.id.tv_top_food);
        wharfText = (TextView) v_content_main.findViewById(R.id.tv_top_wharf);
        parkText = (TextView) v_content_main.findViewById(R.id.tv_top_park);
        shopText = (TextView) v_content_main.findViewById(R.id.tv_top_shop);
        vcText = (TextView) v_content_main.findViewById(R.id.tv_top_vc);
        locationView = (RelativeLayout) v_content_main.findViewById(R.id.LocationView);
        zoomControlView = (RelativeLayout) v_content_main.findViewById(R.id.ZoomControlView);
        // Created in code rather than found in the layout; it joins the map layout only when
        // showSpotPin adds it.
        pinImage = new ImageView(activity);
    }

    private void setClickListeners() {
        locationBtn.setOnClickListener(this);
        zoomInBtn.setOnClickListener(this);
        zoomOutBtn.setOnClickListener(this);
        btn_back_mainpage.setOnClickListener(this);
        routeThemeButton.setOnClickListener(this);
        routeCustomButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        viewspotText.setOnClickListener(this);
        toiletText.setOnClickListener(this);
        bicycleText.setOnClickListener(this);
        electromobileText.setOnClickListener(this);
        dakText.setOnClickListener(this);
        foodText.setOnClickListener(this);
        wharfText.setOnClickListener(this);
        parkText.setOnClickListener(this);
        shopText.setOnClickListener(this);
        vcText.setOnClickListener(this);
    }

    private void initRouteLoader() {
        new MarkerIcons(activity);
    }

    /**
     * Reads the server configuration from an asset path and passes minDetailZoom to the MapView,
     * which then fills the "MapView" container.
     */
    private void initMapView() {
        wmsConfig = new WmsServerConfig(activity, "assets/cfg/wms_server_cfg", "");
        mapView = new MapView(activity, wmsConfig, null, minDetailZoom);
        RelativeLayout mapViewLayout = (RelativeLayout) v_content_main.findViewById(R.id.MapView);
        LayoutParams mapViewLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mapViewLayout.addView(mapView, mapViewLp);
    }

    @Override
    public void onClick(View view) {
        // Ids with no matching branch are ignored.
        int id = view.getId();
        if (id == R.id.location_mine) {
            locateMine();
        } else if (id == R.id.zoomin) {
            mapView.b();
        } else if (id == R.id.zoomout) {
            mapView.c();
        } else if (id == R.id.btn_back) {
            activity.onBackPressed();
        } else if (id == R.id.btn_route_theme) {
            ThemeRouteActivity.a(activity);
        } else if (id == R.id.btn_route_custom) {
            RentByMapActivity.a(activity, "11", 131072);
        } else if (id == R.id.btn_favorite) {
            openFavorite();
        } else if (id == R.id.btn_search) {
            QuickSearchActivity.a(activity);
        } else if (id == R.id.tv_top_viewspot) {
            toggleViewspot();
        } else if (id == R.id.tv_top_toilet) {
            toggleToilet();
        } else if (id == R.id.tv_top_bicycle) {
            toggleBicycle();
        } else if (id == R.id.tv_top_electromobile) {
            toggleElectromobile();
        } else if (id == R.id.tv_top_dak) {
            toggleDak();
        } else if (id == R.id.tv_top_food) {
            toggleFood();
        } else if (id == R.id.tv_top_wharf) {
            toggleWharf();
        } else if (id == R.id.tv_top_park) {
            togglePark();
        } else if (id == R.id.tv_top_shop) {
            toggleShop();
        } else if (id == R.id.tv_top_vc) {
            toggleVc();
        } else if (id == R.id.btn_back_mainpage) {
            goBack();
        }
    }

    /**
     * 返回
     */
    private void goBack() {
        activity.onBackPressed();
    }

    /**
     * 定位到我的位置
     */
    private void locateMine() {
        mapView.a(R.drawable.location_mine, 24, 24, wmsConfig.d());
    }

    /**
     * 打开收藏
     */
    private void openFavorite() {
        FavoriteActivity.a(activity, mapView);
    }

    /**
     * Deselecting removes only this filter's code ("7") and asks applyToggle to disable. Selecting
     * sets this flag and clears the other nine, so activeTypes ends up holding only "7". It also
     * calls selectedSpot.c() and removes pinImage, so a previously tapped or targeted spot is no
     * longer singled out.
     */
    private void toggleViewspot() {
        if (viewspotSelected == true) {
            setViewspotSelected(false);
            applyToggle(ToggleState.DISABLE, "7");
        } else {
            setViewspotSelected(true);
            setDakSelected(false);
            setBicycleSelected(false);
            setElectromobileSelected(false);
            setToiletSelected(false);
            setFoodSelected(false);
            setWharfSelected(false);
            setParkSelected(false);
            setShopSelected(false);
            setVcSelected(false);
            selectedSpot.c();
            mapView.getMapViewLayout().removeView(pinImage);
            pinShown = false;
            applyToggle(ToggleState.ENABLE, "7");
        }
    }

    /**
     * Same pattern as toggleViewspot, with code "5": selecting clears the other nine filters and
     * drops the current pin.
     */
    private void toggleDak() {
        if (dakSelected == true) {
            setDakSelected(false);
            applyToggle(ToggleState.DISABLE, "5");
        } else {
            setDakSelected(true);
            setViewspotSelected(false);
            setBicycleSelected(false);
            setElectromobileSelected(false);
            setToiletSelected(false);
            setFoodSelected(false);
            setWharfSelected(false);
            setParkSelected(false);
            setShopSelected(false);
            setVcSelected(false);
            selectedSpot.c();
            mapView.getMapViewLayout().removeView(pinImage);
            pinShown = false;
            applyToggle(ToggleState.ENABLE, "5");
        }
    }

    /**
     * Same pattern, with code "11"; the other nine flags are cleared before applyToggle runs.
     */
    private void toggleBicycle() {
        if (bicycleSelected == true) {
            setBicycleSelected(false);
            applyToggle(ToggleState.DISABLE, "11");
        } else {
            setBicycleSelected(true);
            setViewspotSelected(false);
            setDakSelected(false);
            setElectromobileSelected(false);
            setToiletSelected(false);
            setFoodSelected(false);
            setWharfSelected(false);
            setParkSelected(false);
            setShopSelected(false);
            setVcSelected(false);
            selectedSpot.c();
            mapView.getMapViewLayout().removeView(pinImage);
            pinShown = false;
            applyToggle(ToggleState.ENABLE, "11");
        }
    }

    /**
     * Same pattern, with code "10"; on deselect only this code leaves activeTypes.
     */
    private void toggleElectromobile() {
        if (electromobileSelected == true) {
            setElectromobileSelected(false);
            applyToggle(ToggleState.DISABLE, "10");
        } else {
            setElectromobileSelected(true);
            setViewspotSelected(false);
            setDakSelected(false);
            setBicycleSelected(false);
            setToiletSelected(false);
            setFoodSelected(false);
            setWharfSelected(false);
            setParkSelected(false);
            setShopSelected(false);
            setVcSelected(false);
            selectedSpot.c();
            mapView.getMapViewLayout().removeView(pinImage);
            pinShown = false;
            applyToggle(ToggleState.ENABLE, "10");
        }
    }

    /**
     * Same pattern, with code "2"; selecting also removes pinImage from the map layout and clears
     * pinShown.
     */
    private void toggleToilet() {
        if (toiletSelected == true) {
            setToiletSelected(false);
            applyToggle(ToggleState.DISABLE, "2");
        } else {
            setToiletSelected(true);
            setViewspotSelected(false);
            setDakSelected(false);
            setBicycleSelected(false);
            setElectromobileSelected(false);
            setFoodSelected(false);
            setWharfSelected(false);
            setParkSelected(false);
            setShopSelected(false);
            setVcSelected(false);
            selectedSpot.c();
            mapView.getMapViewLayout().removeView(pinImage);
            pinShown = false;
            applyToggle(ToggleState.ENABLE, "2");
        }
    }

    /**
     * Same pattern, with code "3".
     */
    private void toggleFood() {
        if (foodSelected == true) {
            setFoodSelected(false);
            applyToggle(ToggleState.DISABLE, "3");
        } else {
            setFoodSelected(true);
            setViewspotSelected(false);
            setDakSelected(false);
            setBicycleSelected(false);
            setElectromobileSelected(false);
            setToiletSelected(false);
            setWharfSelected(false);
            setParkSelected(false);
            setShopSelected(false);
            setVcSelected(false);
            selectedSpot.c();
            mapView.getMapViewLayout().removeView(pinImage);
            pinShown = false;
            applyToggle(ToggleState.ENABLE, "3");
        }
    }

    /**
     * Same pattern, with code "8".
     */
    private void toggleWharf() {
        if (wharfSelected == true) {
            setWharfSelected(false);
            applyToggle(ToggleState.DISABLE, "8");
        } else {
            setWharfSelected(true);
            setViewspotSelected(false);
            setDakSelected(false);
            setBicycleSelected(false);
            setElectromobileSelected(false);
            setToiletSelected(false);
            setFoodSelected(false);
            setParkSelected(false);
            setShopSelected(false);
            setVcSelected(false);
            selectedSpot.c();
            mapView.getMapViewLayout().removeView(pinImage);
            pinShown = false;
            applyToggle(ToggleState.ENABLE, "8");
        }
    }

    /**
     * Same pattern, with code "4".
     */
    private void togglePark() {
        if (parkSelected == true) {
            setParkSelected(false);
            applyToggle(ToggleState.DISABLE, "4");
        } else {
            setParkSelected(true);
            setViewspotSelected(false);
            setDakSelected(false);
            setBicycleSelected(false);
            setElectromobileSelected(false);
            setToiletSelected(false);
            setFoodSelected(false);
            setWharfSelected(false);
            setShopSelected(false);
            setVcSelected(false);
            selectedSpot.c();
            mapView.getMapViewLayout().removeView(pinImage);
            pinShown = false;
            applyToggle(ToggleState.ENABLE, "4");
        }
    }

    /**
     * Same pattern, with code "9".
     */
    private void toggleShop() {
        if (shopSelected == true) {
            setShopSelected(false);
            applyToggle(ToggleState.DISABLE, "9");
        } else {
            setShopSelected(true);
            setViewspotSelected(false);
            setDakSelected(false);
            setBicycleSelected(false);
            setElectromobileSelected(false);
            setToiletSelected(false);
            setFoodSelected(false);
            setWharfSelected(false);
            setParkSelected(false);
            setVcSelected(false);
            selectedSpot.c();
            mapView.getMapViewLayout().removeView(pinImage);
            pinShown = false;
            applyToggle(ToggleState.ENABLE, "9");
        }
    }

    /**
     * Same pattern, with code "6".
     */
    private void toggleVc() {
        if (vcSelected == true) {
            setVcSelected(false);
            applyToggle(ToggleState.DISABLE, "6");
        } else {
            setVcSelected(true);
            setViewspotSelected(false);
            setDakSelected(false);
            setBicycleSelected(false);
            setElectromobileSelected(false);
            setToiletSelected(false);
            setFoodSelected(false);
            setWharfSelected(false);
            setParkSelected(false);
            setShopSelected(false);
            selectedSpot.c();
            mapView.getMapViewLayout().removeView(pinImage);
            pinShown = false;
            applyToggle(ToggleState.ENABLE, "6");
        }
    }

    /**
     * Keeps the flag, the label style and activeTypes in step. Selecting also dismisses any open
     * pop-ups. List.remove(Object) removes the first equal entry and does nothing if the code is
     * absent, which is why the toggles can clear flags that are already false. The toggles call
     * this with true only when the flag is false, so the code is not added twice.
     */
    private void setViewspotSelected(boolean selected) {
        viewspotSelected = selected;
        if (selected == true) {
            viewspotText.setTextColor(ContextCompat.getColor(activity,
                    R.color.white));
            viewspotText.setTextSize(selectedTextSize);
            viewspotText.getPaint().setFakeBoldText(true);
            dismissPopups();
            activeTypes.add("7");
        } else {
            viewspotText.setTextColor(ContextCompat.getColor(activity,
                    R.color.whiteblue));
            viewspotText.setTextSize(normalTextSize);
            viewspotText.getPaint().setFakeBoldText(false);
            activeTypes.remove("7");
        }
    }

    /**
     * Same as setViewspotSelected, for the label and code "2".
     */
    private void setToiletSelected(boolean selected) {
        toiletSelected = selected;
        if (selected == true) {
            toiletText.setTextColor(ContextCompat.getColor(activity,
                    R.color.white));
            toiletText.setTextSize(selectedTextSize);
            toiletText.getPaint().setFakeBoldText(true);
            dismissPopups();
            activeTypes.add("2");
        } else {
            toiletText.setTextColor(ContextCompat.getColor(activity,
                    R.color.whiteblue));
            toiletText.setTextSize(normalTextSize);
            toiletText.getPaint().setFakeBoldText(false);
            activeTypes.remove("2");
        }
    }

    /**
     * Same as setViewspotSelected, for code "11".
     */
    private void setBicycleSelected(boolean selected) {
        bicycleSelected = selected;
        if (selected == true) {
            bicycleText.setTextColor(ContextCompat.getColor(activity,
                    R.color.white));
            bicycleText.setTextSize(selectedTextSize);
            bicycleText.getPaint().setFakeBoldText(true);
            dismissPopups();
            activeTypes.add("11");
        } else {
            bicycleText.setTextColor(ContextCompat.getColor(activity,
                    R.color.whiteblue));
            bicycleText.setTextSize(normalTextSize);
            bicycleText.getPaint().setFakeBoldText(false);
            activeTypes.remove("11");
        }
    }

    /**
     * Same as setViewspotSelected, for code "10".
     */
    private void setElectromobileSelected(boolean selected) {
        electromobileSelected = selected;
        if (selected == true) {
            electromobileText.setTextColor(ContextCompat.getColor(activity,
                    R.color.white));
            electromobileText.setTextSize(selectedTextSize);
            electromobileText.getPaint().setFakeBoldText(true);
            dismissPopups();
            activeTypes.add("10");
        } else {
            electromobileText.setTextColor(ContextCompat.getColor(activity,
                    R.color.whiteblue));
            electromobileText.setTextSize(normalTextSize);
            electromobileText.getPaint().setFakeBoldText(false);
            activeTypes.remove("10");
        }
    }

    /**
     * Same as setViewspotSelected, for code "5".
     */
    private void setDakSelected(boolean selected) {
        dakSelected = selected;
        if (selected == true) {
            dakText.setTextColor(ContextCompat.getColor(activity,
                    R.color.white));
            dakText.setTextSize(selectedTextSize);
            dakText.getPaint().setFakeBoldText(true);
            dismissPopups();
            activeTypes.add("5");
        } else {
            dakText.setTextColor(ContextCompat.getColor(activity,
                    R.color.whiteblue));
            dakText.setTextSize(normalTextSize);
            dakText.getPaint().setFakeBoldText(false);
            activeTypes.remove("5");
        }
    }

    /**
     * Same as setViewspotSelected, for code "3".
     */
    private void setFoodSelected(boolean selected) {
        foodSelected = selected;
        if (selected == true) {
            foodText.setTextColor(ContextCompat.getColor(activity,
                    R.color.white));
            foodText.setTextSize(selectedTextSize);
            foodText.getPaint().setFakeBoldText(true);
            dismissPopups();
            activeTypes.add("3");
        } else {
            foodText.setTextColor(ContextCompat.getColor(activity,
                    R.color.whiteblue));
            foodText.setTextSize(normalTextSize);
            foodText.getPaint().setFakeBoldText(false);
            activeTypes.remove("3");
        }
    }

    /**
     * Same as setViewspotSelected, for code "8".
     */
    private void setWharfSelected(boolean selected) {
        wharfSelected = selected;
        if (selected == true) {
            wharfText.setTextColor(ContextCompat.getColor(activity,
                    R.color.white));
            wharfText.setTextSize(selectedTextSize);
            wharfText.getPaint().setFakeBoldText(true);
            dismissPopups();
            activeTypes.add("8");
        } else {
            wharfText.setTextColor(ContextCompat.getColor(activity,
                    R.color.whiteblue));
            wharfText.setTextSize(normalTextSize);
            wharfText.getPaint().setFakeBoldText(false);
            activeTypes.remove("8");
        }
    }

    /**
     * Same as setViewspotSelected, for code "4".
     */
    private void setParkSelected(boolean selected) {
        parkSelected = selected;
        if (selected == true) {
            parkText.setTextColor(ContextCompat.getColor(activity,
                    R.color.white));
            parkText.setTextSize(selectedTextSize);
            parkText.getPaint().setFakeBoldText(true);
            dismissPopups();
            activeTypes.add("4");
        } else {
            parkText.setTextColor(ContextCompat.getColor(activity,
                    R.color.whiteblue));
            parkText.setTextSize(normalTextSize);
            parkText.getPaint().setFakeBoldText(false);
            activeTypes.remove("4");
        }
    }

    /**
     * Same as setViewspotSelected, for code "9".
     */
    private void setShopSelected(boolean selected) {
        shopSelected = selected;
        if (selected == true) {
            shopText.setTextColor(ContextCompat.getColor(activity,
                    R.color.white));
            shopText.setTextSize(selectedTextSize);
            shopText.getPaint().setFakeBoldText(true);
            dismissPopups();
            activeTypes.add("9");
        } else {
            shopText.setTextColor(ContextCompat.getColor(activity,
                    R.color.whiteblue));
            shopText.setTextSize(normalTextSize);
            shopText.getPaint().setFakeBoldText(false);
            activeTypes.remove("9");
        }
    }

    /**
     * Same as setViewspotSelected, for code "6".
     */
    private void setVcSelected(boolean selected) {
        vcSelected = selected;
        if (selected == true) {
            vcText.setTextColor(ContextCompat.getColor(activity,
                    R.color.white));
            vcText.setTextSize(selectedTextSize);
            vcText.getPaint().setFakeBoldText(true);
            dismissPopups();
            activeTypes.add("6");
        } else {
            vcText.setTextColor(ContextCompat.getColor(activity,
                    R.color.whiteblue));
            vcText.setTextSize(normalTextSize);
            vcText.getPaint().setFakeBoldText(false);
            activeTypes.remove("6");
        }
    }

    /**
     * Runs once per view, from the first broadcast. It joins the first four bbox values with
     * commas, so {1.0, 2.0, 3.0, 4.0} becomes "1.0,2.0,3.0,4.0". The same request code serves as
     * the resolver key and as the tag that onResult switches on.
     */
    private void queryMapItems() {
        double[] bbox = mapView.getBboxWhole();
        String bboxStr = bbox[0] + "," + bbox[1] + "," + bbox[2] + "," + bbox[3];
        String resUrl = resourceResolver.a("10200021");
        String queryUrl = "_major=1&_minor=0&coor=" + bboxStr + "&fiter=" + "29";
        QueryTask queryTask = new QueryTask(this, "10200021", resUrl, queryUrl);
        new RequestTask().execute(queryTask);
    }

    /**
     * Only the "10200021" reply is handled; other codes fall through to default and are ignored.
     */
    @Override
    public void onResult(String req_code, String result) {
        switch (req_code) {
            case "10200021":
                showSpot(result);
                break;

            default:
                break;
        }
    }

    /**
     * Depends on initLayers having created fragment_routedatamanager, which the receiver ensures
     * by calling initLayers before queryMapItems.
     */
    private void showSpot(String spotResult) {
        fragment_routedatamanager.a(spotResult);
    }

    /**
     * A receiver registered without a Handler gets onReceive on the main thread, so it touches
     * views and fragment state on the same thread as onClick.
     */
    private void registerOpReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("MAP.OPTYPE");
        opReceiver = new MapOpReceiver();
        activity.registerReceiver(opReceiver, filter);
    }

    /**
     * Both objects need the live mapView, so they are created at the first broadcast rather than
     * in onCreateView.
     */
    private void initLayers() {
        entityLayer = new EntityLayer(activity, mapView.getEntityLayerView());
        fragment_routedatamanager = new RouteDataManager(activity, mapView);
    }

    /**
     * A missing key reads as "noversion", in which case the current GuideDataManager.b() is saved
     * and no dialog appears. If the cached value is "v1" and the current one is "v2", the dialog
     * is shown; if they are equal, nothing happens. When GuideDataManager.b() is null, nothing is
     * shown or saved.
     */
    private void checkMapVersion() {
        SharedPreferences sp = activity.getSharedPreferences("current_map_version", Context.MODE_PRIVATE);
        String cachedVersion = sp.getString("current_map_version", "noversion");
        if (GuideDataManager.b() != null) {
            if (!"noversion".equals(cachedVersion) && !cachedVersion.equals(GuideDataManager.b())) {
                showUpdateDialog(sp);
            }
            if ("noversion".equals(cachedVersion)) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("current_map_version", GuideDataManager.b());
                edit.commit();
            }
        }
    }

    /**
     * 地图数据更新，询问用户是否更新
     */
    private void showUpdateDialog(final SharedPreferences sp) {
        // The positive button calls dataManager.c() and then saves the new version, so the prompt
        // does not appear again. Cancel keeps the old cached version, so the prompt returns the
        // next time a new view handles its first broadcast. commit() writes synchronously.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("地图更新")
                .setMessage("地图有新的版本，是否更新？")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dataManager.c();
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("current_map_version", GuideDataManager.b());
                        edit.commit();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * An inner class, so it reads and writes the fragment's fields directly; it is created and
     * registered in registerOpReceiver.
     */
    class MapOpReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("MAP.OPTYPE")) {
                // 首次收到地图操作时初始化图层并加载点位
                if (!mapReady) {
                    initLayers();
                    mapReady = true;
                    cacheLayoutBounds();
                    queryMapItems();
                    checkMapVersion();
                }
                // Only the first extra found, in this order, is handled: an intent carrying both
                // "ZoomIn" and "Pan" is treated as ZOOMIN.
                if (intent.hasExtra("InitSave")) {
                    opType = MapOpType.INITSAVE;
                    handleMoveParams(intent.getStringExtra("InitSave"));
                } else if (intent.hasExtra("ZoomIn")) {
                    opType = MapOpType.ZOOMIN;
                    handleMoveParams(intent.getStringExtra("ZoomIn"));
                } else if (intent.hasExtra("ZoomOut")) {
                    opType = MapOpType.ZOOMOUT;
                    handleMoveParams(intent.getStringExtra("ZoomOut"));
                } else if (intent.hasExtra("Pan")) {
                    opType = MapOpType.PAN;
                    handleMoveParams(intent.getStringExtra("Pan"));
                } else if (intent.hasExtra("Pan_NoDown")) {
                    opType = MapOpType.PAN_NODOWN;
                    handleMoveParams(intent.getStringExtra("Pan_NoDown"));
                } else if (intent.hasExtra("Location")) {
                    opType = MapOpType.LOCATION;
                    handleMoveParams(intent.getStringExtra("Location"));
                } else if (intent.hasExtra("Refresh")) {
                    opType = MapOpType.REFRESH;
                    handleMoveParams(intent.getStringExtra("Refresh"));
                } else if (intent.hasExtra("Refresh_NoDown")) {
                    opType = MapOpType.REFRESH_NODOWN;
                    handleMoveParams(intent.getStringExtra("Refresh_NoDown"));
                } else if (intent.hasExtra("Click")) {
                    opType = MapOpType.CLICK;
                    handleClickParams(intent.getStringExtra("Click"));
                } else if (intent.hasExtra("LongClick")) {
                    opType = MapOpType.LONGCLICK;
                    // A long click records opType and reads its extra; nothing else follows from
                    // it.
                    intent.getStringExtra("LongClick");
                }
            }
        }

        /**
         * 参数格式："minX,minY,maxX,maxY;级别"
         */
        private void handleMoveParams(String params) {
            // For an input such as "1.0,2.0,3.0,4.0;5", the level is 5, which is at least
            // minDetailZoom (3), so the four doubles are parsed and the map is redrawn. Missing or
            // malformed parts return without drawing.
            if (params == null) {
                return;
            }
            String[] paramsArray = params.split(";");
            if (paramsArray.length < 2) {
                return;
            }
            String geoRange = paramsArray[0];
            try {
                // currentZoom is updated before the level test and before coordinate parsing, so
                // "a,b;5" still sets it to 5 and then returns at the parse step; applyToggle later
                // relies on this value.
                currentZoom = Integer.parseInt(paramsArray[1].trim());
            } catch (NumberFormatException e) {
                return;
            }
            // Below level 3 nothing is drawn, and the on-screen markers are left as they were.
            if (currentZoom >= minDetailZoom) {
                String[] geoRangeArray = geoRange.split(",");
                if (geoRangeArray.length < 4) {
                    return;
                }
                double minX;
                double minY;
                double maxX;
                double maxY;
                try {
                    minX = Double.parseDouble(geoRangeArray[0]);
                    minY = Double.parseDouble(geoRangeArray[1]);
                    maxX = Double.parseDouble(geoRangeArray[2]);
                    maxY = Double.parseDouble(geoRangeArray[3]);
                } catch (NumberFormatException e) {
                    return;
                }
                // Markers are redrawn before the position marker is updated. A pending mapState is
                // applied only on the initial-save broadcast, which lets applyMapState run once
                // the map has reported a valid range.
                refreshPoints(minX, minY, maxX, maxY);
                updateMyLocation(minX, minY, maxX, maxY);
                if (opType == MapOpType.INITSAVE && mapState != MapMode.NULL) {
                    applyMapState();
                }
                // On a LOCATION broadcast, a targeted spot gets its marker at geoPoint's
                // projection with count 0, and pinX and pinY record that point for later tap
                // tests.
                if (opType == MapOpType.LOCATION) {
                    if (selectedSpot.a() > 0) {
                        float[] xy = mapView.a(geoPoint.a(),
                                geoPoint.b());
                        pinX = xy[0];
                        pinY = xy[1];
                        Bitmap bitmap = MarkerIcons.a(selectedSpot.b(), 0);
                        entityLayer.a(pinX, pinY, bitmap, true);
                    }
                }
            }
        }

        /**
         * 参数格式："x,y;级别"，x、y 为屏幕坐标
         */
        private void handleClickParams(String params) {
            // The coordinates are screen x and y, not map coordinates. The hit box spans
            // entityLayer.a() horizontally, centred on x, and entityLayer.b() downward from y. For
            // x = 500, y = 800, a() = 40 and b() = 50, the box is 480 to 520 across and 800 to 850
            // down.
            if (params == null) {
                return;
            }
            String[] paramsArray = params.split(";");
            if (paramsArray.length < 2) {
                return;
            }
            String geoRange = paramsArray[0];
            try {
                currentZoom = Integer.parseInt(paramsArray[1].trim());
            } catch (NumberFormatException e) {
                return;
            }
            if (currentZoom >= minDetailZoom) {
                String[] xyArray = geoRange.split(",");
                if (xyArray.length < 2) {
                    return;
                }
                float x;
                float y;
                try {
                    x = Float.parseFloat(xyArray[0]);
                    y = Float.parseFloat(xyArray[1]);
                } catch (NumberFormatException e) {
                    return;
                }
                int halfWidth = entityLayer.a() / 2;
                int rectHeight = entityLayer.b();
                float viewLeft = x - halfWidth;
                float viewRight = x + halfWidth;
                float viewBottom = y + rectHeight;
                // The targeted spot is tested first. pid falls back to 174361 unless an item in
                // RouteDataManager.a has the same a() value, and a hit returns before the category
                // search runs.
                if (selectedSpot.a() > 0) {
                    if (pinX >= viewLeft && pinX <= viewRight && pinY >= y && pinY <= viewBottom) {
                        long pid = 174361;
                        for (MapItem item : RouteDataManager.a) {
                            if (item.a() == selectedSpot.a()) {
                                pid = item.i();
                                break;
                            }
                        }
                        showSpotInfo(selectedSpot.a(), spotName, selectedSpot.b(), pid);
                        return;
                    }
                }

                // With no filter selected, a tap anywhere at detail level only closes the pop-ups.
                if (activeTypes.size() == 0) {
                    dismissPopups();
                    return;
                } else {
                    // Collects every item whose d() and e() fall inside the box, bounds included,
                    // whatever its type; showFirstActiveSpot then filters by the active codes.
                    List<MapItem> foundSpots = new ArrayList<MapItem>();
                    for (MapItem item : RouteDataManager.a) {
                        if (item.d() >= viewLeft && item.d() <= viewRight
                                && item.e() >= y && item.e() <= viewBottom) {
                            foundSpots.add(item);
                        }
                    }
                    if (foundSpots.size() == 0) {
                        dismissPopups();
                    } else if (foundSpots.size() > 0) {
                        showFirstActiveSpot(foundSpots);
                    }
                }
            }
        }
    }

    /**
     * getTop and getBottom return 0 before the first layout pass, which is why this waits for the
     * first broadcast instead of running in onCreateView.
     */
    private void cacheLayoutBounds() {
        locationTop = locationView.getTop();
        locationBottom = locationView.getBottom();
        zoomControlTop = zoomControlView.getTop();
        zoomControlBottom = zoomControlView.getBottom();
    }

    /**
     * The outer loop follows the order of the found list, so the first found item whose type is
     * active wins. If none is active, nothing is shown and any open pop-ups stay. Integer.parseInt
     * throws NumberFormatException if item.b() is not numeric.
     */
    private void showFirstActiveSpot(List<MapItem> foundSpots) {
        for (MapItem item : foundSpots) {
            for (String activeType : activeTypes) {
                if (activeType.equals(item.b())) {
                    int spotId = item.a();
                    String spotName = item.h();
                    long pid = item.i();
                    showSpotPin(item.d(), item.e(), Integer.parseInt(item.b()), spotId, spotName, pid);
                    return;
                }
            }
        }
    }

    /**
     * Places the bitmap so its bottom centre sits on (x, y): a 48×64 bitmap at (300, 500) is set
     * to (276, 436). The pin fades in and grows to 1.2 times its size over 300 ms, and
     * ShowSpotListener receives the spot's id, name, type and pid.
     */
    private void showSpotPin(float x, float y, int type, int id, String name, long pid) {
        spotId = id;
        Bitmap pin = MarkerIcons.a(type, 0);
        int bitmapWidth = pin.getWidth();
        int bitmapHeight = pin.getHeight();
        LayoutParams pinLp = new LayoutParams(bitmapWidth, bitmapHeight);
        pinImage.setImageBitmap(pin);
        pinImage.setX(x - bitmapWidth / 2);
        pinImage.setY(y - bitmapHeight);
        mapView.getMapViewLayout().removeView(pinImage);
        mapView.getMapViewLayout().addView(pinImage, pinLp);
        pinShown = true;
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(pinImage, "alpha", 0, 1);
        ObjectAnimator hAnimator = ObjectAnimator.ofFloat(pinImage, "scaleX", 1f, 1.2f);
        ObjectAnimator vAnimator = ObjectAnimator.ofFloat(pinImage, "scaleY", 1f, 1.2f);
        AnimatorSet set = new AnimatorSet();
        List<Animator> allAnimator = new ArrayList<Animator>();
        allAnimator.add(alphaAnimator);
        allAnimator.add(hAnimator);
        allAnimator.add(vAnimator);
        set.playTogether(allAnimator);
        set.setDuration(300);
        set.addListener(new ShowSpotListener(this, id, name, type, pid));
        set.start();
    }

    /**
     * 重绘当前范围内已选类别的点位，未选类别中只绘制选中的点位
     */
    private void refreshPoints(double minX, double minY, double maxX, double maxY) {
        // An empty list returns before entityLayer.c() is called. Otherwise entityLayer.c() runs
        // once, and then every item is re-projected and its screen coordinates are passed to
        // item.a and item.b, including items outside the range.
        if (RouteDataManager.a.size() == 0) {
            return;
        }
        entityLayer.c();
        for (MapItem item : RouteDataManager.a) {
            int id = item.a();
            String type = item.b();
            double geoX = item.f();
            double geoY = item.g();
            float[] xy = mapView.a(geoX, geoY);
            float x = xy[0];
            float y = xy[1];
            item.a(x);
            item.b(y);
            // Items of an unselected type are skipped unless their id and type both match
            // selectedSpot. A match is drawn with count 0, updates pinX and pinY, and then
            // continues to the range check below.
            if (activeTypes.indexOf(type) < 0) {
                if (id != selectedSpot.a()
                        || Integer.parseInt(type) != selectedSpot.b()) {
                    continue;
                }
                Bitmap bitmap = MarkerIcons.a(Integer.parseInt(type), 0);
                entityLayer.a(x, y, bitmap, true);
                pinX = x;
                pinY = y;
            }
            // The range test is strict, so an item lying exactly on an edge of the range is not
            // drawn with its count.
            if (geoX > minX && geoX < maxX && geoY > minY
                    && geoY < maxY) {
                item.a(x);
                item.b(y);
                int count = item.c();
                item.h();
                Bitmap bitmap = MarkerIcons.a(Integer.parseInt(type), count);
                entityLayer.a(x, y, bitmap, true);
                if (spotId == id) {
                    // Only pans move the existing pin view; it uses the same bottom-centre rule as
                    // showSpotPin, but with the view's own measured size.
                    if ((opType == MapOpType.PAN || opType == MapOpType.PAN_NODOWN) && pinShown) {
                        pinImage.setX(x - pinImage.getWidth() / 2);
                        pinImage.setY(y - pinImage.getHeight());
                    }
                }
            }
        }
    }

    /**
     * Like refreshPoints, but only items of the given type are projected and drawn, and only if
     * they lie strictly inside the range; there is no special case for selectedSpot.
     */
    private void refreshPointsOfType(double minX, double minY, double maxX, double maxY,
            String type) {
        if (RouteDataManager.a.size() == 0) {
            return;
        }
        entityLayer.c();
        for (MapItem item : RouteDataManager.a) {
            if (!type.equals(item.b())) {
                continue;
            }
            double geoX = item.f();
            double geoY = item.g();
            if (geoX > minX && geoX < maxX && geoY > minY
                    && geoY < maxY) {
                float[] xy = mapView.a(geoX, geoY);
                float x = xy[0];
                float y = xy[1];
                item.a(x);
                item.b(y);
                int count = item.c();
                item.a();
                item.h();
                Bitmap bitmap = MarkerIcons.a(Integer.parseInt(type), count);
                entityLayer.a(x, y, bitmap, true);
            }
        }
    }

    /**
     * Does nothing below level 3. An enable request redraws only that type, and only while every
     * filter flag is false and the view bbox is non-empty; every other case calls
     * mapView.a(false).
     */
    public void applyToggle(ToggleState toggleState, String type) {
        if (currentZoom >= minDetailZoom) {
            if (toggleState == ToggleState.ENABLE && noToggleActive()) {
                double[] bbox = mapView.getCurrViewBbox();
                if (bbox.length > 0) {
                    refreshPointsOfType(bbox[0], bbox[1], bbox[2], bbox[3], type);
                }
            } else {
                mapView.a(false);
            }
        }
    }

    /**
     * Runs only when mapView.d() is true. A location inside the range that projects to (400, 600)
     * is passed on as (388, 588); a location outside it is passed as (-100, -100).
     */
    final void updateMyLocation(double minX, double minY, double maxX, double maxY) {
        if (mapView.d()) {
            double[] latlon = mapView.getMyLocation().h();
            if (latlon[0] > minX && latlon[0] < maxX && latlon[1] > minY && latlon[1] < maxY) {
                float[] location = mapView.a(latlon[0], latlon[1]);
                float x = location[0];
                float y = location[1];
                mapView.a(x - 12, y - 12);
            } else {
                mapView.a(-100.0F, -100.0F);
            }
        }
    }

    private void showSpotInfo(int id, String title, int type, long pid) {
        // Both media paths are built from the spot id, so each spot's image and audio sit under a
        // folder named by its id.
        String imageUrl = "http://media.example:8088/gisdata/uploadfile/viewspot/"
                + id + File.separator + "01.jpg";
        String audioUrl = "http://media.example:8088/gisdata/uploadfile/viewspot/"
                + id + File.separator + "01.mp3";
        int size = 0;
        int ranks = 0;
        int price = 0;
        int rec = 0;
        // Takes the stats from the first PoiItem in RouteDataManager.b whose a() equals id; if
        // none matches, all four stay 0.
        for (PoiItem item : RouteDataManager.b) {
            if (item.a() == id) {
                price = item.c();
                ranks = item.b();
                rec = item.e();
                size = item.d();
                break;
            }
        }
        // Existing pop-ups are closed first, so only one pair is ever shown.
        dismissPopups();
        imagePopup = new ImagePopup(activity, itemSize * 2, itemSize * 2, imageUrl, audioUrl, 0,
                type);
        infoPopup = new InfoPopup(activity, itemSize * 6, itemSize * 2, title, price, String.valueOf(ranks),
                String.valueOf(rec), size, id, mapView, type, pid, false);
        imagePopup.setAnimationStyle(R.style.poupwindow_anim_style);
        infoPopup.setAnimationStyle(R.style.poupwindow_anim_style);
        // With itemSize = 120, the image pop-up (240×240) sits at x = 58 and the info pop-up
        // (720×240) at x = 60 + 240 + 4 = 304, both raised from the bottom edge by
        // DensityUtils.a(activity, 10).
        imagePopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.LEFT, itemSize / 2 - 2,
                DensityUtils.a(activity, 10));
        infoPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.LEFT,
                itemSize / 2 + itemSize * 2 + 4,
                DensityUtils.a(activity, 10));
        animateBottomPanels(true);
    }

    /**
     * 弹窗出现或消失时上移或复位定位与缩放控件
     */
    private void animateBottomPanels(boolean open) {
        // Opening raises both bottom margins by itemSize * 2 plus the DensityUtils.a(activity, 10)
        // offset. The animation starts that same distance lower and ends at 0, so each view slides
        // up from where it was. With parentHeight = 1800, locationBottom = 1700 and itemSize =
        // 120, the location margin becomes 100 + 240 plus the offset. Closing starts the animation
        // that distance higher and restores the cached margin of 100.
        if (open) {
            TranslateAnimation am = new TranslateAnimation(0, 0,
                    itemSize * 2 + DensityUtils.a(activity, 10), 0);
            am.setInterpolator(new AccelerateDecelerateInterpolator());
            am.setDuration(300);
            int parentHeight = rootLayout.getHeight();
            locationView.startAnimation(am);
            // One animation object drives both panels, so they move in step.
            zoomControlView.startAnimation(am);
            LayoutParams lp = (LayoutParams) locationView.getLayoutParams();
            lp.bottomMargin = parentHeight - locationBottom + itemSize * 2 + DensityUtils.a(activity, 10);
            locationView.setLayoutParams(lp);
            lp = (LayoutParams) zoomControlView.getLayoutParams();
            lp.bottomMargin = parentHeight - zoomControlBottom + itemSize * 2 + DensityUtils.a(activity, 10);
            zoomControlView.setLayoutParams(lp);
        } else {
            TranslateAnimation am = new TranslateAnimation(0, 0, itemSize * -2 - DensityUtils.a(activity, 10), 0);
            am.setInterpolator(new AccelerateDecelerateInterpolator());
            am.setDuration(300);
            int parentHeight = rootLayout.getHeight();
            locationView.startAnimation(am);
            zoomControlView.startAnimation(am);
            LayoutParams lp = (LayoutParams) locationView.getLayoutParams();
            lp.bottomMargin = parentHeight - locationBottom;
            locationView.setLayoutParams(lp);
            lp = (LayoutParams) zoomControlView.getLayoutParams();
            lp.bottomMargin = parentHeight - zoomControlBottom;
            zoomControlView.setLayoutParams(lp);
        }
    }

    /**
     * The panels are animated back only when the info pop-up was actually showing, which pairs
     * each close with the open in showSpotInfo. Both references are cleared in either case.
     */
    private void dismissPopups() {
        if (infoPopup != null) {
            if (infoPopup.isShowing()) {
                imagePopup.dismiss();
                infoPopup.dismiss();
                animateBottomPanels(false);
            }
            infoPopup = null;
            imagePopup = null;
        }
    }

    /**
     * Takes effect at the next initial-save broadcast at level 3 or above, through applyMapState.
     */
    public void setMapState(MapMode state) {
        mapState = state;
    }

    /**
     * Keeps the caller's objects by reference, not as copies; refreshPoints, tap tests and
     * applyMapState read them later.
     */
    public void setMapTarget(MapMode state, PointSelection selectedSpot, GeoPoint geoPoint,
            String spotName) {
        mapState = state;
        this.selectedSpot = selectedSpot;
        this.geoPoint = geoPoint;
        this.spotName = spotName;
    }

    /**
     * When a spot is targeted, it passes geoPoint with targetZoom (4) to mapView.a; otherwise it
     * uses the current location. Resetting mapState to NULL ensures the request is applied only
     * once.
     */
    public void applyMapState() {
        if (mapState != MapMode.NULL) {
            if (selectedSpot.a() > 0) {
                mapView.a(geoPoint.a(), geoPoint.b(), targetZoom);
            } else {
                // getMyLocation().b() is called before h() is read for the coordinates.
                mapView.getMyLocation().b();
                double[] latlon = mapView.getMyLocation().h();
                mapView.a(latlon[0], latlon[1], targetZoom);
            }
            mapState = MapMode.NULL;
        }
    }

    private void scheduleDelayedRefresh() {
        handler.postDelayed(delayedRefresh, 5000);
    }

    /**
     * True only when all ten filter flags are false.
     */
    private boolean noToggleActive() {
        return !(viewspotSelected || dakSelected || bicycleSelected || electromobileSelected
                || toiletSelected || foodSelected || wharfSelected
                || parkSelected || shopSelected || vcSelected);
    }
}
