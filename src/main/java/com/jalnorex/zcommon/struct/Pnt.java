/*
 * A serializable holder for one point's values: an int id, string fields m_sMinor and m_sNote,
 * screen coordinates as floats, map coordinates as doubles, and further numeric fields. Every
 * field has one setter that stores its argument and one getter that returns it. No method checks,
 * converts or links values. Each field keeps Java's default (0, 0.0 or null) until its setter is
 * called, so callers must set every value they later read.
 */
package com.jalnorex.zcommon.struct;

import java.io.Serializable;

public class Pnt implements Serializable {
	/**
	 * The fixed serialVersionUID keeps streams written by one build readable after compatible
	 * field changes. Changing it makes Java reject earlier serialized Pnt objects with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -6185513497914834596L;

	private int m_iId;
	private String m_sMinor;
	private int m_iMap;
	/**
	 * Screen coordinates are float, but the map coordinates below are double. Copying a map value
	 * into a screen field keeps only about seven significant digits.
	 */
	private float m_fScreenX;
	private float m_fScreenY;
	private double m_dMapX;
	private double m_dMapY;
	/**
	 * m_dMapZ and m_dZ are separate fields. setMapZ and setZ each write only their own field, so
	 * neither value follows the other.
	 */
	private double m_dMapZ ;
	private String m_sNote;
	private double m_dAng;
	private double m_dW;
	private double m_dH;
	private double m_dZ;
	private int m_iLayer;
	/**
	 * m_lLockid and m_lGl hold 64-bit values. Passing them through an int truncates them.
	 */
	private long m_lLockid;
	private long m_lGl;
	private int m_iPrj;
	private int m_iReg;
	private int m_iSt;

	/**
	 * Setters store the argument as given. A negative or out-of-range number, or a null string, is
	 * kept unchanged.
	 */
	public void setId(int id) {
		this.m_iId = id;
	}

	public void setMinor(String minor) {
		this.m_sMinor = minor;
	}

	public void setMap(int map) {
		this.m_iMap = map;
	}

	public void setScreenX(float screenX) {
		this.m_fScreenX = screenX;
	}

	public void setScreenY(float screenY) {
		this.m_fScreenY = screenY;
	}

	public void setMapX(double mapX) {
		this.m_dMapX = mapX;
	}

	public void setMapY(double mapY) {
		this.m_dMapY = mapY;
	}

	public void setMapZ(double mapZ) {
		this.m_dMapZ = mapZ;
	}

	public void setNote(String note) {
		this.m_sNote = note;
	}

	public void setAng(double ang) {
		this.m_dAng = ang;
	}

	public void setW(double w) {
		this.m_dW = w;
	}

	public void setH(double h) {
		this.m_dH = h;
	}

	public void setZ(double z) {
		this.m_dZ = z;
	}

	public void setLayer(int layer) {
		this.m_iLayer = layer;
	}

	public void setLockid(long lockid) {
		this.m_lLockid = lockid;
	}

	public void setGl(long gl) {
		this.m_lGl = gl;
	}

	public void setPrj(int prj) {
		this.m_iPrj = prj;
	}

	public void setReg(int reg) {
		this.m_iReg = reg;
	}

	public void setSt(int st) {
		this.m_iSt = st;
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

	public float getScreenX() {
		return m_fScreenX;
	}

	public float getScreenY() {
		return m_fScreenY;
	}

	public double getMapX() {
		return m_dMapX;
	}

	public double getMapY() {
		return m_dMapY;
	}

	public double getMapZ() {
		return m_dMapZ;
	}

	public String getNote() {
		return m_sNote;
	}

	public double getAng() {
		return m_dAng;
	}

	public double getW() {
		return m_dW;
	}

	public double getH() {
		return m_dH;
	}

	public double getZ() {
		return m_dZ;
	}

	public int getLayer() {
		return m_iLayer;
	}

	public long getLockid() {
		return m_lLockid;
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

	public int getSt() {
		return m_iSt;
	}

}
