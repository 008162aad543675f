/*
 * Builds a WMTS tile URL for a given map mode. A random digit goes into the host name, and a
 * service path and layer are chosen per mode while the tile matrix set is always left empty.
 * Vector modes and satellite modes each share one pair of values, and both road modes leave path
 * and layer empty. Any other mode returns an empty string.
 */
package unnamed;

import com.jalnorex.zmap.b.d.type.MapMode;

public final class TianDituTileUrls extends TileUrlProvider {
  private static String TIANDITU_URL_FORMAT =
      "http://t%s.tianditu.cn/%s/wmts?service=wmts&request=GetTile&version=1.0.0&style=default&format=tiles&layer=%s&tileMatrixSet=%s&TileRow=%s&TileCol=%s&TileMatrix=%s";

  @Override public final String buildUrl(int column, int row, int level, MapMode mapMode) {
    // Math.random() is in [0, 1), so multiplying by 8 and truncating gives 0 to 7, spreading
    // successive tile requests over eight host names.
    int k = (int) (Math.random() * 8);
    String url = "";
    if(mapMode == MapMode.NORMAL){
      url = TIANDITU_URL_FORMAT;
      // The order host digit, path, layer, matrix set, row, column, level matches TileRow, TileCol
      // and TileMatrix in the format string.
      url = String.format(url, k, "vec_c", "vec", "", row, column, level);
    } else if(mapMode == MapMode.NORMAL_ROADNET){
      url = TIANDITU_URL_FORMAT;
      url = String.format(url, k, "vec_c", "vec", "", row, column, level);
    } else if(mapMode == MapMode.SATELLITE){
      url = TIANDITU_URL_FORMAT;
      url = String.format(url, k, "img_c", "img", "", row, column, level);
    } else if(mapMode == MapMode.SATE_ROADNET){
      url = TIANDITU_URL_FORMAT;
      url = String.format(url, k, "img_c", "img", "", row, column, level);
    } else if(mapMode == MapMode.ROADNET_N){
      url = TIANDITU_URL_FORMAT;
      url = String.format(url, k, "", "", "", row, column, level);
    } else if(mapMode == MapMode.ROADNET_S){
      url = TIANDITU_URL_FORMAT;
      url = String.format(url, k, "", "", "", row, column, level);
    }
    return url;
  }

}
