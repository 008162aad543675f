/*
 * A coordinate point whose x, y and z are held by the Dot base class and set through its setters.
 */
package com.jalnorex.zmap.model;

import com.jalnorex.zcommon.struct.Dot;

/**
 * 三维坐标点(经度x、纬度y、高程z)
 */
public class Point3D extends Dot {

	private static final long serialVersionUID = 5306483742910217451L;

	public Point3D() {
	}

	public Point3D(double x, double y, double z) {
		setX(x);
		setY(y);
		setZ(z);
	}

	/**
	 * Compares all three coordinates exactly with ==, and a null argument gives false.
	 */
	public boolean isEqualTo(Point3D point) {
		return point != null && getX() == point.getX() && getY() == point.getY() && getZ() == point.getZ();
	}
}
