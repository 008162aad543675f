/*
 * A ScrollView that reports its vertical scroll offset to one registered listener each time the
 * scroll position changes.
 */
package com.mitaro.greenroad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 说明 滚动监听
 */
public class ObservableScrollView extends ScrollView {

    private OnScrollListener scrollListener;

    public interface OnScrollListener {
        void onScrollY(int scrollY);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int scrollY, int oldl, int oldt) {
        super.onScrollChanged(l, scrollY, oldl, oldt);
        // Runs after the superclass update. Only the new vertical offset is passed, and with no
        // listener the scroll proceeds without a callback.
        if (scrollListener != null) {
            scrollListener.onScrollY(scrollY);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
