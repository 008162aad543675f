/*
 * Acts as the map's location source by feeding positions from an AMapLocationClient into the map's
 * my-location layer. The constructor registers this object with the map. The map then calls
 * activate, which lazily creates and starts a continuous client, and deactivate, which destroys
 * the client. Each fix is optionally replaced by constant coordinates, handed to the map's
 * listener, and followed by a camera move to that point.
 */
package com.jalnorex.greenwayguide.domain.manager.map;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;

/**
 * 描述：定位资源管理类
 */
public class LocationSourceManager implements LocationSource{
    private Activity activity ;
    private OnLocationChangedListener listener;
    private AMapLocationClient locationClient;
    private AMap aMap ;

    public LocationSourceManager(Activity activity , AMap aMap){
        this.activity = activity;
        this.aMap = aMap ;

        // Must run after aMap is assigned, because setProperty dereferences it.
        setProperty() ;
    }

    private void setProperty(){
        // The source is set before my-location is turned on, so the map activates this object
        // rather than a default provider.
        aMap.setLocationSource( this );
        aMap.getUiSettings( ).setMyLocationButtonEnabled( true );
        aMap.setMyLocationEnabled( true );
         aMap.setMyLocationType( 2 ) ;
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.listener = onLocationChangedListener ;
        // The client is created only once per activation; a second activate call just swaps the
        // listener. After deactivate sets the client to null, the next activate builds a new one.
        if(locationClient==null){
            initLocation() ;
            locationClient.startLocation( );
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        locationClient = new AMapLocationClient( activity ) ;
        locationClient.setLocationOption( getDefaultOption() );
        locationClient.setLocationListener( locationListener );
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode( AMapLocationClientOption.AMapLocationMode.Hight_Accuracy );//设置定位模式为高精度
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(3000);//设置定位间隔为3秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置持续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        mOption.setLocationCacheEnable( true );
        // This is a static setter, so it changes the protocol for the class as a whole, not just
        // for mOption.
        AMapLocationClientOption.setLocationProtocol( AMapLocationClientOption.AMapLocationProtocol.HTTP );//设置网络请求的协议为HTTP
        mOption.setSensorEnable( false );//设置不使用传感器
        return mOption;
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // After deactivate sets listener to null, fixes that are still arriving are ignored.
            if(listener!=null&&aMapLocation!=null){
                LatLng latLng = activity.getIntent().getParcelableExtra("latLng" );
                // The device fix is replaced by the GDMapConstant coordinates only when the
                // launching intent carries a "latLng" extra and neither constant equals the fixed
                // value it is compared with.
                if(latLng!=null&& GDMapConstant.LONGITUDE !=114.4013623&& GDMapConstant.LATITUDE !=30.56258789){
                    aMapLocation.setLatitude( GDMapConstant.LATITUDE );
                    aMapLocation.setLongitude( GDMapConstant.LONGITUDE );
                }
                listener.onLocationChanged( aMapLocation );
                // Recentres on each fix while keeping the current zoom and applying the constant
                // tilt and bearing, so the camera follows every three-second update.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()),
                        aMap.getCameraPosition().zoom, GDMapConstant.MAP_TILT, GDMapConstant.MAP_BEARING)));
            }
        }
    } ;



    @Override
    public void deactivate() {
        listener = null ;
        if(locationClient!=null){
            // The client is destroyed and set to null so that a later activate starts from a fresh
            // client.
            locationClient.onDestroy();
            locationClient = null ;
        }
    }


    /**
     * Only toggles the on-map button; location updates keep flowing.
     */
    public void setMyLocationButtonEnabled(boolean isEnabled) {
        aMap.getUiSettings().setMyLocationButtonEnabled(isEnabled);
    }
}
