/*
 * Base Android activity that hosts an AMap MapView and gives every map screen a fixed setup order
 * plus shared map helpers. onCreate makes the system bars translucent, sets the layout, optionally
 * registers with EventBus, then calls initView (binds the MapView, builds m_aMap, applies the
 * my-location style), initData, initListener and initComplete. Subclasses change behaviour by
 * overriding these hooks, the is* flags and the callbacks. m_aMap is assigned in initMap and is
 * used by nearly every helper, so no helper may run before initView. Overlays and polygons are
 * kept in lists for later styling or removal, and location fixes are written to static fields in
 * GDMapConstant, which doClickLocationMine reads back.
 */
package com.jalnorex.greenwayguide.domain.activity.baseactivity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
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
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;
import com.jalnorex.greenwayguide.domain.listener.GDMapListener;
import com.jalnorex.greenwayguide.domain.manager.map.LocationSourceManager;
import com.jalnorex.greenwayguide.domain.manager.map.UpdateMarkerManager;
import com.jalnorex.zcommon.activity.ActivityBase;
import org.greenrobot.eventbus.EventBus;
import com.jalnorex.zcommon.util.ValueUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description:地图中的所有活动的Activity父类
 */

public class BaseGDMapActivity extends ActivityBase implements AMap.OnCameraChangeListener,
        AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener,
        AMap.OnMyLocationChangeListener, GDMapListener {
    /*
     *    第一成员变量区域：除了常量其他成员变量最好赋予初值null(因为初值就是null却不用写出来表示是没有意义的。)
     */
    // 地图显示的view
    protected MapView m_mapView;

    // 高德地图
    protected AMap m_aMap;

    // 自定义我的位置的样式
    protected MyLocationStyle m_myLocationStyle;

    // 标注管理器
    protected UpdateMarkerManager m_markerManager;

    // 避免地图放大缩小重复刷新
    protected float m_fPreviousZoom = 0f;

    /**
     * Ground overlays added by either createGroupOverLay method. The list is created on the first
     * add, and deleteGroundFromMap removes the overlays from the map without clearing this list.
     */
    protected List<GroundOverlay> m_listGround;

    // 画面覆盖物存放地
    protected ArrayList<GroundOverlayOptions> m_listGroundOption;

    /**
     * Polygons added by createPolygon, in insertion order. The int tag taken by the polygon
     * setters and queryPolygonContainsPoint is an index into this list. It stays null until the
     * first createPolygon call.
     */
    private List<Polygon> m_listPolygon;

    /**
     * The hook order matters: initListener registers callbacks on m_aMap, which exists only after
     * initView has run initMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 第一步：判断是设置菜单样式
        Window m_window = this.getWindow();
        // The translucent status and navigation bars let the layout, and so the map, draw behind
        // the system bars.
        m_window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        m_window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 第二步:页面基础布局设置
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // 第三步:总线的注册设置
        if (useEventBus()) {
            // onDestroy unregisters only if useEventBus returns true again, so an override must
            // return the same value for the whole lifetime of the activity.
            EventBus.getDefault().register(this);
        }
        // 第四步:页面数据，控件绑定
        initView();
        // 第六步:控件和后天数据的绑定
        initData();
        // 第七步:各个控件初始化
        initListener();
        // 第八步:完成初始化操作
        initComplete();
    }

    /**
     * Any layout returned here must contain a MapView with id AMapView, because initView looks it
     * up by that id.
     */
    public int getLayoutId() {
        return R.layout.fragment_zmapmain;
    }

    public boolean useEventBus() {
        return false;
    }

    /*
     *     初始化包括四个步骤
     */
    protected void initView() {
        // The view must be bound before initMap, which calls onCreate and getMap on it.
        m_mapView = findViewById(R.id.AMapView);
        initMap();
        // 我的位置的默认样式
        initMyLocationStyle();
    }

    protected void initData() {

    }

    /**
     * This activity is registered as the handler for load, marker, camera, click and location
     * callbacks, so subclasses react by overriding those methods rather than by registering their
     * own listeners.
     */
    protected void initListener() {
        // 控制地图加载完后的事件,初始化成功后的具体事件
        m_aMap.setOnMapLoadedListener(this);
        // 控制地图标注的点击事件
        m_aMap.setOnMarkerClickListener(this);
        // 地图滑动的监听器
        m_aMap.setOnCameraChangeListener(this);
        // 控制地图空间点击事件
        m_aMap.setOnMapClickListener(this);
        // 手机位置所在点位改变的监听
        m_aMap.setOnMyLocationChangeListener(this);
    }

    protected void initComplete() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The AMap SDK needs the MapView to get the host lifecycle events, which is why resume,
        // pause, save and destroy are each forwarded.
        m_mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        m_mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // EventBus is unregistered before the map view is destroyed.
        m_mapView.onDestroy();
    }

    // 地图初始化
    protected void initMap() {
        // onCreate must run before getMap. Passing null makes the map view start without a saved
        // bundle.
        m_mapView.onCreate(null);
        // 页面初始化时候，获取该mapView对应的AMap地图
        m_aMap = m_mapView.getMap();
        // 设置地图的默认属性
        m_aMap.getUiSettings().setRotateGesturesEnabled(isRotateGestures());// 控制地图旋转
        m_aMap.getUiSettings().setZoomGesturesEnabled(isZoomGestures());// 设置地图的缩放手势。
        m_aMap.getUiSettings().setZoomControlsEnabled(isZoomControls());// 控制缩放按钮
        m_aMap.getUiSettings().setScrollGesturesEnabled(isScrollGestures()); //滑动手势
        m_aMap.getUiSettings().setTiltGesturesEnabled(isTiltGestures());// 倾斜手势
        // Each UI setting comes from an overridable is* method, so a subclass changes one gesture
        // or control without touching initMap.
        m_aMap.getUiSettings().setScaleControlsEnabled(isScaleControls());// 比例尺

        //地图交通路况
        m_aMap.setTrafficEnabled(isTraffic());
        // 设置显示3D建筑物
        m_aMap.showBuildings(isShowBuildings());
        // 设置显示地图上的标注信息
        m_aMap.showMapText(isShowMapText());
    }

    private void initMyLocationStyle() {
        // 第一步：创建我的位置样式
        m_myLocationStyle = new MyLocationStyle();
        // Continuous location with a blue dot that rotates with the device heading, without moving
        // the camera to the user.
        m_myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER); // 连续定位、蓝点、旋转方向、不会移动到中心点
        // 第二步：设置定位蓝点的Style
        m_myLocationStyle.radiusFillColor(updateLocationStyleRadiusFillColor());
        // The style must be set before the location layer is enabled on the next step.
        m_aMap.setMyLocationStyle(m_myLocationStyle);
        // 第三步：显示定位层并开始定位
        m_aMap.setMyLocationEnabled(true);
    }

    protected boolean isRotateGestures() {
        return false;// 设置为true表示控制地图旋转
    }

    protected boolean isZoomGestures() {
        return true; // 设置为true表示开启地图的缩放手势。
    }

    protected boolean isScrollGestures() {
        return true;//滑动手势
    }

    protected boolean isZoomControls() {
        return true;// 控制放大缩小的按钮的显示
    }

    protected boolean isTiltGestures() {
        return false;// 倾斜手势
    }

    protected boolean isScaleControls() {
        return true;// 显示位于地图左下角的比例尺控件
    }

    protected boolean isTraffic() {
        return false;// 显示地图个路况
    }

    protected boolean isShowBuildings() {
        return false;// 显示3D建筑物
    }

    protected boolean isShowMapText() {
        return false;// 地图文本是否显示地图
    }

    /*
     * 所有重写方法根据地图类型，按需重写
     * 专门导航地图不需要实现的：地图加载完毕后的事件,点击指定标记事件,地图的坐标变更监听,CameraPosition,地图手机所在点的坐标变更监听.
     * 专门监控导航地图不需要实现的：地图空间点击事件
     */
    @Override
    public void onMapLoaded() {
        // Once the map has loaded, the camera animates to the default target, zoom, tilt and
        // bearing defined in GDMapConstant.
        m_aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(GDMapConstant.DHLD, GDMapConstant.MAP_ZOOM, GDMapConstant.MAP_TILT, GDMapConstant.MAP_BEARING)));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Returning false tells the SDK the click was not consumed, so its default marker handling
        // still runs.
        return false;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        float zoom = cameraPosition.zoom;
        // Only a change of zoom reaches updateLayers; a pan that ends at the same zoom is skipped.
        // For example, 15 then 15 after a drag is skipped, while 15 then 16 calls updateLayers.
        // Because the field starts at 0, the first camera change with a nonzero zoom always
        // triggers it.
        if (zoom != m_fPreviousZoom) {
            m_fPreviousZoom = zoom;
            updateLayers(cameraPosition);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /*
     *     选择适合窗口操作：地图加载完毕后的事件,手机位置所在点位置改变的监听
     */
    @Override
    public void onMyLocationChange(Location location) {
        // The last fix is stored in static fields so that other code, and doClickLocationMine, can
        // read it without a location reference.
        GDMapConstant.LATITUDE = location.getLatitude();
        GDMapConstant.LONGITUDE = location.getLongitude();
    }

    /* ----------------------业务上的以及方法不重新-----------------------------------------*/

    protected void updateLayers(CameraPosition cameraPosition) {

    }

    @Override
    public UpdateMarkerManager getMarkerManager() {
        if (m_markerManager == null) {
            // The manager is created lazily on first use and then reused, so it must not be
            // requested before initView has set m_aMap.
            m_markerManager = new UpdateMarkerManager(this, m_aMap);
        }
        return m_markerManager;
    }

    /*----------------------------AMap操作内容------------------------*/

    // 获取当前的地图级别
    protected float getCurrentMapLevel() {
        return m_aMap.getCameraPosition().zoom;
    }

    // 变更地图模式MAP_TYPE_SATELLITE/MAP_TYPE_NORMAL
    protected void updateMapModel(int mapType) {
        // 1 selects satellite; any other value, including 0 or a negative number, selects the
        // normal map.
        m_aMap.setMapType(mapType == 1 ? AMap.MAP_TYPE_SATELLITE : AMap.MAP_TYPE_NORMAL);
    }

    // 增加级别
    protected void updateLevelZoomIn() {
        m_aMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    // 减少级别
    protected void updateLevelZoomOut() {
        m_aMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    // 当前地图的缩放按钮控制位置
    protected void updateZoomControlPosition(int currentLocationDirect) {
        // 地图左右切换的时候，缩放按钮更着切换
        m_aMap.getUiSettings().setZoomPosition(currentLocationDirect == 1 ? AMapOptions.ZOOM_POSITION_RIGHT_CENTER : AMapOptions.ZOOM_POSITION_RIGHT_BUTTOM);
    }

    // 地图控制位置
    protected void updateMapControlPosition(LatLng latLng) {
        // 地图滑动到指定位置，根据最少级
        m_aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng == null ? GDMapConstant.DHLD : latLng, GDMapConstant.MAP_ZOOM, GDMapConstant.MAP_TILT, GDMapConstant.MAP_BEARING)));
    }

    // 地图控制位置
    protected void updateMapControlPosition(LatLng latLng, float zoom) {
        // 地图滑动到指定位置，并且提升到指定级别
        m_aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng == null ? GDMapConstant.DHLD : latLng, zoom < 0 ? GDMapConstant.MAP_ZOOM : zoom, GDMapConstant.MAP_TILT, GDMapConstant.MAP_BEARING)));
    }

    // 设置允许的缩小级别
    protected void updateMinZoomLevel(float zoomLevel) {
        // 设置允许的缩小最小级别
        m_aMap.setMinZoomLevel(zoomLevel);
        // After the minimum is set, the camera jumps straight to that level, so the map opens
        // fully zoomed out within the new limit.
        m_aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
    }

    // 设置允许的放大级别
    protected void updateMaxZoomLevel(float zoomLevel) {
        m_aMap.setMaxZoomLevel(zoomLevel);
    }

    // 移除缩放级别限制
    protected void updateMinMaxZoomLevel() {
        // This clears the limits set by both updateMinZoomLevel and updateMaxZoomLevel.
        m_aMap.resetMinMaxZoomPreference();
    }

    // 设置限定区域
    protected void updateLimitRange(LatLng southwestLatLng, LatLng northeastLatLng) {
        // LatLngBounds takes the south-west corner first and the north-east corner second.
        LatLngBounds latLngBounds = new LatLngBounds(southwestLatLng, northeastLatLng);
        m_aMap.setMapStatusLimits(latLngBounds);
    }


    // 设置我的位置的定位类型
    protected void updateMyLocationType(int type) {
        // The shared style object is changed and then applied again, so the fill colour set in
        // initMyLocationStyle is kept.
        m_myLocationStyle.myLocationType(type);
        m_aMap.setMyLocationStyle(m_myLocationStyle);
    }

    protected int updateLocationStyleRadiusFillColor() {
        // An alpha of 127 out of 255 makes the accuracy circle about half transparent.
        return Color.argb(127, 200, 218, 236);// 设置定位蓝点的精度圆圈的填充颜色的方法。包括颜色值的红、绿 、蓝 和透明度 alpha 。
    }

    /* ---------------------------AMap界面辅助效果(与具体业务挂钩的代码)---------------------------------------*/

    // 有坐标点集合批量创建GroupOverLay
    @Override
    public void createGroupOverLay(List<LatLng> listData, int iResurce) {
        int itemnum = listData.size();
        // With zero or one point nothing is drawn. Otherwise the image is stretched over the
        // bounding box of all points. For example, the points (30,120), (31,121) and (30.5,119)
        // give the bounds from (30,119) to (31,121).
        if (itemnum > 1) {
            // 首先做一个经纬度取中处理，即将就是将所有的数据维融入到一个区域内
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < itemnum; i++) {
                LatLng latLng = listData.get(i);
                builder.include(latLng);
            }
            if (m_listGround == null) {
                m_listGround = new ArrayList<>();
            }

            if (m_listGroundOption == null) {
                m_listGroundOption = new ArrayList<>();
            }

            // The anchor at 0.5, 0.5 centres the image on the computed bounds.
            GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions().anchor(0.5f, 0.5f).image(BitmapDescriptorFactory.fromResource(iResurce)).positionFromBounds(builder.build());
            GroundOverlay groundOverLay = m_aMap.addGroundOverlay(groundOverlayOptions);
            m_listGround.add(groundOverLay);
            // The options are kept alongside the overlay, so both lists share the same index for
            // each overlay.
            m_listGroundOption.add(groundOverlayOptions);
        }
    }

    @Override
    public void createGroupOverLay(GroundOverlayOptions mGroundOverlayOptions) {
        if (m_listGround == null) {
            m_listGround = new ArrayList<>();
        }

        if (m_listGroundOption == null) {
            m_listGroundOption = new ArrayList<>();
        }

        // The caller's options are added as given, with no anchor or bounds applied here.
        GroundOverlay groundOverLay = m_aMap.addGroundOverlay(mGroundOverlayOptions);
        m_listGround.add(groundOverLay);
        m_listGroundOption.add(mGroundOverlayOptions);
    }

    @Override
    public void deleteGroundFromMap() {
        if (m_listGround != null) {
            for (GroundOverlay overlay : m_listGround) {
                // The overlays leave the map, but their entries stay in m_listGround, so a second
                // call removes the same objects again.
                overlay.remove();
            }
        }
    }


    // 创建导航路线
    protected NavigateArrow createNavigateArrow(List<LatLng> latLngs) {
        // A red arrow of width 20 is drawn through the points in order.
        return m_aMap.addNavigateArrow(new NavigateArrowOptions().addAll(latLngs).topColor(getResources().getColor(R.color.red)).width(20));
    }

    // 创建折线
    @Override
    public Polyline createPolyline(PolylineOptions polylineOption) {
        return m_aMap.addPolyline(polylineOption);
    }

    protected void createPolygon(Iterable<LatLng> polygonLatlngs) {
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(polygonLatlngs);
        if (m_listPolygon == null) {
            m_listPolygon = new ArrayList<Polygon>();
        }
        Polygon polygon = m_aMap.addPolygon(polygonOptions);
        m_listPolygon.add(polygon);
    }

    protected void setPoygonStrokeWidth(int tag, int iWidth) {
        // The tag is treated as a list index; a tag at or past the size is ignored.
        if (tag < m_listPolygon.size()) {
            Polygon polygon = m_listPolygon.get(tag);
            polygon.setStrokeWidth(iWidth); // 多边形的边框
        }
    }

    protected void setPoygonStrokeColor(int tag, int iColor) {
        if (tag < m_listPolygon.size()) {
            Polygon polygon = m_listPolygon.get(tag);
            polygon.setStrokeColor(iColor); // 边框颜色
        }
    }

    protected void setPoygonFillColor(int tag, int iColor) {
        if (tag < m_listPolygon.size()) {
            Polygon polygon = m_listPolygon.get(tag);
            polygon.setFillColor(iColor); // 多边形的填充色
        }
    }

    // 判断是否包含
    protected boolean queryPolygonContainsPoint(int tag, LatLng latLng) {
        if (tag < m_listPolygon.size()) {
            Polygon polygon = m_listPolygon.get(tag);
            // The SDK performs the point-in-polygon test.
            return polygon.contains(latLng);
        } else {
            return false;
        }
    }

    // 删除画面覆盖物
    public void deletePolygonFromMap() {
        if (m_listPolygon != null) {
            // The polygons are removed from the map, but the list keeps them, so later tags still
            // point at the removed objects.
            for (Polygon polygon : m_listPolygon) {
                polygon.remove();
            }
        }
    }


    // 创建文字标注生成标注点
    @Override
    public Text createTextOptionInMap(TextOptions textOptions) {
        return m_aMap.addText(textOptions);
    }


    // 创建文字标注点默认属性
    @Override
    public Text createDefaultTextOptionInMap(LatLng latLng, String sText) {
        // The default label is bold, size 30 and centred both ways, with zIndex 1 so it draws
        // above layers with a lower zIndex.
        TextOptions textOptions = new TextOptions().position(latLng).text(sText).fontColor(getResources().getColor(R.color.text_color_text_default)).fontSize(30).backgroundColor(getResources().getColor(R.color.statusBarColor)).align(Text.ALIGN_CENTER_HORIZONTAL, Text.ALIGN_CENTER_VERTICAL).zIndex(1.f).typeface(Typeface.DEFAULT_BOLD);
        return m_aMap.addText(textOptions);
    }

    // 两点之间测距
    protected float queryMeasurePointDistance(LatLng latLng1, LatLng latLng2) {
        // AMapUtils returns the straight-line distance between the two points in metres.
        return AMapUtils.calculateLineDistance(latLng1, latLng2);
    }

    // 定位我的地点
    protected void doClickLocationMine() {
        // The camera jumps without animation to the last fix stored by onMyLocationChange, at a
        // fixed zoom of 16.
        m_aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE), 16.0f, GDMapConstant.MAP_TILT, GDMapConstant.MAP_BEARING)));
    }

    // 定位我的地点
    protected void doClickLocationMineThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The LocationSourceManager is built on a new background thread with this activity
                // and the current map, and its own location button is then turned off.
                LocationSourceManager mLocationSourceManager = new LocationSourceManager(BaseGDMapActivity.this, m_aMap);
                mLocationSourceManager.setMyLocationButtonEnabled(false);
            }
        }).start();
    }


    // toast的自定义操作
    public void showToast(String message) {
        // Nothing is shown when ValueUtil reports the message as empty.
        if (!ValueUtil.isEmpty(message)) {
            Toast toast = Toast.makeText(BaseGDMapActivity.this, message, Toast.LENGTH_SHORT);
            // alter style
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            // getView can return null, in which case the toast is shown with the default look.
            if (toastLayout != null) {
                toastLayout.setBackgroundResource(R.drawable.bg_toast);// 在XML中设置背景
                // The first child of the toast layout is taken to be its message TextView, and its
                // padding is cleared so the bg_toast background sets the spacing.
                TextView textView = (TextView) toastLayout.getChildAt(0);
                // set padding pixel
                textView.setPadding(0, 0, 0, 0);
            }
            toast.show();
        }
    }
}
