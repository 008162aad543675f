package com.jalnorex.zmap.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.ImageView;

import com.jalnorex.zmap.util.BitmapUtils;

/**
 * An ImageView backed by an off-screen bitmap and canvas that painters draw on.
 */
public class LayerImageView extends ImageView
{
	private Context context;
	private Bitmap baseBitmap = null;
	private Canvas baseCanvas = null;
	private Paint basePaint = null;

	public LayerImageView(Context context)
	{
		super(context);
		this.context = context;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Released on detach, after which the getters return null for the bitmap and canvas until
		// initBitmap runs again. baseCanvas is still null here if initBitmap never ran, so it is
		// checked before use.
		BitmapUtils.recycleBitmap(baseBitmap);
		baseBitmap = null;
		if (baseCanvas != null)
			baseCanvas.setBitmap(null);
		baseCanvas = null;
		
		this.setImageBitmap(null);
		this.setImageDrawable(null);
		this.draw(null);
	}

	public void resize(int screenW, int screenH)
	{
		// ARGB_4444 uses 2 bytes per pixel, so a 1080 × 1920 layer takes about 4.1 MB.
		baseBitmap = Bitmap.createBitmap(screenW, screenH,
				Bitmap.Config.ARGB_4444);
		baseCanvas = new Canvas(baseBitmap);
		basePaint = new Paint();
	}

	public void clearCanvas(Canvas canvas)
	{
		Paint paint = new Paint();
		// CLEAR wipes every pixel of the given canvas to transparent, whatever the paint colour.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawPaint(paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
	}
	public Canvas getCanvas()
	{
		return baseCanvas;
	}
	public Paint getBasePaint()
	{
		return basePaint;
	}
	public Bitmap getBaseBitmap()
	{
		return baseBitmap;
	}
}
