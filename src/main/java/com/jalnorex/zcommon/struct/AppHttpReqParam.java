/*
 * Holds an application object, a service number, a URL and a parameter string; the constructor
 * sets all four and the getters only read them back, as there are no setters.
 */
package com.jalnorex.zcommon.struct;

import com.jalnorex.zcommon.pub.ApplicationBase;

public class AppHttpReqParam {
	private ApplicationBase m_Application = null;
	private String m_sServiceNo = "";
	private String m_sUrl       = "";
	private String m_sParams    = "";
	
	/**
	 * Each argument is stored as given; a null string here overrides the empty-string field
	 * default.
	 */
	public AppHttpReqParam(ApplicationBase Application , String sServiceNo , String sUrl , String sParams) {
		m_Application = Application;
		m_sServiceNo  = sServiceNo;
		m_sUrl        = sUrl;
		m_sParams     = sParams;
	}
	
	public ApplicationBase getContext() {
		return m_Application;
	}

	public String getServiceNo() {
		return m_sServiceNo;
	}
	
	public String getUrl() {
		return m_sUrl;
	}
	
	public String getParams() {
		return m_sParams;
	}
	
}
