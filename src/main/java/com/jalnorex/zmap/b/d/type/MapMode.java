/*
 * Enumerates map display modes; in TileMapView only ROADNET_N and ROADNET_S load .png tiles, all
 * others .jpeg.
 */
package com.jalnorex.zmap.b.d.type;

import java.io.Serializable;

/**
 * 地图模式枚举类型定义
 */
public enum MapMode implements Serializable {
	/** 普通 */
    NORMAL,
    /** 卫星 */
    SATELLITE,
    ROADNET_N,
    ROADNET_S,
    /** 普通图路网 */
	NORMAL_ROADNET,
	/** 卫星路网 */
	SATE_ROADNET
}
