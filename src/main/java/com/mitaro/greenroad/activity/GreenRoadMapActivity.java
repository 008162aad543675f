/*
 * Shows a map screen with fixed, colored route polylines, a row of tabs that scrolls sideways, and
 * markers for points of interest (POIs) loaded from a server for the chosen tab. onCreate sets
 * things up in a fixed order: it binds the views, creates and centers the map, builds the tabs,
 * draws the routes, attaches the marker listener, requests the first POI type, prepares the
 * navigation helper and turns on the location layer. A tab tap updates selectedTab and, for the
 * two POI tabs, poiType; a change of type calls loadPois. loadPois swaps the shared icon pair,
 * clears the old markers and adds new ones when its asynchronous response arrives, dropping
 * responses that a newer call has replaced. A marker tap swaps that marker between the shared
 * selected and unselected icons, and the MapView receives the activity lifecycle calls it depends
 * on.
 */
package com.mitaro.greenroad.activity;

import com.mitaro.greenroad.api.UrlConstants;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.bean.GisBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.NaviTracker;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * State lives in fields that the tab, marker and request callbacks all read and write, so changing
 * poiType, the icon fields, selectedMarker or poiMarkers affects every one of those callbacks at
 * once.
 */
public class GreenRoadMapActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call; the activity forwards
     * onCreate, onResume, onPause, onSaveInstanceState and onDestroy to it.
     */
    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Tab strip for the POI types and actions, given its layout manager and adapter in setupTabs.
     */
    @BindView(R.id.rv_item)
    RecyclerView rvItem;

    /**
     * Map controller taken from mMapView once in onCreate; every polyline, text, marker, camera
     * and listener call goes through it, so it must be set before setupTabs, drawRoutes,
     * setMarkerListeners or loadPois run.
     */
    private AMap aMap;

    //默认中心点
    private LatLng defaultCenter = new LatLng(30.550738, 114.407904);

    /**
     * Markers added by the last accepted loadPois response. loadPois removes each one from the map
     * and clears the list before it sends a request, so markers of two types never build up
     * together.
     */
    private List<Marker> poiMarkers = new ArrayList<>();

    /**
     * Icon for every new POI marker and for a marker that is no longer selected; loadPois replaces
     * it according to the type, and the marker click listener reads it to reset the previous
     * selection.
     */
    private BitmapDescriptor unselectedIcon;
    /**
     * Icon given to a tapped marker; it is replaced in the same switch case as unselectedIcon, so
     * the two icons change as a pair.
     */
    private BitmapDescriptor selectedIcon;

    /**
     * Last tapped marker, or null before any tap; the click handler uses it to restore the old
     * marker's icon and hide its info window when a marker with a different title is tapped.
     */
    private Marker selectedMarker;

    /**
     * Type number sent to the server and used to choose icons. It starts at 5, which the tab
     * handler pairs with the first label 驿站, while 景点 is paired with 7.
     */
    private int poiType = 5;

    /**
     * Adapter position of the highlighted tab. convert compares each bound row's position with it,
     * and it starts at 0 so that the first label, 驿站, matches the type 5 load made in onCreate.
     */
    private int selectedTab = 0;

    /**
     * Counts loadPois calls. A response is used only if no newer load started after its request.
     */
    private int loadSerial = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and the other setup, as usual for an AppCompatActivity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_green_road_map);
        // Binding has to come before any use of mMapView or rvItem, because both are null until it
        // runs.
        ButterKnife.bind(this);
        // The MapView needs onCreate with the saved state before getMap is called and before
        // anything is drawn; the same bundle is filled by onSaveInstanceState below.
        mMapView.onCreate(savedInstanceState);
        // On a new activity instance the field is still null, so the controller is fetched here
        // once and reused by every later map call.
        if (aMap == null)
            aMap = mMapView.getMap();

        // Centers on defaultCenter at zoom 13 before any layers are added, so the first frame
        // already shows the route area.
        moveCamera(defaultCenter);

        // Builds the tabs while the selected position is still 0, so the first row is drawn
        // highlighted.
        setupTabs();

        // Routes are added once here and never removed, since no reference to the returned
        // polylines is kept.
        drawRoutes();

        // The marker listener is attached before the first markers can arrive, so taps on them are
        // handled from the start.
        setMarkerListeners();

        // The first tab is highlighted on launch, so its POI type is loaded right away.
        loadPois(poiType);

        // voiceBroadcaster must be set here, before any tab tap can call startNavigation, whose
        // text callback speaks through it; onPause and onDestroy check it for null before use.
        voiceBroadcaster = NaviTracker.getInstance(this);
        voiceBroadcaster.init();

        // Turns on the device location layer last, after the map, its layers and the listeners are
        // in place.
        setupLocation();
    }

    /**
     * Turns on the map's own location layer and logs each position it reports; this class only
     * logs the fix, and startNavigation uses its own fixed start point rather than it.
     */
    private void setupLocation(){

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Type 5 and interval 10000 are passed to the SDK as they stand; the SDK reads the
        // interval in milliseconds, so a fix is requested about every 10 seconds.
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(10000);

        // The style object is attached to the map first and the layer is then turned on, so the
        // layer starts with these settings.
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        // The map calls this with each new fix; the log line prints longitude first and latitude
        // second, the reverse of the LatLng argument order used elsewhere in this class.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                Logger.d(location.getLongitude()+" "+location.getLatitude());
            }
        });
    }

    /**
     * Builds the tab strip: eight fixed labels in one horizontal row, each drawn bold white when
     * its position equals selectedTab and translucent white otherwise. The click handler decides
     * by the label text, not the position, so moving items in the list keeps behavior the same,
     * but renaming a label that the handler compares against changes what a tap does.
     */
    private void setupTabs() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation puts all labels in a single row that scrolls sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvItem.setLayoutManager(layoutManager);

        // final so the anonymous click listener can read it; the listener looks up the tapped
        // label by position and compares it with equals.
        final List<String> items = new ArrayList<>();
        items.add("驿站");
        items.add("景点");
        items.add("停车场");
        items.add("卫生间");
        items.add("电瓶车");
        items.add("自行车");
        items.add("导航测试");
        items.add("出行方式");


        // The adapter gets the row layout and the label list; convert runs each time a row is
        // bound or rebound.
        LoadMoreAdapter<String> adapter = new LoadMoreAdapter<String>(R.layout.list_map_title_item, items) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                tvTitle.setText(item);
                // Highlight follows the selectedTab field, not any state kept in the view, so
                // after the field changes every row has to be rebound for the highlight to move.
                if (holder.getAdapterPosition() == selectedTab){
                    tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvTitle.setTextColor(Color.WHITE);
                }else {
                    tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // #66ffffff is white with alpha 0x66, that is 102 of 255, about 40 percent
                    // opaque, so unselected labels look dimmed.
                    tvTitle.setTextColor(Color.parseColor("#66ffffff"));
                }
            }
        };

        // Handles a tap on a label: the highlight moves first, then the action is chosen by label
        // text, then the rows are redrawn.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Set on every tap, including labels that no branch below handles, so any tapped
                // tab becomes highlighted.
                selectedTab = position;

                // Only four labels do anything more: 景点 and 驿站 switch the POI type, and 导航测试 and
                // 出行方式 open other screens. 停车场, 卫生间, 电瓶车 and 自行车 match no branch, so they only
                // move the highlight and the markers of the last loaded type stay on the map.
                String type = items.get(position);
                if (type.equals("景点")) {
                    // Reloads only when the type really changes; tapping 景点 while type 7 is active
                    // just keeps the current markers.
                    if (poiType != 7) {
                        poiType = 7;
                        loadPois(poiType);
                    }
                } else if (type.equals("驿站")) {
                    // Same guard for 驿站 and type 5. Because onCreate already loads type 5, tapping
                    // this tab first does not send a second request.
                    if (poiType != 5) {
                        poiType = 5;
                        loadPois(poiType);
                    }
                }else if (type.equals("导航测试")){
                    // Opens the navigation page; poiType and the markers stay as they were,
                    // although selectedTab now points at this tab.
                    startNavigation();
                }else if (type.equals("出行方式")){
                    // Starts GreenRoadLineActivity on top of this one; this map keeps its markers
                    // and state while the other screen is shown.
                    startActivity(new Intent(GreenRoadMapActivity.this, GreenRoadLineActivity.class));
                }

                // Rebinds every row so that both the old and the new highlighted labels are drawn
                // again.
                adapter.notifyDataSetChanged();
            }
        });

        // The adapter, with its click listener already attached, is set last, so every row can be
        // tapped as soon as it is shown.
        rvItem.setAdapter(adapter);
    }


    /**
     * Adds each fixed route once, in the order listed; the methods keep no reference to the
     * polylines they add, so calling this again would draw a second copy of every line.
     */
    private void drawRoutes() {
        drawBlueRoute();
        drawGreenRoute();
        drawPurpleRoute();
        drawOrangeRoutes();
        drawGrayRoute();
        drawRedRoute();
        drawYellowRoute();
        drawBlackRoute();
    }

    /**
     * Adds four text labels whose font colors are the same hex values as the blue, green, purple
     * and orange routes. backgroundColor(0) is a fully transparent ARGB color, so only the text
     * shows, and the returned text objects are not kept, so the labels cannot be removed later.
     */
    private void drawLabels() {
        aMap.addText(new TextOptions()
                .text("湖中道")
                .backgroundColor(0)
                .fontColor(Color.parseColor("#0099cc"))
                .fontSize(30)
                .position(new LatLng(30.569169, 114.399938)));

        aMap.addText(new TextOptions()
                .text("郊野道")
                .backgroundColor(0)
                .fontColor(Color.parseColor("#019934"))
                .fontSize(30)
                .position(new LatLng(30.567063, 114.415645)));

        aMap.addText(new TextOptions()
                .text("磨山道")
                .backgroundColor(0)
                .fontColor(Color.parseColor("#94688c"))
                .fontSize(30)
                .position(new LatLng(30.552226, 114.427897)));

        aMap.addText(new TextOptions()
                .text("湖山道")
                .backgroundColor(0)
                .fontColor(Color.parseColor("#d1916c"))
                .fontSize(30)
                .position(new LatLng(30.540436, 114.393758)));
    }

    /**
     * 湖中道，蓝色
     */
    private void drawBlueRoute() {
        // Points are listed in drawing order as (latitude, longitude). The first point is the same
        // as the gray route's first point, the vertex at 30.559705,114.407126 sits next to the
        // green route's start, and the last points lie beside the orange route's end, so editing
        // these vertices without the matching ones in those routes opens gaps between the lines.
        List<LatLng> pts = new ArrayList<>();
        pts.add(new LatLng(30.576859, 114.376774));
        pts.add(new LatLng(30.577663, 114.376925));
        pts.add(new LatLng(30.578388, 114.377118));
        pts.add(new LatLng(30.578647, 114.377284));
        pts.add(new LatLng(30.578744, 114.377418));
        pts.add(new LatLng(30.578887, 114.377745));
        pts.add(new LatLng(30.578947, 114.378051));
        pts.add(new LatLng(30.578896, 114.378223));
        pts.add(new LatLng(30.57873, 114.378539));
        pts.add(new LatLng(30.578688, 114.378797));
        pts.add(new LatLng(30.578813, 114.380937));
        pts.add(new LatLng(30.578822, 114.380937));
        pts.add(new LatLng(30.579427, 114.381753));
        pts.add(new LatLng(30.580060, 114.383732));
        pts.add(new LatLng(30.580171, 114.383882));
        pts.add(new LatLng(30.580231, 114.384049));
        pts.add(new LatLng(30.580813, 114.384354));
        pts.add(new LatLng(30.580965, 114.387021));
        pts.add(new LatLng(30.581016, 114.387160));
        pts.add(new LatLng(30.581316, 114.390888));
        pts.add(new LatLng(30.581284, 114.390947));
        pts.add(new LatLng(30.580306, 114.391548));
        pts.add(new LatLng(30.580196, 114.391548));
        pts.add(new LatLng(30.580296, 114.391548));
        pts.add(new LatLng(30.577404, 114.393570));
        pts.add(new LatLng(30.574980, 114.392771));
        pts.add(new LatLng(30.571349, 114.391956));
        pts.add(new LatLng(30.569479, 114.391736));
        pts.add(new LatLng(30.569391, 114.391747));
        pts.add(new LatLng(30.569211, 114.391843));
        pts.add(new LatLng(30.568971, 114.392085));
        pts.add(new LatLng(30.568634, 114.392701));
        pts.add(new LatLng(30.567987, 114.394134));
        pts.add(new LatLng(30.567650, 114.395276));
        pts.add(new LatLng(30.567322, 114.396596));
        pts.add(new LatLng(30.567022, 114.397513));
        pts.add(new LatLng(30.566962, 114.397605));
        pts.add(new LatLng(30.566735, 114.397873));
        pts.add(new LatLng(30.566209, 114.398361));
        pts.add(new LatLng(30.565428, 114.399015));
        pts.add(new LatLng(30.565216, 114.399128));
        pts.add(new LatLng(30.564869, 114.399289));
        pts.add(new LatLng(30.564703, 114.399321));
        pts.add(new LatLng(30.564592, 114.399321));
        pts.add(new LatLng(30.563913, 114.399273));
        pts.add(new LatLng(30.563326, 114.399230));
        pts.add(new LatLng(30.563160, 114.399305));
        pts.add(new LatLng(30.562777, 114.399600));
        pts.add(new LatLng(30.561252, 114.401097));
        pts.add(new LatLng(30.560689, 114.401719));
        pts.add(new LatLng(30.560407, 114.402234));
        pts.add(new LatLng(30.559705, 114.407126));
        // This stretch runs almost due south along longitude 114.407, toward the meeting point
        // with the orange and purple routes.
        pts.add(new LatLng(30.556947, 114.407180));
        pts.add(new LatLng(30.553686, 114.407126));
        pts.add(new LatLng(30.553617, 114.407137));

        // These closing points are a few meters apart around the orange route's last point,
        // 30.553619,114.407118, so the two lines touch at this spot.
        pts.add(new LatLng(30.553566, 114.407121));

        pts.add(new LatLng(30.553557, 114.407126));
        pts.add(new LatLng(30.553289, 114.407512));
        pts.add(new LatLng(30.553201, 114.407593));

        // Width 12 is in screen pixels, and the color is the same value as the 湖中道 label. With
        // geodesic true each segment follows a great-circle path, which over segments this short
        // looks the same as a straight line.
        aMap.addPolyline(new PolylineOptions()
                .addAll(pts)
                .width(12)
                .color(Color.parseColor("#0099cc"))
                .geodesic(true));
    }

    /**
     * 郊野道，绿色
     */
    private void drawGreenRoute() {
        // The list is built in drawing order and handed to a single polyline below.
        List<LatLng> pts = new ArrayList<>();

        // First point, within a few meters of the blue route's vertex 30.559705,114.407126, so the
        // green line leaves from the blue one.
        pts.add(new LatLng(30.559719, 114.407129));
        pts.add(new LatLng(30.559825, 114.407671));
        pts.add(new LatLng(30.559913, 114.408138));
        pts.add(new LatLng(30.559964, 114.408245));
        pts.add(new LatLng(30.560074, 114.408357));
        pts.add(new LatLng(30.562647, 114.410138));
        pts.add(new LatLng(30.563128, 114.410530));
        pts.add(new LatLng(30.563761, 114.411163));
        pts.add(new LatLng(30.564195, 114.411694));
        pts.add(new LatLng(30.564241, 114.411699));
        pts.add(new LatLng(30.564315, 114.411882));
        pts.add(new LatLng(30.564398, 114.412134));
        pts.add(new LatLng(30.564472, 114.412252));
        pts.add(new LatLng(30.564772, 114.413625));
        pts.add(new LatLng(30.564957, 114.413561));
        pts.add(new LatLng(30.565179, 114.413341));
        pts.add(new LatLng(30.565289, 114.413121));
        pts.add(new LatLng(30.565363, 114.412976));
        pts.add(new LatLng(30.565488, 114.412842));
        pts.add(new LatLng(30.565881, 114.412644));
        pts.add(new LatLng(30.566698, 114.412397));
        pts.add(new LatLng(30.566869, 114.412370));
        pts.add(new LatLng(30.567008, 114.412375));
        pts.add(new LatLng(30.567165, 114.412402));
        pts.add(new LatLng(30.567396, 114.412467));
        pts.add(new LatLng(30.567456, 114.412488));
        pts.add(new LatLng(30.567594, 114.412526));
        pts.add(new LatLng(30.567756, 114.412472));
        pts.add(new LatLng(30.568052, 114.412279));
        pts.add(new LatLng(30.568486, 114.412086));
        pts.add(new LatLng(30.568587, 114.412080));
        pts.add(new LatLng(30.568694, 114.412107));
        pts.add(new LatLng(30.568883, 114.412193));
        pts.add(new LatLng(30.569885, 114.411893));
        pts.add(new LatLng(30.570010, 114.411903));
        pts.add(new LatLng(30.570389, 114.412172));
        pts.add(new LatLng(30.570449, 114.412172));
        pts.add(new LatLng(30.570892, 114.412263));
        pts.add(new LatLng(30.570878, 114.412247));
        pts.add(new LatLng(30.570971, 114.412295));
        pts.add(new LatLng(30.571313, 114.412499));
        pts.add(new LatLng(30.571908, 114.412660));
        pts.add(new LatLng(30.572001, 114.412665));
        pts.add(new LatLng(30.572075, 114.412601));
        pts.add(new LatLng(30.572176, 114.412370));
        pts.add(new LatLng(30.572246, 114.412327));
        pts.add(new LatLng(30.572439, 114.412338));
        pts.add(new LatLng(30.572532, 114.412338));
        pts.add(new LatLng(30.573465, 114.412214));
        pts.add(new LatLng(30.574398, 114.412295));
        pts.add(new LatLng(30.574532, 114.412273));
        pts.add(new LatLng(30.574744, 114.411962));
        pts.add(new LatLng(30.574730, 114.411823));
        pts.add(new LatLng(30.574481, 114.411404));
        pts.add(new LatLng(30.574458, 114.411303));
        pts.add(new LatLng(30.574453, 114.411125));
        pts.add(new LatLng(30.574587, 114.410900));
        pts.add(new LatLng(30.574712, 114.410868));
        pts.add(new LatLng(30.574781, 114.410879));
        pts.add(new LatLng(30.575626, 114.411925));
        pts.add(new LatLng(30.575696, 114.412161));
        pts.add(new LatLng(30.575636, 114.412542));
        pts.add(new LatLng(30.575649, 114.412526));
        pts.add(new LatLng(30.575654, 114.412644));
        pts.add(new LatLng(30.575885, 114.412724));
        pts.add(new LatLng(30.576074, 114.412740));
        pts.add(new LatLng(30.576485, 114.412617));
        pts.add(new LatLng(30.576633, 114.412332));
        pts.add(new LatLng(30.576642, 114.411898));
        pts.add(new LatLng(30.576675, 114.411710));
        pts.add(new LatLng(30.576744, 114.411624));
        pts.add(new LatLng(30.577321, 114.411453));
        pts.add(new LatLng(30.577977, 114.411447));
        pts.add(new LatLng(30.578245, 114.411581));
        pts.add(new LatLng(30.578513, 114.412021));
        pts.add(new LatLng(30.578559, 114.412316));
        pts.add(new LatLng(30.578541, 114.412370));
        pts.add(new LatLng(30.578310, 114.412536));
        pts.add(new LatLng(30.577899, 114.412563));
        pts.add(new LatLng(30.577668, 114.412649));
        pts.add(new LatLng(30.577552, 114.412788));
        pts.add(new LatLng(30.577220, 114.413529));
        pts.add(new LatLng(30.576961, 114.414146));
        pts.add(new LatLng(30.576799, 114.414446));
        pts.add(new LatLng(30.576661, 114.414596));
        pts.add(new LatLng(30.576550, 114.415068));
        pts.add(new LatLng(30.576435, 114.415165));
        pts.add(new LatLng(30.575335, 114.414687));
        pts.add(new LatLng(30.575017, 114.414527));
        pts.add(new LatLng(30.574860, 114.414425));
        pts.add(new LatLng(30.574753, 114.414435));
        pts.add(new LatLng(30.574615, 114.414580));
        pts.add(new LatLng(30.574573, 114.414768));
        pts.add(new LatLng(30.574633, 114.415213));
        pts.add(new LatLng(30.574523, 114.415803));
        pts.add(new LatLng(30.574342, 114.416120));
        pts.add(new LatLng(30.574333, 114.416254));
        pts.add(new LatLng(30.574439, 114.417182));
        pts.add(new LatLng(30.574573, 114.417949));
        pts.add(new LatLng(30.574305, 114.418958));
        pts.add(new LatLng(30.574102, 114.419843));
        pts.add(new LatLng(30.574093, 114.420325));
        pts.add(new LatLng(30.574195, 114.420701));
        pts.add(new LatLng(30.574255, 114.421280));
        pts.add(new LatLng(30.574070, 114.421742));
        pts.add(new LatLng(30.573945, 114.422037));
        pts.add(new LatLng(30.573913, 114.422310));
        pts.add(new LatLng(30.573991, 114.422477));
        pts.add(new LatLng(30.573987, 114.422680));
        pts.add(new LatLng(30.573913, 114.423174));
        pts.add(new LatLng(30.573797, 114.423684));
        pts.add(new LatLng(30.573155, 114.424917));
        pts.add(new LatLng(30.573460, 114.425186));
        pts.add(new LatLng(30.574028, 114.425475));
        pts.add(new LatLng(30.574227, 114.425722));
        pts.add(new LatLng(30.574342, 114.426167));
        pts.add(new LatLng(30.574652, 114.426495));
        pts.add(new LatLng(30.574740, 114.426849));
        pts.add(new LatLng(30.574726, 114.427224));
        pts.add(new LatLng(30.574818, 114.428029));
        pts.add(new LatLng(30.574952, 114.428522));
        pts.add(new LatLng(30.575280, 114.428860));
        pts.add(new LatLng(30.575696, 114.429016));
        pts.add(new LatLng(30.575963, 114.429032));
        pts.add(new LatLng(30.576139, 114.428984));
        pts.add(new LatLng(30.576393, 114.429053));
        pts.add(new LatLng(30.576642, 114.429306));
        pts.add(new LatLng(30.576786, 114.429515));
        pts.add(new LatLng(30.576883, 114.429863));
        pts.add(new LatLng(30.576804, 114.430443));
        pts.add(new LatLng(30.576670, 114.431360));
        pts.add(new LatLng(30.576818, 114.432218));
        pts.add(new LatLng(30.576943, 114.432471));
        pts.add(new LatLng(30.577030, 114.432615));
        pts.add(new LatLng(30.577169, 114.432728));
        pts.add(new LatLng(30.577183, 114.432975));
        pts.add(new LatLng(30.576596, 114.433946));
        pts.add(new LatLng(30.576425, 114.434353));
        pts.add(new LatLng(30.576324, 114.434461));
        pts.add(new LatLng(30.576028, 114.434525));
        pts.add(new LatLng(30.575636, 114.434584));
        pts.add(new LatLng(30.575552, 114.434514));
        pts.add(new LatLng(30.575188, 114.433796));
        pts.add(new LatLng(30.574232, 114.433329));
        pts.add(new LatLng(30.573576, 114.433098));
        pts.add(new LatLng(30.573303, 114.432240));
        pts.add(new LatLng(30.573169, 114.431827));
        pts.add(new LatLng(30.573100, 114.431569));
        // Same point as the entry before it; a repeated vertex adds a zero-length segment and does
        // not change the drawn line.
        pts.add(new LatLng(30.573100, 114.431569));
        pts.add(new LatLng(30.572869, 114.430132));
        pts.add(new LatLng(30.572767, 114.429327));
        pts.add(new LatLng(30.572467, 114.429059));
        pts.add(new LatLng(30.572301, 114.429059));
        pts.add(new LatLng(30.571825, 114.429257));
        pts.add(new LatLng(30.571077, 114.429247));
        pts.add(new LatLng(30.570772, 114.429134));
        pts.add(new LatLng(30.570181, 114.428715));
        pts.add(new LatLng(30.570019, 114.428608));
        pts.add(new LatLng(30.569465, 114.428463));
        pts.add(new LatLng(30.569359, 114.428463));
        pts.add(new LatLng(30.569197, 114.428528));
        pts.add(new LatLng(30.568828, 114.428962));
        pts.add(new LatLng(30.568518, 114.429429));
        pts.add(new LatLng(30.568380, 114.429488));
        pts.add(new LatLng(30.568250, 114.429488));
        pts.add(new LatLng(30.568209, 114.429456));
        pts.add(new LatLng(30.567807, 114.429145));
        pts.add(new LatLng(30.567650, 114.429048));
        pts.add(new LatLng(30.567303, 114.428994));
        pts.add(new LatLng(30.567012, 114.429037));
        pts.add(new LatLng(30.566878, 114.429182));
        pts.add(new LatLng(30.566768, 114.430266));
        pts.add(new LatLng(30.566897, 114.431784));
        pts.add(new LatLng(30.566985, 114.432025));
        pts.add(new LatLng(30.566805, 114.432336));
        pts.add(new LatLng(30.566786, 114.432428));
        pts.add(new LatLng(30.567031, 114.433286));
        pts.add(new LatLng(30.566999, 114.433447));
        pts.add(new LatLng(30.566680, 114.433715));
        pts.add(new LatLng(30.566509, 114.434187));
        pts.add(new LatLng(30.566541, 114.434552));
        pts.add(new LatLng(30.566195, 114.435013));
        pts.add(new LatLng(30.566056, 114.435013));
        pts.add(new LatLng(30.564612, 114.434128));
        pts.add(new LatLng(30.564437, 114.434107));
        pts.add(new LatLng(30.563781, 114.434434));
        pts.add(new LatLng(30.563689, 114.434643));
        pts.add(new LatLng(30.563587, 114.437363));
        pts.add(new LatLng(30.563508, 114.437631));
        pts.add(new LatLng(30.563398, 114.437765));
        pts.add(new LatLng(30.562589, 114.438500));
        pts.add(new LatLng(30.562294, 114.438640));
        pts.add(new LatLng(30.561781, 114.438683));
        pts.add(new LatLng(30.561129, 114.439122));
        pts.add(new LatLng(30.560524, 114.439364));
        pts.add(new LatLng(30.560122, 114.439391));
        pts.add(new LatLng(30.558954, 114.439224));
        pts.add(new LatLng(30.558594, 114.438972));
        pts.add(new LatLng(30.558455, 114.438645));
        pts.add(new LatLng(30.558044, 114.438242));
        pts.add(new LatLng(30.557476, 114.438135));
        pts.add(new LatLng(30.556871, 114.438559));
        pts.add(new LatLng(30.556801, 114.438688));
        pts.add(new LatLng(30.556635, 114.439213));
        pts.add(new LatLng(30.556557, 114.439288));
        pts.add(new LatLng(30.556302, 114.439380));
        pts.add(new LatLng(30.556035, 114.439782));
        pts.add(new LatLng(30.555841, 114.440013));
        pts.add(new LatLng(30.555458, 114.439954));
        pts.add(new LatLng(30.555180, 114.440077));
        pts.add(new LatLng(30.554682, 114.440678));
        pts.add(new LatLng(30.554464, 114.440785));
        pts.add(new LatLng(30.554312, 114.440732));
        pts.add(new LatLng(30.554123, 114.440673));
        pts.add(new LatLng(30.553707, 114.440721));
        pts.add(new LatLng(30.553393, 114.440700));
        pts.add(new LatLng(30.553236, 114.440614));
        pts.add(new LatLng(30.552945, 114.440367));
        pts.add(new LatLng(30.552537, 114.440265));
        pts.add(new LatLng(30.552407, 114.440190));
        pts.add(new LatLng(30.552352, 114.440040));
        pts.add(new LatLng(30.552564, 114.439300));
        pts.add(new LatLng(30.552532, 114.439053));
        pts.add(new LatLng(30.551760, 114.437975));
        pts.add(new LatLng(30.551650, 114.437776));
        pts.add(new LatLng(30.551506, 114.436623));
        pts.add(new LatLng(30.551372, 114.436221));
        pts.add(new LatLng(30.551215, 114.435732));
        pts.add(new LatLng(30.550596, 114.434343));
        pts.add(new LatLng(30.549973, 114.432648));
        // Last point, exactly equal to the purple route's first point, so the green and purple
        // lines join into one path; both values have to change together if either is moved.
        pts.add(new LatLng(30.549645, 114.431318));

        // Same width and geodesic setting as the other routes; the color matches the 郊野道 label.
        aMap.addPolyline(new PolylineOptions()
                .addAll(pts)
                .width(12)
                .color(Color.parseColor("#019934"))
                .geodesic(true));
    }

    /**
     * 磨山道，紫色
     */
    private void drawPurpleRoute() {
        // Starts at the green route's last point and winds west and back east. Its last point,
        // 30.548020,114.427515, lies next to its own earlier vertex 30.548016,114.427530, so the
        // line closes into a loop there.
        List<LatLng> pts = new ArrayList<>();
        pts.add(new LatLng(30.549645, 114.431318));
        pts.add(new LatLng(30.549458, 114.430716));
        pts.add(new LatLng(30.548996, 114.430067));
        pts.add(new LatLng(30.548936, 114.429922));
        pts.add(new LatLng(30.548945, 114.429515));
        pts.add(new LatLng(30.548880, 114.429370));
        pts.add(new LatLng(30.548367, 114.428801));
        pts.add(new LatLng(30.548312, 114.428662));
        pts.add(new LatLng(30.548400, 114.428490));
        pts.add(new LatLng(30.548438, 114.428423));
        pts.add(new LatLng(30.548484, 114.428289));
        pts.add(new LatLng(30.548451, 114.428125));
        pts.add(new LatLng(30.548016, 114.427530));
        pts.add(new LatLng(30.547942, 114.426859));
        pts.add(new LatLng(30.547938, 114.426709));
        pts.add(new LatLng(30.547910, 114.426183));
        pts.add(new LatLng(30.548039, 114.425770));
        pts.add(new LatLng(30.547933, 114.425443));
        pts.add(new LatLng(30.547762, 114.424987));
        pts.add(new LatLng(30.547753, 114.423313));
        pts.add(new LatLng(30.548354, 114.422889));
        pts.add(new LatLng(30.548586, 114.422442));
        pts.add(new LatLng(30.548673, 114.422067));
        pts.add(new LatLng(30.548663, 114.421773));
        pts.add(new LatLng(30.548802, 114.421221));
        pts.add(new LatLng(30.549056, 114.420647));
        pts.add(new LatLng(30.549085, 114.420527));
        pts.add(new LatLng(30.549214, 114.420034));
        pts.add(new LatLng(30.549375, 114.419751));
        pts.add(new LatLng(30.549629, 114.419510));
        pts.add(new LatLng(30.549593, 114.419444));
        pts.add(new LatLng(30.549593, 114.419293));
        pts.add(new LatLng(30.549537, 114.418998));
        pts.add(new LatLng(30.549388, 114.418673));
        pts.add(new LatLng(30.549231, 114.417804));
        pts.add(new LatLng(30.549504, 114.416189));
        pts.add(new LatLng(30.549671, 114.415721));
        pts.add(new LatLng(30.550012, 114.415143));
        pts.add(new LatLng(30.550068, 114.414826));
        pts.add(new LatLng(30.550032, 114.414669));
        pts.add(new LatLng(30.550041, 114.414556));
        pts.add(new LatLng(30.550109, 114.414446));
        pts.add(new LatLng(30.550489, 114.414325));
        pts.add(new LatLng(30.550520, 114.414312));
        pts.add(new LatLng(30.550423, 114.414221));
        pts.add(new LatLng(30.550323, 114.414148));
        pts.add(new LatLng(30.550132, 114.414006));
        pts.add(new LatLng(30.550027, 114.413574));
        pts.add(new LatLng(30.550007, 114.412510));
        pts.add(new LatLng(30.549989, 114.411968));
        // Repeats the previous point, which adds a zero-length segment and draws nothing extra.
        pts.add(new LatLng(30.549989, 114.411968));
        pts.add(new LatLng(30.549873, 114.410659));
        pts.add(new LatLng(30.549919, 114.410519));
        pts.add(new LatLng(30.550127, 114.410283));
        pts.add(new LatLng(30.550432, 114.409393));
        pts.add(new LatLng(30.550515, 114.409001));
        pts.add(new LatLng(30.551291, 114.407800));
        pts.add(new LatLng(30.551227, 114.407580));
        pts.add(new LatLng(30.551384, 114.407435));
        pts.add(new LatLng(30.551633, 114.407220));
        pts.add(new LatLng(30.552017, 114.407049));
        pts.add(new LatLng(30.552465, 114.407000));
        pts.add(new LatLng(30.552728, 114.407032));
        pts.add(new LatLng(30.552968, 114.407172));
        // Near this vertex the purple line passes a few meters from the point where the blue and
        // orange routes meet.
        pts.add(new LatLng(30.553093, 114.407311));
        pts.add(new LatLng(30.553805, 114.409173));
        pts.add(new LatLng(30.553842, 114.409650));
        pts.add(new LatLng(30.554026, 114.410337));
        pts.add(new LatLng(30.554054, 114.410594));
        pts.add(new LatLng(30.554336, 114.411748));
        pts.add(new LatLng(30.554331, 114.411844));
        pts.add(new LatLng(30.554262, 114.412429));
        pts.add(new LatLng(30.554220, 114.412789));
        pts.add(new LatLng(30.553958, 114.413832));
        pts.add(new LatLng(30.553926, 114.413955));
        pts.add(new LatLng(30.553842, 114.414081));
        pts.add(new LatLng(30.553758, 114.414135));
        pts.add(new LatLng(30.553698, 114.414253));
        pts.add(new LatLng(30.553684, 114.414451));
        pts.add(new LatLng(30.553758, 114.414881));
        pts.add(new LatLng(30.553703, 114.415342));
        pts.add(new LatLng(30.553735, 114.416045));
        pts.add(new LatLng(30.553440, 114.417101));
        pts.add(new LatLng(30.552839, 114.418614));
        pts.add(new LatLng(30.552664, 114.418834));
        pts.add(new LatLng(30.552511, 114.418877));
        pts.add(new LatLng(30.552215, 114.418764));
        pts.add(new LatLng(30.551943, 114.418593));
        pts.add(new LatLng(30.551846, 114.418571));
        pts.add(new LatLng(30.551753, 114.418646));
        pts.add(new LatLng(30.551693, 114.418764));
        pts.add(new LatLng(30.551841, 114.419092));
        pts.add(new LatLng(30.551871, 114.419170));
        pts.add(new LatLng(30.551898, 114.419277));
        pts.add(new LatLng(30.551903, 114.419438));
        pts.add(new LatLng(30.551864, 114.419591));
        pts.add(new LatLng(30.551717, 114.419848));
        pts.add(new LatLng(30.551444, 114.420063));
        pts.add(new LatLng(30.551393, 114.420073));
        pts.add(new LatLng(30.551181, 114.420095));
        pts.add(new LatLng(30.550788, 114.420057));
        pts.add(new LatLng(30.550455, 114.419907));
        pts.add(new LatLng(30.550252, 114.419902));
        pts.add(new LatLng(30.550201, 114.419923));
        pts.add(new LatLng(30.550137, 114.420025));
        pts.add(new LatLng(30.550164, 114.420299));
        pts.add(new LatLng(30.550326, 114.420771));
        pts.add(new LatLng(30.550543, 114.421077));
        pts.add(new LatLng(30.550788, 114.421334));
        pts.add(new LatLng(30.550822, 114.421417));
        pts.add(new LatLng(30.550802, 114.421645));
        pts.add(new LatLng(30.550830, 114.421935));
        pts.add(new LatLng(30.550827, 114.422040));
        pts.add(new LatLng(30.550746, 114.422396));
        pts.add(new LatLng(30.550571, 114.422884));
        pts.add(new LatLng(30.550630, 114.423067));
        pts.add(new LatLng(30.550796, 114.423196));
        pts.add(new LatLng(30.550852, 114.423292));
        pts.add(new LatLng(30.550853, 114.423351));
        pts.add(new LatLng(30.550645, 114.423544));
        pts.add(new LatLng(30.550576, 114.423778));
        pts.add(new LatLng(30.550594, 114.424352));
        pts.add(new LatLng(30.550543, 114.424406));
        pts.add(new LatLng(30.550275, 114.424358));
        pts.add(new LatLng(30.550215, 114.424438));
        pts.add(new LatLng(30.550077, 114.424916));
        pts.add(new LatLng(30.550054, 114.424958));
        pts.add(new LatLng(30.549897, 114.425076));
        pts.add(new LatLng(30.549938, 114.425280));
        pts.add(new LatLng(30.550109, 114.425543));
        pts.add(new LatLng(30.550317, 114.425565));
        pts.add(new LatLng(30.550405, 114.425581));
        pts.add(new LatLng(30.550516, 114.425801));
        pts.add(new LatLng(30.550525, 114.425881));
        pts.add(new LatLng(30.550511, 114.425983));
        pts.add(new LatLng(30.550437, 114.426160));
        pts.add(new LatLng(30.550428, 114.426273));
        pts.add(new LatLng(30.550428, 114.426391));
        pts.add(new LatLng(30.550419, 114.426412));
        pts.add(new LatLng(30.550377, 114.426487));
        pts.add(new LatLng(30.550165, 114.426788));
        pts.add(new LatLng(30.550117, 114.426947));
        pts.add(new LatLng(30.550247, 114.427215));
        pts.add(new LatLng(30.550237, 114.427312));
        pts.add(new LatLng(30.550154, 114.427440));
        pts.add(new LatLng(30.550136, 114.427660));
        pts.add(new LatLng(30.550048, 114.427752));
        pts.add(new LatLng(30.549849, 114.427784));
        pts.add(new LatLng(30.549766, 114.427981));
        pts.add(new LatLng(30.549771, 114.428074));
        pts.add(new LatLng(30.549854, 114.428133));
        pts.add(new LatLng(30.550145, 114.428304));
        pts.add(new LatLng(30.550187, 114.428385));
        pts.add(new LatLng(30.550145, 114.428513));
        pts.add(new LatLng(30.549900, 114.428706));
        pts.add(new LatLng(30.549845, 114.428990));
        pts.add(new LatLng(30.549799, 114.429033));
        pts.add(new LatLng(30.549387, 114.428931));
        pts.add(new LatLng(30.549203, 114.428722));
        pts.add(new LatLng(30.549244, 114.428411));
        pts.add(new LatLng(30.549129, 114.427993));
        pts.add(new LatLng(30.549147, 114.427741));
        pts.add(new LatLng(30.549138, 114.427580));
        pts.add(new LatLng(30.549092, 114.427526));
        pts.add(new LatLng(30.548939, 114.427515));
        pts.add(new LatLng(30.548745, 114.427462));
        pts.add(new LatLng(30.548547, 114.427504));
        pts.add(new LatLng(30.548020, 114.427515));

        // The color matches the 磨山道 label; width and geodesic setting are shared with every route.
        aMap.addPolyline(new PolylineOptions()
                .addAll(pts)
                .width(12)
                .color(Color.parseColor("#94688c"))
                .geodesic(true));
    }

    /**
     * 湖山道，橘色
     */
    private void drawOrangeRoutes() {
        // Main line of the orange route, running from the west side toward the blue route's
        // southern end; the branch below is kept separate so the two are not joined by a stray
        // segment.
        List<LatLng> pts = new ArrayList<>();
        pts.add(new LatLng(30.534450, 114.377614));
        pts.add(new LatLng(30.534255, 114.380560));
        pts.add(new LatLng(30.534182, 114.382362));
        pts.add(new LatLng(30.534209, 114.382721));
        pts.add(new LatLng(30.534297, 114.382754));
        pts.add(new LatLng(30.534851, 114.383151));
        pts.add(new LatLng(30.535018, 114.383306));
        pts.add(new LatLng(30.535087, 114.383601));
        pts.add(new LatLng(30.535129, 114.384073));
        pts.add(new LatLng(30.535475, 114.384336));
        pts.add(new LatLng(30.536127, 114.384781));
        pts.add(new LatLng(30.536325, 114.385141));
        pts.add(new LatLng(30.536409, 114.385516));
        pts.add(new LatLng(30.536496, 114.386187));
        pts.add(new LatLng(30.536514, 114.386487));
        pts.add(new LatLng(30.536473, 114.386965));
        pts.add(new LatLng(30.536446, 114.387453));
        pts.add(new LatLng(30.536506, 114.388129));
        pts.add(new LatLng(30.536657, 114.388499));
        pts.add(new LatLng(30.536737, 114.389352));
        pts.add(new LatLng(30.536727, 114.389668));
        pts.add(new LatLng(30.536686, 114.389958));
        pts.add(new LatLng(30.536677, 114.389985));
        pts.add(new LatLng(30.536556, 114.390430));
        pts.add(new LatLng(30.536321, 114.391165));
        pts.add(new LatLng(30.536053, 114.391653));
        pts.add(new LatLng(30.535734, 114.392007));
        pts.add(new LatLng(30.535642, 114.392157));
        pts.add(new LatLng(30.535762, 114.392452));
        pts.add(new LatLng(30.536063, 114.393058));
        pts.add(new LatLng(30.536525, 114.393986));
        pts.add(new LatLng(30.536890, 114.394823));
        pts.add(new LatLng(30.537019, 114.395177));
        pts.add(new LatLng(30.538063, 114.395032));
        pts.add(new LatLng(30.539403, 114.394936));
        pts.add(new LatLng(30.539676, 114.394936));
        pts.add(new LatLng(30.539828, 114.394952));
        pts.add(new LatLng(30.540396, 114.395086));
        pts.add(new LatLng(30.541122, 114.395365));
        pts.add(new LatLng(30.541279, 114.395579));
        pts.add(new LatLng(30.541380, 114.395714));
        pts.add(new LatLng(30.541782, 114.396481));
        pts.add(new LatLng(30.542004, 114.396835));
        pts.add(new LatLng(30.542180, 114.397248));
        pts.add(new LatLng(30.542249, 114.397371));
        pts.add(new LatLng(30.542402, 114.397833));
        pts.add(new LatLng(30.542480, 114.398069));
        pts.add(new LatLng(30.542660, 114.398342));
        pts.add(new LatLng(30.542748, 114.398498));
        pts.add(new LatLng(30.542882, 114.398761));
        pts.add(new LatLng(30.542900, 114.399061));
        pts.add(new LatLng(30.542900, 114.399217));
        pts.add(new LatLng(30.542914, 114.399485));
        pts.add(new LatLng(30.543275, 114.400338));
        pts.add(new LatLng(30.543450, 114.400702));
        pts.add(new LatLng(30.543584, 114.401014));
        pts.add(new LatLng(30.543788, 114.401700));
        pts.add(new LatLng(30.543825, 114.401952));
        pts.add(new LatLng(30.543977, 114.402403));
        pts.add(new LatLng(30.544143, 114.402730));
        pts.add(new LatLng(30.545104, 114.404318));
        pts.add(new LatLng(30.545211, 114.404431));
        pts.add(new LatLng(30.545497, 114.404479));
        pts.add(new LatLng(30.545543, 114.404436));
        pts.add(new LatLng(30.545733, 114.404366));
        pts.add(new LatLng(30.546125, 114.404297));
        pts.add(new LatLng(30.546832, 114.404222));
        pts.add(new LatLng(30.546901, 114.404205));
        pts.add(new LatLng(30.547585, 114.404205));
        pts.add(new LatLng(30.548546, 114.404270));
        pts.add(new LatLng(30.549105, 114.404286));
        pts.add(new LatLng(30.549830, 114.404270));
        pts.add(new LatLng(30.550131, 114.404286));
        pts.add(new LatLng(30.550690, 114.404372));
        pts.add(new LatLng(30.551147, 114.404431));
        pts.add(new LatLng(30.551701, 114.404704));
        pts.add(new LatLng(30.552131, 114.405037));
        pts.add(new LatLng(30.552519, 114.405434));
        pts.add(new LatLng(30.552866, 114.405858));
        pts.add(new LatLng(30.553078, 114.406244));
        // Together with the next point, this ends the main line a few meters from the blue route's
        // vertex 30.553617,114.407137, so the two lines meet.
        pts.add(new LatLng(30.553586, 114.407086));

        pts.add(new LatLng(30.553619, 114.407118));

        // The branch is kept in its own list and drawn as a second polyline; if it were added to
        // pts, a straight segment would link the main line's end to the branch's first point. Its
        // last point, 30.544762,114.403760, lies near the main line between the vertices
        // 30.544143,114.402730 and 30.545104,114.404318.
        List<LatLng> branchPts = new ArrayList<>();
        branchPts.add(new LatLng(30.543898, 114.408840));
        branchPts.add(new LatLng(30.544120, 114.408390));
        branchPts.add(new LatLng(30.544277, 114.408046));
        branchPts.add(new LatLng(30.544434, 114.407456));
        branchPts.add(new LatLng(30.544846, 114.405884));
        branchPts.add(new LatLng(30.544933, 114.405868));
        branchPts.add(new LatLng(30.544966, 114.405847));
        branchPts.add(new LatLng(30.545081, 114.405729));
        branchPts.add(new LatLng(30.545238, 114.405509));
        branchPts.add(new LatLng(30.545377, 114.405375));
        branchPts.add(new LatLng(30.545118, 114.405117));
        branchPts.add(new LatLng(30.544735, 114.404849));
        branchPts.add(new LatLng(30.544799, 114.404533));
        branchPts.add(new LatLng(30.544809, 114.404484));
        branchPts.add(new LatLng(30.544822, 114.404291));
        branchPts.add(new LatLng(30.544781, 114.404109));
        branchPts.add(new LatLng(30.544725, 114.404007));
        branchPts.add(new LatLng(30.544712, 114.403851));
        branchPts.add(new LatLng(30.544762, 114.403760));

        // Both orange polylines use the same width, color and geodesic setting so they read as one
        // route on the map.
        aMap.addPolyline(new PolylineOptions()
                .addAll(pts)
                .width(12)
                .color(Color.parseColor("#d1916c"))
                .geodesic(true));
        // Drawn from branchPts alone, so it starts at the branch's first point without any link
        // back to the main line's end.
        aMap.addPolyline(new PolylineOptions()
                .addAll(branchPts)
                .width(12)
                .color(Color.parseColor("#d1916c"))
                .geodesic(true));
    }

    /**
     * 灰色
     */
    private void drawGrayRoute() {
        // The first point is identical to the blue route's first point, so this line goes on from
        // the blue route's western end toward the west and south.
        List<LatLng> pts = new ArrayList<>();
        pts.add(new LatLng(30.576859, 114.376774));
        pts.add(new LatLng(30.576476, 114.376581));
        pts.add(new LatLng(30.575774, 114.376099));
        pts.add(new LatLng(30.575400, 114.375852));
        pts.add(new LatLng(30.575081, 114.375605));
        pts.add(new LatLng(30.574550, 114.374951));
        pts.add(new LatLng(30.573474, 114.374291));
        pts.add(new LatLng(30.572736, 114.374163));
        pts.add(new LatLng(30.572436, 114.374147));
        pts.add(new LatLng(30.572062, 114.374211));
        pts.add(new LatLng(30.571785, 114.374308));
        pts.add(new LatLng(30.571064, 114.374759));
        pts.add(new LatLng(30.570875, 114.374426));
        pts.add(new LatLng(30.570579, 114.373611));
        pts.add(new LatLng(30.570261, 114.372919));
        pts.add(new LatLng(30.569947, 114.372506));
        pts.add(new LatLng(30.569388, 114.372178));
        pts.add(new LatLng(30.568944, 114.372034));
        pts.add(new LatLng(30.568806, 114.372044));
        pts.add(new LatLng(30.568695, 114.372076));
        pts.add(new LatLng(30.568289, 114.372253));
        pts.add(new LatLng(30.567887, 114.372484));
        pts.add(new LatLng(30.567614, 114.372693));

        // The points from here to the next group are only a few meters apart and trace a tight
        // bend.
        pts.add(new LatLng(30.566931, 114.373536));
        pts.add(new LatLng(30.566866, 114.373578));
        pts.add(new LatLng(30.566783, 114.373611));
        pts.add(new LatLng(30.566718, 114.373621));

        pts.add(new LatLng(30.566667, 114.373621));

        pts.add(new LatLng(30.566672, 114.373611));
        pts.add(new LatLng(30.566580, 114.373611));

        pts.add(new LatLng(30.566298, 114.373487));
        pts.add(new LatLng(30.566062, 114.373353));
        pts.add(new LatLng(30.565633, 114.373144));
        pts.add(new LatLng(30.565332, 114.373058));
        pts.add(new LatLng(30.565106, 114.373031));
        pts.add(new LatLng(30.564853, 114.373001));
        pts.add(new LatLng(30.564645, 114.372931));
        pts.add(new LatLng(30.564202, 114.372652));
        pts.add(new LatLng(30.563754, 114.372314));
        pts.add(new LatLng(30.562936, 114.371520));
        pts.add(new LatLng(30.562853, 114.371536));
        pts.add(new LatLng(30.562793, 114.371504));
        pts.add(new LatLng(30.562751, 114.371407));
        pts.add(new LatLng(30.562677, 114.371241));
        pts.add(new LatLng(30.562670, 114.371076));
        pts.add(new LatLng(30.562651, 114.370899));
        pts.add(new LatLng(30.562683, 114.370771));
        pts.add(new LatLng(30.562653, 114.370440));
        pts.add(new LatLng(30.562642, 114.370312));
        pts.add(new LatLng(30.562545, 114.370221));
        pts.add(new LatLng(30.562444, 114.370039));
        pts.add(new LatLng(30.562420, 114.369937));
        pts.add(new LatLng(30.562407, 114.369690));
        pts.add(new LatLng(30.562416, 114.369433));
        pts.add(new LatLng(30.562490, 114.368998));
        pts.add(new LatLng(30.562624, 114.368419));
        pts.add(new LatLng(30.562665, 114.368011));
        pts.add(new LatLng(30.562651, 114.367373));
        pts.add(new LatLng(30.562669, 114.367105));
        pts.add(new LatLng(30.562642, 114.366960));
        pts.add(new LatLng(30.562572, 114.366917));
        pts.add(new LatLng(30.562559, 114.366874));
        pts.add(new LatLng(30.562526, 114.366831));
        pts.add(new LatLng(30.562512, 114.366815));
        pts.add(new LatLng(30.562411, 114.366804));
        pts.add(new LatLng(30.562129, 114.366847));
        pts.add(new LatLng(30.561422, 114.366987));
        pts.add(new LatLng(30.56108, 114.367046));
        pts.add(new LatLng(30.560798, 114.367008));
        pts.add(new LatLng(30.560630, 114.366930));
        pts.add(new LatLng(30.560399, 114.366812));
        pts.add(new LatLng(30.559282, 114.366372));
        pts.add(new LatLng(30.559111, 114.366232));
        pts.add(new LatLng(30.559314, 114.365755));
        pts.add(new LatLng(30.559545, 114.365460));
        pts.add(new LatLng(30.559683, 114.365342));
        pts.add(new LatLng(30.559799, 114.365224));
        pts.add(new LatLng(30.559896, 114.365079));
        pts.add(new LatLng(30.559937, 114.364977));
        pts.add(new LatLng(30.559988, 114.364795));
        pts.add(new LatLng(30.559998, 114.364468));
        pts.add(new LatLng(30.559646, 114.363480));
        pts.add(new LatLng(30.559392, 114.362815));
        pts.add(new LatLng(30.559235, 114.362322));
        pts.add(new LatLng(30.559166, 114.361683));
        pts.add(new LatLng(30.559226, 114.361211));

        // Uses the SDK's Color.GRAY constant rather than a hex string, with the same width and
        // geodesic setting as the other routes.
        aMap.addPolyline(new PolylineOptions()
                .addAll(pts)
                .width(12)
                .color(Color.GRAY)
                .geodesic(true));
    }

    /**
     * 红色
     */
    private void drawRedRoute() {
        // A separate route north of the others that shares no vertex with any of them. The point
        // 30.593632,114.416003 appears three times in a row, and the repeats add only zero-length
        // segments.
        List<LatLng> pts = new ArrayList<>();
        pts.add(new LatLng(30.598987, 114.411182));
        pts.add(new LatLng(30.599033, 114.414540));
        pts.add(new LatLng(30.598991, 114.414926));
        pts.add(new LatLng(30.598825, 114.414926));
        pts.add(new LatLng(30.598562, 114.414916));
        pts.add(new LatLng(30.598045, 114.414765));
        pts.add(new LatLng(30.597892, 114.414787));
        pts.add(new LatLng(30.597782, 114.414953));
        pts.add(new LatLng(30.597731, 114.415533));
        pts.add(new LatLng(30.597948, 114.416552));
        pts.add(new LatLng(30.598036, 114.417016));
        pts.add(new LatLng(30.598259, 114.418155));
        pts.add(new LatLng(30.597262, 114.419228));
        pts.add(new LatLng(30.596865, 114.418692));
        pts.add(new LatLng(30.596357, 114.417372));
        pts.add(new LatLng(30.595932, 114.416889));
        pts.add(new LatLng(30.595443, 114.416492));
        pts.add(new LatLng(30.594344, 114.416132));
        pts.add(new LatLng(30.593632, 114.416003));
        pts.add(new LatLng(30.593632, 114.416003));
        pts.add(new LatLng(30.593632, 114.416003));
        pts.add(new LatLng(30.593868, 114.418825));
        pts.add(new LatLng(30.593762, 114.418771));
        pts.add(new LatLng(30.593587, 114.418878));
        pts.add(new LatLng(30.593457, 114.419045));
        pts.add(new LatLng(30.593249, 114.419463));
        pts.add(new LatLng(30.593490, 114.419726));
        pts.add(new LatLng(30.594496, 114.419731));
        pts.add(new LatLng(30.594778, 114.419780));
        pts.add(new LatLng(30.595253, 114.420128));
        pts.add(new LatLng(30.595743, 114.421228));
        pts.add(new LatLng(30.596177, 114.421603));
        pts.add(new LatLng(30.597858, 114.422285));
        pts.add(new LatLng(30.598555, 114.422789));
        pts.add(new LatLng(30.598851, 114.422869));
        pts.add(new LatLng(30.599165, 114.422853));
        pts.add(new LatLng(30.599141, 114.424892));
        pts.add(new LatLng(30.599082, 114.426333));
        pts.add(new LatLng(30.598565, 114.426123));
        pts.add(new LatLng(30.598218, 114.425893));
        pts.add(new LatLng(30.597990, 114.426367));
        pts.add(new LatLng(30.597380, 114.427263));
        pts.add(new LatLng(30.596074, 114.427558));
        pts.add(new LatLng(30.594633, 114.427333));
        pts.add(new LatLng(30.592892, 114.427687));
        pts.add(new LatLng(30.592070, 114.426308));

        // Color.RED constant, same width and geodesic setting as the other routes.
        aMap.addPolyline(new PolylineOptions()
                .addAll(pts)
                .width(12)
                .color(Color.RED)
                .geodesic(true));
    }

    /**
     * 黄色
     */
    private void drawYellowRoute() {
        // Closely spaced points, most only a few meters apart, trace a winding path in the
        // southeast that touches none of the other routes.
        List<LatLng> pts = new ArrayList<>();
        pts.add(new LatLng(30.530000, 114.431615));
        pts.add(new LatLng(30.529981, 114.431776));
        pts.add(new LatLng(30.530032, 114.431851));
        pts.add(new LatLng(30.530088, 114.431942));
        pts.add(new LatLng(30.530138, 114.432014));
        pts.add(new LatLng(30.530203, 114.432132));
        pts.add(new LatLng(30.530254, 114.432272));
        pts.add(new LatLng(30.530258, 114.432363));
        pts.add(new LatLng(30.530263, 114.432470));
        pts.add(new LatLng(30.530249, 114.432567));
        pts.add(new LatLng(30.530245, 114.432722));
        pts.add(new LatLng(30.530235, 114.432846));
        pts.add(new LatLng(30.530241, 114.432949));
        pts.add(new LatLng(30.530245, 114.433051));
        pts.add(new LatLng(30.530268, 114.433191));
        pts.add(new LatLng(30.530278, 114.433330));
        pts.add(new LatLng(30.530301, 114.433400));
        pts.add(new LatLng(30.530347, 114.433513));
        pts.add(new LatLng(30.530334, 114.433658));
        pts.add(new LatLng(30.530347, 114.433802));
        pts.add(new LatLng(30.530366, 114.433953));
        pts.add(new LatLng(30.530375, 114.434114));
        pts.add(new LatLng(30.530375, 114.434221));
        pts.add(new LatLng(30.530347, 114.434376));
        pts.add(new LatLng(30.530334, 114.434532));
        pts.add(new LatLng(30.530320, 114.434671));
        pts.add(new LatLng(30.530315, 114.434832));
        pts.add(new LatLng(30.530306, 114.435015));
        pts.add(new LatLng(30.530306, 114.435165));
        pts.add(new LatLng(30.530297, 114.435274));
        pts.add(new LatLng(30.530292, 114.435446));
        pts.add(new LatLng(30.530288, 114.435634));
        pts.add(new LatLng(30.530278, 114.435763));
        pts.add(new LatLng(30.530278, 114.435864));
        pts.add(new LatLng(30.530269, 114.436009));
        pts.add(new LatLng(30.530269, 114.436154));
        pts.add(new LatLng(30.530255, 114.436353));
        pts.add(new LatLng(30.530251, 114.436610));
        pts.add(new LatLng(30.530241, 114.436771));
        pts.add(new LatLng(30.530237, 114.436921));
        pts.add(new LatLng(30.530237, 114.437120));
        pts.add(new LatLng(30.530209, 114.437243));
        pts.add(new LatLng(30.530223, 114.437366));
        pts.add(new LatLng(30.530214, 114.437452));
        pts.add(new LatLng(30.530218, 114.437619));
        pts.add(new LatLng(30.530218, 114.437672));
        pts.add(new LatLng(30.530232, 114.437710));
        pts.add(new LatLng(30.530264, 114.437893));
        pts.add(new LatLng(30.530237, 114.437963));
        pts.add(new LatLng(30.530223, 114.438092));
        pts.add(new LatLng(30.530140, 114.438349));
        pts.add(new LatLng(30.530114, 114.438532));
        pts.add(new LatLng(30.530007, 114.438753));
        pts.add(new LatLng(30.529961, 114.438946));
        pts.add(new LatLng(30.529855, 114.439155));
        pts.add(new LatLng(30.529800, 114.439364));
        pts.add(new LatLng(30.529726, 114.439488));
        pts.add(new LatLng(30.529632, 114.439757));
        pts.add(new LatLng(30.529595, 114.439917));
        pts.add(new LatLng(30.529498, 114.440084));
        pts.add(new LatLng(30.529420, 114.440191));
        pts.add(new LatLng(30.529387, 114.440298));
        pts.add(new LatLng(30.529341, 114.440406));
        pts.add(new LatLng(30.529286, 114.440513));
        pts.add(new LatLng(30.529258, 114.440609));
        pts.add(new LatLng(30.529239, 114.440652));
        pts.add(new LatLng(30.529258, 114.440690));
        pts.add(new LatLng(30.529193, 114.440744));
        pts.add(new LatLng(30.529165, 114.440797));
        pts.add(new LatLng(30.529128, 114.440803));
        pts.add(new LatLng(30.529063, 114.440883));
        pts.add(new LatLng(30.529040, 114.440948));
        pts.add(new LatLng(30.528994, 114.441028));
        pts.add(new LatLng(30.528971, 114.441109));
        pts.add(new LatLng(30.528934, 114.441200));
        pts.add(new LatLng(30.528920, 114.441297));
        pts.add(new LatLng(30.528939, 114.441415));
        pts.add(new LatLng(30.528939, 114.441522));
        pts.add(new LatLng(30.528948, 114.441602));
        pts.add(new LatLng(30.528929, 114.441704));
        pts.add(new LatLng(30.528883, 114.441828));
        pts.add(new LatLng(30.528800, 114.441972));
        pts.add(new LatLng(30.528754, 114.442053));
        pts.add(new LatLng(30.528708, 114.442128));
        pts.add(new LatLng(30.528634, 114.442235));
        pts.add(new LatLng(30.528569, 114.442369));
        pts.add(new LatLng(30.528509, 114.442461));
        pts.add(new LatLng(30.528453, 114.442579));
        pts.add(new LatLng(30.528379, 114.442723));
        pts.add(new LatLng(30.528287, 114.442863));
        pts.add(new LatLng(30.528241, 114.442943));
        pts.add(new LatLng(30.528204, 114.443008));
        pts.add(new LatLng(30.528162, 114.443035));
        pts.add(new LatLng(30.528005, 114.443088));
        pts.add(new LatLng(30.527940, 114.443126));
        pts.add(new LatLng(30.527839, 114.443158));
        pts.add(new LatLng(30.527760, 114.443179));
        pts.add(new LatLng(30.527691, 114.443201));
        pts.add(new LatLng(30.527640, 114.443222));
        pts.add(new LatLng(30.527548, 114.443190));
        pts.add(new LatLng(30.527455, 114.443179));
        pts.add(new LatLng(30.527363, 114.443179));
        pts.add(new LatLng(30.527220, 114.443238));
        pts.add(new LatLng(30.527136, 114.443335));
        pts.add(new LatLng(30.527095, 114.443399));
        pts.add(new LatLng(30.527049, 114.443480));
        pts.add(new LatLng(30.526975, 114.443614));
        pts.add(new LatLng(30.526938, 114.443689));
        pts.add(new LatLng(30.526868, 114.443839));
        pts.add(new LatLng(30.526818, 114.443920));
        pts.add(new LatLng(30.526794, 114.443995));
        pts.add(new LatLng(30.526748, 114.444091));
        pts.add(new LatLng(30.526697, 114.444215));
        pts.add(new LatLng(30.526651, 114.444344));
        pts.add(new LatLng(30.526577, 114.444515));
        pts.add(new LatLng(30.526490, 114.444708));
        pts.add(new LatLng(30.526416, 114.444891));
        pts.add(new LatLng(30.526356, 114.444966));
        pts.add(new LatLng(30.526277, 114.445111));
        pts.add(new LatLng(30.526189, 114.445202));
        pts.add(new LatLng(30.526101, 114.445239));
        pts.add(new LatLng(30.526041, 114.445298));
        pts.add(new LatLng(30.525912, 114.445400));
        pts.add(new LatLng(30.525819, 114.445481));
        pts.add(new LatLng(30.525759, 114.445551));
        pts.add(new LatLng(30.525667, 114.445636));
        pts.add(new LatLng(30.525635, 114.445706));
        pts.add(new LatLng(30.525538, 114.445859));
        pts.add(new LatLng(30.525482, 114.446052));
        pts.add(new LatLng(30.525431, 114.446170));
        pts.add(new LatLng(30.525334, 114.446417));
        pts.add(new LatLng(30.525274, 114.446600));
        pts.add(new LatLng(30.525214, 114.446760));
        pts.add(new LatLng(30.525159, 114.446889));
        pts.add(new LatLng(30.525168, 114.446937));

        // Color.YELLOW constant, with the same width and geodesic setting as the other routes.
        aMap.addPolyline(new PolylineOptions()
                .addAll(pts)
                .width(12)
                .color(Color.YELLOW)
                .geodesic(true));
    }

    /**
     * 黑色
     */
    private void drawBlackRoute() {
        // Runs south and then west in the southern part of the map, sharing no vertex with the
        // other routes. Several points repeat right away, and each repeat adds a zero-length
        // segment with no visible change.
        List<LatLng> pts = new ArrayList<>();
        pts.add(new LatLng(30.542913, 114.410708));
        pts.add(new LatLng(30.542589, 114.410911));
        pts.add(new LatLng(30.542257, 114.410895));
        pts.add(new LatLng(30.542035, 114.410836));
        pts.add(new LatLng(30.541762, 114.410793));
        pts.add(new LatLng(30.541554, 114.410734));
        pts.add(new LatLng(30.541245, 114.410665));
        pts.add(new LatLng(30.540982, 114.410638));
        pts.add(new LatLng(30.540691, 114.410724));
        pts.add(new LatLng(30.540575, 114.410584));
        pts.add(new LatLng(30.540386, 114.410466));
        pts.add(new LatLng(30.540118, 114.410375));
        pts.add(new LatLng(30.539729, 114.410273));
        pts.add(new LatLng(30.539729, 114.410273));

        pts.add(new LatLng(30.539138, 114.410026));
        pts.add(new LatLng(30.538829, 114.409871));
        pts.add(new LatLng(30.538265, 114.409538));
        pts.add(new LatLng(30.538265, 114.409538));
        pts.add(new LatLng(30.538265, 114.409538));
        pts.add(new LatLng(30.537747, 114.409157));
        pts.add(new LatLng(30.537715, 114.408889));
        pts.add(new LatLng(30.537752, 114.408288));
        pts.add(new LatLng(30.537904, 114.408074));
        pts.add(new LatLng(30.538094, 114.407859));
        pts.add(new LatLng(30.538265, 114.407639));
        pts.add(new LatLng(30.538468, 114.407178));
        pts.add(new LatLng(30.538533, 114.406904));
        pts.add(new LatLng(30.538611, 114.406588));
        pts.add(new LatLng(30.538634, 114.406303));
        pts.add(new LatLng(30.538616, 114.406046));
        pts.add(new LatLng(30.538528, 114.405745));
        pts.add(new LatLng(30.538464, 114.405558));
        pts.add(new LatLng(30.538408, 114.405343));
        pts.add(new LatLng(30.538233, 114.404662));
        pts.add(new LatLng(30.538145, 114.404324));
        pts.add(new LatLng(30.537941, 114.404399));
        pts.add(new LatLng(30.537803, 114.404447));
        pts.add(new LatLng(30.537673, 114.404496));
        pts.add(new LatLng(30.537507, 114.404549));
        pts.add(new LatLng(30.537267, 114.404619));
        pts.add(new LatLng(30.537156, 114.404656));
        pts.add(new LatLng(30.537022, 114.404699));
        pts.add(new LatLng(30.536777, 114.404774));
        pts.add(new LatLng(30.536583, 114.404828));
        pts.add(new LatLng(30.535982, 114.405086));
        pts.add(new LatLng(30.535608, 114.405295));
        pts.add(new LatLng(30.534984, 114.405606));
        pts.add(new LatLng(30.534476, 114.405853));
        pts.add(new LatLng(30.534056, 114.406051));
        pts.add(new LatLng(30.534037, 114.406051));
        pts.add(new LatLng(30.533852, 114.406148));
        pts.add(new LatLng(30.533552, 114.406266));
        pts.add(new LatLng(30.533566, 114.406255));
        pts.add(new LatLng(30.533372, 114.406336));
        pts.add(new LatLng(30.533349, 114.405965));
        pts.add(new LatLng(30.533326, 114.405504));
        pts.add(new LatLng(30.533266, 114.405332));
        pts.add(new LatLng(30.533229, 114.405306));
        pts.add(new LatLng(30.533099, 114.405338));
        pts.add(new LatLng(30.533044, 114.405359));
        pts.add(new LatLng(30.532822, 114.405402));
        pts.add(new LatLng(30.532577, 114.405354));
        pts.add(new LatLng(30.532406, 114.405316));
        pts.add(new LatLng(30.532351, 114.405316));
        pts.add(new LatLng(30.532235, 114.405316));
        pts.add(new LatLng(30.532194, 114.405338));
        pts.add(new LatLng(30.532129, 114.405447));
        pts.add(new LatLng(30.532096, 114.405758));
        pts.add(new LatLng(30.532106, 114.406101));
        pts.add(new LatLng(30.531907, 114.406122));
        pts.add(new LatLng(30.531708, 114.406133));
        pts.add(new LatLng(30.531621, 114.406122));
        pts.add(new LatLng(30.531311, 114.406144));
        pts.add(new LatLng(30.531311, 114.406144));
        pts.add(new LatLng(30.531103, 114.406181));
        pts.add(new LatLng(30.531075, 114.406364));
        pts.add(new LatLng(30.531024, 114.406595));
        pts.add(new LatLng(30.530909, 114.406804));

        // Color.BLACK constant, same width and geodesic setting as the other routes.
        aMap.addPolyline(new PolylineOptions()
                .addAll(pts)
                .width(12)
                .color(Color.BLACK)
                .geodesic(true));
    }

    /**
     * Attaches the map listeners. The marker handler shares its state with loadPois through
     * selectedMarker, selectedIcon and unselectedIcon.
     */
    private void setMarkerListeners() {
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The tapped marker always gets selectedIcon and shows its info window, even if it
                // was already the selected one.
                marker.setIcon(selectedIcon);
                marker.showInfoWindow();
                // Two markers count as the same when their titles match, and only a previous
                // marker with a different title is reset to unselectedIcon with its info window
                // hidden. POI markers get their title right after addMarker in loadPois.
                if (selectedMarker != null && !selectedMarker.getTitle().equals(marker.getTitle())){
                    selectedMarker.setIcon(unselectedIcon);
                    selectedMarker.hideInfoWindow();
                }
                // Stored after the reset so the next tap compares against this marker.
                selectedMarker = marker;
                // Returning false passes the tap on to the map's default marker handling after
                // this code runs.
                return false;
            }
        });


        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });

    }

    /**
     * 移动点到地图中央
     *
     * @param location
     */
    private void moveCamera(final LatLng location) {
        // A null location is ignored; otherwise the camera jumps at once, with no animation, to
        // the point at zoom level 13.
        if (location != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 13));
        }
    }

    /**
     * Replaces the POI markers with those of the given type. It picks the icon pair, removes the
     * current markers at once, then sends the request, and it adds one marker per POI when a
     * response arrives that no later call has replaced. The parameter hides the poiType field;
     * callers pass the field's current value.
     */
    private void loadPois(int poiType) {
        // The request URL is the server string passed through UrlConstants.server with the type
        // number appended directly at its end.
        String url = UrlConstants.server("http://203.0.113.10:8080/gisdhld/DhldSvr?cmd=getpoi&_major=1&_minor=1&name=&keywords=&type=") + poiType;
        // A serial is taken before the request and compared with loadSerial when the response
        // arrives. For example, if two quick tab changes make calls with serials 2 and 3,
        // loadSerial ends at 3, a late response for call 2 is dropped, and only call 3's type is
        // drawn.
        final int serial = ++loadSerial;

        // Icons are swapped before the request, so markers built from the accepted response use
        // this type's icons. Any type other than 5 or 7 keeps whichever pair was set last.
        switch (poiType) {
            case 5:
                unselectedIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_gis_unselected_yizhan));
                selectedIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_gis_selected_yizhan));
                break;
            case 7:
                unselectedIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_gis_unselected_jingdian));
                selectedIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_gis_selected_jingdian));
                break;
        }

        // Old markers leave the map right away, so the map shows no POI markers until the accepted
        // response adds the new ones.
        for (Marker marker : poiMarkers) {
            marker.remove();
        }
        poiMarkers.clear();


        // RequestFactory.newGet builds a GET request tied to this activity, and onResponse
        // receives the body as a string.
        RequestFactory.newGet(this, url)
                .execute(new StringResponseListener() {
                    @Override
                    public void onResponse(Response<String> response) {
                        // A newer load has replaced this one, so its markers are not added.
                        if (serial != loadSerial)
                            return;
                        // Cuts off the first and last characters of the body before parsing, so
                        // the body must be at least two characters long with a JSON object between
                        // them; a body of the form (X) makes Gson parse X.
                        String json = response.get().substring(1, response.get().length() - 1);
                        // Parsed into GisBean; a body that is not valid JSON makes Gson throw
                        // here.
                        GisBean gisBean = new Gson().fromJson(json, GisBean.class);

                        // A null or empty POI list adds nothing, and the map stays without POI
                        // markers.
                        if (gisBean.getPois() != null && gisBean.getPois().size() > 0) {
                            for (int i = 0; i < gisBean.getPois().size(); i++) {
                                GisBean.PoisBean poisBean = gisBean.getPois().get(i);

                                MarkerOptions markerOption = new MarkerOptions();
                                // gdcoor holds "longitude,latitude", so the second part becomes
                                // the latitude: "114.41,30.55" gives LatLng(30.55, 114.41). A
                                // value with no comma makes the points[1] lookup throw
                                // ArrayIndexOutOfBoundsException.
                                String points[] = poisBean.getGdcoor().split(",");
                                LatLng latLng = new LatLng(Double.parseDouble(points[1]), Double.parseDouble(points[0]));

                                markerOption.position(latLng);
                                // Markers can be dragged and lie flat on the map plane; dragging
                                // moves only the marker on screen, and nothing in this class reads
                                // the new position.
                                markerOption.draggable(true);
                                // The icon set by the switch above for this same call, since a
                                // replaced response never gets this far.
                                markerOption.icon(unselectedIcon);
                                markerOption.setFlat(true);

                                // The title is set after the marker is created; the click listener
                                // depends on it to tell one marker from another.
                                Marker marker = aMap.addMarker(markerOption);
                                marker.setTitle(poisBean.getName());
                                // Kept so the next loadPois can remove it from the map.
                                poiMarkers.add(marker);

                            }
                        }
                    }
                });
    }

    /**
     * Opens the map SDK's route page for a drive between two fixed Poi points, with null in the
     * waypoint slot; it does not use the device location from setupLocation. Of all the callbacks,
     * only onGetNavigationText does anything: it hands each guidance text to
     * voiceBroadcaster.speak.
     */
    private void startNavigation(){
        Poi start = new Poi("我的位置", new LatLng(30.458896,114.428354), "");
        Poi dest = new Poi("武汉动物园", new LatLng(30.543710,114.241236), "");
        AmapNaviPage.getInstance().showRouteActivity(this, new AmapNaviParams(start, null, dest, AmapNaviType.DRIVER), new INaviInfoCallback() {
            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onGetNavigationText(String s) {
                // Speaks each guidance text from the navigation page. voiceBroadcaster was set up
                // in onCreate, which finishes before any tab can be tapped.
                voiceBroadcaster.speak(s);
            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            @Override
            public void onArriveDestination(boolean b) {

            }

            @Override
            public void onStartNavi(int i) {

            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {

            }

            @Override
            public void onCalculateRouteFailure(int i) {

            }

            @Override
            public void onStopSpeaking() {

            }

            @Override
            public void onReCalculateRoute(int i) {

            }

            @Override
            public void onExitPage(int i) {

            }

            @Override
            public void onStrategyChanged(int i) {

            }

            @Override
            public View getCustomNaviBottomView() {
                // Returning null supplies no custom bottom view.
                return null;
            }

            @Override
            public View getCustomNaviView() {
                // Returning null supplies no custom navigation view.
                return null;
            }

            @Override
            public void onArrivedWayPoint(int i) {

            }
        });
    }

    /**
     * Tears down in order: first the map view, then the two current icon bitmaps, then the voice
     * helper. Each null check covers a field that might not have been set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Only the pair from the latest loadPois call is still held in the fields, so that is the
        // pair recycled here.
        if (unselectedIcon != null)
            unselectedIcon.recycle();
        if (selectedIcon != null)
            selectedIcon.recycle();
        if (voiceBroadcaster != null)
            voiceBroadcaster.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs onResume passed on so it can resume drawing.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view is paused, and voiceBroadcaster is told to stop while the screen is not in
        // front.
        mMapView.onPause();
        if (voiceBroadcaster != null)
            voiceBroadcaster.stop();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView writes its own state into the same bundle that onCreate later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Set in onCreate from NaviTracker.getInstance(this) and init() is called on it there. It is
     * used by the navigation text callback, stopped in onPause and destroyed in onDestroy.
     */
    NaviTracker voiceBroadcaster;
}
