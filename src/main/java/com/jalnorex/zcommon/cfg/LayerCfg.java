/*
 * Holds the list of map layers and fills it from a server query. init builds a query expression,
 * resolves the URL for the QueryByExp service number through ServiceCfg and starts a GetLayerTask
 * with both. parseLayer turns a JSON array of rows into Layer objects appended to the list, then
 * bumps the application's counter and sets its layer-finished flag. getDispLayer and getLayerZooms
 * read that list, so their answers depend on parseLayer having run; with bTag false the caller
 * must call init itself.
 */
package com.jalnorex.zcommon.cfg;

import com.jalnorex.zcommon.asynctask.GetLayerTask;
import com.jalnorex.zcommon.pub.ApplicationBase;
import com.jalnorex.zcommon.pub.CxMath;
import com.jalnorex.zcommon.struct.AppHttpReqParam;
import com.jalnorex.zcommon.struct.Layer;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LayerCfg implements Serializable {
	
	private static final long serialVersionUID = 8052826464859787535L;
	
	private List<Layer> m_listLayer = null;
	
	private ApplicationBase m_Application = null;
	private ServiceCfg m_ServiceCfg = null;
	
	public LayerCfg(ApplicationBase application, ServiceCfg serviceCfg, boolean bTag) {
		m_Application = application;
		m_ServiceCfg = serviceCfg;
		m_listLayer = new ArrayList<Layer>();
		
		if(bTag)
			init();
	}
	
	public void init() {
		String strServiceNo = new String(ServiceNoCfg.QueryByExp);
		String strUrl = m_ServiceCfg.getServiceUrl(strServiceNo);
		
		// query the layer table, ordered by display order
		StringBuffer strBufferExp = new StringBuffer();
		// The finished expression is _major=99&_minor=36&_exp=id>0 order by disporder, so rows
		// come back sorted by disporder and the list keeps that order.
		strBufferExp.append("_major");
		strBufferExp.append("=");
		strBufferExp.append("99");
		strBufferExp.append("&");
		strBufferExp.append("_minor");
		strBufferExp.append("=");
		strBufferExp.append("36");
		strBufferExp.append("&_exp=");
		strBufferExp.append("id>0 order by ");
		strBufferExp.append("disporder");
		
		AppHttpReqParam appHttpReqParam = new AppHttpReqParam(m_Application, strServiceNo, strUrl, strBufferExp.toString());
		GetLayerTask getTask = new GetLayerTask();
		getTask.execute(appHttpReqParam);
	
	}
	
	public List<Layer> getLayerList() {
		return m_listLayer;
	}
	
	public void setLayerList(List<Layer> listLayer) {
		m_listLayer = listLayer;
	}
	
	public void appendALayer(Layer newLayer) {
		m_listLayer.add(newLayer);
	}
	
	/**
	 * Returns a new list, in list order, holding only layers whose visible value is exactly 1;
	 * values such as 0 or 2 are left out.
	 */
	public List<Layer> getDispLayer() {
		List<Layer> listDispLayer = new ArrayList<Layer>();
		
		for (Layer layer : m_listLayer) {
			if(1 == layer.getVisible())
				listDispLayer.add(layer);
        }
        
		return listDispLayer;
	}
	
	/**
	 * Returns the zooms of the first layer whose minor equals the argument, or 0 when none
	 * matches. For example, layers with minors 3 and 5 and zooms 8 and 12 give 12 for minor 5 and
	 * 0 for minor 7.
	 */
	public int getLayerZooms(int minor) {
		int zooms = 0;
		for(Layer layer : m_listLayer) {
			if(minor == layer.getMinor() ) {
				zooms = layer.getZooms();
				break;
			}
		}
		return zooms;
	}
	
	public void parseLayer(JSONArray jsonArray) {
		Layer layer = null;
		try {		
			// An empty array returns here, before the counter and finished flag below are set; a
			// JSONException inside the loop is printed and they are still set.
			if(jsonArray.isEmpty()) {				
				return;
			}
			
			for (JSONObject jo :(List<JSONObject>) (Object) jsonArray) { 
				layer = new Layer();
				layer.setId(jo.getIntValue("id"));
				layer.setLayer(jo.getIntValue("layer"));
				layer.setGlid(jo.getIntValue("glid"));
				layer.setNamee(jo.getString("namee"));
				layer.setNamec(jo.getString("namec"));
				layer.setMajor(jo.getIntValue("major"));
				layer.setMinor(jo.getIntValue("minor"));
				layer.setDispOrder(jo.getIntValue("disporder"));
				layer.setDomain(jo.getIntValue("domain"));
				layer.setVisible(jo.getIntValue("visible"));
				layer.setIcon(jo.getString("icon"));
				layer.setZooms(CxMath.getInteger(jo.getString("zooms")));
				layer.setZoome(CxMath.getInteger(jo.getString("zoome")));
				layer.setIsConfig(jo.getIntValue("isconfig"));
				layer.setScale(CxMath.getDouble(jo.getString("scale")));
				appendALayer(layer);
			  	
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		m_Application.addSSCount();
		m_Application.setLayerFinishedFlag(true);
	}
}
