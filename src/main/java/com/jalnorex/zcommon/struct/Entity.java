/*
 * Serializable record of an id, three names, a type, major and minor numbers, a domain and two tab
 * strings. Each setter writes exactly one field and the matching getter returns it, with no
 * validation or derived values, so the object holds whatever a caller last set.
 */
package com.jalnorex.zcommon.struct;

import java.io.Serializable;

public class Entity implements Serializable {
	/**
	 * Keep this id unchanged while stored or transmitted Entity objects must still deserialize.
	 */
	private static final long serialVersionUID = 2283405683416549492L;
	private int m_iId = 0;
	/**
	 * The string fields have no initializer and stay null until set, unlike the int fields, which
	 * start at 0; callers reading names from a fresh Entity must expect null.
	 */
	private String m_sName;
	private String m_sNamee;
	private String m_sNamec;
	private int m_iType = 0;
	private int m_iMajor = 0;
	private int m_iMinor = 0;
	private int m_iDomain = 0;
	private String m_sTabGrp;
	private String m_sTabAtt;
	
	public void setId(int iId) {
		m_iId = iId;
	}
	public void setName(String sName) {
		m_sName = sName;
	}
	public void setNamee(String sNamee) {
		m_sNamee = sNamee;
	}
	public void setNamec(String sNamec) {
		m_sNamec = sNamec;
	}
	public void setType(int iType) {
		m_iType = iType;
	}
	public void setMajor(int iMajor) {
		m_iMajor = iMajor;
	}
	public void setMinor(int iMinor) {
		m_iMinor = iMinor;
	}
	public void setDomain(int iDomain) {
		m_iDomain = iDomain;
	}
	public void setTabGrp(String sTabGrp) {
		m_sTabGrp = sTabGrp;
	}
	public void setTabAtt(String sTabAtt) {
		m_sTabAtt = sTabAtt;
	}
	
	
	public int getId() {
		return m_iId;
	}
	public String getName() {
		return m_sName;
	}
	public String getNamee() {
		return m_sNamee;
	}
	public String getNamec() {
		return m_sNamec;
	}
	public int getType() {
		return m_iType;
	}
	public int getMajor() {
		return m_iMajor;
	}
	public int getMinor() {
		return m_iMinor;
	}
	public int getDomain() {
		return m_iDomain;
	}
	public String getTabGrp() {
		return m_sTabGrp;
	}
	public String getTabAtt() {
		return m_sTabAtt;
	}
}
