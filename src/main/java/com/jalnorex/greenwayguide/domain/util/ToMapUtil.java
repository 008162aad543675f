/*
 * Shows a bottom popup that offers route guidance to a point of interest in one of three external
 * map apps. Each app is launched through a VIEW intent with its own URI scheme, or a download web
 * page opens when that app is not found. The popup call stores the context in mContext, which the
 * click handlers and toWeb read later, so showPopupguideWindow must run before any of them. The
 * Gaode app is detected through the package manager, and the other two by checking for their data
 * directories. gaode_to_baidu and dataDigit turn a Gaode coordinate into a Baidu one rounded to
 * six decimals.
 */
package com.jalnorex.greenwayguide.domain.util;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import java.io.File;
import java.math.BigDecimal;

public class ToMapUtil {
    /**
     * Set on each showPopupguideWindow call and read later by the click handlers and toWeb, so a
     * later call replaces the context used by an earlier popup still on screen.
     */
    private Context mContext;
    /**
     * Scale factor used inside the sine and cosine correction terms of gaode_to_baidu.
     */
    private static double x_pi = 52.35987755982988;

    public void showPopupguideWindow(final CXPntAtt pnt, Context context, View root, final AMap aMap) {
        mContext = context;
        // 加载popupWindow的布局文件
        View contentView = View.inflate(context, R.layout.pop_guide, null);
        // Sized to its content; the true flag makes the window focusable so it takes input while
        // shown.
        final PopupWindow window = new PopupWindow(contentView,
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        TextView tv_gaode = (TextView) contentView.findViewById(R.id.tv_gaode);
        TextView tv_baidu = (TextView) contentView.findViewById(R.id.tv_baidu);
        TextView tv_tengxvn = (TextView) contentView.findViewById(R.id.tv_tengxvn);
        TextView tv_guide_dismiss = (TextView) contentView.findViewById(R.id.tv_guidedismiss);
        // 响应点击自定义Item的点击事件
        tv_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkApkExist(mContext, "com.autonavi.minimap")) {
                    //如果安装了高德地图
                    String latitude = null;
                    String longitude = null;
                    if (aMap != null) {
                        latitude = "" + aMap.getMyLocation().getLatitude();
                        longitude = "" + aMap.getMyLocation().getLongitude();
                    }
                    if ((!TextUtils.isEmpty(latitude)) && !TextUtils.isEmpty(latitude)) {
                        // Route that starts at the current location; the destination name is
                        // URI-encoded and the coordinates are appended as given.
                        String uri = "amapuri://route/plan/?slat=" + latitude + "&slon=" + longitude
                                + "&sname=我的位置&dlat=" + pnt.getLatitude()
                                + "&dlon=" + pnt.getLongitude()
                                + "&dname=" + Uri.encode(pnt.getName())
                                + "&dev=0&t=0&sourceApplication=webapp.navi.WuhanEastLakeGreenRoad.EastLakeGreenRoad";
                        Intent intent = new Intent("android.intent.action.VIEW",android.net.Uri.parse(uri));
                        mContext.startActivity(intent);
                    } else {
                        // Destination-only route URI, used when no latitude string was read from
                        // the map.
                        String uri = "amapuri://route/plan/?dlat=" + pnt.getLatitude()
                                + "&dlon=" + pnt.getLongitude()
                                + "&dname=" + Uri.encode(pnt.getName())
                                + "&dev=0&t=0&sourceApplication=webapp.navi.WuhanEastLakeGreenRoad.EastLakeGreenRoad";
                        Intent intent = new Intent("android.intent.action.VIEW",android.net.Uri.parse(uri));
                        mContext.startActivity(intent);
                    }
                } else {
                   //高德官网
                    toWeb("https://wap.amap.com/");
                }
                // Dismissed after either outcome, whether the app or the web page was opened.
                window.dismiss();
            }
        });
        tv_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Baidu Map presence is inferred from its data directory existing, not from the
                // package manager as with Gaode.
                if (new File("/data/data/com.baidu.BaiduMap").exists()) {
                    //转换从高德地图获取的坐标到百度地图坐标
                    LatLng latLng = gaode_to_baidu(pnt.getLongitude(),pnt.getLatitude());
                    String uri = "bdapp://map/direction?destination=latlng:"
                            +latLng.latitude+","
                            +latLng.longitude
                            + "|name:" + pnt.getName()
                            + "&mode=driving&coord_type=gcj02";
                    Intent intent = new Intent("android.intent.action.VIEW",android.net.Uri.parse(uri));
                    mContext.startActivity(intent);
                } else {
                    //百度地图官网
                    toWeb("https://map.baidu.com/zt/client/index/");
                }
                window.dismiss();
            }
        });
        tv_tengxvn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 腾讯地图驾车路线：以当前位置为起点，到目的地
                String uri = "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation"
                        + "&to="+pnt.getName()
                        + "&tocoord="+pnt.getLatitude()+","+pnt.getLongitude()
                        + "&referer=YOUR_QQMAP_KEY&debug=true";
                if (new File("/data/data/com.tencent.map").exists()) {
                    Intent intent = new Intent("android.intent.action.VIEW",android.net.Uri.parse(uri));
                    mContext.startActivity(intent);
                } else {
                    //腾讯地图官网
                    toWeb("https://pr.map.qq.com/j/tmap/download");
                }
                window.dismiss();
            }
        });
        tv_guide_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // Anchored to the bottom of root's window with no offset.
        window.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    //打开网页
    private void toWeb(String uri) {
        // Depends on mContext having been set by showPopupguideWindow, and opens the URL with
        // whatever handles VIEW intents.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(uri);
        intent.setData(content_url);
        mContext.startActivity(intent);
    }

    //检查地图是否安装
    private boolean checkApkExist(Context context, String packageName) {
        // A null or empty name counts as not installed; otherwise a NameNotFoundException from the
        // lookup means the package is absent.
        if (packageName == null || "".equals(packageName)) return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //将高德地图的坐标转换为百度地图坐标
    public static LatLng gaode_to_baidu(double lng, double lat) {
        // For (0, 0): z = 0 + 0.00002*sin(0) = 0 and theta = atan2(0,0) + 0.000003*cos(0) =
        // 0.000003, so the result is lat 0.006, lng 0.0065, the fixed offsets added after the
        // radius and angle corrections.
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        bd_lat = dataDigit(6, bd_lat);
        bd_lng = dataDigit(6, bd_lng);
        return new LatLng(bd_lat,bd_lng);
    }

    //数据转换小数点后6位
    static double dataDigit(int postion, double num) {
        // Keeps six decimal places, rounding half up on the exact binary value of num; for
        // example, 30.1234567 becomes 30.123457.
        return new BigDecimal(num).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
