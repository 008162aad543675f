/*
 * Holds an activity, a service number, a URL and a parameter string for one request; all four are
 * set once in the constructor and only read afterwards, since the class has no setters.
 */
package com.jalnorex.zcommon.struct;

import com.jalnorex.zcommon.activity.ActivityBase;

public class ActivityHttpReqParam {
	private ActivityBase m_Activity = null;
	private String m_sServiceNo = "";
	private String m_sUrl       = "";
	private String m_sParams    = "";
	
	/**
	 * Arguments are stored as given, with no null check, so a null argument replaces the
	 * empty-string default.
	 */
	public ActivityHttpReqParam(ActivityBase Activity , String sServiceNo , String sUrl , String sParams) {
		m_Activity  = Activity;
		m_sServiceNo = sServiceNo;
		m_sUrl       = sUrl;
		m_sParams    = sParams;
	}
	
	public ActivityBase getContext() {
		return m_Activity;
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
