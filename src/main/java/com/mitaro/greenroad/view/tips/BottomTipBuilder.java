/*
 * Fluent builder for BottomTipView. Each setter forwards one value to the view created in the
 * constructor and returns the builder for chaining. build returns that same view, which stays
 * hidden until show(activity) is called on it.
 */
package com.mitaro.greenroad.view.tips;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BottomTipBuilder {

    BottomTipView tipView;

    public BottomTipBuilder(Activity activity) {
        // The activity becomes the view's context, and the view later casts that context back to
        // Activity when it removes itself.
        tipView = new BottomTipView(activity);
    }

    public BottomTipBuilder setTarget(View target) {
        tipView.setTarget(target);
        return this;
    }

    public BottomTipBuilder setTargetPosition(View parent, int x, int y, int radius) {
        // This marks the position as custom and makes parent the reference view, replacing an
        // earlier setTarget. A later setTarget swaps the reference view but keeps x and y relative
        // to the new view.
        tipView.setTargetPosition(parent, x, y, radius);
        return this;
    }

    public BottomTipView build() {
        return tipView;
    }

    public BottomTipBuilder setTitle(String title) {
        tipView.setTitle(title);
        return this;
    }

    public BottomTipBuilder setDescription(String description) {
        tipView.setDescription(description);
        return this;
    }

    public BottomTipBuilder setDisplayOneTimeId(int id) {
        // Both calls are needed, because the id alone does not turn on the once-only check.
        tipView.setDisplayOneTime(true);
        tipView.setDisplayOneTimeID(id);
        return this;
    }

    public BottomTipBuilder setCallback(TipCallback callback) {
        tipView.setCallback(callback);
        return this;
    }

    public BottomTipBuilder setDelay(int delay) {
        // Milliseconds that show waits, through Handler.postDelayed, before attaching the overlay.
        tipView.setDelay(delay);
        return this;
    }

    public BottomTipBuilder setTitleColor(int titleColor) {
        tipView.setTitle_color(titleColor);
        return this;
    }

    public BottomTipBuilder setTitleSize(int titleSize) {
        tipView.setTitle_size(titleSize);
        return this;
    }

    public BottomTipBuilder setDescriptionColor(int descriptionColor) {
        tipView.setDescription_color(descriptionColor);
        return this;
    }

    public BottomTipBuilder setBackgroundColor(int backgroundColor) {
        tipView.setBackground_color(backgroundColor);
        return this;
    }

    public BottomTipBuilder setCircleColor(int circleColor) {
        tipView.setCircleColor(circleColor);
        return this;
    }

    public BottomTipBuilder setButtonText(String btnText) {
        tipView.setButtonText(btnText);
        return this;
    }

    public BottomTipBuilder setButtonColor(int buttonColor) {
        tipView.setButtonColor(buttonColor);
        return this;
    }

    public BottomTipBuilder setButtonTextColor(int buttonTextColor) {
        tipView.setButtonTextColor(buttonTextColor);
        return this;
    }

    public BottomTipBuilder setCloseButtonDrawable(Drawable drawable) {
        tipView.setCloseButtonDrawableBG(drawable);
        return this;
    }

    public BottomTipBuilder setBackgroundAlpha(int alpha) {
        // The view clamps alpha to 0..255, so 300 becomes 255 and -5 becomes 0.
        tipView.setBackground_alpha(alpha);
        return this;
    }

}
