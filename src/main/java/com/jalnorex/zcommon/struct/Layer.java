package com.jalnorex.zcommon.struct;

import java.io.Serializable;

/**
 * Serializable layer record: an id, a layer number and glid, two names, major and minor numbers,
 * display order, domain, visible flag, an icon string, zooms and zoome values, a config flag and a
 * double scale. Each setter writes one field that its getter returns, with no validation or links
 * between fields.
 */
public class Layer implements Serializable {
	/**
	 * Changing this id makes previously serialized Layer objects fail to load.
	 */
	private static final long serialVersionUID = -4637220180780749542L;
	/**
	 * Int fields start at 0 and the scale at 0.0, so an unset layer reports 0 for all of them.
	 */
	private int  m_iId = 0;
	private int  m_iLayer = 0;
	private int  m_iGlid = 0;
	/**
	 * Names and icon have no initializer and are null until set.
	 */
	private String m_sNamee;
	private String m_sNamec;
	private int m_iMajor = 0;
	private int m_iMinor = 0;
	private int m_iDispOrder = 0;
	private int m_iDomain = 0;
	/**
	 * Kept as an int rather than a boolean; any value given to setVisible is stored as is.
	 */
	private int m_iVisible = 0;
	private String m_sIcon;
	/**
	 * Both values are independent ints; nothing here checks how they compare, so zooms may exceed
	 * zoome.
	 */
	private int m_iZooms = 0;
	private int m_iZoome = 0;
	private int m_iIsConfig = 0;
	/**
	 * Defaults to 0.0, so a caller dividing by the scale must handle an unset layer.
	 */
	private double m_dScale = 0.0;
	
	public void setId(int iId) {
		m_iId = iId;
	}
	public void setLayer(int iLayer) {
		m_iLayer = iLayer;
	}
	public void setGlid(int iGlid) {
		m_iGlid = iGlid;
	}
	public void setNamee(String sNamee) {
		m_sNamee = sNamee;
	}
	public void setNamec(String sNamec) {
		m_sNamec = sNamec;
	}
	public void setMajor(int iMajor) {
		m_iMajor = iMajor;
	}
	public void setMinor(int iMinor) {
		m_iMinor = iMinor;
	}
	public void setDispOrder(int iDispOrder) {
		m_iDispOrder = iDispOrder;
	}
	public void setDomain(int iDomain) {
		m_iDomain = iDomain;
	}
	public void setVisible(int iVisible) {
		m_iVisible = iVisible;
	}
	public void setIcon(String sIcon) {
		m_sIcon = sIcon;
	}
	public void setZooms(int iZooms) {
		m_iZooms = iZooms;
	}
	public void setZoome(int iZoome) {
		m_iZoome = iZoome;
	}
	public void setIsConfig(int iIsConfig) {
		m_iIsConfig = iIsConfig;
	}
	/**
	 * Stores any double, including zero, negative or NaN values.
	 */
	public void setScale(double dScale) {
		m_dScale = dScale;
	}
	
	public int getId() {
		return m_iId;
	}
	public int getLayer() {
		return m_iLayer;
	}
	public int getGlid() {
		return m_iGlid;
	}
	public String getNamee() {
		return m_sNamee;
	}
	public String getNamec() {
		return m_sNamec;
	}
	public int getMajor() {
		return m_iMajor;
	}
	public int getMinor() {
		return m_iMinor;
	}
	public int getDispOrder() {
		return m_iDispOrder;
	}
	public int getDomain() {
		return m_iDomain;
	}
	public int getVisible() {
		return m_iVisible;
	}
	public String getIcon() {
		return m_sIcon;
	}
	public int getZooms() {
		return m_iZooms;
	}
	public int getZoome() {
		return m_iZoome;
	}
	public int getIsConfig() {
		return m_iIsConfig;
	}
	public double getScale() {
		return m_dScale;
	}
}
