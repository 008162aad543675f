/*
 * Blurs a bitmap and returns the result at half its width and height. The source is scaled down
 * first, then blurred with the RenderScript blur intrinsic on API 17 and above, or otherwise with
 * a Java stack blur that runs a horizontal pass into per-channel arrays and a vertical pass back
 * into the pixel array.
 */
package com.obranix.bluebook.blurbehind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@SuppressWarnings("deprecation")
public class Blur {

    /**
     * Uses a fixed radius of 10.
     */
    public static Bitmap apply(Context context, Bitmap bitmap) {
        return apply(context, bitmap, 10);
    }

    @SuppressLint("NewApi")
    public static Bitmap apply(Context context, Bitmap sentBitmap,
                               int radius) {
        // Halves each side with integer division, e.g. 1081x1920 becomes 540x960; this unfiltered
        // smaller bitmap, not sentBitmap, is what gets blurred and returned.
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, sentBitmap.getWidth() / 2, sentBitmap.getHeight() / 2, false);
        // JELLY_BEAN is API 16, so the strict comparison takes the RenderScript branch from API
        // 17, where ScriptIntrinsicBlur is available.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // RenderScript intrinsic blur on newer devices

            final RenderScript rs = RenderScript.create(context);

            final Allocation input = Allocation.createFromBitmap(rs, bitmap,
                    Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);

