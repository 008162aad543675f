/*
 * Immutable pairing of a bitmap with its major, minor and map numbers; all four values are fixed
 * in the constructor and only have getters.
 */
package com.jalnorex.greenwayguide.domain.struct;

import android.graphics.Bitmap;

/**
 * Description: 图标对象<br/>
 */

public class EntityBitmap {
	private int m_Major;
	private int m_Minor;
	private int m_Map;
	private Bitmap m_Bitmap;

	public EntityBitmap(int major, int minor,int map, android.graphics.Bitmap bitmap) {
		super();
		m_Major = major;
		m_Minor = minor;
		m_Map   = map;
		m_Bitmap = bitmap;
	}



	public int getMajor() {
		return m_Major;
	}

	public int getMinor() {
		return m_Minor;
	}

	public Bitmap getBitmap() {
		return m_Bitmap;
	}

	public int getMap() {
		return m_Map;
	}
}
