/*
 * Wraps a TileMapView and the inherited entity layer in one FrameLayout and answers the
 * BaseMapView calls by forwarding them to that view and its tile layer. Construction creates the
 * TileMapView and runs init(), which builds the layout and starts location. resizeMap then creates
 * the tile layer, URL provider, base bitmap, canvas and both thread pools for the given size, so
 * methods that read mapView.tileProvider need it to have run first. The touch handlers keep
 * gesture state in TileMapView's package fields and turn it into drags, zoom steps and view
 * scaling; release shuts the pools down.
 */
package com.jalnorex.zmap.b.d.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.DrawableRes;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.jalnorex.zmap.mapview.BaseMapView;
import com.jalnorex.zmap.b.d.type.MapMode;
import com.jalnorex.zmap.b.d.type.TileSource;
import com.jalnorex.zmap.model.Point3D;
import com.jalnorex.zmap.projection.CoordinateConverter;
import com.jalnorex.zmap.util.BitmapUtils;

import unnamed.AmapUrlProvider;
import unnamed.BaiduTileLayer;
import unnamed.BaiduUrlProvider;
import unnamed.GoogleTileLayer;
import unnamed.SdmapTileUrls;
import unnamed.TileGridLayer;
import unnamed.TianDituTileUrls;
import unnamed.TileRequest2;

/**
 * 显示在线地图及地图上的实体的视图控件，将TileMapView和entityLayer组装在一起
 *
 */
public final class MapView2 extends BaseMapView{
	/**
	 * 显示地图图片的视图控件
	 */
	private TileMapView mapView;
	
	 /**
     * <p> 类构造函数</p>
     * 
     * @param context 上下文
     * @param type 地图类型
     * @param mode 地图形式
     */
	public MapView2(Context context,TileSource type,MapMode mode) {
		super(context);
		
		// The TileMapView must exist before init(), because redraw() adds it to the layout;
		// this.context is the field inherited from BaseMapView.
		mapView = new TileMapView(this.context,type,mode);
		init();
	}
	
	public MapView2(Context context,TileSource type,MapMode mode,Point3D center,int zoom) {
		// Same as the first constructor but hands a start center and zoom to the base class;
		// resizeMap falls back to its own defaults only when zoomLevel is still 0 and startPoint
		// is still null.
		super(context,center,zoom);
		
		mapView = new TileMapView(this.context,type,mode);
		init();
	}
	
	@Override
	public void release() {
		// After release mapView is null, so a second call skips the shutdown, and no forwarding
		// method of this class may be called afterwards because each one dereferences mapView.
		// shutdown() lets queued tasks finish but accepts no new ones.
		if(mapView != null){
			if(mapView.tileExecutor != null){
				mapView.tileExecutor.shutdown();
			}
			if(mapView.eventExecutor != null){
				mapView.eventExecutor.shutdown();
			}
		}
		mapView = null;
		super.release();
	}
	
	@Override
	public void init() {
		// Order matters: the base setup runs first, then redraw() puts the tile view and
		// entityLayer into the layout, then location starts.
		super.init();
		
		redraw();
		
		initLocation();//初始化定位
	}

	@Override
	public void redraw() {
		// Builds a new FrameLayout on every call and adds mapView to it; Android refuses to add a
		// view that already has a parent, so this is meant to run once per mapView.
		mapLayout = new FrameLayout(context);
		mapLayout.setId(100000001);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		
		mapView.setId(1000000011);
		FrameLayout.LayoutParams imageViewLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		mapView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// mapView is added before entityLayer, so the FrameLayout draws the entities on top of the
		// tiles.
		mapLayout.addView(mapView, imageViewLp);
		mapLayout.addView(entityLayer, imageViewLp);
		
		this.addView(mapLayout,params);
	}

