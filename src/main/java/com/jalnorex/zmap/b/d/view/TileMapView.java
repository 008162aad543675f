/*
 * Composes map tiles onto an offscreen bitmap through baseCanvas and shows that bitmap as the
 * ImageView content. loadTiles takes each tile from the memory LRU cache, then from the file at
 * tileDir/level/column/row plus suffix, and otherwise hands it to TileDownloadTask on
 * tileExecutor; drags run TileQueryTask on eventExecutor. Each view change records a numeric
 * state, which notifyStateChanged sends with bounds or the click point through LocationHelper.
 * tileProvider, tileLoader, the bitmap, canvas and pools stay null until MapView2.resizeMap fills
 * them, and MapView2 also drives the touch fields directly.
 */
package com.jalnorex.zmap.b.d.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import com.jalnorex.zmap.b.d.type.MapMode;
import com.jalnorex.zmap.b.d.type.TileSource;
import com.jalnorex.zmap.storage.StoragePaths;
import com.jalnorex.zmap.util.BitmapUtils;

import unnamed.BitmapLruCache;
import unnamed.CompletionCounter;
import unnamed.LocationHelper;
import unnamed.ResetHandler;
import unnamed.SignatureVerifier;
import unnamed.TileDownloadTask;
import unnamed.TileLayer;
import unnamed.TileQueryTask;
import unnamed.TileRequest;
import unnamed.TileRequest2;
import unnamed.TileUrlProvider;

/**
 * 显示在线地图图像的视图控件，包括瓦片加载，显示等功能
 */
public final class TileMapView extends ImageView {

	/** 瓦片缓存具体地图类型的目录 */
	private String tileDir;

	/** 地图瓦片加载者 */
	TileLayer tileProvider;
	/** 地图瓦片请求生成者 */
	TileUrlProvider tileLoader;

	/** 屏幕上当前两指的间距  */
	float currentSpread;
	/** 上次两指的间距 */
	float lastSpread;

	/** 地图来源 */
	TileSource mapSource = TileSource.BAIDU;

	/** 地图模式 */
	MapMode mapMode = MapMode.NORMAL_ROADNET;

	/** 地图瓦片后缀  */
	public String tileSuffix = ".jpeg";

	/** 地图显示图层 */
	Bitmap baseBitmap = null;
	/**
	 * baseCanvas draws into baseBitmap and basePaint is used for every tile draw; all three are
	 * created by MapView2.resizeMap.
	 */
	Canvas baseCanvas = null;
	Paint basePaint = null;

	/** 地图最小级别*/
	int minZoom = 3;
	/** 地图最大级别*/
	int maxZoom = 19;

	/** 触摸状态:0为未触摸，1为单指按下，2为两指按下 */
	int touchState = 0;

	/** 单指拖动 */
	Boolean moved = false;
	/** 屏幕上当前点的位置  */
	PointF clickPoint = new PointF();
	/** 上次单击事件发生时间  */
	long lastTapTime=0;

	/**
	 * Set when a single tap completes and read through MapView2.getClickTime.
	 */
	long clickTime=0;

	/** 双指缩放 */
	float initialSpread=0;
	/** 抬起时两指的间距 */
	float finalSpread=0;
	/** 双指缩放的次数 */
	int pinchCount=0;
	/** 单位时间前后两指的间距倍数 */
	float scaleStep=1.0f;
	/** 总体缩放系数  */
	float scale=1.0f;

	/** 图像窗口x方向移动的距离 */
	float panDx = 0;
	/** 图像窗口y方向移动的距离 */
	float panDy = 0;

	/**
	 * 最后一次接收到的地图状态：1初始化，2放大，3缩小，4拖动(清除)，5拖动，
	 * 6定位，7、8与点击位置相关，9显示实体，10隐藏实体
	 */
	int state = 0;

	/** 记录只需从网络加载的图块列表 */
	private List pendingTiles = null;

	/**
	 * tileExecutor runs TileDownloadTask and eventExecutor runs TileQueryTask; resizeMap replaces
	 * both with a core size equal to the tile count.
	 */
	ThreadPoolExecutor tileExecutor = null;
	/**
	 * MapView2.release and resizeMap shut these pools down; onDetachedFromWindow only drops the
	 * references.
	 */
	ThreadPoolExecutor eventExecutor = null;

	/** 上下文 */
	private Context appContext;

	/** 瓦片缓存的根目录 */
	private String cacheRoot;

	/**
	 * Keys have the form mode_level_column_row; entries are only added when the key is absent.
	 */
	private BitmapLruCache memoryCache;

	/** 供异步任务使用：将地图状态设为4 */
	public static int setPanningState(TileMapView view, int state) {
		// The state argument is not read: the field is always set to 4, and 4 is returned.
		view.state = 4;
		return 4;
	}

