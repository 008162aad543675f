/*
 * Implements the base map view on top of a TileView that draws WMS tiles from a WmsSource,
 * stacking the entity layer above it in a FrameLayout. Most queries and commands delegate to the
 * TileView or to its tileMatrix grid, which holds the current size, centre, resolution, zoom,
 * extent and tile list. The constructors store the source and tile view, then run init to build
 * the layout and the location icon. The touch handlers share gesture state on the TileView: press
 * arms a one-finger drag, handleTouchCancel switches to a pinch, handleTouchRelease pans or
 * scales, handleTouchMove ends a one-finger gesture and handleTouchHold ends a pinch.
 */
package com.jalnorex.zmap.map.wms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.DrawableRes;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import com.jalnorex.zmap.mapview.BaseMapView;
import com.jalnorex.zmap.b.d.type.MapMode;
import com.jalnorex.zmap.model.Point3D;
import com.jalnorex.zmap.util.BitmapUtils;
import unnamed.TileGrid;
import unnamed.TileRequest2;

/**
 * WMS地图视图汇总类
 */
public final class WmsMapView extends BaseMapView {

    private TileView mapView; // 真正的地图对象方式(包含手势拖拽)
    private WmsSource wmsManager; // WMS操作类

    /**
     *<p> 描述：地图对象  </p>
     *@param context
     *@param wmsMng 地图资源对象MAP
     */
    public WmsMapView(Context context, WmsSource wmsMng) {
        super(context);

        this.wmsManager = wmsMng;
        // The tile view must exist before init runs, because redraw adds it to the layout.
        this.mapView = new TileView(context, this.wmsManager);

        // 确保在最后调用
        init();
    }

