package com.jalnorex.zcommon.struct;

import java.io.Serializable;

/**
 * Serializable triple of a number, major and minor, which clear() returns to its starting values.
 */
public class EntityNo implements Serializable {
	private static final long serialVersionUID = 58317247685797376L;
	private int m_iNo = 0;
	private int m_iMajor = -1;
	private int m_iMinor = -1;
	
	/**
	 * Writes m_iNo, despite the Id name.
	 */
	public void setId(int No) {
		m_iNo = No;
	}
	public void setMajor(int Major) {
		m_iMajor = Major;
	}
	public void setMinor(int Minor) {
		m_iMinor = Minor;
	}
	
	public int getId() {
		return m_iNo;
	}
	public int getMajor() {
		return m_iMajor;
	}
	public int getMinor() {
		return m_iMinor;
	}
	/**
	 * Resets to the same values as the field initializers, so a cleared object equals a newly
	 * built one.
	 */
	public void clear() {
		m_iNo = 0;
		m_iMajor = -1;
		m_iMinor = -1;
	}
}
