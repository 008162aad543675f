package com.jalnorex.zcommon.enumc;

import java.io.Serializable;

public enum EnumMapOperType implements Serializable{
	/**
	 * NULL is an ordinary constant, not Java null.
	 */
	NULL,
	
	INITSAVE,//初始化后发心跳
	
	ZOOMIN,//放大
	ZOOMOUT,//缩小
	PAN,//平移
	PAN_NODOWN,//平移不下载图
	LOCATION,//定位
	CLICK,//点击
	LONGCLICK,//长按
	REFRESH,//刷新视图
	REFRESH_NODOWN;//刷新视图不下载图
}
