/*
 * An immutable pair of float width and height, set once in the constructor with no checks.
 */
package com.jalnorex.zmap.model;

/**
 * 二维浮点尺寸(宽、高)
 */
public class Size2F {
	private final float width;
	private final float height;

	public Size2F(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
