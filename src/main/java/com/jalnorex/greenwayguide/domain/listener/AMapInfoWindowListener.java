/*
 * Routes both the info-window and the info-contents callbacks to one abstract builder, so a
 * subclass supplies a single view that the map uses for either request.
 */
package com.jalnorex.greenwayguide.domain.listener;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

public abstract class AMapInfoWindowListener implements AMap.InfoWindowAdapter {
	/**
	 * 弹窗视图监听
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		return  infoWindowWithContents(marker);
	}

	/**
	 * 弹窗内容监听
	 */
	@Override
	public View getInfoContents(Marker marker) {
		return infoWindowWithContents(marker);
	}

	/**
	 * 创建弹窗
	 */
	public abstract View infoWindowWithContents(Marker marker);
}
