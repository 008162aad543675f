package com.jalnorex.zcommon.struct;

import java.io.Serializable;

/**
 * Serializable menu entry whose six fields, id included, are all strings holding an id, a name, a
 * resource type and resource, and a target type and target. Every field is null until its setter
 * runs, and getters return values unchanged.
 */
public class Menu implements Serializable {
	/**
	 * Keep this id stable so serialized Menu objects still load.
	 */
	private static final long serialVersionUID = -6241355215791931348L;
	/**
	 * The id is a String, unlike the int ids in Entity and Layer.
	 */
	private String m_sId;
	private String m_sName;
	private String m_sResType;
	private String m_sRes;
	private String m_sTargetType;
	private String m_sTarget;
	
	public void setId(String sId) {
		m_sId = sId;
	}
	public void setName(String sName) {
		m_sName = sName;
	}
	public void setResType(String sResType) {
		m_sResType = sResType;
	}
	public void setRes(String sRes) {
		m_sRes = sRes;
	}
	public void setTargetType(String sTargetType) {
		m_sTargetType = sTargetType;
	}
	public void setTarget(String sTarget) {
		m_sTarget = sTarget;
	}
	
	public String getId() {
		return m_sId;
	}
	public String getName() {
		return m_sName;
	}
	public String getResType() {
		return m_sResType;
	}
	public String getRes() {
		return m_sRes;
	}
	public String getTargetType() {
		return m_sTargetType;
	}
	/**
	 * Returns null if setTarget was never called.
	 */
	public String getTarget() {
		return m_sTarget;
	}
}
