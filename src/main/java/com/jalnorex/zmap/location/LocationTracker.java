/*
 * Finds the device's longitude and latitude from GPS, a cached last-known fix, Wi-Fi or a cell
 * tower. It also manages a marker ImageView inside a caller-supplied container and registers
 * accelerometer and magnetic sensors. Each locate method works through a helper (LocationHelper,
 * CellInfoHelper or WifiHelper) that has its own lonLat array. On success the tracker's lonLat is
 * pointed at that helper's array, so getLonLat hands out a shared reference. The Wi-Fi and cell
 * methods start a worker thread and then block the caller for one second before taking the
 * helper's array.
 */
package com.jalnorex.zmap.location;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.annotation.DrawableRes;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalnorex.zcommon.util.LayoutUtil;
import com.jalnorex.zmap.util.PermissionUtils;

import java.util.List;

import unnamed.CellInfoHelper;
import unnamed.CellLocateThread;
import unnamed.LocationHelper;
import unnamed.SensorListener;
import unnamed.WifiHelper;
import unnamed.WifiLocateThread;

public final class LocationTracker {
    private Context context;
    private ViewGroup container;
    private ImageView marker;
    private int markerWidth = 64;
    private int markerHeight = 64;
    private LocationHelper locationHelper;

    // 传感器
    private SensorManager sensorManager;
    /**
     * Created with this tracker; it is registered in registerSensors and unregistered in stop and
     * removeMarker.
     */
    private SensorEventListener sensorListener = new SensorListener(this);

    // 基站
    private CellInfoHelper cellInfoHelper;

    // Wi-fi
    private WifiHelper wifiHelper;

    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;

    // 定位经纬度
    private double[] lonLat;

    /**
     * Returns null until createMarker has run.
     */
    public static ImageView getMarker(LocationTracker locationTracker) {
        return locationTracker.marker;
    }

    /**
     * 构造函数
     * @param context   上下文环境
     * @param container 需要动态添加定位标志的容器
     */
    public LocationTracker(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        locationHelper = new LocationHelper(this.context);

        sensorManager = (SensorManager) this.context.getSystemService(this.context.SENSOR_SERVICE);

        cellInfoHelper = new CellInfoHelper(this.context);

        wifiHelper = new WifiHelper(this.context);

        connectivityManager = (ConnectivityManager) this.context.getSystemService(this.context.CONNECTIVITY_SERVICE);
        // fallbackToWifi() reads this again, so it sees the current network state.
        networkInfo = connectivityManager.getActiveNetworkInfo();

        // Until some locate method succeeds, getLonLat returns this array holding 0, 0.
        lonLat = new double[2];
        lonLat[0] = 0;
        lonLat[1] = 0;
    }

