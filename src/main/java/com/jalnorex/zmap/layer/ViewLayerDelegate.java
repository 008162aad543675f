/*
 * Same forwarding role as LayerDelegate, but for a standalone LayerImageView. The painter is built
 * from the image view's parent, canvas, paint and bitmap, and refreshImage sets the view's own
 * base bitmap as its image. Every draw, style, offset and clear call is passed straight to the
 * painter with its arguments unchanged.
 */
package com.jalnorex.zmap.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import unnamed.LayerPainter;

public class ViewLayerDelegate {
	private LayerImageView imageView;
	private LayerPainter overlay;

	/**
	 * The image view must already be sized by resize, or its getters still return null for canvas,
	 * paint and bitmap. It must also already have a parent: getParent is cast to ViewGroup, so a
	 * parent that is not a ViewGroup throws ClassCastException here, and having no parent passes
	 * null.
	 */
	public ViewLayerDelegate(Context context, LayerImageView imageLayer) {
		this.imageView = imageLayer;
		this.overlay = new LayerPainter(context, (ViewGroup) imageLayer.getParent(),
				imageLayer.getCanvas(), imageLayer.getBasePaint(),
				imageLayer.getBaseBitmap());
	}

	public void drawLabel(float lon, float lat, String text, String iconPath, boolean viewBindEvent) {
		overlay.drawLabel(lon, lat, text, iconPath, viewBindEvent);
	}

	public void drawMarker(float lon, float lat, int resourceId, boolean viewBindEvent) {
		overlay.drawMarker(lon, lat, resourceId, viewBindEvent);
	}

	public void drawBitmap(float lon, float lat, Bitmap bitmap, boolean viewBindEvent) {
		overlay.drawBitmap(lon, lat, bitmap, viewBindEvent);
	}


	public void drawOutlinedLabel(float lon, float lat, String text, String path, boolean viewBindEvent) {
		overlay.drawOutlinedLabel(lon, lat, text, path, viewBindEvent);
	}


	public void drawOutlinedMarker(float lon, float lat, int resourceId, boolean viewBindEvent) {
		overlay.drawOutlinedMarker(lon, lat, resourceId, viewBindEvent);
	}


	public void drawOutlinedBitmap(float lon, float lat, Bitmap bitmap, boolean viewBindEvent) {
		overlay.drawOutlinedBitmap(lon, lat, bitmap, viewBindEvent);
	}


	public void drawRotatedBitmap(float x, float y, Bitmap bitmap, boolean viewBindEvent) {
		overlay.drawRotatedBitmap(x, y, bitmap, viewBindEvent);
	}


	public void drawText(float x, float y, String text) {
		overlay.drawText(x, y, text);
	}

	public void drawOutlinedText(float x, float y, String text) {
		overlay.drawOutlinedText(x, y, text);
	}

	public void drawBitmapWithText(float x, float y, Bitmap bitmap, boolean viewBindEvent, String text, boolean infoWindow) {
		overlay.drawBitmapWithText(x, y, bitmap, viewBindEvent, text, infoWindow);
	}

	public void drawDoubleLabel(float x, float y, String topText, String bottomText,
			boolean topViewBindEvent, String bottomText3, boolean bottomViewBindEvent) {
		overlay.drawDoubleLabel(x, y, topText, bottomText, topViewBindEvent, bottomText3,
				bottomViewBindEvent);
	}

	/**
	 * The offsets are read and written directly as public fields of the painter, with no range
	 * check.
	 */
	public int getOffsetX() {
		return overlay.offsetX;
	}

	public int getOffsetY() {
		return overlay.offsetY;
	}

	public void setOffsetX(int offsetX) {
		this.overlay.offsetX = offsetX;
	}

	public void setOffsetY(int offsetY) {
		this.overlay.offsetY = offsetY;
	}

	public void setText(String text) {
		this.overlay.setText(text);
	}

	public void setTextSize(float textSize) {
		this.overlay.setTextSize(textSize);
	}

	public void setFontStyle(String color, float textSize) {
		this.overlay.setFontStyle(color, textSize);
	}

	public void setTextColor(String color) {
		this.overlay.setTextColor(color);
	}

	public void setStrokeWidth(float strokeWidth) {
		this.overlay.setStrokeWidth(strokeWidth);
	}

	public void setStrokeStyle(String color, float alpha) {
		this.overlay.setStrokeStyle(color, alpha);
	}

	public void clear() {
		this.overlay.clear();
	}

	/**
	 * Once the view has been detached, onDetachedFromWindow has recycled and nulled the base
	 * bitmap, so from then until resize runs again this sets a null image.
	 */
	public void refreshImage() {
		imageView.setImageBitmap(imageView.getBaseBitmap());
	}
}
