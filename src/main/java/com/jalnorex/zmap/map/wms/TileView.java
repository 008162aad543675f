/*
 * Renders a WMS map into one off-screen ARGB_4444 bitmap shown by this ImageView, built from tiles
 * laid out by a TileGrid. setupMap must run first: it creates the grid, canvas and two thread
 * pools, then places the view at a given center and zoom, at the tiles saved on the last detach,
 * or at a single level-0 tile. loadTiles draws each tile from the memory cache, else from its file
 * on disk, else queues it for a GetMap request run by BitmapLoadTask on the tile pool, with one
 * CompletionCounter shared by the batch. Each navigation call sets loadState first, and
 * persistState later reports it together with the visible extent.
 */
package com.jalnorex.zmap.map.wms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jalnorex.zmap.model.Point3D;
import com.jalnorex.zmap.storage.StoragePaths;
import com.jalnorex.zmap.util.BitmapUtils;
import com.jalnorex.zmap.util.FileUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.BitmapLoadTask;
import unnamed.BitmapLruCache;
import unnamed.CompletionCounter;
import unnamed.LocationHelper;
import unnamed.MapQueryTask;
import unnamed.SignatureVerifier;
import unnamed.TaskStateListener;
import unnamed.TileGrid;
import unnamed.TileRequest;
import unnamed.TileRequest2;

public final class TileView extends ImageView {
    private Context context;
    private String baseDir;
    WmsSource wmsSource;
    TileGrid tileMatrix;
    /**
     * Tiles from the latest loadTiles call that were found neither in the memory cache nor on
     * disk; cleared at the start of each call and read by fetchPending.
     */
    private List pendingTiles;
    private Executor tileExecutor;
    private Executor gestureExecutor;
    /**
     * Sized in the constructor to one eighth of the heap limit; keys are level_column_row strings,
     * built the same way in loadTiles and cacheTile.
     */
    private BitmapLruCache bitmapCache;
    Point3D center;
    int targetZoom;
    private String filesPath;
    public String fileSuffix;
    private String tilePathPrefix;
    float pivotX;
    float pivotY;
    Bitmap mapBitmap;
    Canvas mapCanvas;
    Paint mapPaint;
    int pendingCount;
    Boolean ready;
    PointF touchPoint;
    long lastDownTime;
    long lastUpTime;
    float touchX;
    float touchY;
    int gestureMode;
    /**
     * State code sent by persistState: setupMap sets 1, zoomIn 2, zoomOut 3, startDrag 4, jumpTo
     * 6, and fetchPending may switch between 4 and 5.
     */
    int loadState;
    float scaleFactor;
    /**
     * Passed to each TileGrid.setResolution call; starts at 1.0.
     */
    float baseScale;
    float translateX;
    float translateY;

    /**
     * Forces loadState to 4 and returns 4 regardless of the argument.
     */
    public static int markStopped(TileView tileView, int state) {
        tileView.loadState = 4;
        return 4;
    }

    public static TileGrid getTileMatrix(TileView tileView) {
        return tileView.tileMatrix;
    }

    public static Canvas getMapCanvas(TileView tileView) {
        return tileView.mapCanvas;
    }

    public static int getLoadState(TileView tileView) {
        return tileView.loadState;
    }

    /**
     * Static bridge to the package-private persistState.
     */
    public static void persistCurrentState(TileView tileView) {
        tileView.persistState();
    }

