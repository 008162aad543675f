/*
 * Holds location state for the map: a LocationManager, and an update listener that writes the
 * latest longitude and latitude into lonLat. It also offers static helpers that broadcast map
 * commands and convert coordinates among WGS-84, GCJ-02 and BD-09. Each conversion depends only on
 * its arguments and the static constants, and returns a new array {lon, lat}. wgs84ToGcj02 and
 * gcj02ToWgs84 share transformLon and transformLat, which compute offsets from the input shifted
 * by fixed amounts.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.widget.Toast;

/**
 * 定位助手类，提供位置监听、地图命令广播及坐标系转换
 */
public class LocationHelper {
	/**
	 * context 上下文
	 */
	public Context context;

	/**
	 * 导航相关API:位置管理器locationManager,用于提供位置服务
	 */
	public LocationManager locationManager;
	/**
	 * 导航相关API:位置更新监听器
	 */
	public LocationListener locationListener;
	/**
	 * 最新的坐标位置
	 */
	public double[] lonLat;
	/**
	 * 位置开关打开
	 */
	public boolean locating = false;

	/**
	 * 发送地图操作命令的广播
	 * @param context 发送命令的上下文
	 * @param opType 发送命令的类型
	 * @param value 发送命令的值
	 */
	public static void sendMapCommand(Context context, int opType, String value) {
		// 如果传递的内容为空，则不发送
		if (value.length() == 0) {
			// An empty value only shows a toast and nothing is broadcast. value must not be null,
			// since length() is called on it.
			Toast.makeText(context, "发送内容为空,请修改内容重新发送", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// 广播的action为唯一的地图命令控制
		Intent intent = new Intent();
		// Every command uses this one action, and opType chooses the extra key that carries the
		// value. An opType outside 1 to 10 still broadcasts, just with no extra.
		intent.setAction("MAP.OPTYPE");
		switch (opType) {
		case 1:
			intent.putExtra("InitSave", value);
			break;
		case 2:
			intent.putExtra("ZoomIn", value);
			break;
		case 3:
			intent.putExtra("ZoomOut", value);
			break;
		case 4:
			intent.putExtra("Pan", value);
			break;
		case 5:
			intent.putExtra("Pan_NoDown", value);
			break;
		case 6:
			intent.putExtra("Location", value);
			break;
		case 7:
			intent.putExtra("Click", value);
			break;
		case 8:
			intent.putExtra("LongClick", value);
			break;
		case 9:
			intent.putExtra("Refresh", value);
			break;
		case 10:
			intent.putExtra("Refresh_NoDown", value);
			break;
		default:
			break;
		}
		// 触发广播
		context.sendBroadcast(intent);
	}

	/**
	 * pi 圆周率
	 */
	private static double pi = 3.14159265358979324;

	/**
	 * 椭球长半轴(a = 6378245.0)
	 */
	private static double a = 6378245.0;

	/**
	 * 椭球偏心率的平方(ee = 0.00669342162296594323)
	 */
	private static double ee = 0.00669342162296594323;

	/**
	 * 将角度换成弧度
	 * 
	 * @param degree
	 *            角度
	 * @return 弧度
	 */
	public static double toRadians(double degree) {
		// Uses the class's own pi constant, e.g. 180 degrees gives pi.
		return pi * degree / 180.0;
	}

	/**
	 * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02) 的转换
	 * 即 百度 转 谷歌、高德
	 * <p>
	 * 将 BD-09 坐标转换成GCJ-02 坐标
	 * 
	 * @param x
	 *            经度
	 * @param y
	 *            纬度
	 * @return double[] 坐标数组
	 */
	public static double[] bd09ToGcj02(double x, double y) {

		// Reverse of gcj02ToBd09. It removes the fixed 0.0065 and 0.006 shifts first, subtracts
		// the radius and angle corrections, then converts the polar form back to x and y.
		double x_pi = pi * 3000.0 / 180.0;
		double x1 = x - 0.0065;
		double y1 = y - 0.006;
		double z = Math.sqrt(x1 * x1 + y1 * y1) - 0.00002 * Math.sin(y1 * x_pi);
		double theta = Math.atan2(y1, x1) - 0.000003 * Math.cos(x1 * x_pi);
		double x2 = z * Math.cos(theta);
		double y2 = z * Math.sin(theta);
		return new double[] { x2, y2 };

	}

	/**
	 * 火星坐标系(GCJ-02)与百度坐标系(BD-09)的转换
	 * <p>
	 * 将 GCJ-02 坐标转换成 BD-09 坐标
	 * 
	 * @param x
	 *            经度
	 * @param y
	 *            纬度
	 * @return double[] 坐标数组
	 */
	public static double[] gcj02ToBd09(double x, double y) {

		double x_pi = pi * 3000.0 / 180.0;
		// Forward direction: adds the radius and angle corrections first, then adds the fixed
		// shifts last.
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		double x1 = z * Math.cos(theta) + 0.0065;
		double y1 = z * Math.sin(theta) + 0.006;
		return new double[] { x1, y1 };

	}

	/**
	 * 加密算法
	 * <p>
	 * 将 WGS-84 原始坐标系 转换为 GCJ-02 火星坐标系
	 * 
	 * @param wgLon
	 *            经度
	 * @param wgLat
	 *            纬度
	 * @return double[] 坐标数组
	 */
	public static double[] wgs84ToGcj02(double wgLon, double wgLat) {

		// Both offsets are computed from the input shifted by 105 in longitude and 35 in latitude.
		// The lines below scale them into degrees with ellipsoid radii at this latitude. The
		// longitude offset is divided by a/sqrt(1-ee·sin²lat)·cos(lat). The latitude offset is
		// divided by a(1-ee)/(1-ee·sin²lat)^1.5.
		double dLon = transformLon(wgLon - 105.0, wgLat - 35.0);
		double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
		double radLat = wgLat / 180.0 * pi;
		double magic = Math.sin(radLat);
		magic = 1 - ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
		double mgLon = wgLon + dLon;
		double mgLat = wgLat + dLat;

		return new double[] { mgLon, mgLat };

	}

	/**
	 * 解密算法
	 * <p>
	 * 将 GCJ-02 火星坐标系 转换为 WGS-84 GPS坐标系
	 * 
	 * @param gcjLon
	 *            经度
	 * @param gcjLat
	 *            纬度
	 * @return double[] 坐标数组
	 */
	public static double[] gcj02ToWgs84(double gcjLon, double gcjLat) {

		// Computes the same offset as wgs84ToGcj02, but at the GCJ-02 point, and returns 2·gcj
		// minus (gcj plus offset), which is gcj minus offset. Because the offset is evaluated at
		// the shifted point, the result is a one-step approximation of the inverse.
		double dLon = transformLon(gcjLon - 105.0, gcjLat - 35.0);
		double dLat = transformLat(gcjLon - 105.0, gcjLat - 35.0);
		double radLat = gcjLat / 180.0 * pi;
		double magic = Math.sin(radLat);
		magic = 1 - ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
		double mgLon = gcjLon + dLon;
		double mgLat = gcjLat + dLat;
		
		return new double[] { gcjLon * 2 - mgLon, gcjLat * 2 - mgLat };

	}

	/**
	 * 纬度计算
	 */
	public static double transformLat(double lon, double lat) {
		// Polynomial plus sine terms in the shifted coordinates. Math.abs keeps the square root
		// defined for negative lon.
		double ret = -100.0 + 2.0 * lon + 3.0 * lat + 0.2 * lat * lat + 0.1
				* lon * lat + 0.2 * Math.sqrt(Math.abs(lon));
		ret += (20.0 * Math.sin(6.0 * lon * pi) + 20.0 * Math.sin(2.0 * lon
				* pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(lat * pi) + 40.0 * Math.sin(lat / 3.0 * pi))
				* 2.0 / 3.0;
		ret += (160.0 * Math.sin(lat / 12.0 * pi) + 320 * Math.sin(lat * pi
				/ 30.0)) * 2.0 / 3.0;
		return ret;

	}

	/**
	 * 经度计算
	 */
	public static double transformLon(double lon, double lat) {
		// Same structure as transformLat with its own coefficients. Here the last two sine groups
		// depend on lon only.
		double ret = 300.0 + lon + 2.0 * lat + 0.1 * lon * lon + 0.1 * lon
				* lat + 0.1 * Math.sqrt(Math.abs(lon));
		ret += (20.0 * Math.sin(6.0 * lon * pi) + 20.0 * Math.sin(2.0 * lon
				* pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(lon * pi) + 40.0 * Math.sin(lon / 3.0 * pi))
				* 2.0 / 3.0;
		ret += (150.0 * Math.sin(lon / 12.0 * pi) + 300.0 * Math.sin(lon / 30.0
				* pi)) * 2.0 / 3.0;
		return ret;
	}

	/**
	 * LocationUpdateListener only stores this helper, so it reads context and lonLat later, when
	 * callbacks arrive. lonLat stays {0.0, 0.0} until the first fix.
	 */
	public LocationHelper(Context context) {
		// 创建GPS状态监听器
		new GpsStatusListener(this);
		// 位置更新监听器
		this.locationListener = new LocationUpdateListener(this);
		this.context = context;
		// 获取地理位置管理器
		this.locationManager = (LocationManager) this.context
				.getSystemService(Context.LOCATION_SERVICE);
		lonLat = new double[2];
	}

}
