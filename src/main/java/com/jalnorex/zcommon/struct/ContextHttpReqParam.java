/*
 * Holds an Android Context, a service number, a URL and a parameter string, set together in the
 * constructor and read back through getters with no way to change them later.
 */
package com.jalnorex.zcommon.struct;

import android.content.Context;

public class ContextHttpReqParam {
	private Context m_Context = null;
	private String m_sServiceNo = "";
	private String m_sUrl = "";
	private String m_sParams = "";
	
	/**
	 * No argument is checked, so null values pass straight through.
	 */
	public ContextHttpReqParam(Context Context , String sServiceNo , String sUrl , String sParams) {
		m_Context = Context;
		m_sServiceNo = sServiceNo;
		m_sUrl = sUrl;
		m_sParams = sParams;
	}
	
	public Context getContext() {
		return m_Context;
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
