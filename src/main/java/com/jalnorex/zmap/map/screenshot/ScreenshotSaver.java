/*
 * Requests a PNG of the current map view from the WMS server and hands the download to a
 * TileImageTask, together with a target folder and a file name. The request box is centred on the
 * view's current centre and sized as the view's pixel size times the given scale. The image itself
 * is requested at the view's pixel size.
 */
package com.jalnorex.zmap.map.screenshot;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.jalnorex.zmap.map.wms.WmsMapView;
import com.jalnorex.zmap.storage.StoragePaths;
import unnamed.ScreenshotHelper;
import unnamed.TileImageTask;

public final class ScreenshotSaver {
   private ScreenshotHelper mapCore;
   
	public ScreenshotSaver(Context context, WmsMapView wmsMapView) {
		mapCore = new ScreenshotHelper(context, wmsMapView); 
	}
	
	public final void saveScreenshot(int cutRatio, double scale) {
	       ScreenshotHelper helper = this.mapCore;
	       int mapWidth = helper.mapView.getMapViewWidth();
	       int mapHeight = helper.mapView.getMapViewHeight();
	       // scale converts pixels to map units: an 800x600 view with scale 0.001 and centre (120,
	       // 30) gives the box 119.6,29.7,120.4,30.3.
	       double bboxHeight = mapHeight * scale;
	       double bboxWidth = mapWidth * scale;
	       double[] mapCenterLonLat = helper.mapView.getCurrViewCenter();
	       double bboxLeft = mapCenterLonLat[0] - bboxWidth / 2.0D;
	       double bboxRight = bboxWidth / 2.0D + mapCenterLonLat[0];
	       double bboxBottom = mapCenterLonLat[1] - bboxHeight / 2.0D;
	       double bboxTop = bboxHeight / 2.0D + mapCenterLonLat[1];
	       String bboxStr = bboxLeft + "," + bboxBottom + "," + bboxRight + "," + bboxTop;
	       String widthStr = String.valueOf(mapWidth);
	       String heightStr = String.valueOf(mapHeight);
	       String mapUrl = helper.mapView.getWmsMng().buildMapUrl(bboxStr, widthStr, heightStr);
	       String wmsAddress = helper.mapView.getWmsMng().getConfig().layerNames;
	       // Takes the path segment between "geoserver/" (10 characters) and "/wms"; substring
	       // throws if either marker is missing.
	       String wmsPath = mapUrl.substring(mapUrl.indexOf("geoserver/") + 10, mapUrl.indexOf("/wms"));
	       // A layer name with a prefix such as "ws:roads" yields "ws", which replaces that
	       // segment; without a colon the segment replaces itself and the URL is unchanged.
	       wmsAddress = wmsAddress.indexOf(":") >= 0 ? wmsAddress.substring(0, wmsAddress.indexOf(":")) : wmsPath;
	       mapUrl = mapUrl.replace("format=image/jpeg", "format=image/png").replace(wmsPath, wmsAddress);
	       File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
	       String filePath;
	       // DCIM is used when it exists or can be created; otherwise the app files folder plus
	       // the layer name and "Screenshots" is used.
	       if (!dcimDir.exists() && !dcimDir.mkdirs()) {
	           filePath = StoragePaths.getFilesDirPath(helper.context);
	           String layerName = helper.mapView.getWmsMng().getLayerName();
	           filePath = filePath + File.separator + layerName + "/" + "Screenshots";
	       } else {
	           filePath = dcimDir.getPath();
	       }

	       Date now = new Date();
	       SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	       String timeStr = dateFormat.format(now);
	       // cutRatio 2 gives "2_" followed by the 14-digit local time and ".jpg".
	       String fileName = String.valueOf(cutRatio) + "_" + timeStr + ".jpg";
	       TileImageTask task = new TileImageTask(helper);
	       // The task receives the URL, the folder and the file name, in that order.
	       task.execute(new String[]{mapUrl, filePath, fileName});
		}
	
}
