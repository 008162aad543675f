/*
 * Draws a row of five star outlines, coloured gold up to the stored mark and grey after it.
 * setStarMark clamps the value and asks for a redraw, and onDraw builds each star as a ten-point
 * path sized to the view's height.
 */
package com.obranix.bluebook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Five stars, filled up to the mark (0..5, halves allowed). */
public class StarView extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mark;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (16 * getResources().getDisplayMetrics().density));
        setMinimumWidth((int) (90 * getResources().getDisplayMetrics().density));
    }

    public void setStarMark(float mark) {
        // Clamped to 0..5: a mark of 7 is stored as 5, and a mark of -1 as 0.
        this.mark = Math.max(0, Math.min(5, mark));
        invalidate();
    }

    public float getStarMark() {
        return mark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always the minimum size of 90 by 16 dp, whatever the parent offers.
        setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        for (int i = 0; i < 5; i++) {
            // A star turns gold once the mark reaches its midpoint. A mark of 3.5 colours stars 0
            // to 3 (3 + 0.5 ≤ 3.5), while 3.4 colours only three.
            paint.setColor(i + 0.5f <= mark ? 0xFFFFB300 : 0xFFDDDDDD);
            // Centres are 1.1 heights apart. At 16 px high the last star ends at 4 × 17.6 + 16 =
            // 86.4 px, inside the 90 px minimum width.
            canvas.drawPath(star(i * size * 1.1f + size / 2, size / 2, size / 2), paint);
        }
    }

    private static Path star(float cx, float cy, float r) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            // Starts at the top (π/2) and steps 36°, alternating outer and inner points, which
            // gives five tips.
            double a = Math.PI / 2 + i * Math.PI / 5;
            float rr = i % 2 == 0 ? r : r * 0.45f;
            // y is subtracted because screen y grows downwards; adding it would draw the star
            // upside down.
            float x = (float) (cx + rr * Math.cos(a)), y = (float) (cy - rr * Math.sin(a));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
