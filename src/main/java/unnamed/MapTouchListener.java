/*
 * Forwards each map touch event to a BaseMapView handler chosen by action kind. Press, release,
 * move and second-pointer down/up each go to one handler method.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalnorex.zmap.mapview.BaseMapView;

/**
 * 把地图的触摸事件分给 BaseMapView 的各个处理方法
 */
public final class MapTouchListener implements View.OnTouchListener {
	private BaseMapView mapView;

	public MapTouchListener(BaseMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mapView.handleTouchPress(v, event);
			break;
		case MotionEvent.ACTION_UP:
			mapView.handleTouchMove(v, event);
			break;
		case MotionEvent.ACTION_MOVE:
			mapView.handleTouchRelease(v, event);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mapView.handleTouchCancel(v, event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mapView.handleTouchHold(v, event);
			break;
		default:
			break;
		}
		// Every event is consumed, even unhandled kinds, so the view keeps receiving the rest of
		// the gesture.
		return true;
	}
}
