/*
 * Stacks a ListView and a MyScrollBar in a FrameLayout and links the two. A drag on the bar
 * selects the matching row, and each scroll of the list moves the thumb and updates the bar's item
 * count. Each event is also passed on to a listener set from outside. Callers reach the list and
 * bar through the getters; the bar must be made visible before it can be used.
 */
package com.obranix.bluebook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A ListView with a fast-scroll bar at its right edge (hidden until shown): moving the bar moves the list,
 * scrolling the list moves the bar.
 */
public class ScrollBarListView extends FrameLayout {
    private final ListView listView;
    private final MyScrollBar scrollBar;
    private MyScrollBar.OnBarListener barListener;
    private AbsListView.OnScrollListener scrollListener;

    public ScrollBarListView(Context context) {
        this(context, null);
    }

    public ScrollBarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        scrollBar = new MyScrollBar(context);
        // Hidden at first; callers show it through getScrollBar.
        scrollBar.setVisibility(View.GONE);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 16 dp wide, converted with the screen density.
        int width = (int) (16 * getResources().getDisplayMetrics().density);
        addView(scrollBar, new LayoutParams(width, LayoutParams.MATCH_PARENT, android.view.Gravity.END));
        scrollBar.setOnBarListener(new MyScrollBar.OnBarListener() {
            @Override
            public void onBarProgressChanged(MyScrollBar bar, int progress, int index) {
                // setSelection jumps the list to the row and fires onScroll, which sets the thumb
                // again from the list's own position.
                listView.setSelection(index);
                if (barListener != null) {
                    barListener.onBarProgressChanged(bar, progress, index);
                }
            }

            @Override
            public void onBarControled(boolean controled) {
                if (barListener != null) {
                    barListener.onBarControled(controled);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, state);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Keeps the bar's count equal to the list's total, so the bar maps progress onto
                // the current rows.
                scrollBar.count = total;
                // A list that fits on screen leaves the thumb where it is.
                if (total > visible) {
                    // Progress is the first visible row over the rows that can scroll past. With
                    // 120 rows and 20 visible, first row 50 gives 50 * 100 / 100 = 50.
                    scrollBar.setProgress(first * 100 / Math.max(1, total - visible));
                }
                if (scrollListener != null) {
                    scrollListener.onScroll(view, first, visible, total);
                }
            }
        });
    }

    public ListView getListView() {
        return listView;
    }

    public View getScrollBar() {
        return scrollBar;
    }

    /**
     * Gets the bar's events after the list has already jumped to the row.
     */
    public void setOnBarScrollListener(MyScrollBar.OnBarListener listener) {
        barListener = listener;
    }

    /**
     * Gets the list's scroll events after the bar has been updated.
     */
    public void setOnListViewScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }
}
