package com.jalnorex.zcommon.struct;

import java.io.Serializable;

/**
 * Serializable description of one column: a system number, table and column names, two names, a
 * default value, and eight int settings covering numeric status, display order and type, new/edit,
 * editable, nullable, display rows and an MCard setting. Setters and getters pair one-to-one with
 * no checks, so any int passes through unchanged.
 */
public class Fld implements Serializable {
	/**
	 * Changing this id breaks deserialization of Fld objects written with the old one.
	 */
	private static final long serialVersionUID = -4128491606277212121L;
	/**
	 * The string fields start as null, the int fields as 0; a fresh Fld therefore returns null for
	 * every name and for the default value.
	 */
	private String m_sSysNo;
	private String m_sTabName;
	private String m_sColName;
	private String m_sNamec;
	private String m_sNamee;
	private String m_sDefVal;
	/**
	 * These eight settings are plain ints with no range enforced here; a value such as 5 is stored
	 * and returned exactly as given.
	 */
	private int m_iIsNum = 0;
	private int m_iDispOrder = 0;
	private int m_iDispType = 0;
	private int m_iNewEdit = 0;
	private int m_iEditable = 0;
	private int m_iNullable = 0;
	private int m_iDisprows = 0;
	private int m_iIsMCard = 0;
	
	/**
	 * Writes m_sSysNo; the accessor pair is named Sys rather than SysNo.
	 */
	public void setSys(String sSysNo) {
		m_sSysNo = sSysNo;
	}
	public void setTabName(String sTabName) {
		m_sTabName = sTabName;
	}
	public void setColName(String sColName) {
		m_sColName = sColName;
	}
	public void setNamec(String sNamec) {
		m_sNamec = sNamec;
	}
	public void setNamee(String sNamee) {
		m_sNamee = sNamee;
	}
	public void setDefVal(String sDefVal) {
		m_sDefVal = sDefVal;
	}
	public void setIsNum(int iIsNum) {
		m_iIsNum = iIsNum;
	}
	public void setDispOrder(int iDispOrder) {
		m_iDispOrder = iDispOrder;
	}
	public void setDispType(int iDispType) {
		m_iDispType = iDispType;
	}
	public void setNewEdit(int iNewEdit) {
		m_iNewEdit = iNewEdit;
	}
	public void setEditable(int iEditable) {
		m_iEditable = iEditable;
	}
	public void setNullable(int iNullable) {
		m_iNullable = iNullable;
	}
	public void setDisprows(int iDisprows) {
		m_iDisprows = iDisprows;
	}
	public void setIsMCard(int iIsMCard) {
		m_iIsMCard = iIsMCard;
	}
	
	/**
	 * Returns null until setSys has been called.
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
	public String getNamec() {
		return m_sNamec;
	}
	public String getNamee() {
		return m_sNamee;
	}
	public String getDefVal() {
		return m_sDefVal;
	}
	public int getIsNum() {
		return m_iIsNum;
	}
	/**
	 * Display order starts at 0, so objects never given an order all report the same value.
	 */
	public int getDispOrder() {
		return m_iDispOrder;
	}
	public int getDispType() {
		return m_iDispType;
	}
	public int getNewEdit() {
		return m_iNewEdit;
	}
	public int getEditable() {
		return m_iEditable;
	}
	public int getNullable() {
		return m_iNullable;
	}
	public int getDisprows() {
		return m_iDisprows;
	}
	public int getIsMCard() {
		return m_iIsMCard;
	}
}
