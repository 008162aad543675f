/*
 * Downloads one map tile on a background thread, then on the UI thread draws it, saves it to disk
 * and caches it in memory. downloadBitmap copies the first request's tile indices, draw offset,
 * cache path and completion counter into fields, and it snapshots the provider's centre before
 * fetching. onPostExecute reads those fields and signals the counter after each attempt.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.jalnorex.zmap.b.d.view.TileMapView;
import com.jalnorex.zmap.model.Point3D;
import com.jalnorex.zmap.util.BitmapUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class TileDownloadTask extends AsyncTask {
  private TileMapView mapLayer;
  private CompletionCounter callback;
  private Point3D mapStyle;

  private int zoomLevel;
  private int tileCol;
  private int tileRow;
  private float offsetX;
  private float offsetY;
  private String cachePath;

  public TileDownloadTask(TileMapView tileMapView) {
    mapLayer = tileMapView;
  }

  @Override protected final Object doInBackground(Object[] urls) {
    return downloadBitmap((TileRequest[]) urls);
  }

  @Override protected final void onPostExecute(Object o) {
    Bitmap tile = (Bitmap) o;
    if (tile != null && (TileMapView.getTileProvider(mapLayer) != null)) {
      int layer = TileMapView.getTileProvider(mapLayer).getLevel();
      // Draws only if the provider's centre still equals the snapshot and its level matches, so a
      // tile fetched before a pan or zoom is not drawn at a stale offset; it is still saved and
      // cached below.
      if (mapStyle.isEqualTo(TileMapView.getTileProvider(mapLayer).getCenter()) && layer == zoomLevel) {
        mapLayer.drawTile(offsetX, offsetY, tile);
      }
      try {
        // The file is named from the row plus the tile suffix inside cachePath, at quality 80; a
        // save failure is only logged, and the in-memory cache is still filled.
        BitmapUtils.saveBitmapWithQuality(cachePath, tileRow + mapLayer.tileSuffix, tile,
            mapLayer.tileSuffix, 80);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
      mapLayer.cacheTile(tileCol, tileRow, zoomLevel, tile);
    }
    // Runs whether or not a bitmap arrived, so the counter counts finished tasks, failures
    // included.
    if (callback != null) {
      callback.arrive();
    }
  }

  private Bitmap downloadBitmap(TileRequest... request) {
    Bitmap bitmap = null;
    try {
      // Only request[0] is used; these fields are written here in the background and read later in
      // onPostExecute.
      zoomLevel = request[0].request.level;
      tileCol = request[0].request.column;
      tileRow = request[0].request.row;
      cachePath = request[0].path;
      offsetX = request[0].request.lon;
      offsetY = request[0].request.lat;
      callback = request[0].completion;
      // mapStyle is set before any network step, so whenever a bitmap is returned this snapshot is
      // set.
      mapStyle = TileMapView.getTileProvider(mapLayer).getCenter();
      HttpURLConnection connection = (HttpURLConnection) new URL(request[0].url).openConnection();
      connection.setDoInput(true);
      connection.connect();
      InputStream stream = connection.getInputStream();
      if (stream != null) {
        bitmap = BitmapFactory.decodeStream(stream);
        stream.close();
      }
      connection.disconnect();
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return bitmap;
  }
}
