package com.mitaro.greenroad.zxing.barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The scanner: shows its layout with the camera's frame and decodes the code in it.
 * The camera is a device this machine lacks; its stand-in is a picture file, named by the system
 * property {@code camera.image}, that the camera sees. Nothing in view, nothing is reported.
 */
public class BarcodeFragment extends Fragment {
    private BarcodeUtil.DecodeCallback decodeCallback;

    public void setDecodeCallback(BarcodeUtil.DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(getArguments().getInt(BarcodeUtil.LAYOUT_ID), container, false);
        final Bitmap frame = cameraFrame();
        if (frame != null) {
            ImageView preview = new ImageView(getContext());
            preview.setImageBitmap(frame);
            view.addView(preview);
            view.post(new Runnable() {
                @Override
                public void run() {
                    String text = decode(frame);
                    if (text != null && decodeCallback != null) {
                        decodeCallback.onScanResult(frame, text);
                    }
                }
            });
        }
        return view;
    }

    /** What the camera sees: the picture of the property camera.image, or nothing. */
    private static Bitmap cameraFrame() {
        String image = System.getProperty("camera.image");
        if (image == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(image)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The text of the code in the frame, or null when it holds none. */
    static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
