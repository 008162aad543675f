/*
 * Turns accelerometer and magnetometer readings into a compass heading and rotates the tracker's
 * location marker to match. Each event stores the latest reading of its own kind; the heading is
 * computed only once both kinds have arrived.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;

import com.jalnorex.zmap.location.LocationTracker;

/**
 * 由加速度和磁场传感器算出方位角, 把定位标志转到手机朝向
 */
public final class SensorListener implements SensorEventListener {
	private LocationTracker tracker;
	private float[] gravity;
	private float[] geomagnetic;

	public SensorListener(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// Cloned because the framework may reuse an event's values array for later events.
			gravity = event.values.clone();
		} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			geomagnetic = event.values.clone();
		}
		ImageView marker = LocationTracker.getMarker(tracker);
		float[] rotation = new float[9];
		// Returns quietly until both readings exist and a marker is shown. getRotationMatrix also
		// fails, for example, in free fall.
		if (marker == null || gravity == null || geomagnetic == null
				|| !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
			return;
		}
		float[] orientation = new float[3];
		SensorManager.getOrientation(rotation, orientation);
		// Azimuth is in radians, from -π to π, so π/2 becomes a 90° turn.
		marker.setRotation((float) Math.toDegrees(orientation[0]));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
