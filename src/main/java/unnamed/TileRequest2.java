/*
 * Serializable description of one tile: level, column, row and center longitude and latitude,
 * defaulting to -1 and -9999 until assigned. Offline requests set only level, column and row.
 */
package unnamed;

import java.io.Serializable;

public final class TileRequest2 implements Serializable {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 7118830062310156340L;
	
	/**
	 * 瓦片所属级别
	 */
	public int level = -1;
	/**
	 * 瓦片列
	 */
	public int column = -1;
	/**
	 * 瓦片行
	 */
	public int row = -1;
	/**
	 * 瓦片中心点经度
	 */
	public float lon = -9999;
	/**
	 * 瓦片中心点纬度
	 */
	public float lat = -9999;
	
	
}
