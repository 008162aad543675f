/*
 * Shows a full-window dimmed overlay on an activity, with a speech-bubble image centered on a
 * target view, an arrow below it, a title under the arrow and a dismiss button near the bottom.
 * Settings arrive through setters, usually from TipBuilder. show(activity) checks the once-only
 * store, then after the delay attaches the view to the decor view, fades it in and waits for a
 * layout pass to find the target's window-coordinate center. onDraw lays everything out from that
 * center in an offscreen bitmap, and the button click notifies the callback and removes the
 * overlay.
 */
package com.mitaro.greenroad.view.tips;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mitaro.greenroad.R;

public class TipView extends RelativeLayout {
    private int viewWidth;
    private int viewHeight;

    private Paint backgroundPaint;
    private Paint textPaint;

    /**
     * Offscreen bitmap and its canvas; each frame is composed here and then copied to the screen
     * in one draw.
     */
    private Bitmap buffer;
    private Canvas bufferCanvas;
    private DisplayedTipStore store;

    private String title;
    private String description;
    private String buttonText;

    private int titleColor;
    private int titleSize;
    private int descriptionColor;
    private int backgroundColor;
    private int circleColor;
    /**
     * Alpha of the dim layer, 0 to 255; the default 220 lets the activity show through slightly.
     */
    private int backgroundAlpha = 220;
    private int buttonColor;
    private int buttonTextColor;
    private Drawable closeButtonDrawable;

    /**
     * Becomes true once the target has a non-zero size, which ends the layout listener's work in
     * show.
     */
    boolean laidOut;
    private View target;
    /**
     * Target center in window coordinates after show measures it; after setTargetPosition it first
     * holds a point relative to the parent.
     */
    private Point targetCenter;
    /**
     * Set by setTargetPosition, so show adds the parent's window position to the given point
     * instead of using the target's own center.
     */
    private boolean customPosition;
    private int arrowOffset = 0;

    private boolean displayOneTime;
    /**
     * Key for DisplayedTipStore's once-only check; it stays 0 unless the builder sets one.
     */
    private int displayOneTimeId = 0;

    private int delay = 0;

    private TipCallback callback;

    public TipView(Context context) {
        super(context);
        init();
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The view stays hidden until show attaches it.
        setVisibility(View.GONE);
        // Without a background a ViewGroup skips onDraw; a transparent one enables drawing and
        // paints nothing.
        setBackgroundColor(Color.TRANSPARENT);
        // The empty listener makes the overlay clickable, so taps on it are swallowed rather than
        // passed to the activity below.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        store = new DisplayedTipStore(getContext());
        backgroundPaint = new Paint();
        textPaint = new Paint();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen bitmap is created at the size of the canvas, and again whenever that size changes.
        if (buffer == null || buffer.getWidth() != canvas.getWidth() || buffer.getHeight() != canvas.getHeight()) {
            buffer = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);

        }

        // A zero color, which is also Color.TRANSPARENT, falls back to black.
        if (backgroundColor != 0) {
            backgroundPaint.setColor(backgroundColor);
        } else {
            backgroundPaint.setColor(Color.parseColor("#000000"));
        }
        // setAlpha overrides the alpha of the chosen color, so only backgroundAlpha decides how
        // strongly the screen is dimmed.
        backgroundPaint.setAlpha(backgroundAlpha);
        // CLEAR mode wipes the reused bitmap to fully transparent, which a plain transparent fill
        // would not do to the old pixels.
        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        bufferCanvas.drawRect(0, 0, bufferCanvas.getWidth(), bufferCanvas.getHeight(), backgroundPaint);

        // The overlay fills the decor view, so window coordinates can be used directly as drawing
        // coordinates.
        int arrowX = targetCenter.x;
        int arrowY = targetCenter.y;

        // 绘制背景圆角矩形
        Bitmap img_nav_tips = BitmapFactory.decodeResource(getResources(), R.drawable.bg_tips_talk);
        Rect rect_nav_tips_src = new Rect(0, 0, img_nav_tips.getWidth(), img_nav_tips.getHeight());
        // Example: the image keeps its natural size and is centered on the target, so center (200,
        // 540) and a 300x120 image give (50, 480, 350, 600).
        Rect rect_nav_tips_desc = new Rect(arrowX - img_nav_tips.getWidth() / 2,
                arrowY - img_nav_tips.getHeight() / 2,
                arrowX - img_nav_tips.getWidth() / 2 + img_nav_tips.getWidth(),
                arrowY - img_nav_tips.getHeight() / 2 + img_nav_tips.getHeight());
        // Because the image is drawn with backgroundPaint, it takes that paint's alpha.
        bufferCanvas.drawBitmap(img_nav_tips, rect_nav_tips_src, rect_nav_tips_desc, backgroundPaint);