    /**
     * 停止定位
     */
    public final void stop() {
        // Only listeners are removed in stop; the marker stays in the container.
        if(null != sensorManager) {
            sensorManager.unregisterListener(sensorListener);
        }

        LocationHelper helper = locationHelper;
        // The permission check mirrors the one guarding requestLocationUpdates in
        // startGpsLocating.
        if(null != helper.locationManager && PermissionUtils.hasLocationPermission(helper.context)) {
            helper.locationManager.removeUpdates(helper.locationListener);
        }

        CellInfoHelper cellHelper = cellInfoHelper;
        // LISTEN_NONE detaches the phone state listener from all events.
        cellHelper.telephonyManager.listen(cellHelper.phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * GPS定位失败切换到Wi-Fi定位
     */
    public final void fallbackToWifi() {
        // A cached fix ends the fallback early. Otherwise Wi-Fi locating runs only when the active
        // network is Wi-Fi; a null network returns, and any other network type, such as mobile
        // data, falls through without locating.
        if(tryLastKnownLocation())
            return;

        networkInfo = connectivityManager.getActiveNetworkInfo();
        // 如果未连接Wi-Fi热点或者未切换到3G流量则不进行定位
        if(null == networkInfo)
            return;

        // 检测当前手机是否连接Wi-fi热点，若连接则启动wifi定位
        if(ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
            locateByWifi();
        }
    }

    /**
     * 使用GPS定位
     */
    public final void startGpsLocating() {
        LocationHelper helper = locationHelper;
        boolean located;

        // With GPS off, the user is shown a message and sent to the location settings screen, and
        // no fix is taken.
        if(!helper.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 未开启GPS时提示并跳转到定位设置页面
            Toast.makeText(helper.context, "\u8bf7\u5f00\u542fGPS\u5bfc\u822a...", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            helper.context.startActivity(intent);
            located = false;
        } else {
            LocationManager locationManager = helper.locationManager;
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setSpeedRequired(false);
            criteria.setCostAllowed(false);
            criteria.setBearingRequired(false);
            criteria.setAltitudeRequired(false);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // With enabledOnly set to true, only enabled providers are considered. A null or empty
            // result is treated the same way as GPS being off, minus the settings screen.
            String bestProvider = locationManager.getBestProvider(criteria, true);

            if(null == bestProvider) {
                Toast.makeText(helper.context, "\u8bf7\u5f00\u542fGPS\u5bfc\u822a...", Toast.LENGTH_SHORT).show();
                located = false;
            } else if(bestProvider.length() == 0) {
                Toast.makeText(helper.context, "\u8bf7\u5f00\u542fGPS\u5bfc\u822a...", Toast.LENGTH_SHORT).show();
                located = false;
            } else if(PermissionUtils.hasLocationPermission(helper.context)) {
                // Updates always come from GPS_PROVIDER, at most every 3000 ms or 5 m. The cached
                // fix below, however, is read from bestProvider, which may be a different
                // provider. The locating flag set here is what isLocating reports.
                helper.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000L, 5.0F, helper.locationListener);
                helper.locating = true;

                Location lastKnownLocation = helper.locationManager.getLastKnownLocation(bestProvider);
                // Without a cached fix the helper's array is zeroed and the tracker's lonLat is
                // left as it was.
                if(null == lastKnownLocation) {
                    helper.lonLat[0] = 0;
                    helper.lonLat[1] = 0;
                    located = false;
                } else {
                    helper.lonLat[0] = lastKnownLocation.getLongitude();
                    helper.lonLat[1] = lastKnownLocation.getLatitude();
                    located = true;
                }
            } else {
                located = false;
            }
        }

        // Only a successful read repoints lonLat at the helper's array.
        if(located) {
            lonLat = locationHelper.lonLat;
        }
    }

    /**
     * 尝试使用上次的定位信息（如果有）
     * @return  是否获得了上次的定位信息
     */
    public final boolean tryLastKnownLocation() {
        LocationHelper helper = locationHelper;
        boolean result;

        // Without permission the helper's coordinates are reset to 0, 0 and false is returned.
        if(!PermissionUtils.hasLocationPermission(helper.context)) {
            helper.lonLat[0] = 0;
            helper.lonLat[1] = 0;
            result = false;
        } else {
            // 优先使用GPS，其次使用网络定位
            List<String> providers = helper.locationManager.getProviders(true);
            String provider;
            // For example, enabled providers of network and passive give NETWORK_PROVIDER.
            // Providers other than GPS and network yield null, and the result is false.
            if(providers.contains(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else if(providers.contains(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else {
                provider = null;
            }

            Location lastKnownLocation = null;
            if(null != provider) {
                lastKnownLocation = helper.locationManager.getLastKnownLocation(provider);
            }

            if(null != lastKnownLocation) {
                helper.lonLat[0] = lastKnownLocation.getLongitude();
                helper.lonLat[1] = lastKnownLocation.getLatitude();
                result = true;
            } else {
                helper.lonLat[0] = 0;
                helper.lonLat[1] = 0;
                result = false;
            }
        }

        if(result) {
            lonLat = locationHelper.lonLat;
        }

        return result;
    }

    /**
     * 基站定位
     */
    public final void locateByCellTower() {
        // locating starts true and is cleared only when no usable cell identity is found.
        boolean locating = true;
        CellInfoHelper helper = cellInfoHelper;

        // With no operator or no subscriber id nothing is loaded, and the check further down uses
        // whatever cellId and areaCode the helper already holds.
        String networkOperator = helper.telephonyManager.getNetworkOperator();
        if(null != networkOperator && networkOperator.length() != 0) {
            String subscriberId = helper.telephonyManager.getSubscriberId();
            int phoneType = helper.telephonyManager.getPhoneType();
            if(null != subscriberId && subscriberId.length() != 0) {
                // The phone type picks the loader; other types skip straight to the prefix check.
                if(TelephonyManager.PHONE_TYPE_GSM == phoneType) {
                    helper.loadGsmCellInfo(networkOperator);
                } else if(TelephonyManager.PHONE_TYPE_CDMA == phoneType) {
                    helper.loadCdmaCellInfo(networkOperator);
                }

                // 未取得基站信息时根据IMSI前缀判断网络类型
                if(helper.cellId == 0 || helper.areaCode == 0) {
                    // Subscriber ids starting with any of the four listed prefixes reload as GSM,
                    // and 46003 reloads as CDMA. Other prefixes leave the values unchanged.
                    if(subscriberId.startsWith("46000") || subscriberId.startsWith("46002")
                            || subscriberId.startsWith("46007") || subscriberId.startsWith("46001")) {
                        helper.loadGsmCellInfo(networkOperator);
                    } else if(subscriberId.startsWith("46003")) {
                        helper.loadCdmaCellInfo(networkOperator);
                    }
                }
            }
        }

        // Both values must be nonzero; zero in either counts as having no cell identity, and no
        // thread starts.
        if(helper.cellId != 0 && helper.areaCode != 0) {
            new CellLocateThread(helper).start();
        } else {
            locating = false;
        }

        if(locating) {
            try {
                // This fixed one-second wait blocks the calling thread, and the helper's array is
                // taken afterwards whether or not the worker has finished.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // If interrupted, the stack trace is printed and the result is still read.
                e.printStackTrace();
            }

            lonLat = cellInfoHelper.lonLat;
        }
    }

    /**
     * Wi-Fi定位
     */
    public final void locateByWifi() {
        WifiHelper helper = wifiHelper;
        // The connected BSSID is appended on each call and the list is never cleared here, so
        // repeated calls can add the same entry again.
        String bssid = helper.wifiManager.getConnectionInfo().getBSSID();
        if(null != bssid) {
            helper.bssidList.add(bssid);
        }

        boolean locating;
        // An empty list starts no thread and leaves lonLat unchanged.
        if(helper.bssidList.size() == 0) {
            locating = false;
        } else {
            new WifiLocateThread(helper).start();
            locating = true;
        }

        if(locating) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            lonLat = wifiHelper.lonLat;
        }
    }

    /**
     * 创建定位标志
     */
    public final void createMarker(@DrawableRes int marker, int width, int height) {
        // These fields only store the requested size; the layout below uses the converted values.
        this.markerWidth = width;
        this.markerHeight = height;
        // A marker already added to the container is removed before the reference is replaced.
        if(null != this.marker) {
            this.container.removeView(this.marker);
        }
        // The new marker is not attached to anything; addMarker puts it in the container.
        this.marker = new ImageView(context);

        // width and height go through LayoutUtil.dpToPi before LinearLayout params are built from
        // them.
        int w = LayoutUtil.dpToPi(this.context, width);
        int h = LayoutUtil.dpToPi(this.context, height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);

        this.marker.setLayoutParams(params);
        this.marker.setBackgroundResource(marker);
    }

    /**
     * 将定位标志添加到容器中显示
     */
    public final void addMarker() {
        // Calling this twice without removeMarker adds a view that already has a parent, which
        // Android rejects with IllegalStateException.
        if(null != this.marker) {
            this.container.addView(this.marker);
        }
    }

    /**
     * 从容器中移除定位标志并注销传感器监听
     */
    public final void removeMarker() {
        // The marker reference is kept, so addMarker can show it again. Sensor listening stops
        // along with the removal.
        if(null != this.marker) {
            this.container.removeView(this.marker);
        }

        if(null != sensorManager) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    /**
     * 根据指定坐标移动定位标志到屏幕像素位置
     * @param x                 屏幕横坐标
     * @param y                 屏幕纵坐标
     */
    public final void moveMarker(float x, float y) {
        // createMarker must have run first, or marker is null. setX and setY position the marker
        // relative to its parent's left and top edges.
        this.marker.setX(x);
        this.marker.setY(y);
    }

    /**
     * 注册传感器以获取方向角
     */
    public final void  registerSensors() {
        // Both sensors report to the same listener at SENSOR_DELAY_GAME and stay registered until
        // stop or removeMarker.
        Sensor accelerometer = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager
                .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(sensorListener, magnetic, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Returns the live array, not a copy, so callers see the helper's later writes and their own
     * writes reach the tracker.
     */
    public final double[] getLonLat() {
        return lonLat;
    }

    public final LocationHelper getLocationHelper() {
        return locationHelper;
    }

    public final CellInfoHelper getCellInfoHelper() {
        return cellInfoHelper;
    }

    public final WifiHelper getWifiHelper() {
        return wifiHelper;
    }

    /**
     * Set true by startGpsLocating; nothing in this class sets it back to false.
     */
    public final boolean isLocating() {
        return locationHelper.locating;
    }
}
