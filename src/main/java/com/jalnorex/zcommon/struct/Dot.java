/*
 * Serializable point of three double coordinates, each 0.0 until its setter is called.
 */
package com.jalnorex.zcommon.struct;

import java.io.Serializable;

public class Dot implements Serializable {
	/**
	 * Fixed serialization id; changing it makes Dot objects serialized before the change fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -2203227494919631154L;
	private double m_dX = 0.0;
	private double m_dY = 0.0;
	private double m_dZ = 0.0;
	
	public void setX(double dX) {
		m_dX = dX;
	}
	public void setY(double dY) {
		m_dY = dY;
	}
	public void setZ(double dZ) {
		m_dZ = dZ;
	}
	public double getX() {
		return m_dX;
	}
	public double getY() {
		return m_dY;
	}
	public double getZ() {
		return m_dZ;
	}
}