    public WmsMapView(Context context, WmsSource wmsMng, Point3D startAt, int zoomLevel) {
        super(context, startAt, zoomLevel);

        this.wmsManager = wmsMng;
        this.mapView = new TileView(context, wmsMng);

        // 确保在最后调用
        init();
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#release()
     */
    @Override
    public final void release() {
        // References are dropped before the base release runs; methods that use the tile view or
        // the source must not be called afterwards.
        mapView = null;
        wmsManager = null;

        super.release();
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#init()
     */
    @Override
    public final void init() {
        super.init();

        // 重绘地图
        redraw();

        // 重绘位置图标
        initLocation();
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#redraw()
     */
    @Override
    public final void redraw() {
        // Each call builds a new FrameLayout; mapView and entityLayer must not already have a
        // parent, since ViewGroup.addView throws for a child that has one.
        mapLayout = new FrameLayout(context);
        mapLayout.setId(100000001);

        FrameLayout.LayoutParams externalFillParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);

        mapView.setId(1000000011);

        // One MATCH_PARENT params object serves both layers; the map is added first so the
        // FrameLayout draws the entity layer above it.
        FrameLayout.LayoutParams fillParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        // 设置缩放属性
        mapView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // 先添加地图层
        mapLayout.addView(mapView, fillParams);
        // 再添加实体图形层
        mapLayout.addView(entityLayer, fillParams);

        // 添加地图视图
        this.addView(mapLayout, externalFillParams);
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#resizeMap(int, int)
     */
    @Override
    public final void resizeMap(int mapWidth, int mapHeight) {
        // With a zoom above 0, the start point is chosen in order: an existing startPoint, then
        // the current location if its longitude is above 0 and inside the source, then the
        // source's centre if its longitude is above 0. It can still be null when it is passed to
        // the tile view.
        if (zoomLevel > 0) {
            if (startPoint == null) {
                // 定位到当前位置
                double[] locPoint = locationOverlay.getLonLat();
                if (locPoint[0] > 0 && wmsManager.contains(locPoint[0], locPoint[1])) {
                    startPoint = new Point3D(locPoint[0], locPoint[1], 0);
                }
            }

            // 定位到配置的中心点
            if (startPoint == null) {
                double[] mapCenter = wmsManager.getCenter();
                if (mapCenter[0] > 0) {
                    startPoint = new Point3D(mapCenter[0], mapCenter[1], 0);
                }
            }

            mapView.center = startPoint;
            mapView.targetZoom = zoomLevel;
            mapView.setupMap(mapWidth, mapHeight);
        } else {
            // With a zoom of 0 or below only the size is passed; center and targetZoom are not set
            // here.
            mapView.setupMap(mapWidth, mapHeight);
        }

        // 手动调整实体图层大小， 需要时调用
        entityLayer.resize(mapWidth, mapHeight);
    }

    /**
     * <p> 描述：获取地图对象MAP  </p>
     * @return
     */
    public final TileView getMapView() {
        return mapView;
    }

    /**
     * <p> 描述：获取Wms操作对象  </p>
     * @return
     */
    public final WmsSource getWmsMng() {
        return wmsManager;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#getMapCanvas()
     */
    @Override
    public final Canvas getMapCanvas() {
        return mapView.mapCanvas;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#getBaseBitmap()
     */
    @Override
    public final Bitmap getBaseBitmap() {
        return mapView.mapBitmap;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#getBasePaint()
     */
    @Override
    public final Paint getBasePaint() {
        return mapView.mapPaint;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#getMapViewWidth()
     */
    @Override
    public final int getMapViewWidth() {
        return mapView.tileMatrix.width;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#getMapViewHeight()
     */
    @Override
    public final int getMapViewHeight() {
        return mapView.tileMatrix.height;
    }

    public final double[] getBboxWhole() {
        // isInMapBounds reads this array as minLon, minLat, maxLon, maxLat.
        return mapView.tileMatrix.extent;
    }

    public final double[] getMapCenter() {
        return mapView.getCenter();
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#getCurrViewBbox()
     */
    @Override
    public final double[] getCurrViewBbox() {
        return mapView.getViewBounds();
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#getCurrViewCenter()
     */
    @Override
    public final double[] getCurrViewCenter() {
        return mapView.tileMatrix.center;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#getCurrResolution()
     */
    @Override
    public final double[] getCurrResolution() {
        return mapView.tileMatrix.resolution;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#getCurrZoomLevel()
     */
    @Override
    public final int getCurrZoomLevel() {
        return mapView.tileMatrix.zoom;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#screenToLonLat(float, float)
     */
    @Override
    public final double[] screenToLonLat(float x, float y) {
        // Screen offsets from the view centre are scaled by the grid resolution, x by
        // resolution[1] and y by resolution[0]; y is subtracted because screen y grows downward.
        // With an 800x600 grid, both resolutions at 0.001 and centre (120, 30), a tap at (500,
        // 200) gives lon 120.1 and lat 30.1.
        TileGrid grid = mapView.tileMatrix;
        double[] lonLat = new double[2];
        // Width and height are halved in integer arithmetic before the float conversion, so an odd
        // width of 801 gives 400.
        float halfWidth = grid.width / 2;
        float halfHeight = grid.height / 2;
        double offsetX = (x - halfWidth) * grid.resolution[1];
        double offsetY = (y - halfHeight) * grid.resolution[0];
        lonLat[0] = offsetX + grid.center[0];
        lonLat[1] = grid.center[1] - offsetY;
        return lonLat;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#lonLatToScreen(double, double)
     */
    @Override
    public final float[] lonLatToScreen(double lon, double lat) {
        return mapView.toScreen(lon, lat);
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#zoomIn()
     */
    @Override
    public final void zoomIn() {
        mapView.zoomIn();
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#zoomOut()
     */
    @Override
    public final void zoomOut() {
        mapView.zoomOut();
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#setEntityVisible(boolean)
     */
    @Override
    public final void setEntityVisible(boolean showed) {
        if (showed) {
            // loadState is set to 9 when showing and 10 when hiding, and persistState is called
            // once every tile has been handled.
            mapView.loadState = 9;
        } else {
            mapView.loadState = 10;
        }
        // The canvas is cleared first, so every tile in the grid is drawn again: the shown mode
        // requests each one, and the hidden mode draws only tiles whose cached file exists,
        // leaving the rest blank.
        TileView.clearCanvas(mapView.mapCanvas);
        List<TileRequest2> tiles = mapView.tileMatrix.tiles;
        if (tiles.size() > 0) {
            for (int i = 0; i < tiles.size(); i++) {
                if (showed) {
                    mapView.requestTile(tiles.get(i), null);
                } else {
                    // 从本地缓存的瓦片文件绘制
                    TileRequest2 tile = tiles.get(i);
                    String tilePath = mapView.getTilePath(tile.column, tile.row, tile.level);
                    if (new File(tilePath).exists()) {
                        mapView.drawTile(tile.lon, tile.lat, BitmapUtils.loadBitmapFile(tilePath));
                    }
                }
            }
        }
        mapView.persistState();
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#setCenterWithZoom(double[], int)
     */
    @Override
    public final void setCenterWithZoom(double[] lonlat, int zoom) {

        // A target outside the bounds only shows a toast and leaves the view where it is; lonlat
        // needs at least two elements.
        if (!isInMapBounds(lonlat[0], lonlat[1])) {
            Toast.makeText(context, "定位点不在地图范围内, 无法完成定位", Toast.LENGTH_SHORT).show();
            return;
        }

        mapView.jumpTo(lonlat, zoom);
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#moveToLonLat(double, double, int)
     */
    @Override
    public final void moveToLonLat(double lon, double lat, int zoomLevel) {

        // Same bounds check as setCenterWithZoom, with the coordinates included in the message.
        if (!isInMapBounds(lon, lat)) {
            Toast.makeText(context, "定位点【" + lon + ", " + lat + "】不在地图范围内, 无法定位", Toast.LENGTH_SHORT).show();
            return;
        }

        mapView.jumpTo(new double[] {lon, lat}, zoomLevel);
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#locateMe(int, int, int, int)
     */
    @Override
    public final void locateMe(@DrawableRes int movingIcon, int width, int height, int targetZoom) {
        super.locateMe(movingIcon, width, height, targetZoom);

        // After the base call, centerPoint is projected to the screen; when centered is false the
        // icon is placed with the given resource and size, otherwise only its position is updated.
        float[] posPoint = mapView.toScreen(centerPoint.getX(), centerPoint.getY());

        if (!centered) {
            placeLocation(movingIcon, width, height, posPoint[0], posPoint[1]);
        } else {
            setLocationPosition(posPoint[0], posPoint[1]);
        }
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#calcScreenDistance(double, double, double, double)
     */
    @Override
    public final int calcScreenDistance(double startLon, double startLat, double endLon, double endLat) {
        // Both distance methods return the grid's computeZoomLevel result for the two points' x
        // and y.
        return mapView.tileMatrix.computeZoomLevel(startLon, startLat, endLon, endLat);
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#distanceBetweenPoints(com.jalnorex.zmap.model.Point3D, com.jalnorex.zmap.model.Point3D)
     */
    @Override
    public final int distanceBetweenPoints(Point3D startPt, Point3D endPt) {
        return mapView.tileMatrix.computeZoomLevel(startPt.getX(), startPt.getY(), endPt.getX(), endPt.getY());
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#getClickPoint()
     */
    @Override
    public final PointF getClickPoint() {
        return mapView.touchPoint;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#getClickTime()
     */
    @Override
    public final long getClickTime() {
        return mapView.lastUpTime;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#getPanX()
     */
    @Override
    public final float getPanX() {
        return mapView.translateX;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#getPanY()
     */
    @Override
    public final float getPanY() {
        return mapView.translateY;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#isInMapBounds(double, double)
     */
    @Override
    public final boolean isInMapBounds(double lon, double lat) {
        double[] bboxBounds = mapView.tileMatrix.extent;
        // Edges count as inside: with extent (100, 20, 130, 50), the point (130, 50) passes and
        // (130.01, 50) fails.
        return !(lon < bboxBounds[0] || lon > bboxBounds[2])
                && !(lat < bboxBounds[1] || lat > bboxBounds[3]);
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#setImageBitmap(android.graphics.Bitmap)
     */
    @Override
    public final void setImageBitmap(Bitmap drawBitmap) {
        mapView.setImageBitmap(drawBitmap);
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#clearEntities()
     */
    @Override
    public final void clearEntities() {
        mapView.updatePaths();
    }

    @Override
    public final void setMapMode(MapMode mode) {
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#handleTouchPress(android.view.View, android.view.MotionEvent)
     */
    @Override
    public final void handleTouchPress(View view, MotionEvent event) {
        // 按下记录点击点
        mapView.touchPoint.set(event.getX(), event.getY());
        event.getDownTime();
        // pendingCount 1 arms a one-finger gesture, and ready false marks that no drag has
        // happened yet; handleTouchRelease and handleTouchMove both read these fields.
        mapView.pendingCount = 1;
        mapView.ready = false;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#handleTouchMove(android.view.View, android.view.MotionEvent)
     */
    @Override
    public final void handleTouchMove(View view, MotionEvent event) {

        // Runs only for a one-finger gesture; a pinch has pendingCount 2 and is finished by
        // handleTouchHold instead.
        if (mapView.pendingCount == 1) {
            if (mapView.ready) {
                // 距上次松开的间隔是否小于400毫秒
                long itv = System.currentTimeMillis() - mapView.lastDownTime;
                if (itv < 400) {
                    // After a drag, the third startDrag argument is false when the previous
                    // lastDownTime was under 400 ms ago and true otherwise.
                    mapView.startDrag(0, 0, false);
                } else {
                    mapView.startDrag(0, 0, true);
                }
            } else {
                // 未拖动时记录点击时间
                event.getEventTime();
                // A gesture without a drag counts as a tap: its time goes to lastUpTime, which
                // getClickTime returns, and touchPoint, which getClickPoint returns, still holds
                // the press position.
                mapView.lastUpTime = System.currentTimeMillis();
                mapView.loadState = 7;
                mapView.persistState();
            }
            // 记录本次松开的时间
            mapView.lastDownTime = System.currentTimeMillis();
        }
        // pendingCount is cleared in every case, so later movement is ignored until the next
        // press.
        mapView.pendingCount = 0;
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#handleTouchRelease(android.view.View, android.view.MotionEvent)
     */
    @Override
    public final void handleTouchRelease(View view, MotionEvent event) {
        // 单指时计算偏移量并拖动地图
        if (mapView.pendingCount == 1) {
            // The offset is measured from touchPoint, which moves to the current position after
            // each accepted step, so every drag step is incremental.
            mapView.translateX = event.getX() - mapView.touchPoint.x;
            mapView.translateY = event.getY() - mapView.touchPoint.y;

            // 偏移超过6像素才视为拖动
            if (Math.abs(mapView.translateX) > 6
                    || Math.abs(mapView.translateY) > 6) {
                // Smaller moves leave touchPoint unchanged, so they add up until one axis passes 6
                // px.
                mapView.touchPoint.set(event.getX(), event.getY());
                // The step is amplified 2.6 times: a 10 px finger move drags the map by 26 px.
                mapView.startDrag(mapView.translateX * 2.6f, mapView.translateY * 2.6f, false);
                // ready true makes handleTouchMove treat the gesture as a drag rather than a tap.
                mapView.ready = true;
            }
        }
        // 两指时缩放
        if (mapView.pendingCount == 2) {
            // 计算当前移动两点距离
            mapView.pivotX = TileView.getPointerSpan(event);

            // pivotY holds the previous span, from handleTouchCancel or from the last accepted
            // step; span changes of 6 px or less are skipped without updating it, so they add up.
            if (Math.abs(mapView.pivotX - mapView.pivotY) > 6) {
                // The ratio of spans is the step factor: a span going from 200 to 250 px gives
                // 1.25, and a baseScale of 1 then becomes 1.25.
                mapView.scaleFactor = mapView.pivotX / mapView.pivotY;
                // 如果缩放方向上已经是最大或者最小的缩放图，则直接忽略
                if ((mapView.scaleFactor > 1 && mapView.tileMatrix.zoom != mapView.wmsSource.getMaxZoom())
                        || (mapView.scaleFactor < 1 && mapView.tileMatrix.zoom != mapView.wmsSource.getMinZoom())
                        || (mapView.tileMatrix.zoom == mapView.wmsSource.getMinZoom() && mapView.baseScale > 1
                                && mapView.scaleFactor < 1)
                        || (mapView.tileMatrix.zoom == mapView.wmsSource.getMaxZoom() && mapView.baseScale < 1
                                && mapView.scaleFactor > 1)) {
                    // The step is taken unless it pushes past a limit: at the maximum zoom a
                    // factor above 1 is taken only while baseScale is below 1, and at the minimum
                    // zoom a factor below 1 only while baseScale is above 1.
                    mapView.baseScale = mapView.baseScale * mapView.scaleFactor;

                    // 当前图层级次为最大值减一，且baseScale大于2时
                    if (mapView.tileMatrix.zoom == mapView.wmsSource.getMaxZoom() - 1
                            && mapView.baseScale > 2) {
                        // One level below the maximum, a scale past 2 switches straight to the
                        // maximum level and restarts from 1; at either limit, a scale beyond it is
                        // pulled back to 1.
                        mapView.zoomIn();
                        mapView.baseScale = 1;
                    }
                    // 当前图层级次为最小值，且baseScale小于1时
                    else if (mapView.tileMatrix.zoom == mapView.wmsSource.getMinZoom()
                            && mapView.baseScale < 1) {
                        mapView.baseScale = 1;
                    }
                    // 当前图层级次为最大值，且baseScale大于1时
                    else if (mapView.tileMatrix.zoom == mapView.wmsSource.getMaxZoom()
                            && mapView.baseScale > 1) {
                        mapView.baseScale = 1;
                    }

                    // The grid resolution follows baseScale and its limits are recomputed before
                    // startDrag is called with no offset, while setScaleX and setScaleY stretch
                    // the view to preview the total scale.
                    mapView.tileMatrix.setResolution(mapView.baseScale);
                    mapView.tileMatrix.computeLimits();
                    mapView.startDrag(0, 0, false);
                    // 显示当前总变化效果
                    mapView.setScaleX(mapView.baseScale);
                    mapView.setScaleY(mapView.baseScale);
                }
                // The current span becomes the baseline for the next step only after an accepted
                // change.
                mapView.pivotY = mapView.pivotX;
            }
        }
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#handleTouchCancel(android.view.View, android.view.MotionEvent)
     */
    @Override
    public final void handleTouchCancel(View view, MotionEvent event) {
        // Only an event with exactly two pointers starts a pinch; the span is stored in touchX and
        // also as the pivotY baseline that handleTouchRelease uses.
        if (event.getPointerCount() == 2) {
            // 多点触碰双点距离
            mapView.touchX = TileView.getPointerSpan(event);
            mapView.pivotY = TileView.getPointerSpan(event);

            // 防抖动，超出6像素方视为有变化
            if (mapView.touchX > 6.0f) {
                // gestureMode counts started pinches and handleTouchHold decrements it;
                // pendingCount 2 routes movement to scaling.
                mapView.gestureMode++;
                mapView.pendingCount = 2;
            }
        }
    }

    /** 
     * @see com.jalnorex.zmap.mapview.BaseMapView#handleTouchHold(android.view.View, android.view.MotionEvent)
     */
    @Override
    public final void handleTouchHold(View view, MotionEvent event) {
        // 两指缩放结束
        if (mapView.pendingCount == 2) {
            // 计算当前两点距离
            mapView.touchY = TileView.getPointerSpan(event);

            // 防抖动
            if (mapView.touchY > 6.0f && mapView.gestureMode > 0) {

                // Scales above 2 are turned into whole zoom levels by halving: 5 becomes 2.5 after
                // one zoomIn and 1.25 after a second; at the maximum level the remainder is reset
                // to 1.
                if (mapView.baseScale > 2) {
                    // 比例大于2时逐级放大
                    while (mapView.baseScale > 2) {
                        mapView.zoomIn();
                        mapView.baseScale = mapView.baseScale / 2;
                    }

                    // 如果已经是最大级次，恢复缩放比例
                    if (mapView.tileMatrix.zoom == mapView.wmsSource.getMaxZoom()) {
                        mapView.baseScale = 1;
                    }
                }
                // 比例小于1时逐级缩小
                if (mapView.baseScale < 1) {
                    // Scales below 1 are doubled on each zoomOut: 0.3 becomes 0.6 and then 1.2
                    // after two levels; at the minimum level the remainder is reset to 1.
                    while (mapView.baseScale < 1) {
                        mapView.zoomOut();
                        mapView.baseScale = mapView.baseScale * 2;
                    }

                    // 如果已经是最小级次，恢复缩放比例
                    if (mapView.tileMatrix.zoom == mapView.wmsSource.getMinZoom()) {
                        mapView.baseScale = 1;
                    }
                }

                // The leftover scale, between 1 and 2 unless reset, is applied both to the grid
                // and to the view's visual scale.
                mapView.tileMatrix.setResolution(mapView.baseScale);
                mapView.tileMatrix.computeLimits();
                mapView.startDrag(0, 0, false);

                // 显示当前总变化效果
                mapView.setScaleX(mapView.baseScale);
                mapView.setScaleY(mapView.baseScale);
                mapView.gestureMode--;
            }
            // pendingCount is cleared whenever a pinch ends, even when the span check fails, so
            // handleTouchRelease ignores further events until a new press or a second pointer.
            mapView.pendingCount = 0;
        }
    }

}
