/*
 * Lays out square map tiles over a WMS bounding box that has been widened to a square, using the
 * zoom-pyramid scheme where level z has 2^z rows and columns. initGrid must run first to set the
 * extent and tile size. loadTiles then picks the tiles that cover the view around a coordinate and
 * records their screen positions in the tiles list. setResolution, computeLimits, panBy and
 * computeZoomLevel turn screen pixels into map units from that state. Indexes 0/1 of the
 * resolution arrays are y/x, and extents are ordered minx, miny, maxx, maxy.
 */
package unnamed;

import com.jalnorex.zmap.map.wms.WmsSource;

import java.util.ArrayList;
import java.util.List;

public final class TileGrid {
	/**
	 * A center of exactly (0, 0) counts as unknown, and panBy then rebuilds it from the tile
	 * range.
	 */
	public double[] center;

	public int cols;
	public int firstCol;
	public int firstRow;

	public double[] fullExtent;
	public int height;

	public int lastCol;

	public int lastRow;

	public List<TileRequest2> tiles;
	public int width;
	public int zoom;
	public int rows;

	/**
	 * Map units per screen pixel, set by setResolution: index 0 is vertical and index 1 is
	 * horizontal.
	 */
	public double[] resolution;
	public double[] extent;
	private WmsSource source;
	private double[] limits;
	public int tileWidth;
	public int tileHeight;

	/**
	 * Row and column bounds start at -1 and zoom at -1 until loadTiles or updateRangeFromTiles
	 * sets them.
	 */
	public TileGrid(WmsSource source, int width, int height) {
		this.center = new double[2];
		this.fullExtent = new double[4];
		this.limits = new double[4];
		this.resolution = new double[2];
		this.extent = new double[4];
		this.width = 0;
		this.height = 0;
		this.tileWidth = 0;
		this.tileHeight = 0;
		this.rows = 0;
		this.cols = 0;
		this.zoom = -1;
		this.firstRow = -1;
		this.lastRow = -1;
		this.firstCol = -1;
		this.lastCol = -1;
		this.tiles = null;
		this.source = source;
		this.width = width;
		this.height = height;
		this.tiles = new ArrayList<TileRequest2>();
	}

	public final void initGrid() {

		String[] arrayOfString = source.getConfig().bbox.split(",");
		double minx = Double.parseDouble(arrayOfString[0]);
		double miny = Double.parseDouble(arrayOfString[1]);
		double maxx = Double.parseDouble(arrayOfString[2]);
		double maxy = Double.parseDouble(arrayOfString[3]);

		// Widen the shorter side so the extent becomes square.
		double stride = ((maxx - minx) - (maxy - miny)) / 2;
		// Example: bbox 0,0,100,60 gives stride 20, so y widens to -20..80 and the extent is 100
		// by 100. A negative stride widens x the same way.
		if (stride <= 0.0D) {
			minx += stride;
			maxx -= stride;
		} else {
			miny -= stride;
			maxy += stride;
		}

		this.extent[0] = minx;
		this.extent[1] = miny;
		this.extent[2] = maxx;
		this.extent[3] = maxy;
		this.tileWidth = Integer.parseInt(source.getConfig().width);
		this.tileHeight = Integer.parseInt(source.getConfig().height);
		// Integer division: a 1080-pixel view with 256-pixel tiles has remainder 56, giving 4 + 2
		// = 6 columns. A 1024-pixel view would give 4 + 1 = 5.
		if (0 == width % tileWidth) {
			this.cols = (1 + (int) Math.floor(this.width / this.tileWidth));
		} else {
			this.cols = (2 + (int) Math.floor(this.width / this.tileWidth));
		}

		if (0 == height % tileHeight) {
			this.rows = (1 + (int) Math.floor(this.height / this.tileHeight));
		} else {
			this.rows = (2 + (int) Math.floor(this.height / this.tileHeight));
		}

	}

	/**
	 * Joins the values with commas and strips the trailing one. An empty array gives lastIndexOf
	 * -1, and substring then throws.
	 */
	public static String toCsv(double[] values) {

		String csv = "";
		for (double d : values) {
			csv += String.valueOf(d);
			csv += ",";
		}
		int i = csv.lastIndexOf(",");
		return csv.substring(0, i);
	}

	/**
	 * Pixel margin that centers the current tile block in the view. The division is integer, so
	 * 1080 - 5 * 256 = -200 becomes -100.
	 */
	public final float[] getOffset() {
		float[] result = new float[2];

		int tileRows = lastRow - firstRow + 1;
		int tileCols = lastCol - firstCol + 1;

		int viewHeight = tileRows * tileHeight;
		int viewWidth = tileCols * tileWidth;

		result[0] = ((width - viewWidth) / 2);
		result[1] = ((height - viewHeight) / 2);

		return result;
	}

	/**
	 * Map span of one tile at the zoom field, with each axis split into 2^zoom tiles: index 0 is
	 * height, index 1 is width.
	 */
	private double[] getPixelSize() {
		double[] result = new double[2];
		double tileCount = Math.pow(2.0D, zoom);
		
		result[0] = ((extent[3] - extent[1]) / tileCount);
		result[1] = ((extent[2] - extent[0]) / tileCount);
		
		
		return result;
	}

