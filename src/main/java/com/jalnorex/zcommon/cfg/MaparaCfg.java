/*
 * Loads map drawing parameters from the server into a map keyed by their major, minor and map
 * numbers. init builds a query, resolves its URL for the QueryByExp service through ServiceCfg and
 * hands both to a GetMaparaTask. parseMapara turns each JSON row into a Mapara stored under its
 * key, then bumps the application's counter and sets its mapara-finished flag.
 */
package com.jalnorex.zcommon.cfg;

import com.jalnorex.zcommon.asynctask.GetMaparaTask;
import com.jalnorex.zcommon.pub.ApplicationBase;
import com.jalnorex.zcommon.struct.AppHttpReqParam;
import com.jalnorex.zcommon.struct.Mapara;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;

public final class MaparaCfg {
	
	private HashMap<String, Mapara> m_listMapara = null;
	private ApplicationBase m_Application = null;
	private ServiceCfg m_ServiceCfg = null;
	
	public MaparaCfg(ApplicationBase application, ServiceCfg serviceCfg, boolean bTag) {
		m_Application = application;
		m_ServiceCfg = serviceCfg;
		m_listMapara = new HashMap<String, Mapara>();
		
		if(bTag)
			init();
	}
	
	public void init() {
		String strServiceNo = new String(ServiceNoCfg.QueryByExp);
		String strUrl = m_ServiceCfg.getServiceUrl(strServiceNo);
		
		StringBuffer strBufferExp = new StringBuffer();
		
		strBufferExp.append("major");
		strBufferExp.append(" = 1 or ");
		strBufferExp.append("major");
		strBufferExp.append(" = 2 order by ");
		strBufferExp.append("major");
		strBufferExp.append(", ");
		strBufferExp.append("minor");
		strBufferExp.append(", ");
		strBufferExp.append("map");
	
		// Putting this prefix at position 0 yields _major=99&_minor=37&_exp=major = 1 or major = 2
		// order by major, minor, map.
		String strYZCorQuery = "_major=" + 99 + "&_minor=" + 37 + "&_exp=";	
		strBufferExp.insert(0, strYZCorQuery);
		
		AppHttpReqParam appHttpReqParam = new AppHttpReqParam(m_Application, strServiceNo, strUrl, strBufferExp.toString());
		GetMaparaTask getTask = new GetMaparaTask();
		getTask.execute(appHttpReqParam);
	}

	
	/**
	 * The HashMap does not keep the query's order, so callers look entries up by the
	 * major_minor_map key.
	 */
	public HashMap<String, Mapara> getMaparaList() {
			return m_listMapara;
	}
	
	public void setMaparaList(HashMap<String, Mapara> listMapara) {
		m_listMapara = listMapara;
	} 
	 
	public void appendAMapara(String keyString, Mapara newMapara) {
		   
		   m_listMapara.put(keyString, newMapara);
	}
	
	public void parseMapara(JSONArray jsonArray) {
		Mapara mapara = null;
		try {
			// An empty array returns before the counter and flag below are set; a JSONException in
			// the loop is printed and they are still set.
			if(jsonArray.isEmpty()) {			
				return;
			}
			for (JSONObject  jo :(List<JSONObject>) (Object) jsonArray) {
				int major = jo.getIntValue("major");
				int minor = jo.getIntValue("minor");
				int map = jo.getIntValue("map");
				mapara = new Mapara();
				mapara.setMajor(major);
				mapara.setMinor(minor);
				mapara.setMap(map);
				mapara.setGeoType(jo.getIntValue("geotype"));
				mapara.setSource(jo.getIntValue("source"));
				mapara.setWidth(jo.getDoubleValue("width"));
				mapara.setHeight(jo.getDoubleValue("height"));
				mapara.setColor(jo.getString("color"));
				mapara.setLStyle(jo.getString("lstyle"));
				mapara.setFColor(jo.getString("fcolor"));
				mapara.setFStyle(jo.getString("fstyle"));
				mapara.setDraw(jo.getString("draw"));
				mapara.setExp(jo.getString("exp"));
				mapara.setScale(jo.getDoubleValue("scale"));

				mapara.setPenW(jo.getDoubleValue("penw"));

				// key: major_minor_map
				StringBuffer strBuffer = new StringBuffer();
			    // For example, major 1, minor 4 and map 2 give the key 1_4_2, and a later row with
			    // the same three numbers replaces the earlier one.
			    strBuffer.append(major);
			    strBuffer.append("_");
			    strBuffer.append(minor);
			    strBuffer.append("_");
			    strBuffer.append(map);
			    
				appendAMapara(strBuffer.toString(), mapara);
			
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		m_Application.addSSCount();
		m_Application.setMaparaFinishedFlag(true);
	}
	
}
