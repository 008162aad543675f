/*
 * Holds the context, the WMS map view and a horizontal progress dialog for a screenshot download.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.jalnorex.zmap.map.wms.WmsMapView;

/**
 * 截图下载的宿主: 上下文、地图视图和显示下载进度的对话框
 */
public final class ScreenshotHelper {
	public Context context;
	public WmsMapView mapView;
	public ProgressDialog progressDialog;

	public ScreenshotHelper(Context context, WmsMapView mapView) {
		this.context = context;
		this.mapView = mapView;
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Progress is meant to be reported on a 0..100 scale.
		progressDialog.setMax(100);
	}
}
