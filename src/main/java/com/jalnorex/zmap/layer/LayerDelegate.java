/*
 * Gives a map view a drawing API. It builds one LayerPainter from the map view's layout, canvas,
 * paint and base bitmap, then forwards each draw, style, offset and clear call to it with the
 * arguments unchanged. Drawing and showing are separate steps: refreshImage does not go through
 * the painter but hands the map view's base bitmap back to the map view's setImageBitmap.
 */
package com.jalnorex.zmap.layer;

import android.content.Context;
import android.graphics.Bitmap;

import com.jalnorex.zmap.mapview.BaseMapView;

import unnamed.LayerPainter;

public final class LayerDelegate {
    private BaseMapView mapView;
    private LayerPainter overlay;

    /**
     * The layout, canvas, paint and bitmap are read from the map view once, here, so the painter
     * gets whatever those abstract getters return at this moment.
     */
    public LayerDelegate(Context context, BaseMapView mapView) {
        this.mapView = mapView;
        overlay =
                new LayerPainter(context, this.mapView.getMapViewLayout(), this.mapView.getMapCanvas(), this.mapView.getBasePaint(),
                        this.mapView.getBaseBitmap());
    }

    public final void drawLabel(float x, float y, String text, String iconPath, boolean recycle) {
        overlay.drawLabel(x, y, text, iconPath, recycle);
    }

    public final void drawMarker(float x, float y, int resourceId, boolean recycle) {
        overlay.drawMarker(x, y, resourceId, recycle);
    }

    public final void drawBitmap(float x, float y, Bitmap bitmap, boolean recycle) {
        overlay.drawBitmap(x, y, bitmap, recycle);
    }

    public final void drawOutlinedLabel(float x, float y, String text, String iconPath, boolean recycle) {
        overlay.drawOutlinedLabel(x, y, text, iconPath, recycle);
    }

    public final void drawOutlinedMarker(float x, float y, int resourceId, boolean recycle) {
        overlay.drawOutlinedMarker(x, y, resourceId, recycle);
    }

    public final void drawOutlinedBitmap(float x, float y, Bitmap bitmap, boolean recycle) {
        overlay.drawOutlinedBitmap(x, y, bitmap, recycle);
    }


    public final void drawRotatedBitmap(float x, float y, Bitmap bitmap, boolean recycle) {
        overlay.drawRotatedBitmap(x, y, bitmap, recycle);
    }


    public final void drawText(float x, float y, String text) {
        overlay.drawText(x, y, text);
    }

    public final void drawOutlinedText(float x, float y, String text) {
        overlay.drawOutlinedText(x, y, text);
    }

    public final void drawBitmapWithText(float x, float y, Bitmap bitmap, boolean recycle,
            String text, boolean infoWindow) {
        overlay.drawBitmapWithText(x, y, bitmap, recycle, text, infoWindow);
    }

    public final void drawDoubleLabel(float x, float y, String text1, String text2, boolean recycle,
            String iconPath1, boolean recycle1) {
        overlay
                .drawDoubleLabel(x, y, text1, text2, recycle, iconPath1, recycle1);
    }

    /**
     * The offsets are public fields of the painter, read and written directly here with no range
     * check and no redraw.
     */
    public final int getOffsetX() {
        return overlay.offsetX;
    }

    public final int getOffsetY() {
        return overlay.offsetY;
    }

    public final void setOffsetX(int offsetX) {
        this.overlay.offsetX = offsetX;
    }

    public final void setOffsetY(int offsetY) {
        this.overlay.offsetY = offsetY;
    }

    public final void setText(String text) {
        this.overlay.setText(text);
    }

    public final void setTextSize(float size) {
        this.overlay.setTextSize(size);
    }

    public final void setFontStyle(String style, float weight) {
        this.overlay.setFontStyle(style, weight);
    }

    public final void setTextColor(String color) {
        this.overlay.setTextColor(color);
    }

    public final void setStrokeWidth(float width) {
        this.overlay.setStrokeWidth(width);
    }

    public final void setStrokeStyle(String type, float dashPhase) {
        this.overlay.setStrokeStyle(type, dashPhase);
    }

    public final void clear() {
        this.overlay.clear();
    }

    /**
     * Same final step that drawBitmapAt in BaseMapView takes after drawing onto the map canvas:
     * the base bitmap is passed to setImageBitmap, and the subclass implementation decides how it
     * is shown.
     */
    public final void refreshImage() {
        mapView.setImageBitmap(mapView.getBaseBitmap());
    }
}
