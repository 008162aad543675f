/*
 * Vertical ticker. setData turns each string into a centered white TextView row. A Timer then,
 * after a first 2-second delay and every 2 seconds after that, posts a rotation through a Handler
 * bound to the thread that built the view. Each rotation moves the first row to the end, so the
 * lines cycle upward. Click listeners keep each item's original index, so reported positions stay
 * tied to the data after rotation. The timer is cancelled when the view leaves the window.
 */
package com.mitaro.greenroad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VerticalScrolledListview extends LinearLayout {
    private Context context;
    private List<String> items = new ArrayList<>();
    private VerticalScrolledListview.OnItemClickListener itemClickListener;
    private Timer timer;

    public VerticalScrolledListview(Context context) {
        super(context);
        init(context);
    }

    public VerticalScrolledListview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(List<String> data) {
        // Keeps the caller's list itself rather than a copy.
        this.items = data;
        // Removes old rows before building new ones. With null or empty data the view stays empty
        // and the timer is left as it was.
        removeAllViews();
        refreshItems();
    }

    private void refreshItems() {
        if (items == null || items.size() == 0) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            TextView tv;
            // Final copy of i, so the click listener reports the item's index in the data rather
            // than the row's current place.
            final int position = i;
            tv = new TextView(context);
            tv.setText(items.get(i));
            tv.setPadding(0, 0, 0, 10);
            tv.setGravity(Gravity.CENTER);
            // Size 13 in scaled pixels, the unit that setTextSize(float) uses.
            tv.setTextSize(13);
            tv.setTextColor(Color.WHITE);
            this.addView(tv);
            tv.setClickable(true);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

        }
        // Restarts the timer each time the rows are rebuilt.
        startAutoScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    // 离开窗口时停止滚动
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops further ticks once the view is detached.
        if (timer != null) {
            timer.cancel();
        }
    }

    // 开启滚动效果
    public void startAutoScroll() {
        // Cancels an earlier timer, so only one timer drives this view.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the view change is posted to
                // the handler instead of done here.
                handler.post(scrollRunnable);
            }
        };

        // First tick after 2000 ms, then one every 2000 ms.
        timer.schedule(task, 2000, 2000);

    }

    Handler handler = new Handler();

    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {

            rotateFirstChild(VerticalScrolledListview.this);
        }
    };

    // 旋转
    public void rotateFirstChild(final ViewGroup group) {
        // Does nothing without children. The loop acts only at index 0, so each call posts one
        // move.
        if (group.getChildCount() == 0)
            return;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (i == 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the first child when the posted runnable runs. Removing it and
                        // adding it back puts it last.
                        TextView tv = (TextView) group.getChildAt(0);
                        group.removeView(group.getChildAt(0));
                        group.addView(tv);
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(
            VerticalScrolledListview.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

}
