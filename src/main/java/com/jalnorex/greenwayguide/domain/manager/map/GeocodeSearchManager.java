/*
 * Wraps one GeocodeSearch that does forward lookups (address to coordinates) and reverse lookups
 * (coordinates to address), both asynchronously. The constructor registers this object as the
 * search listener, and each callback result is passed on to the single OnGeocodeResultListener. A
 * forward lookup reports only its first match and stays silent on failure. A reverse lookup always
 * reports, falling back to a fixed text.
 */
package com.jalnorex.greenwayguide.domain.manager.map;

import android.app.Activity;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 描述：地址解析地址搜索管理类
 */
public class GeocodeSearchManager implements GeocodeSearch.OnGeocodeSearchListener {
    private Activity activity ;
    private GeocodeSearch geocoderSearch;
    private OnGeocodeResultListener listener;

    public GeocodeSearchManager(Activity activity , OnGeocodeResultListener listener) {
        this.activity = activity ;
        this.listener = listener;
        // The listener is attached right after creation, so any query sent through this instance
        // reports back here.
        geocoderSearch = new GeocodeSearch( activity  );
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    //根据经纬度获取位置信息
    public void reverseGeocode(double lat,double lon) {
        LatLonPoint latLonPoint = new LatLonPoint( lat , lon ) ;
        // Searches within a 1000 radius of the point, using the "autonavi" coordinate type
        // argument.
        RegeocodeQuery query =
                new RegeocodeQuery(latLonPoint, 1000f, "autonavi" );
        // Returns at once; the answer arrives later in onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn( query );
    }

    //根据地址获取经纬度
    public void geocode(String address) {
        GeocodeQuery query =
                new GeocodeQuery( address, null );
        geocoderSearch.getFromLocationNameAsyn( query) ;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only code 1000 is handled; any other code, a null result or an empty list means the
        // listener is never called.
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                // When several matches come back, only the first one is reported.
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get( 0 ) ;
                LatLonPoint latLonPoint = address.getLatLonPoint() ;
                String originAddress = address.getFormatAddress();
                listener.onGeocodeSearched(latLonPoint, originAddress);
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Default text used when the code is not 1000 or the address is missing, so the listener
        // is called on every path.
        String addrssInfo = "地址不详";
        if (rCode == 1000) {
            if (regeocodeResult != null &&
                    regeocodeResult.getRegeocodeAddress() != null &&
                    regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                addrssInfo = regeocodeResult.getRegeocodeAddress().getFormatAddress() ;
            }
        }
        listener.onRegeocodeSearched(addrssInfo);
    }

    /**
     * 地址解析的回调接口
     */
    public interface OnGeocodeResultListener{
        public void onGeocodeSearched(LatLonPoint latLonPoint, String originAddress);
        public void onRegeocodeSearched(String formatAddress);
    }
}
