/*
 * Draws the image as usual and then strokes a 3-pixel, anti-aliased rounded-rectangle border
 * around the canvas clip bounds on every draw, using a color and corner radii set at construction,
 * with the color changeable later.
 */
package com.jalnorex.greenwayguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 矩形方框图片显示控件
 */

public class CxRectImageView extends ImageView {
    private Canvas m_Canvas = null;
    private Rect m_clipRect;
    private int m_iRectColor;
    private float m_XRadius;
    private float m_YRadius;

    public CxRectImageView(Context context, int color, float x, float y) {
        super(context);
        m_iRectColor = color;
        m_XRadius = x;
        m_YRadius = y;
    }

    /** From a layout: a white border with corners of radius 8. */
    public CxRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_iRectColor = Color.WHITE;
        m_XRadius = 8;
        m_YRadius = 8;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawRectBound draws on this stored canvas, so it has to be assigned before that call in
        // each draw pass.
        m_Canvas = canvas;
        super.onDraw(m_Canvas);

        // 画矩形框
        m_clipRect = m_Canvas.getClipBounds();
        // The border follows the clip bounds rather than the view size, so a partial redraw
        // strokes the border around just the dirty region.
        drawRectBound(m_clipRect);
    }

    private void drawRectBound(Rect rect) {
        RectF rectF = new RectF(rect);
        Paint paint = new Paint();
        paint.setColor(m_iRectColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
        m_Canvas.drawRoundRect(rectF, m_XRadius, m_YRadius, paint);
    }

    /**
     * Only records the color; the new border appears on the next onDraw, since nothing here
     * requests a redraw.
     */
    public void drawRectBoundByColor(int color) {
        m_iRectColor = color;
    }
}
