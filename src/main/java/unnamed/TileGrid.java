package unnamed;

import com.jalnorex.zmap.map.wms.WmsSource;

import java.util.ArrayList;
import java.util.List;

public final class TileGrid {
	public double[] center;

	public int cols;
	public int firstCol;
	public int firstRow;

	public double[] fullExtent;
	public int height;

	public int lastCol;

	public int lastRow;

	public List tiles;
	public int width;
	public int zoom;
	public int rows;

	public double[] resolution;
	public double[] extent;
	private WmsSource source;
	private double[] limits;
	public int tileWidth;
	public int tileHeight;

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
		this.tiles = new ArrayList();
	}

	public final void initGrid() {

		String[] arrayOfString = source.getConfig().bbox.split(",");
		double minx = Double.parseDouble(arrayOfString[0]);
		double miny = Double.parseDouble(arrayOfString[1]);
		double maxx = Double.parseDouble(arrayOfString[2]);
		double maxy = Double.parseDouble(arrayOfString[3]);

		// Widen the shorter side so the extent becomes square.
		double stride = ((maxx - minx) - (maxy - miny)) / 2;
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

	public static String toCsv(double[] values) {

		String csv = "";
		for (double d : values) {
			csv += String.valueOf(d);
			csv += ",";
		}
		int i = csv.lastIndexOf(",");
		return csv.substring(0, i);
	}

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

	private double[] getPixelSize() {
		double[] result = new double[2];
		double d1 = Math.pow(2.0D, zoom);
		double d2 = Math.pow(2.0D, zoom);
		
		result[0] = ((extent[3] - extent[1]) / d1);
		result[1] = ((extent[2] - extent[0]) / d2);
		
		
		return result;
	}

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

	public final double[] tileBounds(int row, int col, int level) {
		double d1 = (this.extent[3] - this.extent[1])
				/ Math.pow(2.0D, level);
		double d2 = (this.extent[2] - this.extent[0])
				/ Math.pow(2.0D, level);
		double d3 = this.extent[0] + d2 * col;
		double d4 = this.extent[0] + d2 * (1 + col);
		double d5 = this.extent[3] - (1 + row) * d1;
		double d6 = this.extent[3] - d1 * row;
		double[] bounds = new double[4];
		bounds[0] = d3;
		bounds[1] = d5;
		bounds[2] = d4;
		bounds[3] = d6;
		return bounds;
	}

	public final int[] getTileIndex(double x, double y) {
		int[] result = new int[2];

		double[] pixel_size = getPixelSize();

		double d1 = (extent[3] - y) / pixel_size[0];
		double d2 = (x - extent[0]) / pixel_size[1];

		result[0] = ((int) Math.floor(d1));
		result[1] = ((int) Math.floor(d2));

		return result;
	}

	public final void loadTiles(double[] coord, int zoom) {
		int[] tileIndex = getTileIndex(coord[0], coord[1]);
		float[] offset = new float[2];

		double[] bounds = tileBounds(tileIndex[0], tileIndex[1], zoom);
		double minx = bounds[0];
		double maxy = bounds[3];
		double maxx = bounds[2];
		double miny = bounds[1];

		double d1 = (coord[0] - minx) / (maxx - minx);
		double d2 = (maxy - coord[1]) / (maxy - miny);
		double tileX = d1 * tileWidth;
		double tileY = d2 * tileHeight;

		float initX = this.width / 2;
		float initY = this.height / 2;

		offset[0] = ((float) (initX - tileX));
		offset[1] = ((float) (initY - tileY));

		double maxRows = Math.pow(2.0D, zoom);
		double maxCols = Math.pow(2.0D, zoom);

		this.firstRow = (tileIndex[0] - (int) (offset[1] / this.tileHeight + 1));
		if (this.firstRow < 0)
			this.firstRow = 0;

		float f3 = this.height - (offset[1] + tileHeight);
		this.lastRow = (tileIndex[0] + (int) (f3 / this.tileHeight + 1));
		if (this.lastRow > maxRows - 1.0D) {
			this.lastRow = ((int) maxRows - 1);
		}
		this.firstCol = (tileIndex[1] - (int) (offset[0] / this.tileWidth + 1));

		if (this.firstCol < 0)
			this.firstCol = 0;

		float f4 = this.width - (offset[0] + tileWidth);
		this.lastCol = (tileIndex[1] + (int) (f4 / this.tileWidth + 1));
		if (this.lastCol > maxCols - 1.0D) {
			this.lastCol = ((int) maxCols - 1);
		}

		if ((this.lastCol < this.firstCol) || (this.lastRow < this.firstRow)) {
			return;
		}

		clearTiles();

		for (int m = this.firstRow; m <= this.lastRow; m++)
			for (int n = this.firstCol; n <= this.lastCol; n++) {
				TileRequest2 tile = new TileRequest2();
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

	public final void updateRangeFromTiles() {
		if (this.tiles.size() == 0) {
			return;
		}
		this.zoom = ((TileRequest2) this.tiles.get(0)).level;
		this.firstRow = ((TileRequest2) this.tiles.get(0)).column;
		this.firstCol = ((TileRequest2) this.tiles.get(0)).row;
		this.lastRow = ((TileRequest2) this.tiles.get(-1 + this.tiles.size())).column;
		this.lastCol = ((TileRequest2) this.tiles.get(-1 + this.tiles.size())).row;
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

	public final void setResolution(float scale) {
		double[] newResolution = new double[2];
		double[] pixelSize = getPixelSize();
		newResolution[0] = (pixelSize[0] / this.tileHeight / scale);
		newResolution[1] = (pixelSize[1] / this.tileWidth / scale);
		this.resolution = newResolution;
	}

	public final void panBy(float dx, float dy) {
		double nx = dx * resolution[1];
		double ny = dy * resolution[0];
		double[] new_coord = new double[2];

		// Without a known center, derive it from the visible tile range.
		if ((center[0] == 0) && (center[1] == 0)) {
			float[] offset = getOffset();
			float f1 = ((TileRequest2) tiles.get(0)).lon;
			float f2 = ((TileRequest2) tiles.get(0)).lat;
			double d3 = (f1 - offset[0]) * resolution[1];
			double d4 = (f2 - offset[1]) * resolution[0];

			double[] visibleBounds = new double[4];
			double[] firstBounds = tileBounds(firstRow, firstCol, zoom);
			double[] lastBounds = tileBounds(lastRow, lastCol, zoom);
			visibleBounds[0] = firstBounds[0];
			visibleBounds[1] = lastBounds[1];
			visibleBounds[2] = lastBounds[2];
			visibleBounds[3] = firstBounds[3];

			double dc1 = visibleBounds[0] + (visibleBounds[2] - visibleBounds[0])
					/ 2;
			double dc2 = visibleBounds[1] + (visibleBounds[3] - visibleBounds[1])
					/ 2;

			new_coord[0] = (dc1 - d3 - nx);
			new_coord[1] = (dc2 + d4 + ny);

		} else {

			new_coord[0] = (center[0] - nx);
			new_coord[1] = (center[1] + ny);

		}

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

	public final int computeZoomLevel(double x1, double y1,
			double x2, double y2) {
		double d1 = 0.0D;
		double d2;
		if (Math.abs(x1 - x2) >= Math.abs(y1
				- y2)) {
			d2 = Math.abs(x1 - x2) / this.width;
			d1 = this.resolution[0];
		} else {
			d2 = Math.abs(y1 - y2) / this.height;
			d1 = this.resolution[1];
		}

		double d3 = d2 / d1;
		long l = Math.round(d3);
		int i;
		if (1L == l)
			i = this.zoom - 1;
		else if (0L == l)
			i = (this.zoom + (int) Math.round(Math.sqrt(1.0D / d3)));
		else {
			long l2 = 1 + Math.round(Math.sqrt(d3));
			i = this.zoom - (int) l2;
		}

		if (i < this.source.getMinZoom())
			i = this.source.getMinZoom();

		if (i > this.source.getMaxZoom()) {
			i = this.source.getMaxZoom();
		}
		return i;
	}
}
