/*
 * Holds the Wi-Fi manager, a list of access point BSSIDs and a longitude/latitude pair filled in
 * by WifiLocateThread.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi 信息: 已连接热点的 BSSID 列表, 以及 WifiLocateThread 查得的经纬度
 */
public final class WifiHelper {
	public Context context;
	public WifiManager wifiManager;
	public List<String> bssidList = new ArrayList<String>();
	public double[] lonLat = new double[2];

	public WifiHelper(Context context) {
		this.context = context;
		// Taken from the application context, so the service does not hold on to an activity.
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}
}
