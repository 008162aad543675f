/*
 * Glide bitmap transformation that redraws an image with rounded corners. The radius is given in
 * dp and turned into pixels once, in the constructor. transform draws the source through a shader
 * into a bitmap of the same size, and getId exposes the radius for caching.
 */
package com.mitaro.greenroad.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角变换
 */

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Corner radius in pixels for this instance.
     */
    private float cornerRadius = 0f;

    public RoundedCornersTransformation(Context context, int cornerRadius) {
        super(context);
        // Uses the system display density, not the context's: 4 dp at density 3.0 becomes 12.0 px.
        this.cornerRadius = cornerRadius * Resources.getSystem().getDisplayMetrics().density;
    }

    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the output keeps the source bitmap's size.
        return toRoundedBitmap(pool, toTransform);
    }

    /**
     * 获取圆角 bitmap
     * @param pool 位图池
     * @param bitmap 原 bitmap
     * @return
     */
    private Bitmap toRoundedBitmap(BitmapPool pool, Bitmap bitmap){

        if(bitmap == null){
            return null;
        }

        // A pooled bitmap of the same size is reused when one is available; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        // Only the area inside the rounded rectangle is drawn from the source, and anti-aliasing
        // smooths the curved edges.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        return result;
    }

    @Override
    public String getId() {
        // The class name plus the radius is the id, so instances with different radii get distinct keys.
        return getClass().getName() + cornerRadius;
    }

}
