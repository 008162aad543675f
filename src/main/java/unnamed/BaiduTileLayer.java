/*
 * Tile layer whose center is held in the converter's bd09 coordinates and whose tiles are indexed
 * in BaiduProjection's tile-pixel plane. buildTiles lists the 256-pixel tiles covering the view
 * along with their screen positions. pan, screenToMap and mapToPixel all measure from that center,
 * while updateBounds reports the view back in WGS84.
 */
package unnamed;

import com.jalnorex.zmap.model.Point3D;
import com.jalnorex.zmap.model.Size2F;
import com.jalnorex.zmap.projection.CoordinateConverter;

public final class BaiduTileLayer extends TileLayer {
    public BaiduTileLayer(int width, int height, Point3D center, int level) {
        super(width, height, center, level);
        // This converts in place the same Point3D the superclass stored, so the caller's center
        // object is changed too.
        double[] mercator = CoordinateConverter.wgs84ToBd09(center.getX(), center.getY());
        this.center.setX(mercator[0]);
        this.center.setY(mercator[1]);
    }

    @Override
    public final void buildTiles() {
        clearTiles();
        // This is the view rectangle in tile pixels around the center. Since y grows northward,
        // topLeft actually holds the smaller, southern y.
        Point3D tileCenter = BaiduProjection.toTilePoint(center, level);
        Point3D topLeft = new Point3D(tileCenter.getX() - width / 2, tileCenter.getY() - height / 2, 0.0);
        Point3D bottomRight = new Point3D(tileCenter.getX() + width / 2, tileCenter.getY() + height / 2, 0.0);

        // For example, a center x of 1000 with width 800 spans 600 to 1400, which covers columns 2
        // through 5.
        int startX = (int) Math.floor(topLeft.getX() / 256);
        int startY = (int) Math.floor(topLeft.getY() / 256);
        int endX = (int) Math.floor(bottomRight.getX() / 256);
        int endY = (int) Math.floor(bottomRight.getY() / 256);

        for (int x = startX; x <= endX; x++) {
            for (int y = startY; y <= endY; y++) {
                // Rows grow northward, so a tile's upper edge lies at (y + 1) * 256, and this
                // corner is the one placed on screen.
                Point3D coord = new Point3D(x * 256, (y + 1) * 256, 0.0);
                float screenX = (float) (width / 2 + (coord.getX() - tileCenter.getX()));
                float screenY = (float) (height / 2 + (coord.getY() - tileCenter.getY()) * -1.0);

                TileRequest2 request = new TileRequest2();
                request.level = level;
                request.column = x;
                request.row = y;
                // The lon and lat fields carry the screen pixel position of the tile corner, not
                // geographic values.
                request.lon = screenX;
                request.lat = screenY;
                addTile(request);
            }
        }
    }

    @Override
    public final void pan(float dx, float dy) {
        // The new center is the map point that sat at the screen center minus the drag, so
        // dragging right by 10 picks the point 10 pixels left of center. The result is a new
        // center object.
        float halfWidth = width / 2 - dx;
        float halfHeight = height / 2 - dy;
        center = BaiduProjection.toMapPoint(new Size2F(halfWidth, halfHeight), center, level, width, height);
    }

    @Override
    public final void updateBounds() {
        Point3D topLeft = BaiduProjection.toMapPoint(new Size2F(0.0f, 0.0f), center, level, width, height);
        double[] minCoord = CoordinateConverter.bd09ToWgs84(topLeft.getX(), topLeft.getY());
        // Only the top-left corner is unprojected, and the opposite edges are mirrored around the
        // center, filling bounds[0..3] as west, south, east and north.
        double[] maxCoord = CoordinateConverter.bd09ToWgs84(center.getX(), center.getY());

        bounds[0] = minCoord[0];
        bounds[1] = maxCoord[1] * 2 - minCoord[1];
        bounds[2] = maxCoord[0] * 2 - minCoord[0];
        bounds[3] = minCoord[1];
    }

    @Override
    public final double[] screenToMap(float x, float y, float scale) {
        double[] result = new double[2];
        // The result stays in bd09 coordinates, and no conversion back to WGS84 is made.
        Point3D mapPoint = BaiduProjection.toMapPointScaled(new Size2F(x, y), center, level, width, height, scale);
        result[0] = mapPoint.getX();
        result[1] = mapPoint.getY();
        return result;
    }

    @Override
    public final float[] mapToPixel(double x, double y, float scale) {
        float[] result = new float[2];
        Size2F screenPoint = BaiduProjection.toScreenPoint(new Point3D(x, y, 0.0), center, level, width, height, scale);
        result[0] = screenPoint.getWidth();
        result[1] = screenPoint.getHeight();
        return result;
    }

    @Override
    public final double[] getPixelSize() {
        double[] result = new double[2];
        // Bounds are refreshed first, so the result is WGS84 degrees per pixel for the current
        // center and level.
        updateBounds();
        result[0] = (bounds[2] - bounds[0]) / width;
        result[1] = (bounds[3] - bounds[1]) / height;
        return result;
    }
}
