/*
 * Draws a gauge made of three layers. A background arc of 270 degrees starts at 135 degrees, a
 * second arc sits over it and its sweep is animated toward the current progress, and the progress
 * number is centered in the view with a hint line below it. setProgress drives everything: it
 * turns the old and new values into sweep angles and starts a ValueAnimator that writes
 * progressSweep and invalidates on every frame. It then stores the new number and its text size
 * for onDraw. Each draw helper builds its own Paint and reads the shared fields strokeWidth, text,
 * textSize and progressSweep.
 */
package com.mitaro.greenroad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.mitaro.greenroad.R;

/**
 * CircleProgressView

 * 圆形加载进度
 *
 */
public class CircleProgressView extends View {

    /**
     * Stroke width in pixels, computed through dpToPx when the view is constructed, so it depends
     * on display density. It also insets the arc rectangle so the thick stroke is not cut off at
     * the view's edge.
     */
    private float strokeWidth = dpToPx(14);
    /**
     * Stays 0 until setProgress calls setTextSize.
     */
    private float textSize = 0;
    /**
     * Last progress value as text. setProgress parses it back to find where the next animation
     * starts, so it must hold a number or be empty.
     */
    private String text = "";
    private float startAngle = 135;
    private float sweepAngle = 270;
    /**
     * Current sweep of the progress arc in degrees, from 0 up to sweepAngle. Only the animator's
     * update listener writes it.
     */
    private float progressSweep = 0;//进度的角度
    private int animationDuration = 3000;//动画时间

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half the width serves both as radius and as horizontal center. The arc rectangle is a
        // square as wide as the view, inset by strokeWidth on every side, so the view's height is
        // not used for the arc.
        float arcSize = getWidth() / 2;
        float left = strokeWidth;
        float top = strokeWidth;
        float right = arcSize * 2 - strokeWidth; //两倍半径 - 画笔宽度
        float bottom = arcSize * 2 - strokeWidth;
        RectF rectF = new RectF(top, left, right, bottom);

        // Order matters: the background arc is drawn first so the progress arc paints over it, and
        // the texts go on top of both.
        drawBackgroundArc(canvas,rectF);
        drawProgressArc(canvas, rectF);
        drawValueText(canvas, arcSize);
        drawHint(canvas, arcSize);

    }

    /**
     * 画底部背景
     * @param canvas
     * @param arcRect 位置
     */
    private void drawBackgroundArc(Canvas canvas, RectF arcRect) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.yellow));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        // useCenter false strokes only the curve instead of a pie wedge, and the round cap rounds
        // both ends.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
    }

    //画红色进度
    private void drawProgressArc(Canvas canvas, RectF arcRect) {
        Paint paint = new Paint();
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(this.getResources().getColor(R.color.red));
        // Uses the same start angle as the background, so progress grows clockwise from the
        // background's starting end.
        canvas.drawArc(arcRect, startAngle, progressSweep, false, paint);
    }

    //画数字
    private void drawValueText(Canvas canvas, float arcSize) {
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        paint.setColor(this.getResources().getColor(R.color.red));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // x is the center because the paint is center-aligned. The baseline sits half the text
        // height below the vertical middle, which centers the digits vertically.
        canvas.drawText(text,arcSize,getHeight() / 2 + bounds.height() / 2,paint);
    }

    //画文字
    private void drawHint(Canvas canvas, float arcSize) {
        Paint paint = new Paint();
        String hint = "";
        paint.setTextSize(dpToPx(16));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.grey));
        Rect bounds = new Rect();
        paint.getTextBounds(hint, 0, hint.length(), bounds);
        // Places the hint below the number: its baseline is the vertical middle plus the hint's
        // own height plus the number's height from measureTextHeight.
        canvas.drawText(hint,arcSize,getHeight() / 2 + bounds.height() + measureTextHeight(textSize),paint);
    }

    //文字的高度
    public int measureTextHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
    /**
     * dp转px  dp值*屏幕密度
     */
    private int dpToPx(float dipValue) {
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. With density 2.75, 14 dp gives 38.5 + 0.5 = 39 px. With
        // density 1.5, -3 dp gives -4.5 - 0.5 = -5 px.
        int pxValue = (int) (dipValue * scale + 0.5f * (dipValue >= 0 ? 1 : -1));
        return pxValue;
    }
	/**
	 * 进度动画效果
	 */
    public void setProgress(int maxProgress,int progress){
    	// maxProgress must be nonzero: with 0 the float divisions below produce infinite or NaN
    	// angles instead of a sweep.
    	if(progress > maxProgress) progress = maxProgress;
    	// 尚未设置过进度时从0开始
    	animateProgress((text.isEmpty() ? 0 : Float.valueOf(text))/maxProgress*sweepAngle,
    			progress/(float)maxProgress*sweepAngle, animationDuration);
		// Updated only after the animation starts, because the start angle is computed from the
		// previous text. For example, with previous text 40, setProgress(100, 70) animates from
		// 40/100*270 = 108 to 70/100*270 = 189 degrees.
		this.text = String.valueOf(progress);
		setTextSize(progress);
    }

    /**
     * Animates from begin to end over duration milliseconds. Each frame copies the animated value
     * into progressSweep and calls invalidate, so onDraw picks up the new angle. setTarget
     * receives a boxed copy of the float, so only the listener actually changes the field.
     */
    private void animateProgress(float begin,float end,int duration){
    	ValueAnimator valueAnimator = ValueAnimator.ofFloat(begin, end);
		valueAnimator.setDuration(duration);
		valueAnimator.setTarget(progressSweep);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				progressSweep = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
		valueAnimator.start();
    }
    //根据进度文字的长度改变文字大小
    public void setTextSize(int progress){
        int length = String.valueOf(progress).length();
        if(length <= 4){
        	textSize = dpToPx(50);
        }else if(length >4 && length <= 6){
        	textSize = dpToPx(40);
        }else if(length > 6 && length <=8 ){
        	textSize = dpToPx(30);
        } else if(length > 8 ){
        	textSize = dpToPx(25);
        }
    }
}