            final Allocation output = Allocation.createTyped(rs,
                    input.getType());

            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs,
                    Element.U8_4(rs));

            // The intrinsic accepts radii above 0 and up to 25 only; values outside raise an
            // exception here instead of returning null.
            script.setRadius(radius);

            script.setInput(input);

            script.forEach(output);

            output.copyTo(bitmap);
            script.destroy();
            input.destroy();
            output.destroy();
            rs.destroy();

        } else {
            // Software stack blur: a horizontal pass followed by a vertical pass
            if (radius < 1) {
                // Software branch only: a zero or negative radius yields null.
                return null;
            }

            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            int[] pix = new int[w * h];
            bitmap.getPixels(pix, 0, w, 0, 0, w, h);

            int wm = w - 1;
            int hm = h - 1;
            int wh = w * h;
            int div = radius + radius + 1;

            int r[] = new int[wh];
            int g[] = new int[wh];
            int b[] = new int[wh];

            int rsum, gsum, bsum, p, yp, yi = 0, yw = 0;

            int vmin[] = new int[Math.max(w, h)];

            int divsum = (div + 1) >> 1;
            // divsum becomes (radius+1) squared, the total of the triangle weights radius+1-|i|;
            // for radius 1 the weights 1, 2, 1 sum to 4.
            divsum *= divsum;
            // Lookup so dv[s] equals s / divsum with no division per channel; the largest sum,
            // 255*divsum, fits in 256*divsum entries. Radius 10 gives divsum 121.
            int dv[] = new int[256 * divsum];
            for (int i = 0; i < 256 * divsum; i++) {
                dv[i] = (i / divsum);
            }

            // Ring buffer of the r, g, b of the window's pixels; stackstart marks the centre slot.
            int[][] stack = new int[div][3];
            int[] stackPointer;
            int stackstart;
            int[] stacksStart;
            int[] stackPoint;
            int rbs;
            int r1 = radius + 1;
            int routVal;
            int goutsum;
            int boutsum;
            int rinsum;
            int ginsum;
            int binsum;

            // Horizontal pass: writes blurred channels to r, g and b, leaving pix intact so its
            // alpha survives for the vertical pass.
            for (int y = 0; y < h; y++) {
                rinsum = ginsum = binsum = routVal = goutsum = boutsum = rsum = gsum = bsum = 0;
                for (int i = -radius; i <= radius; i++) {
                    // Clamping to 0..wm repeats the edge pixels where the window runs off either
                    // end of the row.
                    p = pix[yi + Math.min(wm, Math.max(i, 0))];
                    stackPoint = stack[i + radius];
                    stackPoint[0] = (p & 0xff0000) >> 16;
                    stackPoint[1] = (p & 0x00ff00) >> 8;
                    stackPoint[2] = (p & 0x0000ff);
                    rbs = r1 - Math.abs(i);
                    rsum += stackPoint[0] * rbs;
                    gsum += stackPoint[1] * rbs;
                    bsum += stackPoint[2] * rbs;
                    // Pixels right of centre go into the in sums, the centre and left ones into
                    // the out sums.
                    if (i > 0) {
                        rinsum += stackPoint[0];
                        ginsum += stackPoint[1];
                        binsum += stackPoint[2];
                    } else {
                        routVal += stackPoint[0];
                        goutsum += stackPoint[1];
                        boutsum += stackPoint[2];
                    }
                }
                stackstart = radius;

                for (int x = 0; x < w; x++) {

                    r[yi] = dv[rsum];
                    g[yi] = dv[gsum];
                    b[yi] = dv[bsum];

                    // Subtracting the out total lowers each left-half weight by one, the first
                    // half of moving the triangle one pixel right.
                    rsum -= routVal;
                    gsum -= goutsum;
                    bsum -= boutsum;

                    // Oldest slot in the ring; it leaves the out sums and is refilled with the
                    // pixel entering on the right.
                    stacksStart = stack[(stackstart - radius + div) % div];

                    routVal -= stacksStart[0];
                    goutsum -= stacksStart[1];
                    boutsum -= stacksStart[2];

                    // The entering column depends only on x, so it is computed on the first row
                    // and reused for every later row.
                    if (y == 0) {
                        vmin[x] = Math.min(x + radius + 1, wm);
                    }
                    p = pix[yw + vmin[x]];

                    stacksStart[0] = (p & 0xff0000) >> 16;
                    stacksStart[1] = (p & 0x00ff00) >> 8;
                    stacksStart[2] = (p & 0x0000ff);

                    rinsum += stacksStart[0];
                    ginsum += stacksStart[1];
                    binsum += stacksStart[2];

                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;

                    stackstart = (stackstart + 1) % div;
                    stackPointer = stack[(stackstart) % div];

                    routVal += stackPointer[0];
                    goutsum += stackPointer[1];
                    boutsum += stackPointer[2];

                    rinsum -= stackPointer[0];
                    ginsum -= stackPointer[1];
                    binsum -= stackPointer[2];

                    yi++;
                }
                yw += w;
            }

            for (int x = 0; x < w; x++) {
                rinsum = ginsum = binsum = routVal = goutsum = boutsum = rsum = gsum = bsum = 0;
                // Starts radius rows above the top; Math.max(0, yp) below maps those rows to row
                // 0.
                yp = -radius * w;
                for (int i = -radius; i <= radius; i++) {
                    yi = Math.max(0, yp) + x;

                    stackPoint = stack[i + radius];

                    stackPoint[0] = r[yi];
                    stackPoint[1] = g[yi];
                    stackPoint[2] = b[yi];

                    rbs = r1 - Math.abs(i);

                    rsum += r[yi] * rbs;
                    gsum += g[yi] * rbs;
                    bsum += b[yi] * rbs;

                    if (i > 0) {
                        rinsum += stackPoint[0];
                        ginsum += stackPoint[1];
                        binsum += stackPoint[2];
                    } else {
                        routVal += stackPoint[0];
                        goutsum += stackPoint[1];
                        boutsum += stackPoint[2];
                    }

                    // Stops at the last row, so rows past the bottom repeat it; with h = 3 and
                    // radius 10, yp stays at 2*w.
                    if (i < hm) {
                        yp += w;
                    }
                }
                yi = x;
                stackstart = radius;
                for (int y = 0; y < h; y++) {
                    pix[yi] = (0xff000000 & pix[yi]) | (dv[rsum] << 16)
                            | (dv[gsum] << 8) | dv[bsum];

                    rsum -= routVal;
                    gsum -= goutsum;
                    bsum -= boutsum;

                    stacksStart = stack[(stackstart - radius + div) % div];
                    routVal -= stacksStart[0];
                    goutsum -= stacksStart[1];
                    boutsum -= stacksStart[2];

                    if (x == 0) {
                        // Stores the array offset of the row entering the window, clamped to the
                        // last row, computed once on the first column.
                        vmin[y] = Math.min(y + r1, hm) * w;
                    }
                    p = x + vmin[y];

                    stacksStart[0] = r[p];
                    stacksStart[1] = g[p];
                    stacksStart[2] = b[p];

                    rinsum += stacksStart[0];
                    ginsum += stacksStart[1];
                    binsum += stacksStart[2];

                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;

                    stackstart = (stackstart + 1) % div;
                    stackPointer = stack[stackstart];

                    routVal += stackPointer[0];
                    goutsum += stackPointer[1];
                    boutsum += stackPointer[2];

                    rinsum -= stackPointer[0];
                    ginsum -= stackPointer[1];
                    binsum -= stackPointer[2];

                    yi += w;
                }
            }
            bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        }
        // Both branches return the half-size bitmap; only the software branch can return null.
        return bitmap;
    }
}
