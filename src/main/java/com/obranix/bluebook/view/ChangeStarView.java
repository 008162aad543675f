/*
 * Sets StarView's mark from the touch position on every touch event and tells the listener only
 * when the mark changes.
 */
package com.obranix.bluebook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** Stars the user sets by touching them: the touched star and those before it fill. */
public class ChangeStarView extends StarView {
    private OnStarChangeListener listener;

    public ChangeStarView(Context context) {
        this(context, null);
    }

    public ChangeStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each star is taken as 1.1 times the view's height wide. With height 40, x = 100 gives
        // 100 / 44 ≈ 2.27, rounded up to 3 stars.
        float star = (float) Math.ceil(event.getX() / (getHeight() * 1.1f));
        // Clamping keeps at least one star, even for a touch left of the first, and at most five.
        star = Math.max(1, Math.min(5, star));
        if (star != mark) {
            setStarMark(star);
            if (listener != null) {
                listener.onStarChange(star);
            }
        }
        // Consumes every touch, so the moves after the first touch keep coming here.
        return true;
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
