/*
 * Downloads one map tile image on a background thread. Back on the UI thread, it draws the tile
 * into the TileView if the view's center and zoom still match the request, saves it to disk and
 * puts it in the view's tile cache. downloadBitmap copies the request's level, column, row,
 * offsets, counter and save path into fields, and onPostExecute reads those fields afterwards, so
 * each instance serves a single request. The shared CompletionCounter is advanced at the end
 * whether or not an image arrived.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.jalnorex.zmap.map.wms.TileView;
import com.jalnorex.zmap.util.BitmapUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 加载瓦片图片的AsyncTask
 */
public final class BitmapLoadTask extends AsyncTask {

	/**
	 * host WMS类型视图
	 */
	private TileView mapView = null;

	/**
	 * lon X平移量
	 */
	private float lon;

	/**
	 * lat Y平移量
	 */
	private float lat;

	/**
	 * tile_x 瓦片X号
	 */
	private int tileX;

	/**
	 * tile_y 瓦片Y号
	 */
	private int tileY;

	/**
	 * level 所属级别
	 */
	private int level;

	/**
	 * path 瓦片图片的保存目录
	 */
	private String path;
	
	/**
	 * completion 计数器
	 */
	private CompletionCounter completion;
	
	/**
	 * bounds 请求时的地图中心点
	 */
	private double[] bounds;
	
	/**
	 * 构造函数
	 * 
	 * @param host WMS类型视图
	 */
	public BitmapLoadTask(TileView host) {
		mapView = host;
	}

	/**
	 * 在后台线程上下载获取图片
	 * 
	 * @param params
	 *            参数：瓦片请求
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		// Only the first TileRequest is read, so the array must hold at least one request.
		return downloadBitmap((TileRequest[]) params);
	}

	/**
	 * 在UI线程上显示加载的瓦片
	 */
	@Override
	protected final void onPostExecute(Object result) {		
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {			
			if(TileView.getTileMatrix(mapView) != null){
				double[] center = TileView.getTileMatrix(mapView).center;
				int zoom = TileView.getTileMatrix(mapView).zoom;
				// 中心点或级别改变后不绘瓦片
				if(bounds[0] == center[0] && bounds[1] == center[1] && zoom == level){
					mapView.drawTile(lon, this.lat, bitmap);					
				}
				// 保存到本地
				StringBuilder cacheDirPath = new StringBuilder(path);
				// The file name is the row number plus the view's suffix, e.g. row 12 with ".png"
				// gives "12.png". The directory in path supplies the level and column part.
				String cacheName = tileY + mapView.fileSuffix;
				try {
					// Saved at quality 80. A failed save is only printed, and the tile is still
					// put in the memory cache below.
					BitmapUtils.saveBitmapWithQuality(cacheDirPath.toString(), cacheName,
							bitmap, mapView.fileSuffix, 80);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} 
				// 缓存瓦片图片
				mapView.cacheTile(tileX, tileY, level, bitmap);
			}			
		}
		// Runs even when the download returned null or the view has no grid, so the counter's
		// target counts finished tasks, not successful ones.
		if(completion != null){
			// 更新计数器
			completion.arrive();
		}
	}

	/**
	 * 根据图片url下载图片
	 * 
	 * @param urls
	 *            图片地址
	 * @return 下载的图片对象
	 */
	private Bitmap downloadBitmap(TileRequest... urls) {

		Bitmap map = null;
		// URL实例
		URL url;
		HttpURLConnection connection = null;
		try {
			TileRequest2 request = urls[0].request;
			this.level = request.level;
			this.tileX = request.column;
			this.tileY = request.row;
			this.lon = request.lon;
			this.lat = request.lat;
			this.completion = urls[0].completion;
			this.path = urls[0].path;
			// Records the grid center at request time for the drawing check in onPostExecute. This
			// runs on the background thread.
			this.bounds = TileView.getTileMatrix(mapView).center;
			// 根据图片url地址，构造URL实例
			url = new URL(urls[0].url);
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			// 阻塞线程，获取返回的图片
			InputStream is = connection.getInputStream();
			if (is != null) {
				// decodeStream yields null for bytes it cannot decode, which onPostExecute treats
				// as nothing to draw.
				map = BitmapFactory.decodeStream(is);
				is.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on success and after exceptions alike. After an exception, map is still null.
			if (connection != null) {
				connection.disconnect();
			}
		}
		return map;
	}
}