	/**
	 * Insets the extent by half the view, in map units, so a clamped center never shows area
	 * outside the extent. The resolution must be set first.
	 */
	public final void computeLimits() {
		this.limits[0] = (this.extent[0] + this.width / 2
				* this.resolution[1]);
		this.limits[1] = (this.extent[1] + this.height / 2
				* this.resolution[0]);
		
		this.limits[2] = (this.extent[2] - this.width / 2
				* this.resolution[1]);
		this.limits[3] = (this.extent[3] - this.height / 2
				* this.resolution[0]);
	}

	/**
	 * Rows count down from the top edge and columns right from the left edge. Example: extent
	 * 0..100 at level 1 gives span 50, so row 0, column 1 is [50, 50, 100, 100].
	 */
	public final double[] tileBounds(int row, int col, int level) {
		double tileSpanY = (this.extent[3] - this.extent[1])
				/ Math.pow(2.0D, level);
		double tileSpanX = (this.extent[2] - this.extent[0])
				/ Math.pow(2.0D, level);
		double[] bounds = new double[4];
		bounds[0] = this.extent[0] + tileSpanX * col;
		bounds[1] = this.extent[3] - (1 + row) * tileSpanY;
		bounds[2] = this.extent[0] + tileSpanX * (1 + col);
		bounds[3] = this.extent[3] - tileSpanY * row;
		return bounds;
	}

	/**
	 * Uses the zoom field, not any argument. Example: extent 0..100 at zoom 1, point (75, 80): row
	 * = floor(20 / 50) = 0, column = floor(75 / 50) = 1.
	 */
	public final int[] getTileIndex(double x, double y) {
		int[] result = new int[2];

		double[] pixel_size = getPixelSize();

		result[0] = ((int) Math.floor((extent[3] - y) / pixel_size[0]));
		result[1] = ((int) Math.floor((x - extent[0]) / pixel_size[1]));

		return result;
	}

	public final void loadTiles(double[] coord, int zoom) {
		// The index is computed at the zoom field, while the bounds below use the zoom argument.
		int[] tileIndex = getTileIndex(coord[0], coord[1]);
		float[] offset = new float[2];

		double[] bounds = tileBounds(tileIndex[0], tileIndex[1], zoom);
		double minx = bounds[0];
		double maxy = bounds[3];
		double maxx = bounds[2];
		double miny = bounds[1];

		double tileX = (coord[0] - minx) / (maxx - minx) * tileWidth;
		double tileY = (maxy - coord[1]) / (maxy - miny) * tileHeight;

		float initX = this.width / 2;
		float initY = this.height / 2;

		// Screen position of that tile's top-left corner that puts coord at the view center.
		// Example: initX 540 with tileX 100 gives 440.
		offset[0] = ((float) (initX - tileX));
		offset[1] = ((float) (initY - tileY));

		double maxRows = Math.pow(2.0D, zoom);
		double maxCols = Math.pow(2.0D, zoom);

		// Adds the whole tiles that fit above the center tile plus one. Example: an offset of 300
		// with 256-pixel tiles gives 1.17 + 1, truncated to 2 rows.
		this.firstRow = (tileIndex[0] - (int) (offset[1] / this.tileHeight + 1));
		if (this.firstRow < 0)
			this.firstRow = 0;

		float spaceBelow = this.height - (offset[1] + tileHeight);
		this.lastRow = (tileIndex[0] + (int) (spaceBelow / this.tileHeight + 1));
		if (this.lastRow > maxRows - 1.0D) {
			this.lastRow = ((int) maxRows - 1);
		}
		this.firstCol = (tileIndex[1] - (int) (offset[0] / this.tileWidth + 1));

		if (this.firstCol < 0)
			this.firstCol = 0;

		float spaceRight = this.width - (offset[0] + tileWidth);
		this.lastCol = (tileIndex[1] + (int) (spaceRight / this.tileWidth + 1));
		if (this.lastCol > maxCols - 1.0D) {
			this.lastCol = ((int) maxCols - 1);
		}

		// An empty range returns before clearing, so the previous tiles stay.
		if ((this.lastCol < this.firstCol) || (this.lastRow < this.firstRow)) {
			return;
		}

		clearTiles();

		for (int m = this.firstRow; m <= this.lastRow; m++)
			for (int n = this.firstCol; n <= this.lastCol; n++) {
				TileRequest2 tile = new TileRequest2();
				// lon and lat receive screen pixel positions. column gets the row index m and row
				// the column index n, and updateRangeFromTiles reads them back the same way.
				tile.lon = (offset[0] + (n - tileIndex[1])
						* this.tileWidth);
				tile.lat = (offset[1] + (m - tileIndex[0])
						* tileHeight);
				tile.column = m;
				tile.row = n;
				tile.level = zoom;
				this.tiles.add(tile);
			}
	}

