/*
 * Renders a string as a QR code bitmap with ZXing and stamps the app's share logo in its centre.
 * createQrCode encodes with a UTF-8 hint, turns the bit matrix into black and white pixels, and
 * passes the result to overlayLogo, which draws both images onto a new ARGB_8888 bitmap.
 */
package com.mitaro.greenroad.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mitaro.greenroad.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码工具类
 */


public class QrCodeUtil {

    /**
     * 生成二维码
     *
     * @param context   上下文
     * @param contents  二维码内容
     * @param outWidth  输出的二维码宽度
     * @param outHeight 输出的二维码高度
     * @return 返回二维码位图
     */
    public static Bitmap createQrCode(Context context, String contents, int outWidth, int outHeight) {
        //BitMatrix:位矩阵类
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, Object> hint = new HashMap<>();
        //设置编码
        hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = null;
        Bitmap bitmap=null;
        try {
            // ZXing scales the matrix up to at least the requested size, and the loops below read
            // only its top-left outWidth by outHeight cells.
            matrix = writer.encode(contents, BarcodeFormat.QR_CODE, outWidth, outHeight, hint);
            int width = outWidth;
            int height = outHeight;
            int[] pixel = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (matrix.get(j, i)) {
                        // Dark modules get 0x00000000; RGB_565 has no alpha channel, so this value
                        // shows as black.
                        pixel[i * width + j] = 0x00000000;
                    } else {
                        pixel[i * width + j] = 0xffffffff;
                    }
                }
            }
             bitmap = Bitmap.createBitmap(pixel, 0, width, width, height, Bitmap.Config.RGB_565);

            return overlayLogo(bitmap, BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_logo));
        } catch (WriterException e) {
            // Only WriterException is caught, and when it occurs bitmap is still unassigned, so
            // null is returned.
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * 添加logo
     *
     * @param leftbp   二维码图片
     * @param rightbp  logo图片
     * @return 合成后的位图
     */
    private static Bitmap overlayLogo(Bitmap leftbp, Bitmap rightbp) {
        if (leftbp == null || rightbp == null) {
            return leftbp;
        }

        int leftWidth = leftbp.getWidth();
        int leftHeigth = leftbp.getHeight();

        int rightWidth = rightbp.getWidth();
        int rightHeigth = rightbp.getHeight();

        // A zero-size code yields null, while a missing or zero-size logo leaves the code
        // unchanged.
        if (leftWidth == 0 || leftHeigth == 0) {
            return null;
        }
        if (rightWidth == 0 || rightHeigth == 0) {
            return leftbp;
        }
        // 计算缩放比例
        float scaleSize = leftWidth * 1.0f / 8 / rightWidth;

        //画Bitmap (覆盖一个bitmap,如水印)
        Bitmap newb = Bitmap.createBitmap(leftWidth, leftHeigth, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newb);
            canvas.drawBitmap(leftbp, 0, 0, null); //在 0，0坐标开始画入src
            // Scaling about the centre shrinks the logo to one eighth of the code width, and the
            // logo's own centre, drawn at (leftWidth - rightWidth) / 2, lands on the code centre.
            // For example, a 400 px code with a 100 px logo gives scale 0.5 and a 50 px logo.
            canvas.scale(scaleSize, scaleSize, leftWidth / 2, leftHeigth / 2);
            canvas.drawBitmap(rightbp, (leftWidth - rightWidth) / 2, (leftHeigth - rightHeigth) / 2, null);//在src的中心画入logo

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure discards the composite and returns null.
            newb = null;
            e.getStackTrace();
        }

        return newb;
    }

}