	/**
	 * These static accessors expose package-private fields to classes outside this package.
	 */
	public static TileLayer getTileProvider(TileMapView view) {
		return view.tileProvider;
	}

	public static Canvas getBaseCanvas(TileMapView view) {
		return view.baseCanvas;
	}

	public static int getState(TileMapView view) {
		return view.state;
	}

	public static void notifyState(TileMapView view) {
		view.notifyStateChanged();
	}
	
	public TileMapView(Context context,TileSource type,MapMode mode){
		super(context);
		this.appContext = context;

		//设置瓦片源
		if (type != null) {
			// A null source or mode keeps the defaults BAIDU and NORMAL_ROADNET.
			mapSource = type;
		}
		//设置地图类型
		if (mode != null) {
			mapMode = mode;
		}
		//识别地图类型加载不同后缀的瓦片包
		if (mode == MapMode.ROADNET_N || mode == MapMode.ROADNET_S) {
			tileSuffix = ".png";
		}

		// cacheRoot must be set before updateTileDir, because tileDir starts with it.
		this.cacheRoot = StoragePaths.getFilesDirPath(appContext);
		this.updateTileDir();
		pendingTiles = new ArrayList();

		new SignatureVerifier(appContext);

		// With a 256 MB heap limit, maxMemory is 268,435,456, so the cache is constructed with
		// 33,554,432.
		int memClass = (int) Runtime.getRuntime().maxMemory();
		final int cacheSize = memClass / 8;
		memoryCache = new BitmapLruCache(cacheSize);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		BitmapUtils.recycleBitmap(baseBitmap);
		baseBitmap = null;
		// Expects resizeMap to have created baseCanvas; the bitmap is recycled before the
		// references are dropped.
		baseCanvas.setBitmap(null);
		baseCanvas = null;
		setImageBitmap(null);
		setImageDrawable(null);
		draw(null);
		this.tileProvider = null;
		this.tileLoader = null;

		this.tileExecutor = null;
		this.eventExecutor = null;

		this.pendingTiles = null;
		this.memoryCache = null;
	}

	/** 清空画板 */
	public static void clearCanvas(Canvas canvas) {
		Paint p = new Paint();
		// CLEAR sets every pixel of the canvas to transparent.
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawPaint(p);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
	}

	/**
	 * 把图片绘制在画布上
	 * @param x 绘制位置x
	 * @param y 绘制位置y
	 * @param bitmap 图片对象
	 */
	public void drawTile(float x,float y, Bitmap bitmap){
		// Null bitmaps, such as a failed file decode, are skipped; the ImageView is reset to
		// baseBitmap after each draw so the new tile shows.
		if(bitmap != null){
			baseCanvas.drawBitmap(bitmap, x, y, basePaint);
			this.setImageBitmap(baseBitmap);
		}
	}

	/**
	 * 启动线程程序，来请求链接图片（TileDownloadTask.java）
	 * @param tileRequest 图块
	 * @param counter 完成计数器，可为null
	 */
	public void loadTile(TileRequest2 tileRequest,CompletionCounter counter) {
		// The request gets the source URL for column, row, level and mode, the optional counter,
		// and the tile's folder tileDir + level/column; for tileDir
		// ".../tile/baidu/normalroadnet/", level 15 and column 100 that is
		// ".../tile/baidu/normalroadnet/15/100".
		final TileRequest request = new TileRequest(
						tileLoader.buildUrl(tileRequest.column, tileRequest.row,
										tileRequest.level,mapMode), tileRequest, counter,
						tileDir + tileRequest.level + File.separator
								+ tileRequest.column);

		TileDownloadTask task = new TileDownloadTask(
				this);
		// executeOnExecutor runs the download on tileExecutor instead of a default executor.
		task.executeOnExecutor(tileExecutor,request);
	}

