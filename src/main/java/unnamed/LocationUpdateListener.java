package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.jalnorex.zmap.util.PermissionUtils;

/**
 * Writes each new fix into the shared LocationHelper.lonLat array, longitude first. When a
 * provider is switched on and the required permissions are held, it seeds lonLat from that
 * provider's last known location. Disabling a provider or a status change leaves lonLat untouched.
 */
final class LocationUpdateListener implements LocationListener {
	private LocationHelper locationHelper;

	LocationUpdateListener(LocationHelper locationHelper) {
		this.locationHelper = locationHelper;
	}

	@Override
	public void onLocationChanged(Location location) {
		// 更新当前位置
		this.locationHelper.lonLat[0] = location.getLongitude();
		this.locationHelper.lonLat[1] = location.getLatitude();
	}

	@Override
	public void onProviderEnabled(String provider) {
		if (PermissionUtils
				.hasRequiredPermissions(this.locationHelper.context)) {
			Location loc = this.locationHelper.locationManager.getLastKnownLocation(provider);
			// This is null when the provider has no previous fix, and lonLat then keeps its
			// old value.
			if (loc != null) {
				// 更新当前位置
				this.locationHelper.lonLat[0] = loc.getLongitude();
				this.locationHelper.lonLat[1] = loc.getLatitude();
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
