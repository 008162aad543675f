package com.jalnorex.zcommon.struct;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable line record holding numbering fields, a note, size and style values and an ordered
 * list of Dot points. Ids for gl, lock, fnt and tal are longs while most others are ints, and each
 * setter writes one field that its getter returns, with no cross-checks between fields.
 */
public class Lin implements Serializable {
	/**
	 * Keep this id unchanged so stored Lin objects, together with their Dot lists, still
	 * deserialize.
	 */
	private static final long serialVersionUID = 9072107926841569305L;
	private int    m_iId = 0;
	/**
	 * Minor is a String here, whereas Entity, Layer and Mapara keep it as an int.
	 */
	private String m_sMinor;
	private int    m_iMap = 0;
	private String m_sNote;
	private int    m_iLayer = 0;
	private long   m_lGl = 0;
	private int    m_iPrj = 0;
	private int    m_iReg = 0;
	private long   m_lLockid = 0;
	/**
	 * Set separately from the dot list; nothing here ties it to the list's size.
	 */
	private int    m_iDotn = 0;
	private long   m_lFntId = 0;
	private long   m_lTalId = 0;
	/**
	 * Held as a String, unlike the double fields that follow.
	 */
	private String m_sZ;
	private double m_dW = 0;
	private double m_dH = 0;
	private int    m_iSt = 0;
	private int    m_iTslx = 0;
	
	/**
	 * Null until setDotList is called; the list must be serializable for a Lin to serialize.
	 */
	private List<Dot> m_dotList = null;
	
	public void setId(int iId) {
		m_iId = iId;
	}
	public void setMinor(String sMinor) {
		m_sMinor = sMinor;
	}
	public void setMap(int iMap) {
		m_iMap = iMap;
	}
	public void setNote(String sNote) {
		m_sNote = sNote;
	}
	public void setLayer(int iLayer) {
		m_iLayer = iLayer;
	}
	public void setGl(long lGl) {
		m_lGl = lGl;
	}
	public void setPrj(int iPrj) {
		m_iPrj = iPrj;
	}
	public void setReg(int iReg) {
		m_iReg = iReg;
	}
	public void setLockid(long lLockid) {
		m_lLockid = lLockid;
	}
	public void setDotn(int iDotn) {
		m_iDotn = iDotn;
	}
	public void setFntId(long lFntId) {
		m_lFntId = lFntId;
	}
	public void setTalId(long lTalId) {
		m_lTalId = lTalId;
	}
	public void setZ(String sZ) {
		m_sZ = sZ;
	}
	public void setW(double dW) {
		m_dW = dW;
	}
	public void setH(double dH) {
		m_dH = dH;
	}
	public void setSt(int iSt) {
		m_iSt = iSt;
	}
	public void setTslx(int iTslx) {
		m_iTslx = iTslx;
	}
	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list change
	 * this line's points.
	 */
	public void setDotList(List<Dot> list) {
		m_dotList = list;
	}
	
	public int getId() {
		return m_iId;
	}
	public String getMinor() {
		return m_sMinor;
	}
	public int getMap() {
		return m_iMap;
	}
	public String getNote() {
		return m_sNote;
	}
	public int getLayer() {
		return m_iLayer;
	}
	public long getGl() {
		return m_lGl;
	}
	public int getPrj() {
		return m_iPrj;
	}
	public int getReg() {
		return m_iReg;
	}
	public long getLockid() {
		return m_lLockid;
	}
	public int getDotn() {
		return m_iDotn;
	}
	public long getFntId() {
		return m_lFntId;
	}
	public long getTalId() {
		return m_lTalId;
	}
	public String getZ() {
		return m_sZ;
	}
	public double getW() {
		return m_dW;
	}
	public double getH() {
		return m_dH;
	}
	public int getSt() {
		return m_iSt;
	}
	public int getTslx() {
		return m_iTslx;
	}
	/**
	 * Returns the stored list itself, or null if none was set; callers must check before
	 * iterating.
	 */
	public List<Dot> getDotList() {
		return m_dotList;
	}
}
