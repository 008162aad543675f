package com.jalnorex.zcommon.enumc;

import java.io.Serializable;

public enum EnumLocationType implements Serializable {
	/**
	 * NULL is an ordinary constant, not Java null.
	 */
	NULL,
	SELF,//自定位
	ENT,//回车定位
	ADDR,// 通讯录定位
	COORPICK,// 坐标拾取
	MAPCACHE,//缓存拾取
	LINE,//线拾取
	POINT;//点拾取
}
