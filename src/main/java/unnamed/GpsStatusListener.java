/*
 * On each satellite-status event, reads the current GpsStatus from the helper's LocationManager
 * and copies its satellites into a local list. Other events are ignored.
 */
package unnamed;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.ArrayList;
import java.util.Iterator;

final class GpsStatusListener implements GpsStatus.Listener {
	private LocationHelper locationHelper;

	GpsStatusListener(LocationHelper locationHelper) {
		this.locationHelper = locationHelper;
	}

	@Override
	public void onGpsStatusChanged(int event) {
		switch (event) {
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			// 用来获取GPS的状态
			GpsStatus gpsStatus = this.locationHelper.locationManager.getGpsStatus(null);
			// 获取最大的卫星数
			int maxSatellites = gpsStatus.getMaxSatellites();
			// 创建一个迭代器保存所有卫星
			Iterator<GpsSatellite> iters = gpsStatus.getSatellites()
					.iterator();
			ArrayList<GpsSatellite> allSatellites = new ArrayList<GpsSatellite>();
			int count = 0;// 卫星颗数

			// Because of the <= test, up to maxSatellites + 1 entries are copied.
			while (iters.hasNext() && count <= maxSatellites) {
				allSatellites.add(iters.next());
				count++;
			}
			break;

		default:
			break;
		}
	}
}
