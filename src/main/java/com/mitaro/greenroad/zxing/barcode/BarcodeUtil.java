package com.mitaro.greenroad.zxing.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the bar codes and QR codes of tickets and rides, and hands a scanner fragment its layout and
 * its result listener.
 */
public class BarcodeUtil {
    static final String LAYOUT_ID = "layout_id";

    /** Hears a scan: the decoded text with the frame it came from, or the scan given up. */
    public interface DecodeCallback {
        void onScanResult(Bitmap bitmap, String result);

        void onScanCancel();
    }

    /** Sets the layout that a BarcodeFragment shows around its camera view. */
    public static void setLayoutId(Fragment fragment, int layoutId) {
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(args);
    }

    /** A CODE_128 bar code of the given size, its text under it when displayCode is set; null when it can't be encoded. */
    public static Bitmap createBarcode(Context context, String contents, int width, int height, boolean displayCode) {
        int codeHeight = displayCode ? height * 3 / 4 : height;
        Bitmap code = encode(contents, BarcodeFormat.CODE_128, width, codeHeight, null);
        if (code == null || !displayCode) {
            return code;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(code, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(height - codeHeight - 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(contents, width / 2f, height - 2, paint);
        return bitmap;
    }

    /** A QR code of the given size, the logo (when given) in its middle; null when it can't be encoded. */
    public static Bitmap createQrCode(String contents, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        Bitmap bitmap = encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
        if (bitmap != null && logo != null) {
            int size = Math.min(width, height) / 5;
            int left = (width - size) / 2;
            int top = (height - size) / 2;
            new Canvas(bitmap).drawBitmap(Bitmap.createScaledBitmap(logo, size, size, true), left, top, null);
        }
        return bitmap;
    }

    private static Bitmap encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, Object> hints) {
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
