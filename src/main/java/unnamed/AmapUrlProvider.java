/*
 * Builds a tile image URL from column, row, zoom and map mode, picking one of four numbered tile
 * hosts at random so that requests spread across them.
 */
package unnamed;

import com.jalnorex.zmap.b.d.type.MapMode;

public final class AmapUrlProvider extends TileUrlProvider {
    private static String roadUrlFormat = "http://wprd0%s.is.autonavi.com/appmaptile?lang=zh_cn&size=1&scl=1&";
    private static String satelliteUrlFormat = "http://webst0%s.is.autonavi.com/appmaptile?style=6&";

    @Override
    public final String buildUrl(int col, int row, int scale, MapMode mapMode) {
        String url = "";
        // Math.random() lies in [0, 1), so id is 1 to 4, and it fills the %s host digit of either
        // format.
        int id = (int) (Math.random() * 4) + 1;

        // Any unmatched mode, including null, falls through every branch and returns the empty
        // string.
        if (mapMode == MapMode.NORMAL) {
            url = String.format(roadUrlFormat, id) + "x=" + col + "&y=" + row + "&z=" + scale + "&style=7&ltype=3";
        } else if (mapMode == MapMode.NORMAL_ROADNET) {
            url = String.format(roadUrlFormat, id) + "x=" + col + "&y=" + row + "&z=" + scale + "&style=7&ltype=7";
        } else if (mapMode == MapMode.SATELLITE) {
            url = String.format(satelliteUrlFormat, id) + "x=" + col + "&y=" + row + "&z=" + scale;
        } else if (mapMode == MapMode.SATE_ROADNET) {
            // This gives the same URL as SATELLITE, and ROADNET_N and ROADNET_S likewise share one
            // URL.
            url = String.format(satelliteUrlFormat, id) + "x=" + col + "&y=" + row + "&z=" + scale;
        } else if (mapMode == MapMode.ROADNET_N) {
            url = String.format(roadUrlFormat, id) + "x=" + col + "&y=" + row + "&z=" + scale + "&style=7&ltype=6";
        } else if (mapMode == MapMode.ROADNET_S) {
            url = String.format(roadUrlFormat, id) + "x=" + col + "&y=" + row + "&z=" + scale + "&style=7&ltype=6";
        }
        return url;
    }
}
