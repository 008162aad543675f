/*
 * Immutable pairing of a route type string with its bitmap, fixed in the constructor.
 */
package com.jalnorex.greenwayguide.domain.struct;

import android.graphics.Bitmap;

/**
 * Description:路径类型图片 <br/>
 */
public class RouteTypeBitmap {
    private String m_Type;
    private Bitmap m_Bitmap;
    public RouteTypeBitmap(String type, android.graphics.Bitmap bitmap) {
        super();
        m_Type      = type;
        m_Bitmap    = bitmap;
    }

    public String getType() {
        return m_Type;
    }

    public Bitmap getBitmap() {
        return m_Bitmap;
    }
}
