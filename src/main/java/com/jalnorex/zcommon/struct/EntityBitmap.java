package com.jalnorex.zcommon.struct;

import android.graphics.Bitmap;

/**
 * Groups major, minor and map numbers with a Bitmap; all four are fixed by the constructor.
 */
public class EntityBitmap {
	/**
	 * The -1 defaults are always overwritten, since the only constructor assigns every field.
	 */
	private int m_Major = -1;
	private int m_Minor = -1;
	private int m_Map = -1;
	private Bitmap m_Bitmap = null;
	
	public EntityBitmap(int major , int minor , int map , Bitmap bmp) {
		m_Major = major;
		m_Minor = minor;
		m_Map = map;
		m_Bitmap = bmp;
	}
	
	public int getMajor() {
		return m_Major;
	}

	public int getMinor() {
		return m_Minor;
	}

	/**
	 * Returns the same Bitmap object passed to the constructor, not a copy.
	 */
	public Bitmap getBitmap() {
		return m_Bitmap;
	}

	public int getMap() {
		return m_Map;
	}
}
