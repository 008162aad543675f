/*
 * Contract for turning a tile column, row, zoom and map mode into a tile URL.
 */
package unnamed;

import com.jalnorex.zmap.b.d.type.MapMode;

public abstract class TileUrlProvider {
    public abstract String buildUrl(int col, int row, int scale, MapMode mapMode);
}
