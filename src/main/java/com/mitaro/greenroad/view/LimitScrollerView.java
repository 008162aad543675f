/*
 * Ticker that shows one adapter item at a time and replaces its only child whenever show runs. The
 * next runnable advances the index and posts itself again every PERIOD milliseconds, so scrolling
 * goes on until stopScroll removes it. startScroll restarts from item 0. currentIndex is shared by
 * the runnable, the tap handler and getCurrentIndex, and each show wraps it into the adapter's
 * range.
 */
package com.mitaro.greenroad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A one-line ticker: it shows the adapter's items one at a time, the next every three seconds while it
 * scrolls. A tap tells the item click listener; each change tells the scroll listener the index shown.
 */
public class LimitScrollerView extends FrameLayout {
    private static final long PERIOD = 3000;
    private DataAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnScrollChangedListener onScrollChangedListener;
    private int currentIndex;
    /**
     * Advances by one and posts itself again, so a single posted instance keeps the ticker
     * running.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(currentIndex + 1);
            postDelayed(this, PERIOD);
        }
    };

    public LimitScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is passed, boxed, as the click data; nothing is reported while there
                // is no item to show.
                if (onItemClickListener != null && adapter != null && adapter.getCount() > 0) {
                    onItemClickListener.onItemClick(currentIndex);
                }
            }
        });
    }

    public void setDataAdapter(DataAdapter adapter) {
        this.adapter = adapter;
        // Shows the first item at once but starts no timer; startScroll is needed for that.
        show(0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Shows the first item again and moves on from it. */
    public void startScroll() {
        // Removing first keeps a repeated call from posting the runnable twice, which would
        // advance two items per period.
        removeCallbacks(next);
        show(0);
        postDelayed(next, PERIOD);
    }

    public void stopScroll() {
        removeCallbacks(next);
    }

    private void show(int index) {
        // The old item is removed even when there is nothing new to show, so an empty or missing
        // adapter leaves the ticker blank.
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Example: with 3 items, index 3 becomes 0, so moving on from the last item wraps to the
        // first.
        currentIndex = index % adapter.getCount();
        View item = adapter.getView(currentIndex);
        // A non-clickable item lets the tap reach this view's own click listener.
        item.setClickable(false);
        addView(item);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrolled(currentIndex);
        }
    }

    public interface DataAdapter {
        int getCount();

        View getView(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(Object data);
    }

    public interface OnScrollChangedListener {
        void onScrolled(int currentIndex);
    }
}