	/** 加载所有图块方法 */
	public void loadTiles(List tileRequests,boolean isDragMap){
		int tileNum = tileRequests.size();
		// pendingTiles is cleared on each call, so only this call's misses are fetched; an empty
		// list draws nothing and sends no notification.
		this.pendingTiles.clear();
		if (tileNum != 0) {
			for (int i = 0; i < tileNum; i++) {
				int level = ((TileRequest2)tileRequests.get(i)).level;
				int column = ((TileRequest2)tileRequests.get(i)).column;
				int row = ((TileRequest2)tileRequests.get(i)).row;
				float tileX = ((TileRequest2)tileRequests.get(i)).lon;
				float tileY = ((TileRequest2)tileRequests.get(i)).lat;

				// Same key format as cacheTile, e.g. "normalroadnet_15_100_200".
				String key = getMapModeName()+ "_" + level + "_" + column + "_" + row;
				if(memoryCache.get(key) != null){
					drawTile(tileX,tileY,(Bitmap) memoryCache.get(key));
				}else{
					String filename = getTilePath(column, row, level);
					File file = new File(filename);

					// 读取本地瓦片，若无，则从网络下载瓦片
					if (file.exists()) {
						// A disk hit is decoded, drawn and put into the memory cache, so the next
						// call finds it in memory.
						Bitmap tile = BitmapUtils.loadBitmapFile(filename);
						drawTile(tileX,tileY,tile);
						this.cacheTile(column, row, level,
										tile);
					} else {
						pendingTiles.add(tileRequests.get(i));
					}
				}
			}

			//加载本地缺失的瓦片
			loadPendingTiles(isDragMap);
		}
	}

	/*使用tileloader加载已知缺失图块  */
	private void loadPendingTiles(boolean isDragMap){
		// When dragging with tiles missing, all are downloaded under one counter whose target is
		// their count, with ResetHandler as listener, and no notification is sent here. Otherwise
		// notification happens at once, with state 4 or 5 rewritten by isDragMap (true gives 4,
		// false gives 5) and other states passed through; with isDragMap false missing tiles are
		// not requested here.
		int tileNum = pendingTiles.size();
		if (isDragMap && tileNum > 0) {
			// 利用计数器根据网络下载进度的反馈来调整地图
			CompletionCounter counter = new CompletionCounter();
			counter.target = tileNum;
			counter.listener = new ResetHandler(this);

			for (int i = 0; i < tileNum; i++) {
				loadTile((TileRequest2) pendingTiles.get(i), counter);
			}
		} else {
			if ((state == 4) || (state == 5)) {

				if (isDragMap) {
					state = 4;
				} else {
					state = 5;
				}
			}
			notifyStateChanged();
		}
	}

