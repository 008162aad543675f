package com.jalnorex.zcommon.struct;

import java.io.Serializable;

/**
 * Serializable value entry carrying a system number, table and column names and a display order
 * like those in Fld, together with a stored value and two display strings. Each setter writes one
 * field and its getter returns it unchanged.
 */
public class FldValue implements Serializable {
	/**
	 * Keep this id stable so FldValue objects serialized earlier still load.
	 */
	private static final long serialVersionUID = 8333840096951364150L;
	private String m_sSysNo;
	private String m_sTabName;
	private String m_sColName;
	/**
	 * The only non-string field; it starts at 0 while every string starts as null.
	 */
	private int m_iDispOrder = 0;
	private String m_sDbValue;
	private String m_sDispc;
	private String m_sDispe;
	
	public void setSys(String sSysNo) {
		m_sSysNo = sSysNo;
	}
	public void setTabName(String sTabName) {
		m_sTabName = sTabName;
	}
	public void setColName(String sColName) {
		m_sColName = sColName;
	}
	public void setDispOrder(int iDispOrder) {
		m_iDispOrder = iDispOrder;
	}
	/**
	 * Stored as a string whatever the column type, with no conversion.
	 */
	public void setDbValue(String sDbValue) {
		m_sDbValue = sDbValue;
	}
	public void setDispc(String sDispc) {
		m_sDispc = sDispc;
	}
	public void setDispe(String sDispe) {
		m_sDispe = sDispe;
	}
	
	/**
	 * Returns the value written by setSys, or null if it was never called.
	 */
	public String getSys() {
		return m_sSysNo;
	}
	public String getTabName() {
		return m_sTabName;
	}
	public String getColName() {
		return m_sColName;
	}
	public int getDispOrder() {
		return m_iDispOrder;
	}
	public String getDbValue() {
		return m_sDbValue;
	}
	public String getDispc() {
		return m_sDispc;
	}
	public String getDispe() {
		return m_sDispe;
	}
}
