/*
 * Keeps the list of map view configurations and fills it from the same service key as the user
 * list, with its own query string. init sends the request through a GetViewPortTask. parseViewport
 * reads each JSON object's string fields into a ViewPort and flattens its optional "mapview"
 * object into a string map. It appends each ViewPort and finally bumps the application's count and
 * sets the view-port finished flag. The list is created in the constructor, so getViewPortList
 * never returns null unless a caller sets it with setViewPortList.
 */
package com.jalnorex.zcommon.cfg;

import com.jalnorex.zcommon.asynctask.GetViewPortTask;
import com.jalnorex.zcommon.pub.ApplicationBase;
import com.jalnorex.zcommon.struct.AppHttpReqParam;
import com.jalnorex.zcommon.struct.ViewPort;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 配置
 * 
 */
public class ViewPortCfg implements Serializable {
	private static final long serialVersionUID = -5385939750444177808L;

	private ApplicationBase m_Application;
	private ServiceCfg m_ServiceCfg;
	/**
	 * 配置列表
	 */
	private List<ViewPort> m_listViewPort;

	/**
	 * 构造函数
	 */
	public ViewPortCfg(ApplicationBase _ApplicationBase, ServiceCfg _ServiceCfg,boolean _bLoad) {
		this.m_ServiceCfg = _ServiceCfg;
		this.m_Application = _ApplicationBase;
		// The list exists before any request, so appendAViewPort can be called as soon as the
		// object is constructed.
		m_listViewPort = new ArrayList<ViewPort>();
		
		if (_bLoad)
			this.init();
	}

	/**
	 * 初始化视图
	 */
	public void init() {
		// Same key as the user request; only the _minor value in the query differs.
		String _sUrl = m_ServiceCfg.getServiceUrl("10200002");
		String _sWhere = "_major=99&_minor=34&_exp=id>0";		
		
		AppHttpReqParam _AppHttpReqParam = null;
			
		_AppHttpReqParam = new AppHttpReqParam(m_Application, "10200002", _sUrl, _sWhere);
							
		GetViewPortTask _GetViewPortTask = new GetViewPortTask();
		_GetViewPortTask.execute(_AppHttpReqParam);
	}
	

	public List<ViewPort> getViewPortList() {
		return m_listViewPort;
	}

	public void setViewPortList(List<ViewPort> _listViewPort) {
		this.m_listViewPort = _listViewPort;
	}
	
	public void appendAViewPort(ViewPort _ViewPort){
		m_listViewPort.add(_ViewPort);
	}

	/**
	 * json解析视图配置
	 * 
	 * @param _json
	 */
	public void parseViewport(JSONArray _json) {
		try {
			// An empty array leaves the list untouched and skips the count and flag updates at the
			// end.
			if (_json.isEmpty()) {
				return;
			}

			ViewPort _ViewPort;
			JSONObject obj;
			for (Object object : _json) {
				_ViewPort = new ViewPort();
				// A fresh map for each entry keeps the view ports from sharing mapview data.
				HashMap<String,String> _hmMapView = new HashMap<String,String>();
				
				obj = (JSONObject) object;
				String _center = obj.getString("center");
				String _extent = obj.getString("extent");
				String _id = obj.getString("id");
				String _region = obj.getString("region");
				String _resolution = obj.getString("resolution");
				String _vector = obj.getString("vector");
				String _village = obj.getString("vfs");
				String _wms = obj.getString("wms");
				String _zoom = obj.getString("zoom");
				String _zoome = obj.getString("zoome");
				String _zooms = obj.getString("zooms");
	
				JSONObject _mapview = obj.getJSONObject("mapview");
				// A missing "mapview" key yields null here, so that view port keeps an empty map.
				if (_mapview != null)
				{
					for (String key : _mapview.keySet())
					{
						// Values are stored as strings, so {"a":1} becomes the entry "a" -> "1".
						_hmMapView.put(key, _mapview.getString(key));
					}					
				}
				
				_ViewPort.setCenter(_center);
				_ViewPort.setExtent(_extent);
				_ViewPort.setId(_id);
				_ViewPort.setRegion(_region);
				_ViewPort.setResolution(_resolution);
				_ViewPort.setVector(_vector);
				_ViewPort.setWfs(_village);
				_ViewPort.setWms(_wms);
				_ViewPort.setZoom(_zoom);
				_ViewPort.setZoome(_zoome);
				_ViewPort.setZoooms(_zooms);
				_ViewPort.setMapview(_hmMapView);
				
				appendAViewPort(_ViewPort);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// This runs even after a caught JSONException, so the flag can be set with only part of
		// the array parsed.
		m_Application.addSSCount();
		m_Application.setViewPortFinishedFlag(true);
	}
}
