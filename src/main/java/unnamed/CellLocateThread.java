/*
 * Runs the network-provider location lookup on its own thread, writing the last known fix into the
 * CellInfoHelper's lonLat array. locate is shared with WifiLocateThread.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.jalnorex.zmap.util.PermissionUtils;

/**
 * 基站定位线程: 由系统的网络定位(基站/Wi-Fi)取得当前小区所在的经纬度
 */
public final class CellLocateThread extends Thread {
	private CellInfoHelper helper;

	public CellLocateThread(CellInfoHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		// Writes straight into the helper's array, so callers should read lonLat only after the
		// thread has finished.
		locate(helper.context, helper.lonLat);
	}

	/**
	 * 网络定位的最后已知位置写入 {经度, 纬度}; 没有时不改动
	 */
	static void locate(Context context, double[] lonLat) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Without the service or the permission, the array keeps its old values.
		if (manager == null || !PermissionUtils.hasLocationPermission(context)) {
			return;
		}
		// Only the cached last fix is read; no new location request is made, so null is common
		// right after boot.
		Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location != null) {
			lonLat[0] = location.getLongitude();
			lonLat[1] = location.getLatitude();
		}
	}
}
