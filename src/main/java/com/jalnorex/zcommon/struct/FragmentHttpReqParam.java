package com.jalnorex.zcommon.struct;

import com.jalnorex.zcommon.activity.CxFragment;

/**
 * Holds a CxFragment, service number, URL and parameter string; unlike the other request holders
 * it has a setter for every field, so each value can be replaced after construction.
 */
public class FragmentHttpReqParam {
	private CxFragment m_Fragment = null;
	private String m_sServiceNo = "";
	private String m_sUrl = "";
	private String m_sParams = "";
	
	/**
	 * Arguments are assigned without checks; a null string replaces the empty-string default.
	 */
	public FragmentHttpReqParam(CxFragment  Fragment, String sServiceNo , String sUrl , String sParams) {
		m_Fragment = Fragment;
		m_sServiceNo = sServiceNo;
		m_sUrl = sUrl;
		m_sParams = sParams;
	}
	
	/**
	 * Named getFragment rather than getContext, unlike the activity, application and context
	 * holders.
	 */
	public CxFragment getFragment() {
		return m_Fragment;
	}
	/**
	 * Replaces the stored fragment; anyone reading this object later sees the new one.
	 */
	public void setFragment(CxFragment fragment) {
		m_Fragment = fragment;
	}
	public String getServiceNo() {
		return m_sServiceNo;
	}
	public void setServiceNo(String sServiceNo) {
		m_sServiceNo = sServiceNo;
	}
	public String getUrl() {
		return m_sUrl;
	}
	public void setUrl(String sUrl) {
		m_sUrl = sUrl;
	}
	public String getParams() {
		return m_sParams;
	}
	public void setParams(String sParams) {
		m_sParams = sParams;
	}
	
}
