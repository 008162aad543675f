package com.mitaro.greenroad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid that measures all its rows, so that it shows its full height inside a scrolling page. */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
