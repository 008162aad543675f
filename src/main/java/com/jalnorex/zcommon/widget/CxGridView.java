/*
 * A GridView that measures itself tall enough for all its rows instead of scrolling within a
 * limited height.
 */
package com.jalnorex.zcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义GridView
 */

public class CxGridView extends GridView {

    public CxGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CxGridView(Context context) {
        super(context);
    }

    public CxGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /* 设置不滚动 */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Integer.MAX_VALUE >> 2 fits the MeasureSpec size bits, since the top two bits hold the
        // mode, and AT_MOST lets the grid report its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
