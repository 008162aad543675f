package com.jalnorex.zcommon.struct;

import java.io.Serializable;

/**
 * Serializable record of drawing parameters keyed by major, minor and map numbers: a geometry type
 * and source, width and height, color and style strings, draw and exp strings, a scale and a pen
 * width. Setters and getters only store and return values; nothing parses the color or style
 * strings or checks numeric ranges.
 */
public class Mapara implements Serializable {
	/**
	 * Changing this id breaks loading of previously serialized Mapara objects.
	 */
	private static final long serialVersionUID = 392239687917193470L;
	private int m_iMajor = 0;
	private int m_iMinor = 0;
	private int m_iMap = 0;
	private int m_iGeoType = 0;
	private int m_iSource = 0;
	/**
	 * Width, height, scale and pen width all start at 0 and are doubles, so fractional sizes are
	 * kept.
	 */
	private double m_dWidth = 0;
	private double m_dHeight = 0;
	/**
	 * Color, style, draw and exp strings start as null and are stored exactly as given, without
	 * parsing.
	 */
	private String m_sColor;
	private String m_sLStyle;
	private String m_sFColor;
	private String m_sFStyle;
	private String m_sDraw;
	private String m_sExp;
	private double m_dScale = 0.0;
	private double m_dPenW = 0.0;
	
	public void setMajor(int iMajor) {
		m_iMajor = iMajor;
	}
	public void setMinor(int iMinor) {
		m_iMinor = iMinor;
	}
	public void setMap(int iMap) {
		m_iMap = iMap;
	}
	public void setGeoType(int iGeoType) {
		m_iGeoType = iGeoType;
	}
	public void setSource(int iSource) {
		m_iSource = iSource;
	}
	public void setWidth(double dWidth) {
		m_dWidth = dWidth;
	}
	public void setHeight(double dHeight) {
		m_dHeight = dHeight;
	}
	/**
	 * Accepts any string, including null or empty; checking format is left to whoever reads it
	 * back.
	 */
	public void setColor(String sColor) {
		m_sColor = sColor;
	}
	public void setLStyle(String sLStyle) {
		m_sLStyle = sLStyle;
	}
	public void setFColor(String sFColor) {
		m_sFColor = sFColor;
	}
	public void setFStyle(String sFStyle) {
		m_sFStyle = sFStyle;
	}
	public void setDraw(String sDraw) {
		m_sDraw = sDraw;
	}
	public void setExp(String sExp) {
		m_sExp = sExp;
	}
	public void setScale(double dScale) {
		m_dScale = dScale;
	}
	/**
	 * Any double is accepted, including 0 or a negative value.
	 */
	public void setPenW(double dPenW) {
		m_dPenW = dPenW;
	}
	
	public int getMajor() {
		return m_iMajor;
	}
	public int getMinor() {
		return m_iMinor;
	}
	public int getMap() {
		return m_iMap;
	}
	/**
	 * Returns the raw int set by setGeoType, 0 if never set.
	 */
	public int getGeoType() {
		return m_iGeoType;
	}
	public int getSource() {
		return m_iSource;
	}
	public double getWidth() {
		return m_dWidth;
	}
	public double getHeight() {
		return m_dHeight;
	}
	public String getColor() {
		return m_sColor;
	}
	public String getLStyle() {
		return m_sLStyle;
	}
	public String getFColor() {
		return m_sFColor;
	}
	public String getFStyle() {
		return m_sFStyle;
	}
	public String getDraw() {
		return m_sDraw;
	}
	public String getExp() {
		return m_sExp;
	}
	public double getScale() {
		return m_dScale;
	}
	public double getPenW() {
		return m_dPenW;
	}
}
