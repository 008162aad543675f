/*
 * Shows parking lots both as map markers and as a pull-to-refresh list, kept in step through each
 * lot's list index. A refresh posts a request, and the response refills parkingLots, redraws the
 * list and adds one marker per lot whose attached object is that lot's index. Tapping a marker or
 * a row sets selectedIndex, and the adapter then highlights that row and reveals its navigation
 * button. A one-shot location fix stores the device position in App fields and drops a position
 * marker. The MapView must receive the fragment's lifecycle calls, starting with onCreate before
 * the map is read.
 */
package com.mitaro.greenroad.fragment;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.bean.more.result.ParkingLotBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.MapNavigator;
import com.mitaro.greenroad.util.ToastUtil;
import com.yanzhenjie.nohttp.rest.Response;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ParkingMapFragment extends SupportMapFragment implements AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {


    /**
     * Inflated once in onCreateView; every view lookup in initViews goes through it.
     */
    private View rootView;

    /**
     * Created in onActivityCreated and null before then; responses and marker taps call
     * notifyDataSetChanged on it.
     */
    private BaseListAdapter<ParkingLotBean> parkingAdapter;


    /**
     * Camera start point used before any location fix, shown at zoom 14 through moveCamera.
     */
    private LatLng defaultLatLng = new LatLng(30.550738, 114.407904);
    /**
     * 定位
     */
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * Replaced by each location callback with the latest fix.
     */
    private LatLng currentLatLng;

    private MapView mapView;

    /**
     * Obtained once in initMap; every camera and marker call needs it, so initMap must run before
     * onActivityCreated moves the camera.
     */
    private AMap aMap;

    /**
     * A new marker is added and stored here on each location callback.
     */
    private Marker positionMarker;

    private ImageView positioningView;

    /**
     * The marker tapped most recently, so its icon can go back to normal when another is tapped;
     * null until the first tap.
     */
    private Marker lastMarker;

    private PtrClassicFrameLayout ptrFrame;

    private ListView listView;

    /**
     * Index into parkingLots of the highlighted row; -1 means no row is highlighted.
     */
    private int selectedIndex = -1;

    /**
     * Decoded once in initViews, shared by every lot marker and recycled in onDestroyView.
     */
    private BitmapDescriptor normalIcon, selectedIcon;

    /**
     * This same list instance is given to the adapter, so responses clear and refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<ParkingLotBean> parkingLots = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map, container, false);
        // initViews must come first: initMap reads mapView, which initViews finds and passes
        // through onCreate.
        initViews(savedInstanceState);
        initMap();
        return rootView;
    }

    private void initViews(Bundle savedInstanceState) {
        ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.load_more_list_view_ptr_frame);
        listView = (ListView) rootView.findViewById(R.id.list);
        mapView = (MapView) rootView.findViewById(R.id.map);
        positioningView = (ImageView) rootView.findViewById(R.id.iv_positioning);
        // The MapView must get onCreate with the saved state before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        normalIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_normal));
        selectedIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_action));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Safe to move the camera here because onCreateView has already set aMap.
        moveCamera(defaultLatLng);
        parkingAdapter = new BaseListAdapter<ParkingLotBean>(getActivity(), parkingLots, R.layout.list_parking_lot_item) {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void convert(final ViewHolderHelper helper, final ParkingLotBean bean, int position) {

                helper.setText2(R.id.tv_menu_name, bean.getParkingName());
                helper.setText2(R.id.tv_address, bean.getAddress());
                // A lot with no spare count shows "0" rather than an empty field.
                helper.setText2(R.id.tv_more_digits, TextUtils.isEmpty(bean.getSpare()) ? "0" : bean.getSpare());
                helper.setText2(R.id.tv_total_num, bean.getCount());
                LinearLayout parentView = (LinearLayout) helper.getView(R.id.list_map_item_bg);
                ImageView menuView = (ImageView) helper.getView(R.id.iv_list_menu);
                LinearLayout viewGroup = (LinearLayout) helper.getView(R.id.button_view);
                Button btnNavigation = (Button) helper.getView(R.id.btn_navigation);
                // Only the row at selectedIndex shows the button group on the touch colour; every
                // other row, and all rows when nothing is selected, shows the menu icon on white.
                if (selectedIndex != -1) {
                    if (selectedIndex == position) {
                        menuView.setVisibility(View.GONE);
                        viewGroup.setVisibility(View.VISIBLE);
                        parentView.setBackground(ContextCompat.getDrawable(getActivity(), R.color.list_touch_bg));
                    } else {
                        menuView.setVisibility(View.VISIBLE);
                        viewGroup.setVisibility(View.GONE);
                        parentView.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
                    }
                } else {
                    menuView.setVisibility(View.VISIBLE);
                    viewGroup.setVisibility(View.GONE);
                    parentView.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
                }
                // With isLF equal to 1 the numeric price is shown beside the per-hour label;
                // otherwise the expense text replaces it and the per-hour label is hidden.
                if (bean.getIsLF() == 1) {
                    helper.setText2(R.id.tv_money, bean.getPrice() + "");
                } else {
                    helper.setText2(R.id.tv_money, bean.getExpensesExplain());
                    helper.getView(R.id.tv_per_hour).setVisibility(View.GONE);
                }
                btnNavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Coordinates arrive as strings and are parsed here; the coordinate list
                        // takes longitude first, then latitude, while the named setters receive
                        // each value separately.
                        CXPntAtt pntAtt = new CXPntAtt();
                        List<Double> coors = new ArrayList<>();
                        coors.add(Double.parseDouble(bean.getLongitude()));
                        coors.add(Double.parseDouble(bean.getLatitude()));
                        pntAtt.setCoor(coors);
                        MapNavigator mapNavigator = new MapNavigator();
                        pntAtt.setLatitude(Double.parseDouble(bean.getLatitude()));
                        pntAtt.setLongitude(Double.parseDouble(bean.getLongitude()));
                        // A null or empty parking name is passed on as an empty string.
                        if (!TextUtils.isEmpty(bean.getParkingName())) {
                            pntAtt.setName(bean.getParkingName());
                        } else {
                            pntAtt.setName("");
                        }
                        mapNavigator.showNavigationPopup(pntAtt, getActivity(), helper.getView(R.id.btn_navigation));
                    }
                });
            }
        };
        listView.setAdapter(parkingAdapter);
        // Listeners are set only after the adapter exists, because the auto-refresh they start
        // ends in notifyDataSetChanged.
        setListeners();
    }

    private void setListeners() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestParkingLots();
            }
        });
        // Posted so it runs once the frame is attached and laid out; it triggers onRefreshBegin
        // and thus the first load.
        ptrFrame.post(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a row only redraws the list; it does not change any marker icon.
                selectedIndex = position;
                parkingAdapter.notifyDataSetChanged();
            }
        });
        positioningView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero means no fix has been stored yet, so the tap does nothing; once the
                // location callback fills App.mlatitude and App.mlongitude the camera recentres
                // there at zoom 14.
                if (App.mlatitude != 0 && App.mlongitude != 0) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(App.mlatitude, App.mlongitude), 14));
                }
            }
        });
        // The client must be built and configured by initLocation before startLocation uses it.
        initLocation();
        startLocation();
    }

    private void initMap() {
        // The null guard makes later calls do nothing, so listeners are registered once.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setInfoWindowAdapter(this);
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    private void moveCamera(LatLng latLng) {
        // A null position leaves the camera where it is.
        if (latLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Both methods return null, so no custom info window view is supplied.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Reads back the list index that addParkingMarkers attached to the marker.
        selectedIndex = (int) marker.getObject();
        parkingAdapter.notifyDataSetChanged();
        // Scrolls the list so the selected row is visible.
        listView.setSelection(selectedIndex);
        marker.setIcon(selectedIcon);
        // Comparing indices keeps a second tap on the same marker from turning its new selected
        // icon back to normal.
        if (lastMarker != null && ((int) lastMarker.getObject()) != ((int) marker.getObject())) {
            lastMarker.setIcon(normalIcon);
        }
        lastMarker = marker;
        // Returning false leaves the map's default marker handling in place.
        return false;
    }

    private void requestParkingLots() {
        RequestFactory.newPost(getActivity(), UrlConstants.veParkingInfoUrl)
                .execute(ParkingLotBean.class, new ResponseListener<ParkingLotBean>() {

                    @Override
                    public void onResponse(Response<ParkingLotBean> response) {
                        // The header is retracted before checking the result, so it stops spinning
                        // on both branches.
                        ptrFrame.refreshComplete();
                        // The list is cleared even when the server reports an error, so old lots
                        // are never left beside the error message.
                        parkingLots.clear();
                        if (response.get().getCode() == 0) {
                            parkingLots.addAll(response.get().getData());
                            parkingAdapter.notifyDataSetChanged();
                            // Markers are added only after the list has been filled, since each
                            // marker keeps its index in parkingLots.
                            addParkingMarkers();
                        } else {
                            parkingAdapter.notifyDataSetChanged();
                            ToastUtil.showToast(getActivity(), response.get().getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int code, Response response) {
                        // Base failure handling runs first, then the header is retracted; the list
                        // keeps its previous contents.
                        super.onFailed(code, response);
                        ptrFrame.refreshComplete();
                    }
                });
    }

    /**
     * Same response handling as requestParkingLots, against a different endpoint.
     */
    private void requestNearbyLots() {
        RequestFactory.newPost(getActivity(), UrlConstants.currencyParkingInfoUrl)
                .execute(ParkingLotBean.class, new ResponseListener<ParkingLotBean>() {

                    @Override
                    public void onResponse(Response<ParkingLotBean> response) {
                        ptrFrame.refreshComplete();
                        parkingLots.clear();
                        if (response.get().getCode() == 0) {
                            parkingLots.addAll(response.get().getData());
                            parkingAdapter.notifyDataSetChanged();
                            addParkingMarkers();
                        } else {
                            parkingAdapter.notifyDataSetChanged();
                            ToastUtil.showToast(getActivity(), response.get().getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int code, Response response) {
                        super.onFailed(code, response);
                        ptrFrame.refreshComplete();
                    }
                });
    }

    private void addParkingMarkers() {
        // An empty list adds no markers.
        if (parkingLots != null && parkingLots.size() > 0) {
            for (int i = 0; i < parkingLots.size(); i++) {
                ParkingLotBean bean = parkingLots.get(i);
                MarkerOptions markerOptions = new MarkerOptions();
                // LatLng takes latitude first, the reverse of the coordinate list built for
                // navigation.
                markerOptions.position(new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude())));
                markerOptions.draggable(true);
                markerOptions.icon(normalIcon);
                markerOptions.setFlat(true);
                Marker marker = aMap.addMarker(markerOptions);
                // The loop index is attached so onMarkerClick can map a marker back to its row.
                marker.setObject(i);
            }
        }
    }

    private void initLocationOption() {
        // locationClient must already exist, because the options are applied to it at the end of
        // this method.
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(5000);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
    }

    //初始化定位
    private void initLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                App.mlatitude = amapLocation.getLatitude();
                App.mlongitude = amapLocation.getLongitude();
                currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Anchoring at 0.5, 0.5 centres the icon on the fix rather than placing its bottom
                // edge there.
                positionMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_position)))
                        .position(currentLatLng));
                // Calls showInfoWindow on the position marker; the adapter methods return null, so
                // no custom view is supplied for it.
                positionMarker.showInfoWindow();
            }
        });
        // Options are set after the client is created, as initLocationOption requires.
        initLocationOption();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        //启动定位
        locationClient.startLocation();
    }

    /*停止定位
     */
    private void stopLocation() {
        locationClient.stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView gets each lifecycle call right after the fragment's own.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed with the view, and both shared icons are recycled after it; markers
        // still using them must not be drawn again.
        mapView.onDestroy();
        if (normalIcon != null) {
            normalIcon.recycle();
        }
        if (selectedIcon != null) {
            selectedIcon.recycle();
        }
    }
}
