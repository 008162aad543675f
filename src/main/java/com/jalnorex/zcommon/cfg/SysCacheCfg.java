/*
 * Starts a server request for the get service number with an empty expression, passing the URL
 * resolved by ServiceCfg to a GetSysCacheTask; with bTag false the caller runs init itself.
 */
package com.jalnorex.zcommon.cfg;

import com.jalnorex.zcommon.asynctask.GetSysCacheTask;
import com.jalnorex.zcommon.pub.ApplicationBase;
import com.jalnorex.zcommon.struct.AppHttpReqParam;

import java.io.Serializable;

public class SysCacheCfg implements Serializable {

	private static final long serialVersionUID = 8385278580576224948L;

	private ApplicationBase m_Application = null;
	private ServiceCfg m_ServiceCfg = null;
	public SysCacheCfg(ApplicationBase application, ServiceCfg serviceCfg, boolean bTag){
		m_Application = application;
		m_ServiceCfg = serviceCfg;
		
		if(bTag)
			init();
		
	}
	
	public void init() {
		String strServiceNo = new String(ServiceNoCfg.get);
		String strUrl = m_ServiceCfg.getServiceUrl(strServiceNo);
		StringBuffer strBufferExp = new StringBuffer();

		// This class keeps no result; it only starts the task.
		AppHttpReqParam appHttpReqParam = new AppHttpReqParam(m_Application, strServiceNo, strUrl, strBufferExp.toString());
		
		GetSysCacheTask getTask = new GetSysCacheTask();		
		getTask.execute(appHttpReqParam);
	}
}
