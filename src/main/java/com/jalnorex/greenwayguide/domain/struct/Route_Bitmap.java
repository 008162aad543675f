/*
 * Mutable holder for a bitmap, an x and y position and a Paint, the same four values that
 * Canvas.drawBitmap(Bitmap, float, float, Paint) takes. Fields stay null or 0 until their setters
 * run.
 */
package com.jalnorex.greenwayguide.domain.struct;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * Description: 图片<br/>
 */

public class Route_Bitmap {
    private Bitmap m_Bitmap;
    private float m_fX;
    private float m_fY;
    private Paint m_Paint;

    public void setBitmap(Bitmap bitmap)
    {
        m_Bitmap = bitmap;
    }
    public void setX(float x)
    {
        m_fX = x;
    }
    public void setY(float y)
    {
        m_fY = y;
    }
    public void setPaint(Paint p)
    {
        m_Paint = p;
    }

    public Bitmap getBitmap()
    {
        return m_Bitmap;
    }

    public float getX()
    {
        return m_fX;
    }
    public float getY()
    {
        return m_fY;
    }
    public Paint getPaint()
    {
        return m_Paint;
    }
}
