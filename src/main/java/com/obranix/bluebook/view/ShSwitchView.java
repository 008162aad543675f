/*
 * Draws a pill-shaped on/off switch and flips it on each tap. The view registers itself as its own
 * click listener, so a tap runs onClick: it flips the state, redraws, then tells the registered
 * listener the new state. setOn changes the state quietly, without calling the listener.
 */
package com.obranix.bluebook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch: a tap flips it and tells the listener; green when on, grey when off. */
public class ShSwitchView extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;
    private OnSwitchStateChangeListener listener;

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering itself here means an outside setOnClickListener call replaces this view, and
        // taps then stop toggling it.
        setOnClickListener(this);
        setMinimumWidth((int) (48 * getResources().getDisplayMetrics().density));
        setMinimumHeight((int) (28 * getResources().getDisplayMetrics().density));
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state is flipped before the listener runs, so isOn() inside the callback already
        // returns the new value.
        setOn(!on);
        if (listener != null) {
            listener.onSwitchStateChange(on);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view always takes its minimum size, 48 by 28 dp.
        setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth();
        paint.setColor(on ? 0xFF2E9E4F : 0xFFBBBBBB);
        // A corner radius of half the height turns both ends of the track into semicircles.
        canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob is inset 3 px from the track's edge. At 48 by 28 px it has radius 11 and centre
        // x 34 when on, or 14 when off.
        canvas.drawCircle(on ? w - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }
}
