/*
 * Hosts an AMap MapView in a fragment and gives subclasses a shared set of map helpers for camera,
 * zoom limits, overlays, routes, text labels and toasts. initView binds the view, creates the map
 * with UI options read from overridable is* hooks, and applies the my-location style. initListener
 * then registers this fragment for map load, marker click, camera and location callbacks, so it
 * needs m_aMap, which initView sets. The base fragment's lazy lifecycle hooks forward resume,
 * pause and destroy to the MapView, and onSaveInstanceState forwards saving. Each location fix is
 * written into GDMapConstant's static coordinates, where doClickLocationMine reads it back.
 */
package com.jalnorex.greenwayguide.domain.fragment.basefragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.NavigateArrow;
import com.amap.api.maps.model.NavigateArrowOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.services.route.WalkStep;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;
import com.jalnorex.greenwayguide.domain.listener.GDMapListener;
import com.jalnorex.greenwayguide.domain.manager.map.LocationSourceManager;
import com.jalnorex.greenwayguide.domain.manager.map.UpdateMarkerManager;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.RoudeLineOverLay;
import com.jalnorex.greenwayguide.domain.util.Utils;
import com.jalnorex.zcommon.util.ValueUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses change behaviour by overriding the is* hooks, updateLayers and
 * updateLocationStyleRadiusFillColor rather than the setup methods.
 */
public class BaseGDMapFragment extends CXLazyFragment implements  AMap.OnCameraChangeListener,AMap.OnMapLoadedListener,AMap.OnMarkerClickListener, AMap.OnMyLocationChangeListener,GDMapListener {


    protected  MapView m_mapView;
    /**
     * Starts at 0, so the first finished camera change at any nonzero zoom calls updateLayers.
     */
    protected float m_fPreviousZoom = 0 ;
    protected Utils m_utils = Utils.getInstance();
    protected AMap m_aMap;
    protected MyLocationStyle m_myLocationStyle;
    protected UpdateMarkerManager m_markerManager;
    /**
     * Created on the first ground overlay; with m_listGroundOption it forms parallel lists whose
     * entries at the same index belong to the same overlay.
     */
    protected List<GroundOverlay> m_listGround;
    protected ArrayList<GroundOverlayOptions> m_listGroundOption;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zmapmain;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // The MapView must be bound here because initMap calls onCreate and getMap on it right
        // after.
        m_mapView = findView(R.id.AMapView);
        initMap();
        initMyLocationStyle();
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initListener() {
        m_aMap.setOnMapLoadedListener(this);
        m_aMap.setOnMarkerClickListener(this);
        m_aMap.setOnCameraChangeListener(this);
        m_aMap.setOnMyLocationChangeListener(this);
    }

