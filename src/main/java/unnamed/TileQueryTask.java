/*
 * Pans the tile provider and rebuilds its tiles off the UI thread, then draws the resulting tiles
 * on the UI thread. The parameters must be passed in the order longitude, latitude, clear flag.
 */
package unnamed;

import android.os.AsyncTask;

import com.jalnorex.zmap.b.d.view.TileMapView;

import java.util.List;

public final class TileQueryTask extends AsyncTask {
  private TileMapView mapLayer;
  private float lon =0f;
  private float lat = 0f;
  private boolean clearFirst;

  public TileQueryTask(TileMapView tileMapView) {
    this.mapLayer = tileMapView;
  }

  @Override protected final Object doInBackground(Object[] params) {
    lon = (float) params[0];
    lat = (float) params[1];
    clearFirst = (boolean) params[2];
    // A (0, 0) pair skips the pan and rebuild, and just returns the tiles already built.
    if (0f != lon || 0f != lat) {
      TileMapView.getTileProvider(mapLayer).pan(lon, lat);
      TileMapView.getTileProvider(mapLayer).buildTiles();
    }
    return TileMapView.getTileProvider(mapLayer).getTiles();
  }

  @Override protected final void onPostExecute(Object o) {
    List tiles = (List) o;
    // A null or empty result leaves the current canvas untouched; only a real result clears it
    // first.
    if (tiles != null && tiles.size() > 0) {
      TileMapView.clearCanvas(TileMapView.getBaseCanvas(mapLayer));
      try {
        mapLayer.loadTiles(tiles, clearFirst);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
