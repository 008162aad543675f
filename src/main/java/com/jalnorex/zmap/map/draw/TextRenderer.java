/*
 * Draws text labels on a given canvas, either plain, centred inside a rounded box, or shifted
 * right of an anchor point. Two paints hold the text and box styles; both start from fixed
 * defaults and can be changed, reset or re-initialised between calls.
 */
package com.jalnorex.zmap.map.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class TextRenderer {

  private Canvas canvas;
  private Bitmap bitmap;

  private Paint textPaint, boxPaint;

  public TextRenderer(Canvas canvas, Bitmap bitmap) {
    this.canvas = canvas;
    this.bitmap = bitmap;

    textPaint = new Paint();
    boxPaint = new Paint();

    initTextPaint();
    initBoxPaint();
  }

  public void resetTextPaint() {
    textPaint.reset();
  }

  public void resetBoxPaint() {
    boxPaint.reset();
  }

  public void initTextPaint() {
    textPaint.setARGB(255, 0, 0, 0);
    textPaint.setStrokeWidth(2);
    textPaint.setTextSize(30);
    // Text defaults to opaque black at 30 px without anti-aliasing, while the box paint is
    // anti-aliased.
    textPaint.setAntiAlias(false);
    textPaint.setStyle(Paint.Style.FILL);
  }

  public void initBoxPaint() {
    boxPaint.setARGB(160, 103, 189, 255);
    boxPaint.setStrokeWidth(1);
    boxPaint.setAntiAlias(true);
    boxPaint.setStyle(Paint.Style.FILL);
  }

  public void setTextColor(int alpha, int red, int green, int blue) {
    textPaint.setARGB(alpha, red, green, blue);
  }

  public void setTextSize(int size) {
    textPaint.setTextSize(size);
  }

  public void setBoxColor(int alpha, int red, int green, int blue) {
    boxPaint.setARGB(alpha, red, green, blue);
  }

  public void setTextStrokeWidth(float width) {
    textPaint.setStrokeWidth(width);
  }

  public void drawText(float x, float y, String text) {
    // y is the text baseline, not its top.
    canvas.drawText(text, x, y, textPaint);
  }

  public void drawTextWithBox(float x, float y, String text) {
    Rect boundaryRect = new Rect();
    // 测量文本的尺寸
    textPaint.getTextBounds(text, 0, text.length(), boundaryRect);

    // The box is centred on (x, y) with 10 px padding, and halves use integer division. For text
    // bounds 60x20 at (100, 100) the box spans (60, 80) to (140, 120) with corner radius 20, and
    // the text starts at x 70 with baseline 105.
    RectF boxRect = new RectF(x - (boundaryRect.width() / 2) - 10, y - (boundaryRect.height() / 2) - 10,
                x + (boundaryRect.width() / 2) + 10, y + (boundaryRect.height() / 2) + 10);

    canvas.drawRoundRect(boxRect, (boundaryRect.height() / 2) + 10, (boundaryRect.height() / 2) + 10, boxPaint);
    canvas.drawText(text, x - (boundaryRect.width() / 2), y + (boundaryRect.height() / 2) - 5, textPaint);
  }

  public void drawTextWithOffset(float x, float y, String text) {
    Rect boundaryRect = new Rect();
    // 测量文本的尺寸
    textPaint.getTextBounds(text, 0, text.length(), boundaryRect);

    // Text starts 20 px right of x, with its baseline raised half the text height above y.
    canvas.drawText(text, x + 20, y - (boundaryRect.height() / 2), textPaint);
  }

}