    @Override
    protected void onResumeLazy() {
        m_mapView.onResume();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        m_mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        m_mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestoryLazy() {
        super.onDestoryLazy();
        m_mapView.onDestroy();
    }

    private void initMap(){
        // Passing null means no saved bundle is handed to the map view when it is created.
        m_mapView.onCreate(null);
        // getMap is called only after onCreate, and every other method here uses this instance.
        m_aMap = m_mapView.getMap();
        //设置地图控件
        m_aMap.getUiSettings().setRotateGesturesEnabled(isRotateGestures()); //设置地图旋转手势
        m_aMap.getUiSettings().setZoomGesturesEnabled(isZoomGestures()); //设置地图缩放手势
        m_aMap.getUiSettings().setZoomControlsEnabled(isZoomControls()); //设置缩放按钮
        m_aMap.getUiSettings().setScrollGesturesEnabled(isScrollGestures()); //设置地图滑动手势
        m_aMap.getUiSettings().setTiltGesturesEnabled(isTiltGestures()); //设置地图倾斜手势
        m_aMap.getUiSettings().setScaleControlsEnabled(isScaleControls()); // 设置显示比例尺

        m_aMap.setTrafficEnabled(isTraffic()); // 是否显示交通路况
        m_aMap.showBuildings(isShowBuildings()); //是否显示楼块图层
        m_aMap.showMapText(isShowMapText());//是否显示地图文字
    }

    private void initMyLocationStyle(){
        m_myLocationStyle = new MyLocationStyle();
        // The numeric type is passed through as is; updateMyLocationType can replace it later on
        // the same style object.
        m_myLocationStyle.myLocationType(5);
        m_myLocationStyle.radiusFillColor(updateLocationStyleRadiusFillColor());
        m_aMap.setMyLocationStyle(m_myLocationStyle);
        // With my-location on, the map delivers fixes to onMyLocationChange once initListener has
        // registered this fragment.
        m_aMap.setMyLocationEnabled(true);
    }

    /**
     * The is* hooks are read once in initMap, so an override only takes effect if it returns its
     * value by then.
     */
    protected boolean isRotateGestures(){
        return false;
    }

    protected boolean isZoomGestures(){
        return true;
    }

    protected boolean isScrollGestures(){
        return true;
    }

    protected  boolean isZoomControls(){
        return true;
    }

    protected  boolean isTiltGestures(){
        return false;
    }

    protected  boolean isScaleControls(){
        return true;
    }

    protected boolean isTraffic(){
        return false;
    }

    protected boolean isShowBuildings(){
        return false;
    }

    protected  boolean isShowMapText(){
        return false;
    }

    @Override
    public void onMapLoaded() {
        //初始将地图移动到默认位置
        m_aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(GDMapConstant.DHLD,
                GDMapConstant.MAP_ZOOM,GDMapConstant.MAP_TILT,GDMapConstant.MAP_BEARING)));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false does not consume the click, so the map's own marker handling still runs.
        return false;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {


    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Pans and tilts at an unchanged zoom skip the redraw; for example zooming 15 to 16 calls
        // updateLayers once, and panning afterwards at 16 does not.
        if (cameraPosition.zoom != m_fPreviousZoom) {
            m_fPreviousZoom = cameraPosition.zoom;
            updateLayers(cameraPosition);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // These static fields are shared app-wide; until the first fix arrives they hold whatever
        // GDMapConstant starts them with.
        GDMapConstant.LATITUDE = location.getLatitude();
        GDMapConstant.LONGITUDE = location.getLongitude();

    }

    /**
     * Empty hook called only when the zoom level changes; subclasses redraw zoom-dependent layers
     * here.
     */
    protected  void updateLayers(CameraPosition cameraPosition) {}

    @Override
    public UpdateMarkerManager getMarkerManager(){
        // Built on first use and then cached, so every caller shares one manager bound to m_aMap.
        if (m_markerManager == null){
            m_markerManager = new UpdateMarkerManager(getActivity(),m_aMap);
        }
        return  m_markerManager;
    }

    protected float getCurrentMapLevel(){
        return m_aMap.getCameraPosition().zoom;
    }

    protected void updateMapModel(int model) {
        // Only 1 selects satellite; every other value, including 0 or 2, gives the normal map.
        m_aMap.setMapType(model == 1?AMap.MAP_TYPE_SATELLITE:AMap.MAP_TYPE_NORMAL);
    }

    protected void updateLevelZoomIn(){
        m_aMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    protected void updateLevelZoomOut(){
        m_aMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    protected void updateZoomControlPosition(int position){
        // 1 passes through unchanged and every other value is mapped to 2.
        m_aMap.getUiSettings().setZoomPosition(position==1?1:2);
    }

    protected void updateMyLocationType(int type){
        // Changes the shared style object and then reapplies it, since editing the object alone is
        // not passed to the map.
        m_myLocationStyle.myLocationType(type);
        m_aMap.setMyLocationStyle(m_myLocationStyle);
    }

    protected void updateMapControlPosition(LatLng latLng){
        // A null target falls back to GDMapConstant.DHLD, always at the default zoom, tilt and
        // bearing.
        m_aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng==null? GDMapConstant.DHLD:latLng, GDMapConstant.MAP_ZOOM,
                        GDMapConstant.MAP_TILT,GDMapConstant.MAP_BEARING)));
    }

