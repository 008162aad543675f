/*
 * Runs a moving gradient across the text. The first time the view gets a nonzero width, its text
 * Paint receives a horizontal three-color gradient as wide as the view. Each onDraw then shifts
 * that gradient by a fifth of the width and schedules another draw 100 ms later, so the sweep
 * repeats for as long as the view keeps drawing.
 */
package com.mitaro.greenroad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientTextView extends TextView {
	private Paint paint;
	private Matrix matrix;
	private LinearGradient gradient;
	private int gradientWidth = 0;
	private int scrollOffset = 0;

	public GradientTextView(Context context) {
		super(context);
	}

	public GradientTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// gradientWidth stays 0 until a positive measured width arrives, so the shader is built
		// once. Later size changes keep the first width.
		if (gradientWidth == 0) {
			gradientWidth = getMeasuredWidth();
			if(gradientWidth > 0){
				paint = getPaint();
				gradient = new LinearGradient(0, 0, gradientWidth, 0, new int[] { 0xFFFF0000, 0x00FFFFFF, 0xFFFF0000 }, null, Shader.TileMode.CLAMP);
				paint.setShader(gradient);
				matrix = new Matrix();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(matrix != null){
			// With a width of 500, the offset goes 100, 200 and so on up to 1000. Then 1100
			// exceeds 1000 and wraps to -500, restarting the sweep from left of the text.
			scrollOffset = scrollOffset + gradientWidth / 5;
			if (scrollOffset > gradientWidth * 2) {
				scrollOffset = -gradientWidth;
			}
			matrix.setTranslate(scrollOffset, 0);
			gradient.setLocalMatrix(matrix);
			// Requests the next frame, which keeps the loop running.
			postInvalidateDelayed(100);
		}
	}

}
