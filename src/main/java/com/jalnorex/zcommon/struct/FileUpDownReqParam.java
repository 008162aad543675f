package com.jalnorex.zcommon.struct;

import com.jalnorex.zcommon.activity.ActivityBase;

/**
 * Holds an activity, service number, URL, an array of file paths and an int flag, all set only
 * through the constructor.
 */
public class FileUpDownReqParam {
	private ActivityBase m_Activity = null;
	private String m_sServiceNo     = "";
	private String m_sUrl           = "";
	private String m_arrFilePath[]  = null;
	private int m_iFlag             = 0;
	
	/**
	 * The array reference is stored without copying, so later changes to the caller's array show
	 * up here.
	 */
	public FileUpDownReqParam(ActivityBase Activity , String sServiceNo , String sUrl , String arrFilePath[] , int iFlag) {
		m_Activity    = Activity;
		m_sServiceNo = sServiceNo;
		m_sUrl         = sUrl;
		m_arrFilePath = arrFilePath;
		m_iFlag      = iFlag;
		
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
	
	/**
	 * Returns the stored array itself, or null if null was passed in; changing its elements
	 * changes what later callers see.
	 */
	public String[] getFilePath() {
		return m_arrFilePath;
	}
	
	/**
	 * The flag is stored uninterpreted; this class gives it no meaning.
	 */
	public int getFlag() {
		return m_iFlag;
	}
	
}
