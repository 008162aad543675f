/*
 * Loads key-value system settings from the server. init sends the expression
 * _major=99&_minor=2&_exp=id>0 for the QueryByExp service through a GetSyscfgTask. parseSyscfg
 * turns each JSON row into a Syscfg appended to the list, then bumps the application's counter and
 * sets its syscfg-finished flag, and getValue searches that list.
 */
package com.jalnorex.zcommon.cfg;

import com.jalnorex.zcommon.asynctask.GetSyscfgTask;
import com.jalnorex.zcommon.pub.ApplicationBase;
import com.jalnorex.zcommon.struct.AppHttpReqParam;
import com.jalnorex.zcommon.struct.Syscfg;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SysCfg implements Serializable {

	private static final long serialVersionUID = -5385939750444177808L;

	private List<Syscfg> m_listSyscfg = null;
	
	private ApplicationBase m_Application = null;
	private ServiceCfg m_ServiceCfg = null;
	
	public SysCfg(ApplicationBase application, ServiceCfg serviceCfg, boolean bTag) {
		m_Application = application;
		m_ServiceCfg = serviceCfg;
		m_listSyscfg = new ArrayList<Syscfg>();
		
		if(bTag)
			init();
	}
	
	public void init() {
		String strServiceNo = new String(ServiceNoCfg.QueryByExp);
		String strUrl = m_ServiceCfg.getServiceUrl(strServiceNo);
		
		StringBuffer strBufferExp = new StringBuffer();
		
		strBufferExp.append("_major");
		strBufferExp.append("=");
		strBufferExp.append("99");
		strBufferExp.append("&");
		strBufferExp.append("_minor");
		strBufferExp.append("=");
		strBufferExp.append("2");
		strBufferExp.append("&_exp=");
		strBufferExp.append("id>0");
		
		AppHttpReqParam appHttpReqParam = new AppHttpReqParam(m_Application, strServiceNo, strUrl, strBufferExp.toString());
		GetSyscfgTask getTask = new GetSyscfgTask();
		getTask.execute(appHttpReqParam);
	
	}

	public List<Syscfg> getSyscfgList() {
		return m_listSyscfg;
	}
	
	public void setSyscfgList(List<Syscfg> listSyscfg) {
		m_listSyscfg = listSyscfg;
	}
	
	public void appendASyscfg(Syscfg syscfg) {
		m_listSyscfg.add(syscfg);
	}
	
	/**
	 * Returns the value of the first entry whose keyno equals the argument, or an empty string
	 * when none does; with entries a=1 and then a=2, getValue("a") gives 1. A matching entry whose
	 * value was missing from the JSON returns null.
	 */
	public String getValue(String keyno) {
		String value = "";
		for (Syscfg syscfg : m_listSyscfg) {
			if (keyno.equals(syscfg.getKeyno())) {
				value = syscfg.getValue();
				break;
			}
		}
		
		return value;
	}

	public void parseSyscfg(JSONArray jsonArray) {
		Syscfg syscfg = null;
		try {
			// An empty array returns before the counter and flag are set; a JSONException in the
			// loop is printed and they are still set.
			if(jsonArray.isEmpty()) {					
				return;
			}
			
			for (JSONObject jo :(List<JSONObject>) (Object) jsonArray){
				syscfg = new Syscfg();
				syscfg.setKeyno(jo.getString("keyno"));
				syscfg.setNamee(jo.getString("namee"));
				syscfg.setNamec(jo.getString("namec"));
				syscfg.setValue(jo.getString("value"));
				syscfg.setMemo(jo.getString("memo"));
				
				appendASyscfg(syscfg);												
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		m_Application.addSSCount();
		m_Application.setSyscfgFinishedFlag(true);
	}
	

}
