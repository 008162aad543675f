/*
 * Draws a square thumb whose place follows progress. A touch sets progress from its height in the
 * view and tells the listener of the drag and, on a change, the progress and list index. count
 * holds the list size and is set from outside.
 */
package com.obranix.bluebook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A vertical fast-scroll bar: dragging its thumb reports the progress 0..100 and the matching list index. */
public class MyScrollBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnBarListener listener;
    private int progress;
    /**
     * Package-private; ScrollBarListView writes the list's item total here on each scroll.
     */
    int count;

    public MyScrollBar(Context context) {
        this(context, null);
    }

    public MyScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2F69FF);
    }

    public void setOnBarListener(OnBarListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // Only redraws; it doesn't notify the listener, so the owning list can move the thumb
        // without a loop.
        this.progress = progress;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch height as a percent of the view, clamped to 0..100. Math.max(1, …) avoids
        // dividing by a zero height before layout.
        int p = (int) Math.max(0, Math.min(100, event.getY() * 100 / Math.max(1, getHeight())));
        if (listener != null) {
            // Reports a drag in progress for every action but the lift of the finger.
            listener.onBarControled(event.getActionMasked() != MotionEvent.ACTION_UP);
            if (p != progress) {
                setProgress(p);
                // The index scales progress by count: with 200 items, 50 gives 100, and 100 gives
                // 200, clamped to 199. With no items it gives 0.
                listener.onBarProgressChanged(this, p, Math.min(Math.max(0, count - 1), p * count / 100));
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The thumb is a square as wide as the view. Its top travels from 0 to height minus width,
        // so at 100 it sits at the bottom.
        float y = progress * (getHeight() - getWidth()) / 100f;
        canvas.drawRect(0, y, getWidth(), y + getWidth(), paint);
    }

    public interface OnBarListener {
        void onBarProgressChanged(MyScrollBar bar, int progress, int index);

        void onBarControled(boolean bControled);
    }
}