	/**
	 * Depends on the row-major fill in loadTiles, so the first tile is the top-left of the range
	 * and the last is the bottom-right.
	 */
	public final void updateRangeFromTiles() {
		if (this.tiles.size() == 0) {
			return;
		}
		this.zoom = this.tiles.get(0).level;
		this.firstRow = this.tiles.get(0).column;
		this.firstCol = this.tiles.get(0).row;
		this.lastRow = this.tiles.get(-1 + this.tiles.size()).column;
		this.lastCol = this.tiles.get(-1 + this.tiles.size()).row;
	}

	public final void clearTiles() {
		if (this.tiles.size() == 0) {
			return;
		}
		this.tiles.clear();
	}

	public final void addTile(TileRequest2 tile) {
		this.tiles.add(tile);
	}

	/**
	 * Tile span divided by tile pixels and by scale. Example: a span of 50 with 256-pixel tiles at
	 * scale 2 gives about 0.0977 units per pixel.
	 */
	public final void setResolution(float scale) {
		double[] newResolution = new double[2];
		double[] pixelSize = getPixelSize();
		newResolution[0] = (pixelSize[0] / this.tileHeight / scale);
		newResolution[1] = (pixelSize[1] / this.tileWidth / scale);
		this.resolution = newResolution;
	}

	/**
	 * x is subtracted so dragging right moves the center left. y is added because screen y grows
	 * downward while map y grows upward.
	 */
	public final void panBy(float dx, float dy) {
		double nx = dx * resolution[1];
		double ny = dy * resolution[0];
		double[] new_coord = new double[2];

		// Without a known center, derive it from the visible tile range.
		if ((center[0] == 0) && (center[1] == 0)) {
			float[] offset = getOffset();
			// How far the first tile has moved from its centered position, converted to map units.
			double shiftX = (tiles.get(0).lon - offset[0]) * resolution[1];
			double shiftY = (tiles.get(0).lat - offset[1]) * resolution[0];

			double[] visibleBounds = new double[4];
			double[] firstBounds = tileBounds(firstRow, firstCol, zoom);
			double[] lastBounds = tileBounds(lastRow, lastCol, zoom);
			visibleBounds[0] = firstBounds[0];
			visibleBounds[1] = lastBounds[1];
			visibleBounds[2] = lastBounds[2];
			visibleBounds[3] = firstBounds[3];

			double centerX = visibleBounds[0] + (visibleBounds[2] - visibleBounds[0])
					/ 2;
			double centerY = visibleBounds[1] + (visibleBounds[3] - visibleBounds[1])
					/ 2;

			new_coord[0] = (centerX - shiftX - nx);
			new_coord[1] = (centerY + shiftY + ny);

		} else {

			new_coord[0] = (center[0] - nx);
			new_coord[1] = (center[1] + ny);

		}

		// Clamps only when the limits form a real range. An axis where the view is wider than the
		// extent, or limits never computed, stays unclamped.
		if (limits[2] > limits[0]) {
			if (new_coord[0] < limits[0]) {
				new_coord[0] = limits[0];
			}
			if (new_coord[0] > limits[2]) {
				new_coord[0] = limits[2];
			}
		}

		if (this.limits[3] > this.limits[1]) {
			if (new_coord[1] < this.limits[1]) {
				new_coord[1] = this.limits[1];
			}
			if (new_coord[1] > this.limits[3]) {
				new_coord[1] = this.limits[3];
			}
		}

		center = new_coord;

	}

	public final void setCenter(double[] newCenter) {
		if (newCenter == null)
			return;
		this.center = newCenter;
	}

	/**
	 * Compares the resolution needed to fit the box along its longer side with the current one.
	 * Example: ratio 0.3 rounds to 0, giving zoom + round(sqrt(3.33)) = zoom + 2. A ratio of 1.2
	 * gives zoom - 1, and a ratio of 4 gives zoom - 3. The result is clamped to the source's zoom
	 * range.
	 */
	public final int computeZoomLevel(double x1, double y1,
			double x2, double y2) {
		double currentResolution = 0.0D;
		double wantedResolution;
		if (Math.abs(x1 - x2) >= Math.abs(y1
				- y2)) {
			wantedResolution = Math.abs(x1 - x2) / this.width;
			currentResolution = this.resolution[0];
		} else {
			wantedResolution = Math.abs(y1 - y2) / this.height;
			currentResolution = this.resolution[1];
		}

		double ratio = wantedResolution / currentResolution;
		long roundedRatio = Math.round(ratio);
		int level;
		if (1L == roundedRatio)
			level = this.zoom - 1;
		else if (0L == roundedRatio)
			level = (this.zoom + (int) Math.round(Math.sqrt(1.0D / ratio)));
		else {
			level = this.zoom - (int) (1 + Math.round(Math.sqrt(ratio)));
		}

		if (level < this.source.getMinZoom())
			level = this.source.getMinZoom();

		if (level > this.source.getMaxZoom()) {
			level = this.source.getMaxZoom();
		}
		return level;
	}
}