	/**
	 * 当控件的尺寸变化时进行自适应调整
	 * @param w 变化后控件宽度
	 * @param h 变化后控件高度
	 */
	@Override
	public void resizeMap(int w, int h) {
		//如果未指定地图初次显示的缩放级别
		if(zoomLevel == 0){
			// A zoomLevel of 0 means none was given; 18 is then used as the first level shown.
			zoomLevel = 18;
		}
		
		//初始化初次显示的中心点
		if(startPoint == null){
		    // A longitude that is 0 or negative is taken as "no fix yet", leaving startPoint null
		    // for the fixed default below.
		    double[] cLocation = locationOverlay.getLonLat();
			//若已获取到定位坐标
			if(0 < cLocation[0]){
				startPoint = new Point3D(cLocation[0],cLocation[1],0);
			}
		}
		
		//若初始化缩放级别及中心点缺省，则为缺省值
		if(startPoint == null){
			// Last fallback center, used when neither a start point nor a positive location
			// longitude is available.
			startPoint = new Point3D(114.396595,30.444659,0);
		}
		
		//根据地图来源建立图层及瓦片请求生成者
		switch(mapView.mapSource){
			case BAIDU:
				mapView.tileProvider = new BaiduTileLayer(w, h, startPoint, zoomLevel);
				mapView.tileLoader = new BaiduUrlProvider();
				break;
			case GAODE:
				// GAODE tiles use the GoogleTileLayer grid together with the Amap URL provider.
				mapView.tileProvider = new GoogleTileLayer(w, h, startPoint, zoomLevel);
				mapView.tileLoader = new AmapUrlProvider();
				mapView.maxZoom = 20;
				break;
			case TIANDITU:
				mapView.tileProvider = new TileGridLayer(w, h, startPoint, zoomLevel);
				mapView.tileLoader = new TianDituTileUrls();
				mapView.maxZoom = 18;
				break;
			case TDT_SD:
				mapView.tileProvider = new TileGridLayer(w, h, startPoint, zoomLevel);
				mapView.tileLoader = new SdmapTileUrls();
				mapView.maxZoom = 20;
				break;
			default:
				break;
		}

		// ARGB_4444 uses 2 bytes per pixel, so a 1080x1920 view takes 1080*1920*2 = 4,147,200
		// bytes; the bitmap and its canvas are recreated on every resize.
		mapView.baseBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
		mapView.baseCanvas = new Canvas(mapView.baseBitmap);
		// Starts the composite white; later clears via clearCanvas make it transparent instead.
		mapView.baseCanvas.drawColor(Color.WHITE);
		mapView.basePaint = new Paint();

		//计算已建立图块矩阵
		mapView.tileProvider.computeTileGrid();
		//计算图块数量
		int tileNum = mapView.tileProvider.tileCount();

		//建立新的线程池
		if(mapView.tileExecutor != null){
			// Old pools are shut down, not awaited, so their queued tasks may still finish while
			// the new pools start.
			mapView.tileExecutor.shutdown();
		}
		if(mapView.eventExecutor != null){
			mapView.eventExecutor.shutdown();
		}
		// Core size equals the tile count; with an unbounded LinkedBlockingQueue no thread beyond
		// the core is ever started, so the max of 200 and the 1-second keep-alive have no effect,
		// and ThreadPoolExecutor throws IllegalArgumentException if the tile count exceeds 200.
		mapView.tileExecutor = new ThreadPoolExecutor(tileNum, 200, 1,
				TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		mapView.eventExecutor = new ThreadPoolExecutor(tileNum, 200, 1,
				TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

		//初始化状态
		mapView.state = 1;
		//建立图块列表序列
		mapView.tileProvider.buildTiles();
		//加载可视图块
		mapView.loadVisibleTiles();
		
		// The entity layer is resized last, after the tile layer knows the new width and height.
		entityLayer.resize(w, h);
	} 
	
	public TileMapView getMapView(){
		return mapView;
	}
	
	public MapMode getMapMode(){
		return mapView.mapMode;
	}
	
	@Override
	public Canvas getMapCanvas(){
		return mapView.baseCanvas;
	}
	
	@Override
	public Bitmap getBaseBitmap(){
		return mapView.baseBitmap;
	}
	
	@Override
	public Paint getBasePaint(){
		return mapView.basePaint;
	}

	@Override
	public int getMapViewWidth(){
		// Width and height come from the tile layer, so they are only available after resizeMap.
		return mapView.tileProvider.getWidth();
	}
	
	@Override
	public int getMapViewHeight(){
		return mapView.tileProvider.getHeight();
	}
	
	/**
	 * <p>获取当前视图范围</p>
	 * 
	 * @return 当前显示范围，以double类型数组表示，存储方式为：
	 * 左下角坐标,右上角坐标，数组中依次存储为：x_min,y_min,x_max,y_max
	 */
	@Override
	public double[] getCurrViewBbox(){
		return mapView.tileProvider.getBounds();
	}
	
	/**
	 * 获取当前地图中心位置
	 * @return 当前地图中心点
	 */
	@Override
	public double[] getCurrViewCenter(){
		Point3D center = mapView.tileProvider.getCenter();
		// The Z value of the tile layer's center is dropped; only longitude and latitude are
		// returned.
		return new double[]{center.getX(),center.getY()};
	}
	
	@Override
	public double[] getCurrResolution(){
		return mapView.tileProvider.getPixelSize();
	}
	
	@Override
	public int getCurrZoomLevel(){
		return mapView.tileProvider.getLevel();
	}
	
	/**
	 * 屏幕坐标转换为经纬度
	 * @param x,屏幕x坐标
	 * @param y,屏幕y坐标
	 * @return 转换后的坐标，以double类型数组表示，存储方式为：
	 * X，Y
	 */
	@Override
	public double[] screenToLonLat(float x, float y) {
		// The current pinch scale is passed in so the conversion matches the view's
		// setScaleX/setScaleY stretching.
		return mapView.tileProvider.screenToMap(x, y, mapView.scale);
	}

	/**
	 * 经纬度坐标转换为屏幕坐标
	 * @param lon,地图x坐标
	 * @param lat,地图y坐标
	 * @return 屏幕坐标，以float类型数组表示，存储方式为：
	 * X，Y
	 */
	@Override
	public float[] lonLatToScreen(double lon, double lat) {
		return mapView.toScreenPoint(lon, lat);
	}
	
	@Override
	public void zoomIn(){
		mapView.zoomIn();
	}
	
	@Override
	public void zoomOut(){
		mapView.zoomOut();
	}
	
	@Override
	public void setEntityVisible(boolean visiable){
		if(visiable){
			// The state is set before redrawing so that notifyStateChanged reports 9 or 10; both
			// states send the current bounds and level.
			mapView.state = 9;
		}else{
			mapView.state = 10;
		}
		// The composite is wiped first, so with entities hidden any tile without a local file
		// stays blank.
		TileMapView.clearCanvas(mapView.baseCanvas);
		List tiles = mapView.tileProvider.getTiles();
		if(tiles.size() != 0){
			for(int i = 0; i < tiles.size(); i++){
				if(visiable){
					// Every tile goes to loadTile with no counter, without checking the memory
					// cache or the local file first.
					mapView.loadTile((TileRequest2) tiles.get(i), null);
				}else{
					//仅绘制本地已有的瓦片
					TileRequest2 tile = (TileRequest2) tiles.get(i);
					// Only tiles already on disk are drawn; nothing is fetched from the network in
					// this branch.
					String tilePath = mapView.getTilePath(tile.column, tile.row, tile.level);
					if(new File(tilePath).exists()){
						mapView.drawTile(tile.lon, tile.lat, BitmapUtils.loadBitmapFile(tilePath));
					}
				}
			}
		}
		mapView.notifyStateChanged();
	}
	
	/**
	 * 地图中心移动并缩放
	 * @param center 新的中心点的经纬度
	 * @param zoom 显示级别
	 */
	@Override
	public void setCenterWithZoom(double[] center,int zoom){
		// Centers outside China are ignored silently: no move, no state change and no
		// notification.
		boolean isOutside = CoordinateConverter.isOutsideChina(center[0], center[1]);
		if(!isOutside){
			mapView.setCenter(center, zoom);
		}
	}
	
	/**
	 * 移动到指定经纬度及级别
	 * @param lon
	 * @param lat
	 * @param level
	 */
	@Override
	public void moveToLonLat(double lon,double lat,int level){
		// Unlike setCenterWithZoom, no China bounds check is made here.
		double[] centerPoint = new double[]{lon,lat};
		mapView.setCenter(centerPoint, level);
	}
	
	/**
	 * 执行定位，并根据是否居中放置定位标记
	 */
	@Override
	public void locateMe(@DrawableRes int location, int bottom_margin, int rightMargin, int screenHeight){
		super.locateMe(location, bottom_margin, rightMargin, screenHeight);
		
		// centerPoint and centered are base-class fields read after super.locateMe; the screen
		// point accounts for the current pinch scale.
		float[] point = mapView.toScreenPoint(centerPoint.getX(), centerPoint.getY());
		
		if(centered){
			setLocationPosition(point[0], point[1]);
		}else{
			placeLocation(location, bottom_margin, rightMargin, point[0], point[1]);
		}
	}
	
	/**
	 * 计算屏幕上两点的间距
	 * @param x1 点1的地图x坐标
	 * @param y1 点1的地图y坐标
	 * @param x2 点2的地图x坐标
	 * @param y2 点2的地图y坐标
	 * @return 两点的屏幕距离
	 */
	@Override
	public int calcScreenDistance(double x1,double y1,double x2,double y2){
		// The returned int is whatever the tile layer's computeLevel yields for these four map
		// coordinates.
		return mapView.tileProvider.computeLevel(x1, y1, x2, y2);
	}
	
	/**
	 * 计算地图上的两点的间距
	 * @param point1 点1的位置
	 * @param point2 点2的位置
	 * @return 两点的地面距离
	 */
	@Override
	public int distanceBetweenPoints(Point3D point1, Point3D point2){
		// The result is the tile layer's computeLevelBetween value for the two points.
		return mapView.tileProvider.computeLevelBetween(point1,point2);
	}
	
	/** 当前点击的屏幕位置 */
	@Override
	public PointF getClickPoint(){
		return mapView.clickPoint;
	}
	
	/** 当前点击的时间 */
	@Override
	public long getClickTime(){
		return mapView.clickTime;
	}
	
	/** 图像窗口x方向移动的距离 */
	@Override
	public float getPanX(){
		// panDx and panDy hold the last drag step in screen pixels, before the 2.6/scale factor
		// applied in handleTouchRelease.
		return mapView.panDx;
	}
	
	/** 图像窗口y方向移动的距离 */
	@Override
	public float getPanY(){
		return mapView.panDy;
	}
	
	/**
	 * 判断点是否位于中国范围之外
	 * @param x 点地图坐标x
	 * @param y 点地图坐标y
	 * @return 是否位于中国范围之外
	 */
	@Override
	public boolean isInMapBounds(double x, double y) {
		// Returns true when the point lies outside China, taken straight from isOutsideChina.
		boolean isOutsideChina = CoordinateConverter.isOutsideChina(x, y);
		return isOutsideChina;
	}
	
	@Override
	public void setImageBitmap(Bitmap bitmap){
		mapView.setImageBitmap(bitmap);
	}

	/** 重新指定瓦片缓存路径 */
	@Override
	public void clearEntities(){
		//重新指定mapview的瓦片cache路径
		mapView.updateTileDir();
	}
	
	/**
	 * 修改开启后的网络地图模式
	 * @param mode 需要修改成的地图模式
	 */
	@Override
	public void setMapMode(MapMode mode){
		// Tiles of the new mode appear only after a reload such as setCenter, zoomIn or zoomOut.
		mapView.setMapMode(mode);
	}
	
	@Override
	public void handleTouchPress(View v, MotionEvent event) {
		// Records where the single finger went down; handleTouchRelease measures drag distance
		// from this point.
		mapView.clickPoint.set(event.getX(), event.getY());
		event.getDownTime();
		mapView.touchState = 1;
		mapView.moved = false; 
	}

	@Override
	public void handleTouchMove(View v, MotionEvent event) {
		// Ends a single-finger gesture. After a drag, a final dragMap(0,0) runs with clearing only
		// if the previous tap was 400 ms or more ago: a tap at 1000 ms and this call at 1300 ms
		// gives 300 < 400, so state 5 without clearing. Without a drag the gesture counts as a tap
		// and is reported as state 7 with the click point.
		if(mapView.touchState==1){
			if (mapView.moved) {
				//如果从单击等待到拖动过程中，有双击事件发生，双击事件所发生的时间差是400ms
				if(System.currentTimeMillis()-mapView.lastTapTime<400){
					mapView.dragMap(0, 0, false);
				}else{
					mapView.dragMap(0, 0, true);
				}
			}else{
				event.getEventTime();
				//记录点击时间并通知点击状态
				mapView.clickTime = System.currentTimeMillis();
				mapView.state=7;
				mapView.notifyStateChanged();
			}
			mapView.lastTapTime=System.currentTimeMillis();
		}
		// touchState drops to 0 in every case, so a later call without a new press does nothing.
		mapView.touchState=0;
	}

	@Override
	public void handleTouchRelease(View v, MotionEvent event) {
		if(mapView.touchState==1){
			// Single-finger pan: the delta from clickPoint must exceed 6 pixels on either axis;
			// clickPoint is then moved to the finger so each step is incremental. A 10-pixel move
			// at scale 1 drags by 10*2.6 = 26, at scale 2 by 13.
			mapView.panDx = event.getX() - mapView.clickPoint.x;
			mapView.panDy = event.getY() - mapView.clickPoint.y;
			if (Math.abs(mapView.panDx) > 6
				 || Math.abs(mapView.panDy) > 6) {
				mapView.clickPoint.set(event.getX(), event.getY());
				mapView.dragMap(mapView.panDx*2.6f/mapView.scale , mapView.panDy*2.6f/mapView.scale, false);
				mapView.moved = true; 
			}
		} 
		if(mapView.touchState==2){
			// Two-finger pinch: only spread changes above 6 pixels count, and lastSpread is
			// updated only then, so small jitter accumulates. Going from 200 to 220 gives
			// scaleStep 1.1.
			mapView.currentSpread = mapView.getFingerSpread(event);
			if (Math.abs(mapView.currentSpread - mapView.lastSpread) > 6) {
				mapView.scaleStep = mapView.currentSpread / mapView.lastSpread;
				// Scaling in is allowed below maxZoom and scaling out above minZoom; at the limit
				// levels it is allowed only back toward 1 (out at minZoom when scale > 1, in at
				// maxZoom when scale < 1).
				if((mapView.scaleStep>1 && mapView.tileProvider.getLevel() != mapView.maxZoom)
						||(mapView.scaleStep<1 && mapView.tileProvider.getLevel() != mapView.minZoom)
						|| (mapView.tileProvider.getLevel() == mapView.minZoom
								&& mapView.scale > 1.f
								&& mapView.scaleStep < 1.f)
						|| (mapView.tileProvider.getLevel() == mapView.maxZoom
								&& mapView.scale < 1.f
								&& mapView.scaleStep > 1.f)){
					mapView.scale = mapView.scale * mapView.scaleStep;
					//除最后两级以外，scale必然为2/1
					if(mapView.tileProvider.getLevel()==mapView.maxZoom-1 && mapView.scale>2.f){
						mapView.zoomIn();
						mapView.scale = 1.f;
					}else if(mapView.tileProvider.getLevel() == mapView.minZoom && mapView.scale < 1.f){
						mapView.scale =1.f;
					}else if(mapView.tileProvider.getLevel() == mapView.maxZoom && mapView.scale > 1.f){
						mapView.scale =1.f;
					}
					// dragMap(0,0) refreshes tiles without moving, then the view itself is
					// stretched by the running scale.
					mapView.dragMap(0, 0, false);
					mapView.setScaleX(mapView.scale);
					mapView.setScaleY(mapView.scale);
				}
				mapView.lastSpread = mapView.currentSpread;
			}
		}
	}

	@Override
	public void handleTouchCancel(View v, MotionEvent event) {
		// 检测到两个触控点时
		if(event.getPointerCount()==2){
			// Only exactly two pointers start a pinch, and only if they are more than 6 pixels
			// apart; pinchCount then rises and touchState becomes 2.
			mapView.initialSpread = mapView.getFingerSpread(event);
			mapView.lastSpread = mapView.getFingerSpread(event);
			if (mapView.initialSpread > 6) {
				mapView.pinchCount++;
				mapView.touchState=2;
			}
		}
	}

	@Override
	public void handleTouchHold(View v, MotionEvent event) {
		// Ends a pinch by turning the running scale into whole zoom levels until it lies between 1
		// and 2. Scale 5 gives zoomIn to 2.5, zoomIn to 1.25; scale 0.3 gives zoomOut to 0.6,
		// zoomOut to 1.2. zoomIn and zoomOut do nothing at the level limits, but the loops still
		// halve or double scale, so they end, and scale is then reset to 1 at maxZoom or minZoom.
		if(mapView.touchState==2){
			mapView.finalSpread = mapView.getFingerSpread(event);
			if (mapView.finalSpread > 6 && mapView.pinchCount > 0) {
				if (mapView.scale > 2.f) {
					while (mapView.scale > 2.f) {
						mapView.zoomIn();
						mapView.scale = mapView.scale / 2;
					}
					if (mapView.tileProvider.getLevel() == mapView.maxZoom) {
						mapView.scale = 1;
					}
				}
				if (mapView.scale < 1.f) {
					while (mapView.scale < 1.f) {
						mapView.zoomOut();
						mapView.scale = mapView.scale * 2;
					}
					if (mapView.tileProvider.getLevel() == mapView.minZoom) {
						mapView.scale = 1;
					}
				}
				mapView.dragMap(0, 0, false);
				mapView.setScaleX(mapView.scale);
				mapView.setScaleY(mapView.scale);
				mapView.pinchCount--;
			}
			// touchState returns to 0 whenever a pinch was active, even if the spread or
			// pinchCount check failed.
			mapView.touchState=0;
		}
	}
}
