/*
 * ImageView that frees its own bitmap, canvas and displayed image once it is detached from the
 * window.
 */
package com.jalnorex.zmap.map.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.jalnorex.zmap.util.BitmapUtils;

/**
 * 在onDetachedFromWindow()时释放位图、画布和可绘制对象的ImageView
 */
public class RecyclingImageView extends ImageView {

	private Bitmap bitmap;
	private Canvas canvas;

	protected RecyclingImageView(Context context) {
		super(context);
	}

	/**
	 * 视图从窗口分离时释放位图和可绘制对象
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// free bitmap data
		BitmapUtils.recycleBitmap(bitmap);
		bitmap = null;
		if (canvas != null) {
			// Unbinding the canvas first keeps it from referencing the recycled bitmap.
			canvas.setBitmap(null);
		}
		canvas = null;

		// free drawable data
		setImageBitmap(null);
		setImageDrawable(null);
	}


}
