/*
 * Shows a popup at the bottom of the screen that offers route navigation to a CXPntAtt point in
 * one of three map apps. When the chosen app is missing, it opens a download or web page in the
 * browser instead. showNavigationPopup stores the context that openUrl later uses, so it must run
 * before any click handler fires. convertCoordinate and roundCoordinate shift GCJ-02 coordinates
 * into BD-09 for the second option.
 */
package com.mitaro.greenroad.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.mitaro.greenroad.R;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import java.io.File;
import java.math.BigDecimal;

public class MapNavigator {
    private Context context;

    /**
     * Equals 3000·π/180, about 52.36, and scales the degree values inside the sine and cosine
     * terms of convertCoordinate.
     */
    private static double xPiFactor = (3000.0 * Math.PI) / 180.0;

    public void showNavigationPopup(final CXPntAtt point, Context context, View v) {
        this.context = context;
        View guidView = View.inflate(context,R.layout.pop_guide,null);
        // The last argument makes the popup focusable, so it receives input while it is shown.
        final PopupWindow popupWindow = new PopupWindow(guidView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView gaodeTv = (TextView) guidView.findViewById(R.id.tv_gaode);
        TextView baiduTv = (TextView) guidView.findViewById(R.id.tv_baidu);
        TextView tengxunTv = (TextView) guidView.findViewById(R.id.tv_tengxvn);
        TextView guidDismiss = (TextView)guidView.findViewById(R.id.tv_guidedismiss);
        gaodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String gaodeUri = null;
                // This option checks installation through PackageManager, while the other two
                // probe for the app's data directory.
                if (isAppInstalled(context, "com.autonavi.minimap")) {
                    String lat = PreferenceHelper.getInstance().getString("lat", null);
                    String lng = PreferenceHelper.getInstance().getString("lng", null);
                    // The last position saved under lat and lng becomes the route start when both
                    // are stored; otherwise the URI carries only the destination.
                    if (lat != null && lng != null) {
                        gaodeUri = "amapuri://route/plan/?slat=" + lat + "&slon=" + lng
                                + "&sname=我的位置&dlat=" + point.getLatitude() + "&dlon=" + point.getLongitude() + "&dname="
                                + Uri.encode(point.getName()) + "&dev=0&t=0" + "&sourceApplication=webapp.navi.WuhanEastLakeGreenRoad.EastLakeGreenRoad";
                        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(gaodeUri));
                        context.startActivity(intent);
                    } else {
                        gaodeUri = "amapuri://route/plan/?dlat=" + point.getLatitude() + "&dlon=" + point.getLongitude() + "&dname="
                                + Uri.encode(point.getName()) + "&dev=0&t=0" + "&sourceApplication=webapp.navi.WuhanEastLakeGreenRoad.EastLakeGreenRoad";
                        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(gaodeUri));
                        context.startActivity(intent);
                    }
                } else {
                    openUrl("https://wap.amap.com/");
                }
                popupWindow.dismiss();
            }
        });
        baiduTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String baiduUri = null;
                File file = new File("/data/data/com.baidu.BaiduMap");
                // The destination goes through convertCoordinate first, and its latitude is
                // written before its longitude.
                if (file.exists()) {
                    baiduUri = "bdapp://map/direction?destination=latlng:"
                            + convertCoordinate(point.getLongitude(), point.getLatitude()).latitude + ","
                            + convertCoordinate(point.getLongitude(), point.getLatitude()).longitude + "|name:" + point.getName()
                            + "&mode=driving&coord_type=gcj02";
                    Intent baidu = new Intent("android.intent.action.VIEW", android.net.Uri.parse(baiduUri));
                    context.startActivity(baidu);
                } else {
                    openUrl("https://map.baidu.com/zt/client/index/");
                }
                popupWindow.dismiss();
            }
        });
        tengxunTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other options, this URI is built before the installed check, and the
                // point's coordinates are passed unchanged as latitude,longitude.
                String tencentUri = "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=" + point.getName()
                        + "&tocoord=" + point.getLatitude() + "," + point.getLongitude() + "&referer=YOUR_TENCENT_MAP_KEY&debug=true";
                File file = new File("/data/data/com.tencent.map");
                if (file.exists()) {
                    Intent tencent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(tencentUri));
                    context.startActivity(tencent);
                } else {
                    openUrl("https://pr.map.qq.com/j/tmap/download");
                }
                popupWindow.dismiss();
            }
        });
        guidDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Anchored at the bottom of the window that holds v, with no offset.
        popupWindow.showAtLocation(v, Gravity.BOTTOM,0,0);
    }

    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Returns false for a null or empty package name. GET_UNINSTALLED_PACKAGES also finds apps
     * that were removed but kept their data, and those count as installed.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        if (packagename == null || "".equals(packagename))
            return false;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Converts GCJ-02 coordinates to BD-09
    public static LatLng convertCoordinate(double lon, double lat) {
        double x = lon;
        double y = lat;
        // Treats (lon, lat) as a point in the plane: z is its distance from the origin and theta
        // its angle, each nudged by a small sine or cosine term, and the fixed offsets 0.0065 and
        // 0.006 are then added in Cartesian form.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPiFactor);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPiFactor);
        double bdLon = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        bdLon=roundCoordinate(6, bdLon);
        bdLat=roundCoordinate(6, bdLat);
        // LatLng takes latitude first, so the result is (bdLat, bdLon) even though the inputs are
        // (lon, lat).
        return new LatLng(bdLat, bdLon);
    }

    static double roundCoordinate(int n,double lon){
        // new BigDecimal(double) keeps the exact binary value, and setScale(6, ROUND_HALF_UP)
        // rounds it to six decimals, so 30.1234567 becomes 30.123457.
        BigDecimal bd = new BigDecimal(lon);
        BigDecimal bd1 = bd.setScale(6,BigDecimal.ROUND_HALF_UP);
        return bd1.doubleValue();
    }
}
