/*
 * Callbacks through which a scrolling view reports reaching its top or bottom and each scroll
 * offset change.
 */
package com.jalnorex.zcommon.widget;

/**
 * 监听滚动事件
 */

public interface ScrollChangedListener {
    //up
    void onScrollTop();

    //down
    void onScrollBottom();

    void onScrollChanged(int l,int t,int oldl,int oldt);
}
