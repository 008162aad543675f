package com.obranix.bluebook.blurbehind;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Blurs what the activity shows, for the screen opened over it, then tells the listener. Where the blur cannot
 * run the listener is told all the same.
 */
public class BlurBehind {
    private static final BlurBehind instance = new BlurBehind();
    private Bitmap blurred;

    public static BlurBehind getInstance() {
        return instance;
    }

    public void execute(Activity activity, OnBlurCompleteListener listener) {
        View view = activity.getWindow().getDecorView();
        blurred = null;
        if (view.getWidth() > 1 && view.getHeight() > 1) {
            try {
                Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(shot));
                blurred = Blur.apply(activity, shot);
            } catch (RuntimeException e) {
                blurred = null;
            }
        }
        listener.onBlurComplete();
    }

    public Bitmap getBlurred() {
        return blurred;
    }
}