        // 绘制箭头
        Bitmap img_nav_tips_arrow = BitmapFactory.decodeResource(getResources(), R.drawable.bg_tips_arrow_top);
        Rect rect_nav_tips_arrow_src = new Rect(0, 0, img_nav_tips_arrow.getWidth(), img_nav_tips_arrow.getHeight());
        // The arrow hangs 2 pixels below the bubble and 10 pixels in from its left edge, so a
        // 20x15 arrow spans (60, 602, 80, 617) in the example.
        Rect rect_nav_tips_arrow_desc = new Rect(
                rect_nav_tips_desc.left + 10,
                rect_nav_tips_desc.bottom + 2,
                rect_nav_tips_desc.left + 10 + img_nav_tips_arrow.getWidth(),
                rect_nav_tips_desc.bottom + 2 + img_nav_tips_arrow.getHeight());
        bufferCanvas.drawBitmap(img_nav_tips_arrow, rect_nav_tips_arrow_src, rect_nav_tips_arrow_desc, backgroundPaint);

        // 绘制标题
        if (getTitle_color() != 0) {
            textPaint.setColor(getTitle_color());
        } else {
            textPaint.setColor(getResources().getColor(android.R.color.holo_blue_bright));
        }
        if (getTitle_size() != 0) {
            textPaint.setTextSize(getTitle_size());
        } else {
            textPaint.setTextSize(26);
        }
        // The title baseline is 30 pixels below the arrow's bottom and 15 pixels in from the
        // bubble's left edge, giving (65, 647) in the example.
        bufferCanvas.drawText(getTitle(), rect_nav_tips_desc.left + 15, rect_nav_tips_arrow_desc.bottom + 30, textPaint);
        // The paint's alpha scales the whole buffer again, so the default 220 ends up near 220 *
        // 220 / 255 ≈ 190 on screen.
        canvas.drawBitmap(buffer, 0, 0, backgroundPaint);
    }

    public void show(final Activity activity) {
        // If once-only is on and the id is already recorded, the view is hidden and detached
        // instead; the cast needs an Activity context.
        if (isDisplayOneTime() && store.isDisplayed(getDisplayOneTimeID())) {
            setVisibility(View.GONE);
            ((ViewGroup) ((Activity) getContext())
                    .getWindow()
                    .getDecorView())
                    .removeView(TipView.this);
        } else {

            if (isDisplayOneTime()) {
                // The id is recorded at scheduling time, before the delay elapses.
                store.markDisplayed(getDisplayOneTimeID());
            }

            // handle delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) activity
                            .getWindow()
                            .getDecorView())
                            .addView(TipView.this);

                    setVisibility(View.VISIBLE);

                    Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
                    startAnimation(fadeIn);

                    // tricky: we need to wait until target is laid out
                    // in order to get its position
                    final Point relativeCenter = targetCenter;
                    // Each global layout pass recomputes the center, redraws and rebuilds the
                    // button until the target has a non-zero size.
                    target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (!laidOut) {
                                // Ensure we only handle this once. (Assume layout
                                // is static after taking place for the first time.)
                                if (target.getHeight() > 0 && target.getWidth() > 0) {
                                    laidOut = true;
                                }

                                if (!customPosition) {
                                    int location[] = new int[2];
                                    target.getLocationInWindow(location);

                                    // Example: a target at window (40, 300) sized 100x50 gives
                                    // center (90, 325) and arrowOffset 50.
                                    Point targetScaledCenter = new Point(
                                            location[0] + target.getWidth() / 2,
                                            location[1] + target.getHeight() / 2
                                    );
                                    targetCenter = targetScaledCenter;

                                    arrowOffset = target.getWidth() / 2;
                                } else {
                                    int location[] = new int[2];
                                    target.getLocationInWindow(location);
                                    // Example: a parent at window (0, 200) and a point (50, 60)
                                    // give a center of (50, 260).
                                    Point targetScaledCenter = new Point(
                                            location[0] + relativeCenter.x,
                                            location[1] + relativeCenter.y
                                    );
                                    targetCenter = targetScaledCenter;
                                }

                                invalidate();

                                addDismissButton(); // Add the dismiss button
                                // The listener is removed in the same pass that first sees a
                                // measured target; passes with a zero-sized target keep it
                                // registered.
                                if (laidOut) {
                                    target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        }
                    });

                }
            }, getDelay());
        }
    }

    private void addDismissButton() {
        // Removes the button from an earlier pass, so only one button is ever present.
        removeAllViews();
        // Add button
        Button dismissButton = new Button(getContext());
        dismissButton.setId(generateViewId());
        dismissButton.setText(getButtonText());
        // A zero text color means white, and getButtonText returns "Got it" when no text was
        // given.
        dismissButton.setTextColor(buttonTextColor == 0 ? Color.WHITE : buttonTextColor);
        dismissButton.setBackgroundResource(R.drawable.bg_tips_btn);
        // The text size is in sp; the 200 bottom margin below is in pixels.
        dismissButton.setTextSize(17);
        dismissButton.setGravity(Gravity.CENTER);
        // Setting position of button
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.bottomMargin = 200;
        dismissButton.setLayoutParams(lp);
        dismissButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the click only hides and detaches the overlay.
                if (getCallback() != null) {
                    getCallback().onDismiss();
                }

                // Detaching relies on the view's context being an Activity, which holds for views
                // made by TipBuilder.
                setVisibility(View.GONE);
                ((ViewGroup) ((Activity) getContext())
                        .getWindow()
                        .getDecorView())
                        .removeView(TipView.this);
            }
        });
        addView(dismissButton);

    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonText() {
        // Null and empty text both produce the default label.
        if (buttonText == null || buttonText.equals("")) {
            return "Got it";
        }

        return buttonText;
    }

    public void setTarget(View target) {
        // Replaces any parent from setTargetPosition without clearing customPosition.
        this.target = target;
    }

    /**
     * Manually set position of tip view.
     *
     * @param parent View the coordinates are relative to
     * @param x      Center x-coordinate of target
     * @param y      Center y-coordinate of target
     * @param radius Radius of the target
     */
    public void setTargetPosition(View parent, int x, int y, int radius) {
        // The point stays relative to parent until show adds the parent's window location, and the
        // radius is stored as arrowOffset.
        customPosition = true;
        target = parent;
        targetCenter = new Point(x, y);
        arrowOffset = radius;
    }

    static Point getViewCenter(View view) {
        // The center is in the parent's coordinates, from getLeft and getTop, not in window
        // coordinates; left 20, top 40 and size 100x60 give (70, 70).
        Point point = new Point();
        point.x = view.getLeft() + view.getWidth() / 2;
        point.y = view.getTop() + view.getHeight() / 2;
        return point;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isDisplayOneTime() {
        return displayOneTime;
    }

    public void setDisplayOneTime(boolean displayOneTime) {
        this.displayOneTime = displayOneTime;
    }

    public TipCallback getCallback() {
        return callback;
    }

    public void setCallback(TipCallback callback) {
        this.callback = callback;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getDisplayOneTimeID() {
        return displayOneTimeId;
    }

    public void setDisplayOneTimeID(int displayOneTimeId) {
        this.displayOneTimeId = displayOneTimeId;
    }

    public int getTitle_color() {
        return titleColor;
    }

    public void setTitle_color(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitle_size() {
        return titleSize;
    }

    public void setTitle_size(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getDescription_color() {
        return descriptionColor;
    }

    public void setDescription_color(int descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public int getBackground_color() {
        return backgroundColor;
    }

    public void setBackground_color(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getBackground_alpha() {
        return backgroundAlpha;
    }

    public void setBackground_alpha(int backgroundAlpha) {
        // Clamps into 0..255, the range Paint.setAlpha uses: 300 gives 255, -5 gives 0.
        if (backgroundAlpha > 255) {
            this.backgroundAlpha = 255;
        } else if (backgroundAlpha < 0) {
            this.backgroundAlpha = 0;
        } else {
            this.backgroundAlpha = backgroundAlpha;
        }

    }

    public int getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public Drawable getCloseButtonDrawableBG() {
        return closeButtonDrawable;
    }

    public void setCloseButtonDrawableBG(Drawable closeButtonDrawable) {
        this.closeButtonDrawable = closeButtonDrawable;
    }

}
