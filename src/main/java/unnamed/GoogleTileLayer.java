/*
 * Tile layer on a Mercator grid whose center stays in longitude/latitude and is projected through
 * CoordinateConverter whenever it is needed. resolutionAt gives metres per pixel for a level, and
 * tile columns and rows are counted from the west and north edges of worldExtent. buildTiles lists
 * every 256-pixel tile touching the view with its screen offset. pan, screenToMap and mapToPixel
 * convert between screen pixels and coordinates around the center.
 */
package unnamed;

import com.jalnorex.zmap.model.Point3D;
import com.jalnorex.zmap.projection.CoordinateConverter;

public final class GoogleTileLayer extends TileLayer {
    /**
     * Holds metres per pixel for levels 0 to 20, each half the previous. buildTiles indexes it by
     * level, so the level must stay within that range.
     */
    private final double[] resolutions = {156543.0339, 78271.516953125, 39135.7584765625,
                                          19567.87923828125, 9783.939619140625, 4891.9698095703125,
                                          2445.9849047851562, 1222.9924523925781, 611.4962261962891,
                                          305.74811309814453, 152.87405654907226, 76.43702827453613,
                                          38.218514137268066, 19.109257068634033, 9.554628534317017,
                                          4.777314267158508, 2.388657133579254, 1.194328566789627,
                                          0.5971642833948135, 0.29858214169740677, 0.14929107084870338};
    /**
     * These are the projected world's lower and upper edges in metres on each axis, and tile
     * indices are counted from them.
     */
    private final double[] worldExtent =  {-20037508.3427892, 20037508.3427892};

    public GoogleTileLayer(int width, int height, Point3D center, int level) { super(width, height, center, level); }

    @Override
    public final void buildTiles() {
        clearTiles();
        double resolution = resolutionAt(level);
        double[] mercator = CoordinateConverter.lonLatToMercator(center.getX(), center.getY());

        Point3D topLeft = new Point3D(mercator[0] - width / 2 * resolution,
                                      mercator[1] + height / 2 * resolution, 0.0);
        Point3D bottomRight = new Point3D(mercator[0] + width / 2 * resolution,
                                          mercator[1] - height / 2 * resolution, 0.0);

        // Columns count from the west edge and rows from the north edge, each tile covering 256 *
        // resolution metres. At level 0 one tile spans about 40,075,016 m, the whole world width.
        int startX = (int) Math.floor((topLeft.getX() - worldExtent[0]) / (256 * resolution));
        int startY = (int) Math.floor((worldExtent[1] - topLeft.getY()) / (256 * resolution));
        int endX = (int) Math.floor((bottomRight.getX() - worldExtent[0]) / (256 * resolution));
        int endY = (int) Math.floor((worldExtent[1] - bottomRight.getY()) / (256 * resolution));

        for (int x = startX; x <= endX; x++) {
            for (int y = startY; y <= endY; y++) {
                Point3D coord = new Point3D(x * 256, y * 256, 0.0);

                // This is the screen position of the tile's top-left corner: its pixel offset from
                // the center's pixel, shifted by half the view. There is no y flip because rows
                // and screen y both grow downward.
                float mercatorX = (float) (width / 2 + (coord.getX() - (mercator[0] - worldExtent[0]) / resolution));
                float mercatorY = (float) (coord.getY() - (worldExtent[1] - mercator[1]) / resolution + height / 2);

                // Prefer a level whose tabulated resolution matches the current one
                int level = this.level;
                // A tolerance of 1e-19 accepts only an exact match, and when the table holds none,
                // the layer's own level is kept.
                if (Math.abs(resolutions[level] - resolution) > 1e-19) {
                    for (int i = 0; i < resolutions.length; i++) {
                        if (Math.abs(resolutions[i] - resolution) <= 1e-19) {
                            level = i;
                            break;
                        }
                    }
                }

                TileRequest2 request = new TileRequest2();
                request.level = level;
                request.column = x;
                request.row = y;
                // Screen pixel positions are stored in the lon and lat fields.
                request.lon = mercatorX;
                request.lat = mercatorY;

                addTile(request);
            }
        }
    }

    @Override
    public final void pan(float dx, float dy) {
        double[] mercator = CoordinateConverter.lonLatToMercator(center.getX(), center.getY());
        // A positive dx, dragging right, moves the center west by dx pixels' worth of metres, and
        // a positive dy, dragging down, moves it north.
        double[] lonLat = CoordinateConverter.mercatorToLonLat(mercator[0] - dx * resolutionAt(level),
                                                               mercator[1] + dy * resolutionAt(this.level));
        center.setX(lonLat[0]);
        center.setY(lonLat[1]);
    }

    @Override
    public final void updateBounds() {
        // Only the top-left corner is unprojected, and the east and south edges are mirrored
        // around the center, giving west, south, east and north.
        double[] coord = screenToMap(0.0f, 0.0f, 1.0f);
        bounds[0] = coord[0];
        bounds[1] = center.getY() * 2 - coord[1];
        bounds[2] = center.getX() * 2 - coord[0];
        bounds[3] = coord[1];
    }

    /**
     * For example, level 1 gives about 78271.517 metres per pixel. There is no table lookup here,
     * so any level works.
     */
    private static double resolutionAt(int level) { return 156543.03392804062 / Math.pow(2.0, level); }

    @Override
    public final double[] screenToMap(float x, float y, float scale) {
        float halfWidth = width / 2;
        float halfHeight = height / 2;

        // This is the offset from the view center in metres, with y reversed because screen y
        // grows downward.
        double dx = (x - halfWidth) * scale * resolutionAt(level);
        double dy = (halfHeight - y) * scale * resolutionAt(level);

        double[] mercator = CoordinateConverter.lonLatToMercator(center.getX(), center.getY());
        return CoordinateConverter.mercatorToLonLat(dx + mercator[0], dy + mercator[1]);
    }

    @Override
    public final float[] mapToPixel(double lon, double lat, float scale) {
        float[] pixel = new float[2];
        float halfWidth = width / 2;
        float halfHeight = height / 2;

        double[] mercator = CoordinateConverter.lonLatToMercator(lon, lat);
        double[] centerMercator = CoordinateConverter.lonLatToMercator(center.getX(), center.getY());

        // This is the center-relative offset in level pixels, which is later scaled and flipped
        // for screen y.
        float dx = (float) ((mercator[0] - centerMercator[0]) / resolutionAt(level));
        float dy = (float) ((mercator[1] - centerMercator[1]) / resolutionAt(level));

        pixel[0] = halfWidth + dx * scale;
        pixel[1] = halfHeight - dy * scale;

        return pixel;
    }

    @Override
    public final double[] getPixelSize() { return new double[]{resolutionAt(level), resolutionAt(level)}; }
}
