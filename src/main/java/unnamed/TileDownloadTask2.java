/*
 * Handles one offline-download tile. It fetches the image in the background after a delay that
 * grows with the number of outstanding requests. On the UI thread it saves the image at quality 70
 * under the downloader's cache layout and advances the shared progress. A failed fetch or save
 * shows one toast, guarded by canNotify, then stops the executor and closes the progress dialog.
 * Level, column and row are stored in fields by downloadBitmap and read in onPostExecute, so an
 * instance serves one request.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnorex.zcommon.util.HttpUtil;
import com.jalnorex.zmap.util.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 瓦片下载任务,按已请求与已下载的瓦片数之差设置下载的等待时间
 */
final class TileDownloadTask2 extends AsyncTask {

	/**
	 * downloader 瓦片下载对象
	 */
	private TileDownloader downloader = null;

	/**
	 * 构造函数
	 * 
	 * @param downloader 瓦片下载对象
	 */
	TileDownloadTask2(TileDownloader downloader) {
		this.downloader = downloader;
	}

	/**
	 * 在后台线程上下载获取图片
	 * @param params
	 *            参数：瓦片请求
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		return downloadBitmap((TileRequest[]) params);
	}

	/**
	 * 在UI线程上保存下载的瓦片
	 */
	@Override
	protected final void onPostExecute(Object result) {		
		Bitmap bitmap = (Bitmap) result;
		// 没有取到图片且网络连接断开时,提示下载失败
		if(bitmap == null && !this.downloader.isNetworkAvailable()){
			// canNotify lets only the first failing task report and stop everything. Tasks that
			// finish later skip the toast.
			if(this.downloader.canNotify){
				this.downloader.canNotify = false;
				Toast.makeText(this.downloader.context, "网络失去连接，下载失败", Toast.LENGTH_SHORT).show();
				this.downloader.executor.shutdownNow();
				this.downloader.progressDialog.dismiss();
			}
		}
		else{			
			// 保存至本地
			StringBuilder cacheDirPath = new StringBuilder().append(this.downloader.cacheDir).append(File.separator)
					.append(this.downloader.layerName).append("/tile/wms").append(File.separator).append(this.level)
					.append(File.separator).append(this.tileX);
			String cacheName = this.tileY + this.downloader.fileSuffix;
			boolean saved = false;
			if (bitmap != null) {
				try {
					BitmapUtils.saveBitmapWithQuality(cacheDirPath.toString(), cacheName, bitmap,
							this.downloader.fileSuffix, 70);
					saved = true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Only a successful save advances downloadedTiles and the progress bar. The download
			// is complete when downloadedTiles reaches totalTiles.
			if (saved) {
				// 记录已经下载完成的瓦片数量
				this.downloader.downloadedTiles ++;
				this.downloader.progressDialog.incrementProgressBy(1);
				// 当已下载完成的瓦片和总瓦片数相等时说明下载完成
				if(this.downloader.downloadedTiles == this.downloader.totalTiles){
	    		    Toast.makeText(this.downloader.context, "全部下载完成", Toast.LENGTH_SHORT).show();
	    		    this.downloader.progressDialog.dismiss();
	    		}
			} else if (this.downloader.canNotify) {
				// 瓦片获取或保存失败时,提示下载失败
				this.downloader.canNotify = false;
				Toast.makeText(this.downloader.context, "瓦片下载失败", Toast.LENGTH_SHORT).show();
				this.downloader.executor.shutdownNow();
				this.downloader.progressDialog.dismiss();
			}
			// 释放bitmap
			if(bitmap != null && !bitmap.isRecycled()){
				bitmap.recycle();
				System.gc();
			}
		}
	}

	/**
	 * 瓦片级别
	 */
	private int level;
	/**
	 * 瓦片列
	 */
	private int tileX;
	/**
	 * 瓦片行
	 */
	private int tileY;
	/**
	 * 根据图片url下载图片
	 * 
	 * @param urls 图片地址
	 * @return 下载的图片对象
	 */
	private Bitmap downloadBitmap(TileRequest... urls) {
		
		// 下载瓦片的延迟:按尚未完成的请求数设置等待的时间
		this.downloader.requestedTiles++;
		int pendingTiles = this.downloader.requestedTiles - this.downloader.downloadedTiles;
		if (pendingTiles > 0) {
			try {
				Thread.sleep(pendingTiles * 15);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Bitmap map = null;
		// URL实例
		URL url;
		HttpURLConnection connection = null;
		InputStream is = null;
		try {
			TileRequest2 request = urls[0].request;
			this.level = request.level;
			this.tileX = request.column;
			this.tileY = request.row;
			// 根据图片url地址，构造URL实例
			url = new URL(urls[0].url);
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			// 阻塞线程，获取返回的图片
			is = connection.getInputStream();
			// map stays null if the stream cannot be decoded.
			map = BitmapFactory.decodeStream(is);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		} finally {
			// Stream and connection are closed on every path, including after exceptions.
			HttpUtil.closeQuietly(is, connection);
		}
		return map;
	}
}
