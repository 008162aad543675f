package com.jalnorex.greenwayguide.domain.widget.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The base of the guide's pop-up windows: it keeps the activity they show over and places them at the
 * bottom, the top or the centre of the screen.
 */
public abstract class BasePopupWindow extends PopupWindow implements BasePopWindowConstant.IViewDelegate {
    protected Activity activity;

    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void showAsBottom(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showAsBottom(View anchor, int xOff, int yOff) {
        showAtLocation(anchor, Gravity.BOTTOM, xOff, yOff);
    }

    /** At the bottom of the display, offset by the given pixels. */
    @Override
    public void showAsBottomWithDiplay(View anchor, int xOff, int yOff) {
        showAtLocation(anchor, Gravity.BOTTOM, xOff, yOff);
    }

    @Override
    public void showAsTop(View anchor) {
        showAtLocation(anchor, Gravity.TOP, 0, 0);
    }

    @Override
    public void showAsCenter(View anchor) {
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
