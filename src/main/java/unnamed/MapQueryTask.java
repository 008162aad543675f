/*
 * After a pan, moves the TileView's grid by the given offsets and recomputes the tiles covering
 * the new view on a background thread. On the UI thread it then clears the canvas and asks the
 * view to load those tiles. params must be (Float lon offset, Float lat offset, Boolean reload),
 * and reload is passed through to loadTiles.
 */
package unnamed;

import android.os.AsyncTask;

import com.jalnorex.zmap.map.wms.TileView;

import java.util.List;

/**
 * 地图拖动后重新查询地图图片的AsyncTask
 */

public final class MapQueryTask extends AsyncTask {

	/**
	 * host WMS地图视图
	 */
	private TileView mapView = null;
	/**
	 * lon 经度方向的位移量
	 */
	private float lon;

	/**
	 * lat 纬度方向的位移量
	 */
	private float lat;

	/**
	 * reload 是否重新加载
	 */
	private boolean reload;

	/**
	 * 构造函数
	 * 
	 * @param host
	 *            WMS地图视图
	 */
	public MapQueryTask(TileView host) {
		mapView = host;
	}

	/**
	 * 在后台线程计算出拖动地图后的网格信息
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		// 获取平移量
		this.lon = (Float) params[0];
		this.lat = (Float) params[1];
		this.reload = (Boolean)params[2];
		// 如果平移位移量为0，则不计算
		if (0 != this.lon || 0 != this.lat) {
			// 平移当前显示范围的网格
			TileView.getTileMatrix(mapView).panBy(this.lon, this.lat);
			// 计算新的显示范围对应的网格
			TileGrid grid = TileView.getTileMatrix(mapView);
			grid.loadTiles(grid.center, grid.zoom);
			TileView.getTileMatrix(mapView).updateRangeFromTiles();
		}
		// 返回当前显示范围对应的网格
		return TileView.getTileMatrix(mapView).tiles;
	}

	/**
	 * 在UI线程上更新数据
	 */
	@Override
	protected final void onPostExecute(Object result) {
		List tiles = (List) result;
		// 计算出来的网格不能为空
		if (tiles != null && tiles.size() > 0) {
			TileView.clearCanvas(TileView.getMapCanvas(mapView));
			// 加载网格获取瓦片图片
			try {
				mapView.loadTiles(tiles,reload);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