    public TileView(Context context, WmsSource wmsSource) {
        super(context);
        this.targetZoom = 0;
        this.mapBitmap = null;
        this.mapCanvas = null;
        this.mapPaint = null;
        this.pendingCount = 0;
        this.ready = false;
        this.touchPoint = new PointF();
        this.lastDownTime = 0L;
        this.lastUpTime = 0L;
        this.touchX = 0.0f;
        this.touchY = 0.0f;
        this.gestureMode = 0;
        this.scaleFactor = 1.0f;
        this.baseScale = 1.0f;
        this.translateX = 0.0f;
        this.translateY = 0.0f;
        this.loadState = 0;
        this.pendingTiles = null;
        this.tileExecutor = null;
        this.gestureExecutor = null;
        this.context = context;
        this.wmsSource = wmsSource;
        // The tile and state paths are built from this directory, so updatePaths has to come after
        // it.
        this.baseDir = StoragePaths.getFilesDirPath(this.context);
        this.updatePaths();
        this.pendingTiles = new ArrayList();
        // The verifier is constructed for its side effects only; no reference is kept.
        new SignatureVerifier(this.context);
        // maxMemory returns a long that is cast to int here; for a 268,435,456-byte limit the
        // cache is given 33,554,432.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        this.bitmapCache = new BitmapLruCache(maxMemory / 8);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each tile is written as level,column,row,lon,lat followed by ';', the format
        // loadTileInfo parses back; level 3, column 5, row 2 at (10.0, 20.0) gives
        // "3,5,2,10.0,20.0;".
        List list = this.tileMatrix.tiles;
        String state = "";
        int index = 0;
        // Saves the current tiles so the next start can restore them.
        try {
            while (index < list.size()) {
                TileRequest2 tile = (TileRequest2) list.get(index);
                state = state + tile.level;
                state = state + ",";
                state = state + tile.column;
                state = state + ",";
                state = state + tile.row;
                state = state + ",";
                state = state + tile.lon;
                state = state + ",";
                state = state + tile.lat;
                state = state + ";";
                ++index;
            }
            // An empty list writes an empty string, which loadTileInfo skips on the next start.
            FileUtils2.writeFile(this.filesPath, "TILEINFO_QUIT.txt", state);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // Frees the bitmap and detaches it from the canvas and the view, then shuts down both
        // pools, which lets queued work finish but refuses new tasks; every field cleared here
        // must be rebuilt by setupMap before the view is used again.
        BitmapUtils.recycleBitmap(this.mapBitmap);
        this.mapBitmap = null;
        this.mapCanvas.setBitmap(null);
        this.mapCanvas = null;
        this.setImageBitmap(null);
        this.setImageDrawable(null);
        this.draw(null);
        this.tileMatrix = null;
        if (this.tileExecutor instanceof ThreadPoolExecutor) ((ThreadPoolExecutor) this.tileExecutor).shutdown();
        if (this.gestureExecutor instanceof ThreadPoolExecutor) ((ThreadPoolExecutor) this.gestureExecutor).shutdown();
        this.tileExecutor = null;
        this.gestureExecutor = null;
        this.pendingTiles = null;
        this.bitmapCache = null;
    }

    /**
     * width and height are the view size in pixels and size both the TileGrid and the off-screen
     * bitmap; each call builds a new grid, bitmap and pair of pools.
     */
    public final void setupMap(int width, int height) {
        this.tileMatrix = new TileGrid(this.wmsSource, width, height);
        this.mapBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        this.mapCanvas = new Canvas(this.mapBitmap);
        // -1 is the ARGB int for opaque white, the background before any tile arrives.
        this.mapCanvas.drawColor(-1);
        this.mapPaint = new Paint();
        this.tileMatrix.initGrid();
        TileGrid grid = this.tileMatrix;
        // The core pool size equals the grid's cell count, so a 3 by 4 grid gives 12 threads; with
        // an unbounded LinkedBlockingQueue a ThreadPoolExecutor never grows past its core size, so
        // the 200 maximum is not reached.
        int poolSize = grid.rows * grid.cols;
        this.tileExecutor = new ThreadPoolExecutor(poolSize, 200, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        this.gestureExecutor = new ThreadPoolExecutor(poolSize, 200, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        this.loadState = 1;
        // An explicit center is used only together with a zoom above 0; otherwise the tiles saved
        // on detach are restored.
        if (this.center != null && this.targetZoom > 0) {
            double[] extent = this.tileMatrix.extent;
            // Falls back to the middle of the extent when the requested center lies outside it.
            if (this.center.getX() < extent[0] || this.center.getX() > extent[2] || this.center.getY() < extent[1] || this.center.getY() > extent[3]) {
                // For an extent of [0, 0, 100, 50] this gives (50, 25).
                double centerX = extent[0] + (extent[2] - extent[0]) / 2.0;
                double minY = extent[1];
                double centerY = (extent[3] - extent[1]) / 2.0 + minY;
                this.center.setX(centerX);
                this.center.setY(centerY);
            }
            this.moveToPoint(this.center, this.targetZoom);
        } else {
            // The grid is emptied first so the saved tiles are not appended to existing ones.
            this.tileMatrix.clearTiles();
            this.loadTileInfo();
            boolean restored;
            if (this.tileMatrix.tiles.size() == 0) {
                restored = false;
            } else {
                // Restored tiles carry their saved pixel positions in lon and lat, so they are
                // drawn where they were on detach.
                this.tileMatrix.updateRangeFromTiles();
                this.tileMatrix.setResolution(this.baseScale);
                this.tileMatrix.panBy(0.0f, 0.0f);
                this.loadTiles(this.tileMatrix.tiles, true);
                restored = true;
            }
            if (!restored) {
                // With nothing saved, the grid resets to zoom 0, centred on the middle of its
                // extent, and shows the single whole-extent tile 0/0/0.
                this.tileMatrix.zoom = 0;
                this.tileMatrix.firstRow = 0;
                this.tileMatrix.lastRow = 0;
                this.tileMatrix.firstCol = 0;
                this.tileMatrix.lastCol = 0;
                this.tileMatrix.setResolution(this.baseScale);
                this.tileMatrix.setCenter(this.getCenter());
                this.tileMatrix.clearTiles();
                TileGrid tileGrid = this.tileMatrix;
                TileRequest2 tile = new TileRequest2();
                float[] offset = tileGrid.getOffset();
                // The pixel position is the tile's column and row offset from the grid's first
                // column and row times the tile size, plus the grid offset; while firstCol and
                // firstRow are 0, x and y equal offset[0] and offset[1].
                float x = (0 - tileGrid.firstCol) * tileGrid.tileWidth + offset[0];
                int rowShift = 0 - tileGrid.firstRow;
                float y = tileGrid.tileHeight * rowShift + offset[1];
                tile.level = 0;
                tile.column = 0;
                tile.row = 0;
                tile.lon = 0.0f + x;
                tile.lat = y + 0.0f;
                this.tileMatrix.addTile(tile);
                this.loadTiles(this.tileMatrix.tiles, true);
            }
            this.tileMatrix.computeLimits();
        }
    }

    /**
     * CLEAR mode sets every pixel to fully transparent rather than painting over it, so none of
     * the previous view's tiles remain.
     */
    public static void clearCanvas(Canvas canvas) {
        Paint paint = new Paint();
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(porterDuffXfermode);
        canvas.drawPaint(paint);
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        paint.setXfermode(porterDuffXfermode);
    }

    /**
     * A null bitmap, such as a tile file that failed to decode, is ignored; setting the same
     * bitmap on the ImageView again makes it show the newly drawn tile.
     */
    public final void drawTile(float x, float y, Bitmap bitmap) {
        if (bitmap == null) return;
        Canvas canvas = this.mapCanvas;
        Paint paint = this.mapPaint;
        canvas.drawBitmap(bitmap, x, y, paint);
        this.setImageBitmap(this.mapBitmap);
    }

    public final void requestTile(TileRequest2 tile, CompletionCounter counter) {
        int level = tile.level;
        // Level 0 requests the whole grid extent in one image; other levels request the bounds of
        // that column and row, joined as CSV for the WMS bbox parameter.
        String bbox = TileGrid.toCsv(level == 0 ? this.tileMatrix.extent : this.tileMatrix.tileBounds(tile.column, tile.row, level));
        String url = this.wmsSource.buildMapUrl(bbox, String.valueOf(this.tileMatrix.tileWidth), String.valueOf(this.tileMatrix.tileHeight));
        String prefix = this.tilePathPrefix;
        int tileLevel = tile.level;
        String separator = File.separator;
        int column = tile.column;
        // The last argument is the tile's column directory, e.g. prefix + "3/5" for level 3,
        // column 5, the same directory getTilePath reads from.
        TileRequest request = new TileRequest(url, tile, counter, prefix + tileLevel + separator + column);
        new BitmapLoadTask(this).executeOnExecutor(this.tileExecutor, new TileRequest[]{request});
    }

    /**
     * With fetch false, tiles missing from cache and disk are only collected, not requested.
     */
    public final void loadTiles(List list, boolean fetch) {
        int size = list.size();
        this.pendingTiles.clear();
        if (size > 0) {
            for (TileRequest2 tile : (List<TileRequest2>) list) {
                int level = tile.level;
                int column = tile.column;
                int row = tile.row;
                float x = tile.lon;
                float y = tile.lat;
                String key = level + "_" + column + "_" + row;
                // The cache is checked first, then the file, and only then is the tile left for
                // the network; a disk hit is also cached so later calls skip the file read.
                if (this.bitmapCache.get(key) != null) {
                    this.drawTile(x, y, (Bitmap) this.bitmapCache.get(key));
                    continue;
                }
                String path = this.getTilePath(column, row, level);
                if (new File(path).exists()) {
                    Bitmap bitmap = BitmapUtils.loadBitmapFile(path);
                    this.drawTile(x, y, bitmap);
                    this.cacheTile(column, row, level, bitmap);
                    continue;
                }
                this.pendingTiles.add(tile);
            }
            // Also runs when every tile was found, so an empty pending list still reaches
            // persistState.
            this.fetchPending(fetch);
        }
    }

    /**
     * All requests in a batch share one counter whose target is the batch size and whose listener
     * is given this view; persistState is called directly here only when nothing is fetched.
     */
    private void fetchPending(boolean fetch) {
        int size = this.pendingTiles.size();
        if (fetch && size > 0) {
            CompletionCounter completionCounter = new CompletionCounter();
            completionCounter.target = size;
            completionCounter.listener = new TaskStateListener(this);
            for (int i = 0; i < size; i++) {
                this.requestTile((TileRequest2) this.pendingTiles.get(i), completionCounter);
            }
        } else {
            // Only states 4 and 5 are rewritten: fetch with nothing pending gives 4, no fetch
            // gives 5, and any other state passes through unchanged.
            if (this.loadState == 4 || this.loadState == 5) {
                if (fetch) {
                    this.loadState = 4;
                } else {
                    this.loadState = 5;
                }
            }
            this.persistState();
        }
    }

    /**
     * Order matters: the grid picks the tiles for the new center and zoom, its range follows from
     * them, and the canvas is cleared before they are drawn so tiles of the previous view do not
     * remain.
     */
    private void refreshView(double[] centerPoint, int zoom) {
        this.tileMatrix.loadTiles(centerPoint, zoom);
        this.tileMatrix.updateRangeFromTiles();
        TileView.clearCanvas(this.mapCanvas);
        this.loadTiles(this.tileMatrix.tiles, true);
    }

    /**
     * Resolution and limits are set for the new zoom before refreshView asks the grid for tiles.
     */
    public final void setCenterAndZoom(double[] centerPoint, int zoom) {
        this.tileMatrix.setCenter(centerPoint);
        this.tileMatrix.zoom = zoom;
        this.tileMatrix.setResolution(this.baseScale);
        this.tileMatrix.computeLimits();
        this.refreshView(centerPoint, zoom);
    }

    public final void moveToPoint(Point3D point3D, int zoom) {
        this.setCenterAndZoom(new double[]{point3D.getX(), point3D.getY()}, zoom);
    }

    public final void jumpTo(double[] centerPoint, int zoom) {
        // fetchPending rewrites only states 4 and 5, so the state reported after this move stays
        // 6.
        this.loadState = 6;
        this.setCenterAndZoom(centerPoint, zoom);
    }

    public final void zoomIn() {
        // Stops at the source's maximum zoom; with zoomMax 18 a call at zoom 18 does nothing and
        // leaves loadState unchanged.
        if (this.tileMatrix.zoom < this.wmsSource.getMaxZoom()) {
            this.loadState = 2;
            this.tileMatrix.panBy(0.0f, 0.0f);
            this.tileMatrix.zoom++;
            this.tileMatrix.setResolution(this.baseScale);
            this.tileMatrix.computeLimits();
            this.refreshView(this.tileMatrix.center, this.tileMatrix.zoom);
        }
    }

    public final void zoomOut() {
        // Stops at the source's minimum zoom in the same way, leaving loadState unchanged.
        if (this.tileMatrix.zoom > this.wmsSource.getMinZoom()) {
            this.loadState = 3;
            this.tileMatrix.panBy(0.0f, 0.0f);
            this.tileMatrix.zoom--;
            this.tileMatrix.setResolution(this.baseScale);
            this.tileMatrix.computeLimits();
            this.refreshView(this.tileMatrix.center, this.tileMatrix.zoom);
        }
    }

    /**
     * Runs a MapQueryTask with the point on the gesture pool rather than the tile pool, so it does
     * not wait behind queued tile requests.
     */
    public final void startDrag(float x, float y, boolean refresh) {
        this.loadState = 4;
        new MapQueryTask(this).executeOnExecutor(this.gestureExecutor, x, y, refresh);
    }

    /**
     * Distance in pixels between the first two pointers, which the event must have; pointers at
     * (0, 0) and (3, 4) give 5.
     */
    public static float getPointerSpan(MotionEvent motionEvent) {
        float dx = motionEvent.getX(0) - motionEvent.getX(1);
        float dy = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Adds each saved record to the grid in file order; an entry with fewer than five fields or a
     * non-number throws an unchecked exception, which the IOException handlers do not catch.
     */
    private void loadTileInfo() {
        try {
            int index = 0;
            String content = FileUtils2.readFile(this.filesPath, "TILEINFO_QUIT.txt");
            if (content.length() > 0) {
                // String.split drops trailing empty strings, so the final ';' does not create an
                // empty entry.
                String[] entries = content.split(";");
                for (; index < entries.length; index++) {
                    String[] values = entries[index].split(",");
                    TileRequest2 tile = new TileRequest2();
                    tile.level = Integer.valueOf(values[0]);
                    tile.column = Integer.valueOf(values[1]);
                    tile.row = Integer.valueOf(values[2]);
                    tile.lon = Float.valueOf(values[3]);
                    tile.lat = Float.valueOf(values[4]);
                    this.tileMatrix.addTile(tile);
                }
            }
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * For base /data/files and layer roads, tiles go under /data/files/roads/tile/wms/ and state
     * under /data/files/roads/files; the paths and suffix are stored, so this must run again after
     * the source changes layer.
     */
    public final void updatePaths() {
        String layerName = this.wmsSource.getLayerName();
        this.tilePathPrefix = this.baseDir + File.separator + layerName + "/tile/wms" + File.separator;
        this.filesPath = this.baseDir + File.separator + layerName + "/files";
        this.fileSuffix = this.wmsSource.getImageSuffix();
    }

    /**
     * Middle of the grid's extent, not of the current view; setupMap uses it for the zoom-0 start.
     */
    public final double[] getCenter() {
        TileGrid tileGrid = this.tileMatrix;
        return new double[]{tileGrid.extent[0] + (tileGrid.extent[2] - tileGrid.extent[0]) / 2.0, tileGrid.extent[1] + (tileGrid.extent[3] - tileGrid.extent[1]) / 2.0};
    }

    /**
     * Returns the grid's own array, which persistState fills in just before reading it.
     */
    public final double[] getViewBounds() {
        return this.tileMatrix.fullExtent;
    }

    /**
     * The layout is prefix/level/column/row plus suffix, e.g. prefix + "3/5/2.png" for level 3,
     * column 5, row 2 with suffix .png.
     */
    public final String getTilePath(int column, int row, int level) {
        return new StringBuffer().append(this.tilePathPrefix).append(level).append(File.separator).append(column)
                .append(File.separator).append(row).append(this.fileSuffix).toString();
    }

    /**
     * The distance from the grid center divided by the resolution is added to the view middle; y
     * is subtracted because map y grows upward while screen y grows downward. With width 800,
     * center x 1000, resolution 2 and x 1100, the result is 400 + 50 = 450.
     */
    public final float[] toScreen(double x, double y) {
        TileGrid tileGrid = this.tileMatrix;
        float[] point = new float[2];
        float halfWidth = tileGrid.width / 2;
        float halfHeight = tileGrid.height / 2;
        float offsetX = (float) ((x - tileGrid.center[0]) / tileGrid.resolution[1]);
        float offsetY = (float) ((y - tileGrid.center[1]) / tileGrid.resolution[0]);
        point[0] = halfWidth + offsetX;
        point[1] = halfHeight - offsetY;
        return point;
    }

    /**
     * Returns early once onDetachedFromWindow has cleared the cache; keeps the first bitmap stored
     * for a key and ignores nulls.
     */
    public final void cacheTile(int column, int row, int level, Bitmap bitmap) {
        if (this.bitmapCache == null) return;
        String key = level + "_" + column + "_" + row;
        if (this.bitmapCache.get(key) != null || bitmap == null) return;
        this.bitmapCache.put(key, bitmap);
    }

    // Updates the visible extent if needed and reports the current view state.
    void persistState() {
        // Also returns early after detach, when the grid is null.
        if (this.tileMatrix == null) return;
        String state = "";
        switch (this.loadState) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 9:
            case 10: {
                TileGrid tileGrid = this.tileMatrix;
                // The extent is the view size in pixels times the resolution, centred on the grid
                // center; center x 1000, width 800 and resolution 2 give 200 to 1800.
                tileGrid.fullExtent[0] = tileGrid.center[0] - tileGrid.width / 2 * tileGrid.resolution[1];
                tileGrid.fullExtent[1] = tileGrid.center[1] - tileGrid.height / 2 * tileGrid.resolution[0];
                tileGrid.fullExtent[2] = tileGrid.center[0] + tileGrid.width / 2 * tileGrid.resolution[1];
                tileGrid.fullExtent[3] = tileGrid.center[1] + tileGrid.height / 2 * tileGrid.resolution[0];
                double[] bounds = this.getViewBounds();
                // Sent as minX,minY,maxX,maxY;zoom; states 7 and 8 send the touch point and zoom,
                // and any other state sends an empty string.
                state = bounds[0] + "," + bounds[1] + "," + bounds[2] + "," + bounds[3] + ";" + this.tileMatrix.zoom;
                break;
            }
            case 7:
            case 8:
                state = this.touchPoint.x + "," + this.touchPoint.y + ";" + this.tileMatrix.zoom;
                break;
            default:
                break;
        }
        LocationHelper.sendMapCommand(this.context, this.loadState, state);
    }
}
