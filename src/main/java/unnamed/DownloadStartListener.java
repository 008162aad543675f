/*
 * When the user confirms the offline download dialog, resets progress and shows a non-cancelable
 * progress dialog with a cancel button. If a network is available, it walks every level in
 * levelRange and every row and column of that level's tile bounds. A tile whose file already
 * exists is counted as done at once. Every other tile becomes a TileDownloadTask2 job on the
 * downloader's two-thread executor, and those jobs advance the same counters when they finish.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.jalnorex.zmap.offline.ui.OfflineDownloadDialog;

import java.io.File;

/**
 * 用户点击确定以后，开始下载
 */
public final class DownloadStartListener implements DialogInterface.OnClickListener {
	/**
	 * 离线包下载对话框
	 */
	private OfflineDownloadDialog host = null;
	
	/**
	 * 构造方法
	 * @param host 离线包下载对话框
	 */
	public DownloadStartListener(OfflineDownloadDialog host){
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(OfflineDownloadDialog.getContext(host), "开始下载", Toast.LENGTH_SHORT).show();
		OfflineDownloadDialog.getDialog(host).dismiss();
		// 取出下载对象
		TileDownloader downloadTask = this.host.downloadTask;
		// Only downloadedTiles is reset here. requestedTiles and canNotify keep whatever values
		// they already hold.
		downloadTask.downloadedTiles = 0;
		// 显示下载提示
		downloadTask.progressDialog = new ProgressDialog(downloadTask.context);
		// totalTiles comes from countTiles, which runs the same level, row and column loops, so
		// the maximum equals the number of iterations below.
		downloadTask.progressDialog.setMax(downloadTask.totalTiles);
    	downloadTask.progressDialog.setMessage("正在下载,请稍候");
    	downloadTask.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"取消下载", new CancelDownloadListener(downloadTask));
    	downloadTask.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    	downloadTask.progressDialog.setCancelable(false);
    	downloadTask.progressDialog.show();
			
		// 开始下载
		if(!downloadTask.isNetworkAvailable()){
			Toast.makeText(downloadTask.context, "当前没有网络，无法完成下载", Toast.LENGTH_SHORT).show();
			downloadTask.progressDialog.dismiss();
		}else{
			// 遍历级别，取该级别下的所有网格	
	    	for(int level= downloadTask.levelRange[0];level<=downloadTask.levelRange[1];level++){
	    		// Sets the zoom and then recomputes the bounds, in the same order countTiles uses,
	    		// so these loop bounds match the counted total.
	    		downloadTask.grid.zoom = level;
	    		downloadTask.updateTileBounds();
	    		// 加载该级别下的所有网格
	    		for(int row =downloadTask.minRow;row<=downloadTask.maxRow;row++){
				    for(int col =downloadTask.minCol;col<=downloadTask.maxCol;col++){
				    	// 根据行列号，计算xy坐标
				    	String xyTxt2 = TileGrid.toCsv(downloadTask.grid.tileBounds(col, row, level));	
						// Builds cacheDir/layerName/tile/wms/level/col/row plus the suffix, e.g.
						// level 5, column 20, row 11 with ".png" gives .../tile/wms/5/20/11.png.
						// TileDownloadTask2 saves to the same layout.
						StringBuilder cacheDirPath = new StringBuilder(downloadTask.cacheDir+File.separator+ downloadTask.layerName+"/tile/wms"+File.separator+level+File.separator+col);
						String cacheName = row + downloadTask.fileSuffix;
						StringBuilder savePath = cacheDirPath.append("/").append(cacheName);
						File saveFile = new File(savePath.toString());
						// 如果文件不存在，则下载
						if(!saveFile.exists()){
							String url = downloadTask.tileSource.buildMapUrl(xyTxt2, String.valueOf(downloadTask.grid.tileWidth), String.valueOf(downloadTask.grid.tileHeight));
							TileRequest2 request2 = new TileRequest2();
							request2.level = level;
							request2.column = col;
							request2.row = row;
							// The request carries a null completion counter and an empty path.
							// TileDownloadTask2 reads only the url and the level, column and row.
							TileRequest request = new TileRequest(url,request2,null,"");
							// 将参数加入线程池
							new TileDownloadTask2(downloadTask).executeOnExecutor(downloadTask.executor, new TileRequest[]{request});
						}else{
							// An existing tile counts as both requested and downloaded, so it adds
							// nothing to the pending count TileDownloadTask2 uses for its delay.
							downloadTask.requestedTiles++;
							downloadTask.downloadedTiles++;
							downloadTask.progressDialog.incrementProgressBy(1);
							// 当已下载完成的瓦片和总瓦片数相等时说明下载完成
							if(downloadTask.downloadedTiles == downloadTask.totalTiles){
		    		    		Toast.makeText(downloadTask.context, "全部下载完成", Toast.LENGTH_SHORT).show();
		    		    		downloadTask.progressDialog.dismiss();
		    		    	}
						}
				    }
			    }
	    	}
		}
	}

}