	/**
	 * 一次性加载当前视图窗口中的所有图块
	 */
	public void loadVisibleTiles() {
		// 获取图块列表，建立网络加载数组
		List tiles = tileProvider.getTiles();

		try {
			// Always treats the load as a drag, so missing tiles are downloaded; an exception is
			// printed and swallowed, leaving whatever was already drawn.
			loadTiles(tiles,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <p>地图定位</p>
	 * 地图上指定一个特定的位置，重新定位地图
	 *
	 * @param center
	 * 地图中心点位置，double类型数组{@code[xmap_value,ymap_value] }
	 * @param level 显示的地图缩放级别
	 */
	public void setCenter(double[] center,int level) {
		// Center and level are set before buildTiles because the tile list is derived from them.
		// The level is not checked against minZoom or maxZoom here, and the canvas is not cleared,
		// so new tiles draw over the old picture.
		this.state = 6;
		this.tileProvider.setCenter(center);
		this.tileProvider.setLevel(level);
		this.tileProvider.buildTiles();
		//加载可视图块
		loadVisibleTiles();
	}

	/**
	 * 放大地图，注意系统会自动对最大级别进行控制
	 */
	public void zoomIn() {
		// At maxZoom nothing happens: no state change, no reload, no notification.
		if (tileProvider.getLevel() < maxZoom) {
			state = 2;
			this.tileProvider.incrementLevel();
			this.tileProvider.buildTiles();

			// The canvas is cleared after the tile list is rebuilt and before loading, so tiles of
			// the old level do not remain.
			clearCanvas(baseCanvas);
			loadVisibleTiles();
		}
	}

	/**
	 * 缩小地图，注意系统会自动对最小级别进行控制
	 */
	public void zoomOut() {
		if (tileProvider.getLevel() > minZoom) {
			state = 3;
			this.tileProvider.decrementLevel();
			this.tileProvider.buildTiles();
			// 清空原有的显示图层，方便重复使用
			clearCanvas(baseCanvas);
			loadVisibleTiles();
		}
	}

	/**
	 * <p>地图拖拽</p>
	 * 地图上拖拽移动地图，异步执行拖拽任务
	 *
	 * @param dx x方向移动距离
	 * @param dy y方向移动距离,若均为0，则为移动后初始化
	 * @param isClear 是否清除地图上原有的元素
	 */
	public void dragMap(float dx,float dy, boolean isClear){
		// State 4 marks a clearing drag, 5 a plain one; callers pass dx = dy = 0 to refresh tiles
		// after a scale change without moving.
		if(isClear){
			state = 4;
		}else{
			state = 5;
		}
		TileQueryTask task = new TileQueryTask(this);
		task.executeOnExecutor(eventExecutor,dx, dy, isClear);
	}


	/** 计算地图缩放时，两手指放置处的距离 */
	public static float getFingerSpread(MotionEvent event) {
		// The event must carry at least two pointers; fingers at (0,0) and (30,40) give 50.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 初始化/更新瓦片缓存目录
	 */
	public void updateTileDir() {
		// For BAIDU in NORMAL_ROADNET this yields cacheRoot + "/tile/baidu/normalroadnet/"; WMS
		// also falls into the baidu folder.
		StringBuilder sb = new StringBuilder();
		sb.append(cacheRoot);
		if (mapSource == TileSource.GAODE) {
			sb.append("/tile/gaode");
		} else if (mapSource == TileSource.TIANDITU){
			sb.append("/tile/tianditu");
		}else if (mapSource == TileSource.TDT_SD) {
			sb.append("/tile/tianditu/sd");
		}else{	//默认为百度地图模式
			sb.append("/tile/baidu");
		}
		sb.append(File.separator).append(getMapModeName()).append(File.separator);

		tileDir = sb.toString();
	}

	/**
	 * 获取当前地图的模式名称
	 * @return 模式名称
     */
	private String getMapModeName() {
		// Each later line overrides the result when its mode matches, so every one of the six
		// modes gets its own folder name and NORMAL gets "normal".
		String modeName = (this.mapMode==MapMode.NORMAL) ? "normal" : "normalroadnet";
		modeName = (mapMode==MapMode.NORMAL_ROADNET) ? "normalroadnet" : modeName;
		modeName = (mapMode==MapMode.SATELLITE) ? "satellite" : modeName;
		modeName = (mapMode==MapMode.SATE_ROADNET) ? "sateroadnet" : modeName;
		modeName = (mapMode==MapMode.ROADNET_N) ? "roadnet_n" : modeName;
		modeName = (mapMode==MapMode.ROADNET_S) ? "roadnet_s" : modeName;

		return modeName;
	}

	/** 获取瓷砖的地址 */
	public String getTilePath(int column, int row, int level) {
		// For tileDir ".../normalroadnet/", column 100, row 200 and level 15 this gives
		// ".../normalroadnet/15/100/200.jpeg"; loadTile gives its request the same
		// tileDir/level/column folder.
		StringBuffer sb = new StringBuffer();
		sb.append(tileDir).append(level).append(File.separator).append(column)
				.append(File.separator).append(row).append(tileSuffix);
		return sb.toString();
	}

	/**
	 * 将经纬度转换成屏幕坐标
	 * @param lon
	 * @param lat
	 * @return 屏幕坐标
	 */
	public float[] toScreenPoint(double lon, double lat){
		 // The pinch scale is passed so the point matches the stretched view.
		 return tileProvider.mapToPixel(lon, lat, this.scale);
	}

	public void cacheTile(int column, int row, int level,
			Bitmap bitmap) {
		// After onDetachedFromWindow memoryCache is null and caching is skipped; an existing entry
		// is never replaced, and null bitmaps are not stored.
		if (memoryCache != null) {
			String key = getMapModeName()+ "_" + level + "_" + column + "_" + row;
			if (memoryCache.get(key) == null && bitmap != null) {
				memoryCache.put(key, bitmap);
			}
		}
	}

	void notifyStateChanged() {
		String note = "";
		// Nothing is sent while tileProvider is null, that is before resizeMap or after detach.
		if (this.tileProvider != null) {
			 switch (state) {
			 case 1:
			 case 2:
			 case 3:
			 case 4:
			 case 5:
			 case 6:
			 case 9:
			 case 10:

				// Bounds are refreshed before reading, and the note becomes
				// "xmin,ymin,xmax,ymax;level".
				this.tileProvider.updateBounds();
				double[] bounds = this.tileProvider.getBounds();
				note = bounds[0]+","+bounds[1]+","+bounds[2]+","+bounds[3]+";"+tileProvider.getLevel();
				break;
			case 7:
			case 8:
				// Tap states send the screen click point and level, e.g. "540.0,960.0;18"; any
				// other state sends an empty note.
				note = clickPoint.x + "," + clickPoint.y + ";"
						+ this.tileProvider.getLevel();
				break;
			default:
				break;
			}
			LocationHelper.sendMapCommand(appContext,state,note);
		}
	}

	public void setMapMode(MapMode mapMode) {
		// Changes only the mode, tile suffix and cache folder; tiles are not reloaded here.
		this.mapMode = mapMode;
		// The suffix is recomputed both ways, so switching back from a road-net mode restores
		// ".jpeg".
		tileSuffix = (mapMode == MapMode.ROADNET_N || mapMode == MapMode.ROADNET_S) ? ".png" : ".jpeg";
		updateTileDir();
	}
}
