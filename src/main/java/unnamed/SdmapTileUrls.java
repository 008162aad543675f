/*
 * Builds a WMTS GetTile URL for one tile from a single format string, choosing the service path,
 * layer and tile matrix set by map mode. NORMAL, NORMAL_ROADNET and ROADNET_N share the vector
 * values, and SATELLITE and SATE_ROADNET share the raster values. ROADNET_S fills only level, row,
 * column and PNG. Any other mode, including null, returns an empty string.
 */
package unnamed;

import com.jalnorex.zmap.b.d.type.MapMode;

public final class SdmapTileUrls extends TileUrlProvider {
  private static String SDMAP_URL_FORMAT =
      "http://www.sdmap.gov.cn/tileservice/%s?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0&LAYER=%s&STYLE=default&TILEMATRIXSET=%s&TILEMATRIX=%s&TILEROW=%s&TILECOL=%s&FORMAT=%s";

  /**
   * Placeholders are filled in the order path, layer, matrix set, matrix, row, column, format, so
   * although column comes first here, column 7, row 3, level 5 gives
   * TILEMATRIX=5&TILEROW=3&TILECOL=7.
   */
  @Override public final String buildUrl(int column, int row, int level, MapMode mapMode) {
    String url = "";
    String type = "";
    if(mapMode == MapMode.NORMAL){
      url = SDMAP_URL_FORMAT;
      type = "image/jpg";
      url = String.format(url, "", "sdvec", "", level, row, column, type);
    } else if(mapMode == MapMode.NORMAL_ROADNET){
      url = SDMAP_URL_FORMAT;
      type = "image/jpg";
      url = String.format(url, "", "sdvec", "", level, row, column, type);
    } else if(mapMode == MapMode.SATELLITE){
      url = SDMAP_URL_FORMAT;
      type = "image/jpg";
      url = String.format(url, "SdRasterPubMap", "sdimg2017", "img2017", level, row, column, type);
    } else if(mapMode == MapMode.SATE_ROADNET){
      url = SDMAP_URL_FORMAT;
      type = "image/jpg";
      url = String.format(url, "SdRasterPubMap", "sdimg2017", "img2017", level, row, column, type);
    } else if(mapMode == MapMode.ROADNET_N){
      url = SDMAP_URL_FORMAT;
      type = "image/jpg";
      url = String.format(url, "", "sdvec", "", level, row, column, type);
    } else if(mapMode == MapMode.ROADNET_S){
      url = SDMAP_URL_FORMAT;
      type = "image/png";
      url = String.format(url, "", "", "", level, row, column, type);
    }
    return url;
  }
}
