package com.jalnorex.zmap.b.d.type;

import java.io.Serializable;

/**
 * 地图来源枚举类型定义
 */
public enum TileSource implements Serializable {
	/** OGC标准 */
    WMS,
    /** 百度 */
    BAIDU,
    /** 高德 */
    GAODE,
    /** 国家天地图 */
    TIANDITU,
    /** 山东天地图 */
    TDT_SD
}
