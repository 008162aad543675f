package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnorex.zmap.map.wms.WmsSource;
import com.jalnorex.zmap.storage.StoragePaths;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 瓦片下载类
 */
public final class TileDownloader {
	
	/**
	 * corner1 范围角点1的经纬度
	 */
	private double[] corner1 = new double[2];
	/**
	 * corner2 范围角点2的经纬度
	 */
	private double[] corner2 = new double[2];
	/**
	 * minCol 最小逻辑行
	 */
	int minCol = -1;
	/**
	 * maxCol 最大逻辑行
	 */
	int maxCol = -1;
	/**
	 * minRow 最小逻辑列
	 */
	int minRow = -1;
	/**
	 * maxRow 最大逻辑列
	 */
	int maxRow = -1;	
	
	/**
	 * context 上下文
	 */
	Context context;
	
	/**
	 * tileSource 瓦片源
	 */
	WmsSource tileSource;
	
	/**
	 * grid 瓦片网格对象
	 */
	TileGrid grid;
	
	/**
	 * levelRange 待下载的级别范围
	 */
	int[] levelRange;
	
	/**
	 * cacheDir 缓存目录
	 */
	String cacheDir;
	
	/**
	 * layerName 图层名
	 */
	String layerName;
	
	/**
	 * fileSuffix 文件后缀(包括后缀名前的点)
	 */
	String fileSuffix;
	
	/**
	 * connectivityManager 网络连接状态
	 */
	private ConnectivityManager connectivityManager;  
	
	/**
	 * executor 线程池
	 */
	ThreadPoolExecutor executor = null;
	
	/**
	 * progressDialog 下载进度提示框
	 */
	ProgressDialog progressDialog;
	
	/**
	 * totalTiles 总共需要下载的瓦片数
	 */
	public int totalTiles  = 0;
	
	/**
	 * downloadedTiles 已经下载的瓦片数
	 */
	int downloadedTiles = 0;
	
	/**
	 * canNotify 网络失去连接时，只能通知一次
	 */
	boolean canNotify = true;
	
	/**
	 * requestedTiles 实际请求下载的瓦片数
	 */
	int requestedTiles = 0;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param tileSouce 瓦片源
	 * @param tileWidth 瓦片宽度
	 * @param tileHeight 瓦片高度
	 * @param corner1 范围角点1的经纬度
	 * @param corner2 范围角点2的经纬度
	 * @param levelRange 级别范围
	 */
	public TileDownloader(Context context,WmsSource tileSouce,int tileWidth,int tileHeight,double[] corner1,double[] corner2,int[] levelRange){
		this.context = context;
		this.tileSource = tileSouce;
		this.grid = new TileGrid(this.tileSource,tileWidth,tileHeight);
		// The grid must be initialised before countTiles, which uses it.
		this.grid.initGrid();
		this.corner1 = corner1;
		this.corner2 = corner2;
		// levelRange is inclusive, [first, last]. If first > last, no levels are counted and
		// totalTiles stays 0.
		this.levelRange = levelRange;
		
		// 计算保存的cache路径，图层名，后缀,网络ConnectivityManager
		this.cacheDir = StoragePaths.getFilesDirPath(this.context);
		this.layerName = this.tileSource.getLayerName();
		this.fileSuffix = this.tileSource.getImageSuffix();
		// countTiles leaves grid.zoom at levelRange[1].
		this.connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// 估计瓦片数
		countTiles();
		
		// Core and maximum sizes are both 2, with an unbounded queue. At most two downloads run at
		// once and the rest wait in the queue.
		executor = new ThreadPoolExecutor(2, 2, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
	}

	/**
	 * 更新瓦片范围
	 * x:列,y:行
	 */
	void updateTileBounds(){
		// 根据当前的瓦片范围经纬度，计算网格左上角和右下角行列号
		double[] corner1 = this.corner1;
		double[] corner2 = this.corner2;
		
		// corner1 gives the minimum column and row, and corner2 the maximum. If corner1's index is
		// larger on either axis, the loops run zero times.
		int[] c1 = toTileIndex(corner1[0], corner1[1]);
		int[] c2 = toTileIndex(corner2[0], corner2[1]);
		// 获取X,Y轴方向
		this.minCol = c1[0];
		this.minRow = c1[1];
		this.maxCol = c2[0];
		this.maxRow = c2[1];
	}

	/**
	 * 调用grid对象的方法
	 * @param lon
	 * @param lat
	 * @return
	 */
	private int[] toTileIndex(double lon, double lat) {
		return grid.getTileIndex(lon, lat);
	}
	/**
	 * 统计所有级别的瓦片数
	 */
	private void countTiles(){
		// 估计所有级别的瓦片数
		this.totalTiles = 0;
		// 遍历级别，取该级别下的所有网格	
    	for(int level= this.levelRange[0];level<=this.levelRange[1];level++){
    		grid.zoom = level;
    		updateTileBounds();
    		// 加载该级别下的所有网格
    		for(int row =this.minRow;row<=this.maxRow;row++){
			    for(int col =this.minCol;col<=this.maxCol;col++){
			    	// Example: levels 10..11 with 3 columns × 2 rows at 10 and 5 × 4 at 11 give 6
			    	// + 20 = 26 tiles.
			    	this.totalTiles ++;
			    }
		    }
    	}
	}
	
	/**
	 * 判断是否有网络连接
	 * @return 当前是否有网络连接
	 */
	public final boolean isNetworkAvailable() {
    	boolean netAvialable = false;
    	NetworkInfo networkInfo;  
        // 得到联网管理器  
        if (connectivityManager != null) {  
            // 拿到网络状态  
            networkInfo = connectivityManager.getActiveNetworkInfo();  
            // 判断网络是否连接上  
            if (networkInfo != null) {  
            	// Any reported active network counts. Its connected state is not checked.
            	netAvialable = true;
            }  
        }
		return netAvialable;  
    }

}
