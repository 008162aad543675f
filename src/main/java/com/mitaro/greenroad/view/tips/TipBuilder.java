/*
 * Fluent builder for TipView. Each setter passes one value to the view created in the constructor
 * and returns the builder for chaining. build returns that same view, which appears only when
 * show(activity) runs.
 */
package com.mitaro.greenroad.view.tips;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

public class TipBuilder {

    TipView tipView;

    public TipBuilder(Activity activity) {
        // Using the activity as the context matters, because the view casts getContext() back to
        // Activity when it hides itself.
        tipView = new TipView(activity);
    }

    public TipBuilder setTarget(View target) {
        tipView.setTarget(target);
        return this;
    }

    public TipBuilder setTargetPosition(View parent, int x, int y, int radius) {
        // This sets the custom-position flag and makes parent the reference view, replacing an
        // earlier setTarget. A later setTarget keeps x and y but makes them relative to the new
        // view.
        tipView.setTargetPosition(parent, x, y, radius);
        return this;
    }

    public TipView build() {
        return tipView;
    }

    public TipBuilder setTitle(String title) {
        tipView.setTitle(title);
        return this;
    }

    public TipBuilder setDescription(String description) {
        tipView.setDescription(description);
        return this;
    }

    public TipBuilder setDisplayOneTimeId(int id) {
        // Setting only the id would not enable the once-only check, so the flag is switched on
        // here as well.
        tipView.setDisplayOneTime(true);
        tipView.setDisplayOneTimeID(id);
        return this;
    }

    public TipBuilder setCallback(TipCallback callback) {
        tipView.setCallback(callback);
        return this;
    }

    public TipBuilder setDelay(int delay) {
        // Milliseconds that show waits, through Handler.postDelayed, before attaching the view.
        tipView.setDelay(delay);
        return this;
    }

    public TipBuilder setTitleColor(int titleColor) {
        tipView.setTitle_color(titleColor);
        return this;
    }

    public TipBuilder setTitleSize(int titleSize) {
        tipView.setTitle_size(titleSize);
        return this;
    }

    public TipBuilder setDescriptionColor(int descriptionColor) {
        tipView.setDescription_color(descriptionColor);
        return this;
    }

    public TipBuilder setBackgroundColor(int backgroundColor) {
        tipView.setBackground_color(backgroundColor);
        return this;
    }

    public TipBuilder setCircleColor(int circleColor) {
        tipView.setCircleColor(circleColor);
        return this;
    }

    public TipBuilder setButtonText(String btnText) {
        tipView.setButtonText(btnText);
        return this;
    }

    public TipBuilder setButtonColor(int buttonColor) {
        tipView.setButtonColor(buttonColor);
        return this;
    }

    public TipBuilder setButtonTextColor(int buttonTextColor) {
        tipView.setButtonTextColor(buttonTextColor);
        return this;
    }

    public TipBuilder setCloseButtonDrawable(Drawable drawable) {
        tipView.setCloseButtonDrawableBG(drawable);
        return this;
    }

    public TipBuilder setBackgroundAlpha(int alpha) {
        // The view clamps out-of-range values, so 300 gives 255.
        tipView.setBackground_alpha(alpha);
        return this;
    }

}
