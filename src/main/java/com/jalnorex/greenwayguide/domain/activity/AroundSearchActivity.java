/*
 * Shows points of interest on an AMap view. On init it starts a default asynchronous POI search,
 * and onPoiSearched turns the results plus the shop list from Utils into markers for the marker
 * manager. Tapping a marker shows a bottom pop window for that point and stores the point as the
 * map view's tag. The assessment_again button later reads that tag to open the guide pop-up, so a
 * marker must be tapped first. m_searchRetried allows one automatic re-search per run of failed
 * responses.
 */
package com.jalnorex.greenwayguide.domain.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.activity.baseactivity.BaseGDMapSearchActivity;
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import com.jalnorex.greenwayguide.domain.util.ScreenUtils;
import com.jalnorex.greenwayguide.domain.util.ToMapUtil;
import com.jalnorex.greenwayguide.domain.util.Utils;
import com.jalnorex.greenwayguide.domain.widget.popwindow.BottomPopWindow;
import com.jalnorex.greenwayguide.domain.widget.popwindow.PopWindowBottomConstant;
import com.jalnorex.zcommon.util.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class AroundSearchActivity extends BaseGDMapSearchActivity implements PopWindowBottomConstant.PopWindowBottomDelegate{

	private Utils m_utils = Utils.getInstance();;	
	/**
	 * Created in initData and dismissed in onStop, so initData must run before the activity can
	 * stop.
	 */
	private PopWindowBottomConstant.AroundSearchDelegate m_bottomPopWindow;
	/**
	 * Set when a failed search has been issued again, and cleared by the next success so that a
	 * later failure may retry once more.
	 */
	private boolean m_searchRetried = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_arround_sourch;
	}

	@Override
	protected boolean isZoomControls() {
		return false;
	}

	@Override
	protected boolean isShowMapText() {
		return true;
	}
	@Override
	protected void initData() {
		super.initData();
		// The pop-up is 80% of the screen width; for example, a 1080 px screen gives 864 px.
		int width = (int)(ScreenUtils.getScreenWidth(this)*0.8);
		m_bottomPopWindow = new BottomPopWindow(this,width);
	}

	@Override
	protected void initListener() {		
		super.initListener();
		m_utils.showElMainRoad(this);
		m_utils.showElMainLables(this);
		// The query must exist before setQuery, and setQuery must come before the asynchronous
		// search starts; results arrive in onPoiSearched.
		createDefaultPoiSearchQuery();
		m_poiSearch.setQuery(m_poiSearchQuery);
		createDefaultAsynPoiSearch();
	}

	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.location_mine) {
			doClickLocationMine();
		} else if (id == R.id.zoomin) {
			updateLevelZoomIn();

		} else if (id == R.id.zoomout) {
			updateLevelZoomOut();			
		} else if (id == R.id.zmap_actionbar_back) {
			onBackPressed();			
		} else if(id == R.id.assessment_again){
			doClickGoNavView(view);			
		}		
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// On success, the AMap POIs are converted and the shop list is appended. A null result or
		// query updates nothing. Any other code issues the default search again, once per failure run.
		if(isRouteSearched(rCode)){
			m_searchRetried = false;
			if (result != null&&result.getQuery() != null) {
					ArrayList<PoiItem> pois = result.getPois();
					// The converted AMap POIs come first, and the Utils shop entries are appended
					// after them.
					List list = m_utils.transformaPoiItem(pois);
					list.addAll(m_utils.m_listShop);
					updateMarkers(list);	
			}	
		} else if (!m_searchRetried) {
			m_searchRetried = true;
			createDefaultAsynPoiSearch();
		}
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {		
		doClickMarkerView(marker);
		// Returning false leaves the click unconsumed, so the map's own marker handling still
		// runs.
		return false;
	}

	@Override
	protected void updateLayers(CameraPosition camerPosition) {
		// Every camera change regroups the current marker list.
		getMarkerManager().updateGatherMarkers(false);
	}

	private void updateMarkers(List list) {
		getMarkerManager().setList(list);
		m_markerManager.updateGatherMarkers(false);
	}

	@Override
	public void onMapLoaded() {
		// Once the map is ready, the camera centers at zoom 18 on the fixed coordinates in
		// GDMapConstant.
		CameraPosition target = new CameraPosition(
				new LatLng(GDMapConstant.LATITUDE, GDMapConstant.LONGITUDE),
				18, GDMapConstant.MAP_TILT,
				GDMapConstant.MAP_BEARING);
		m_aMap.animateCamera(CameraUpdateFactory
				.newCameraPosition(target));		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		m_bottomPopWindow.dismiss();
	}


	private void doClickGoNavView(View view) {
		// Reads the point stored by doClickMarkerView. Its name is overwritten with its note, or
		// with a fixed destination label when the note is empty.
		CXPntAtt cxPntAtt = (CXPntAtt) m_mapView.getTag();
		ToMapUtil toMapUtil = new ToMapUtil();
		if (!TextUtils.isEmpty(cxPntAtt.getNote())) {
			cxPntAtt.setName(cxPntAtt.getNote());
		} else {
			cxPntAtt.setName("目的地");
		}
		toMapUtil.showPopupguideWindow(cxPntAtt, this,m_mapView, m_mapView.getMap());

	}
	private void doClickMarkerView(Marker marker) {
		getMarkerManager().setMarkerOutAnimation(marker, m_aMap);		
		CXPntAtt item = (CXPntAtt)marker.getObject();
		m_bottomPopWindow.createItemDelegate(item);
		// The 20 dp and 40 dp offsets are converted to pixels first. The item is tagged on the map
		// view afterwards, for the navigation button to read.
		m_bottomPopWindow.showAsBottomWithDiplay((ViewGroup) m_mapView.getParent(), LayoutUtil.dpToPi(this, 20),LayoutUtil.dpToPi(this, 40));
		m_mapView.setTag(item);
	}
}
