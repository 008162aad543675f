/*
 * Base class for tile layers, holding the view size, zoom level, center and bounds array that
 * subclasses read and overwrite directly, plus a list of tile requests. Subclasses fill the list
 * in buildTiles through clearTiles and addTile and supply the projection-specific conversions.
 * computeLevel builds on their getPixelSize.
 */
package unnamed;

import com.jalnorex.zmap.model.Point3D;
import java.util.ArrayList;
import java.util.List;

public abstract class TileLayer {
    public int width = 0;
    public int height = 0;
    private int xTileCount = 0;
    private int yTileCount = 0;
    public int level = -1;
    private List tiles = null;
    public double[] bounds = new double[4];
    public Point3D center;

    public TileLayer(int width, int height, Point3D center, int level) {
        this.width = width;
        this.height = height;
        this.level = level;
        this.center = center;
        tiles = new ArrayList();
    }

    /**
     * Counts the tiles needed per axis, adding one extra for each partly covered edge tile. For
     * example, width 800 gives 800 / 256 = 3 plus 2 = 5, while width 512 gives 2 plus 1 = 3.
     */
    public final void computeTileGrid() {
        if (width % 256 == 0) {
            xTileCount = (int) Math.floor(width / 256) + 1;
        } else {
            xTileCount = (int) Math.floor(width / 256) + 2;
        }

        if (height % 256 == 0) {
            yTileCount = (int) Math.floor(height / 256) + 1;
        } else {
            yTileCount = (int) Math.floor(height / 256) + 2;
        }
    }

    /**
     * This stays zero until computeTileGrid has run.
     */
    public final int tileCount() { return xTileCount * yTileCount; }
    public final void setLevel(int level) { this.level = level; }
    public final void incrementLevel() { level++; }
    public final void decrementLevel() { level--; }
    public abstract void updateBounds();
    public abstract void pan(float dx, float dy);
    public abstract void buildTiles();
    public abstract double[] screenToMap(float x, float y, float scale);
    public abstract float[] mapToPixel(double x, double y, float scale);
    public abstract double[] getPixelSize();

    public final int getLevel() { return level; }

    public final void clearTiles() {
        if (tiles.size() != 0) {
            tiles.clear();
        }
    }

    /**
     * This returns the live list, so the next buildTiles call changes what a caller holds.
     */
    public final List getTiles() { return tiles; }
    public final void addTile(TileRequest2 tile) { tiles.add(tile); }
    /**
     * coords needs at least two entries, and a new Point3D replaces the old center.
     */
    public final void setCenter(double[] coords) { center = new Point3D(coords[0], coords[1], 0.0); }
    public final Point3D getCenter() { return center; }
    public final int getWidth() { return width; }
    public final int getHeight() { return height; }
    public final double[] getBounds() { return bounds; }

    public final int computeLevel(double x1, double y1, double x2, double y2) {
        // Takes the span along the longer axis, converts it to pixels and divides by the view's
        // size on that axis. This gives how many views the extent covers, so the coordinates must
        // be in getPixelSize's units.
        double resolution = Math.abs(x1 - x2) >= Math.abs(y1 - y2) ?
                            Math.abs(x1 - x2) / width / getPixelSize()[0] :
                            Math.abs(y1 - y2) / height / getPixelSize()[1];
        long roundedResolution = Math.round(resolution);

        // A ratio that rounds to 1 zooms out one level. Below 0.5 it zooms in by
        // round(sqrt(1/ratio)), so 0.25 gives +2. Otherwise it zooms out by round(sqrt(ratio)) +
        // 1, so 4 gives -3.
        int level = 1L != roundedResolution ? (0L != roundedResolution ? this.level - ((int) Math.round(Math.sqrt(resolution)) + 1) :
                                               this.level + (int) Math.round(Math.sqrt(1.0 / resolution))) : this.level - 1;

        // The result is clamped at 0, with no upper limit applied.
        return level < 0 ? 0 : level;
    }

    public final int computeLevelBetween(Point3D from, Point3D to) {
        return computeLevel(from.getX(), from.getY(), to.getX(), to.getY());
    }
}
