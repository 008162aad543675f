/*
 * A serializable record of five strings (keyno, namee, namec, value and memo), each written by its
 * own setter and read by its own getter. All five start null, and no method checks or converts
 * them.
 */
package com.jalnorex.zcommon.struct;

import java.io.Serializable;

public class Syscfg implements Serializable {
	private static final long serialVersionUID = 9121089145514692749L;

	private String m_sKeyno;

	private String m_sNamee;

	private String m_sNamec;

	/**
	 * m_sValue is kept as text. Any numeric or boolean reading of it must be done by the caller.
	 */
	private String m_sValue;

	private String m_sMemo;

	public void setKeyno(String keyno) {
		this.m_sKeyno = keyno;
	}

	public void setNamee(String namee) {
		this.m_sNamee = namee;
	}

	public void setNamec(String namec) {
		this.m_sNamec = namec;
	}

	public void setValue(String value) {
		this.m_sValue = value;
	}

	public void setMemo(String memo) {
		this.m_sMemo = memo;
	}

	public String getNamee() {
		return m_sNamee;
	}

	public String getKeyno() {
		return m_sKeyno;
	}

	public String getNamec() {
		return m_sNamec;
	}

	public String getValue() {
		return m_sValue;
	}

	public String getMemo() {
		return m_sMemo;
	}

}