    protected void updateMapControlPosition(LatLng latLng,float zoomLevel){
        // A negative zoom falls back to MAP_ZOOM, so -1 uses the default while 0 is kept as given.
        m_aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng==null? GDMapConstant.DHLD:latLng,zoomLevel<0? GDMapConstant.MAP_ZOOM:zoomLevel,
                        GDMapConstant.MAP_TILT, GDMapConstant.MAP_BEARING)));

    }

    protected void updateMinZoomLevel(float level){
        m_aMap.setMinZoomLevel(level);
        // Moves the camera at once to the new minimum level rather than animating there.
        m_aMap.moveCamera(CameraUpdateFactory.zoomTo(level));
    }

    protected void updateMaxZoomLevel(float level){
        m_aMap.setMaxZoomLevel(level);
    }

    protected void updateMinMaxZoomLevel(){
        // Removes both limits set by updateMinZoomLevel and updateMaxZoomLevel together.
        m_aMap.resetMinMaxZoomPreference();//取消上面的最小级别和最大级别的限制，还原为默认的值。
    }

    protected void updateLimitRange(LatLng southwest, LatLng northeast){
        // LatLngBounds takes the southwest corner first, so swapping the arguments gives a
        // different box.
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        m_aMap.setMapStatusLimits(bounds);
    }

    protected  int updateLocationStyleRadiusFillColor(){
        // Alpha 127 of 255 gives roughly half transparency over a light blue.
        return Color.argb(127, 200,218,236);//半透明
    }

    @Override
    public void createGroupOverLay(List<LatLng> list,int drawable) {
        // Lists with fewer than two points add nothing; otherwise the image is stretched over the
        // bounding box of all the points.
        int p_nNum = list.size();
        if (p_nNum > 1) {
            LatLngBounds.Builder p_Builder = new LatLngBounds.Builder();
            for (int i = 0, l = list.size(); i < l; i++) {
                p_Builder.include(list.get(i));
            }
            if (m_listGround == null) {
                m_listGround = new ArrayList<GroundOverlay>();
            }
            if (m_listGroundOption == null) {
                m_listGroundOption = new ArrayList<>();
            }
            GroundOverlayOptions test = new GroundOverlayOptions()
                    .anchor(0.5f, 0.5f)
                    .image(BitmapDescriptorFactory.fromResource(drawable))
                    .positionFromBounds(p_Builder.build());
            addGroundOverLayList(m_aMap.addGroundOverlay(test),p_nNum,test);
        }


    }

    /**
     * Appends the overlay and its options at the same index; both lists must already exist, which
     * the callers make sure of before calling.
     */
    protected void addGroundOverLayList(GroundOverlay groundOverlay,int p_nNum,GroundOverlayOptions test) {

            m_listGround.add(groundOverlay);

        m_listGroundOption.add(test);
    }

    @Override
    public void createGroupOverLay(GroundOverlayOptions groundOverlayOptions) {
        // Same lazy list setup as the list-based overload, so either method can be called first.
        if (m_listGround == null) {
            m_listGround = new ArrayList<GroundOverlay>();
        }
        if (m_listGroundOption == null) {
            m_listGroundOption = new ArrayList<>();
        }
        GroundOverlay p_groundOverlay = m_aMap.addGroundOverlay(groundOverlayOptions);
        m_listGround.add(p_groundOverlay);
        m_listGroundOption.add(groundOverlayOptions);
    }

    @Override
    public void deleteGroundFromMap() {
        // Removes each overlay from the map, while the entries stay in m_listGround and
        // m_listGroundOption.
        if (m_listGround != null)
        {
            for (GroundOverlay groundOverlay : m_listGround) {
                groundOverlay.remove();
            }
        }
    }


    protected NavigateArrow createNavigateArrow(List<LatLng> list){
        // Draws a red arrow of width 20 through the points in list order.
        return  m_aMap.addNavigateArrow(new NavigateArrowOptions().addAll(list)
                .topColor(getActivity().getResources().getColor(R.color.red)).width(20));
    }

    @Override
    public Polyline createPolyline(PolylineOptions polylineOptions) {
        return m_aMap.addPolyline(polylineOptions);
    }

    /**
     * Each field holds the last overlay of its kind, so a new full route replaces only the old
     * route and a new single step replaces only the old step.
     */
    private RoudeLineOverLay m_routeOverlay;
    private RoudeLineOverLay m_pathOverlay;

    public void createLineInMap(List<WalkStep> list)
    {
        // Clears the previous route before drawing the new one, so only one route is shown at a
        // time.
        if (m_routeOverlay != null) {
            m_routeOverlay.removeFromMap();
        }
        RoudeLineOverLay  m_aMapRouteOverlay = new RoudeLineOverLay(getActivity(),m_aMap, list);
        m_aMapRouteOverlay.removeFromMap();
        m_aMapRouteOverlay.addToMap();
        m_routeOverlay = m_aMapRouteOverlay;
    }

    public void createLineInMap(WalkStep walkPath)
    {
        // Same replacement rule as the list overload, but the step is drawn with addPathToMap into
        // m_pathOverlay.
        if (m_pathOverlay != null) {
            m_pathOverlay.removeFromMap();
        }
        RoudeLineOverLay  m_aMapRouteOverlay = new RoudeLineOverLay(getActivity(),m_aMap, walkPath);
        m_aMapRouteOverlay.removeFromMap();
        m_aMapRouteOverlay.addPathToMap();
        m_pathOverlay = m_aMapRouteOverlay;
    }

    @Override
    public Text createTextOptionInMap(TextOptions textOptions) {
      return m_aMap.addText(textOptions);

    }

    @Override
    public Text createDefaultTextOptionInMap(final LatLng latlang,String text)
    {
        TextOptions p_textOptions = new TextOptions();
        // zIndex 1 keeps the label above map content drawn at a lower z-index.
        p_textOptions
                .position(latlang)
                .text(text)
                .fontColor(getResources().getColor(R.color.text_color_text_default))
                .fontSize(30)
                .backgroundColor(getResources().getColor(R.color.statusBarColor))
                .align(4, 32)
                .zIndex(1.f).typeface(Typeface.DEFAULT_BOLD);
        return  m_aMap.addText(p_textOptions);
    }

    protected float queryMeasurePointDistance(LatLng p1, LatLng p2) {
        // Straight-line distance in meters between the two points, not the distance along a route.
        return AMapUtils.calculateLineDistance(p1,p2);
    }

    // 定位我的位置
    protected void doClickLocationMine() {

        // Reads the last fix stored by onMyLocationChange and jumps to it at a fixed zoom of 16
        // without animation.
        m_aMap.moveCamera(CameraUpdateFactory.newCameraPosition
                (new CameraPosition(new LatLng(GDMapConstant.LATITUDE,
                GDMapConstant.LONGITUDE), 16f,
                        GDMapConstant.MAP_TILT,  GDMapConstant.MAP_BEARING)));
    }

    //开启线程
    protected void doClickLocationMineThread() {
        new Thread(new Runnable() {
            @Override
            public void run(){
                // A LocationSourceManager is built for the map and its my-location button is
                // switched off.
                LocationSourceManager test = new LocationSourceManager(getActivity(), m_aMap);
                test.setMyLocationButtonEnabled(false);
            }
        }).start();
    }


    @Override
    public void showToast(String str) {
        // Strings that ValueUtil counts as empty show no toast at all.
        if(!ValueUtil.isEmpty(str)) {
            Toast toast = Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT);
            LinearLayout layout = (LinearLayout) toast.getView();
            // getView can return null, and then the toast is shown without the custom background.
            if (layout != null) {
                layout.setBackgroundResource(R.drawable.bg_toast);
                // The first child of the toast layout is cast to TextView so its padding can be
                // cleared.
                TextView v = (TextView) layout.getChildAt(0);
                v.setPadding(0, 0, 0, 0);
            }
            toast.show();
        }
    }

    public void startActivity(Class<? extends Activity> cls) {
        // Shorthand for starting an activity from this fragment's activity with no extras.
        super.startActivity(new Intent(getActivity(),cls));
    }

    //序列化
    public void startActivity(Serializable data,Class<? extends Activity> cls) {
       Intent intent = new Intent(getActivity(),cls);
       // The receiving activity must read the extra under the key "data".
       intent.putExtra("data",data);
        super.startActivity(intent);

    }

}
