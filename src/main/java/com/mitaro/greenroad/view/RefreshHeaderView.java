/*
 * Header for a pull-to-refresh container, implementing the refresh library's IHeaderCallBack. Each
 * constructor inflates the header layout into this FrameLayout and prepares two 180 ms rotations
 * for the arrow. The library then calls the state methods as the pull progresses. These switch
 * between the arrow, the progress bar and the text block, and setRefreshTime fills the time label
 * through DateUtils.formatTime.
 */
package com.mitaro.greenroad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.util.DateUtils;

public class RefreshHeaderView extends FrameLayout implements IHeaderCallBack {


    private TextView hintText;
    private LinearLayout textLayout;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView timeText;
    private Animation flipUpAnimation;
    private Animation flipDownAnimation;

    public RefreshHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void initView(Context context) {
        // attachToRoot true adds the inflated layout as a child and returns this view, so the
        // lookups below search the new children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_refush_view, this,true);
        hintText = (TextView) view.findViewById(R.id.xlistview_header_hint_textview);
        timeText = (TextView) view.findViewById(R.id.xlistview_header_time);
        textLayout = (LinearLayout) view.findViewById(R.id.tvll);
        arrowImage = (ImageView)view. findViewById(R.id.xlistview_header_arrow);
        progressBar = (ProgressBar) view.findViewById(R.id.xlistview_header_progressbar);

        // Rotates the arrow about its center from 0 to -180 degrees. setFillAfter keeps it in the
        // flipped pose after the animation ends.
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setDuration(180);
        flipUpAnimation.setFillAfter(true);

        // Reverse of flipUpAnimation, from -180 back to 0, and also held at its end pose.
        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setDuration(180);
        flipDownAnimation.setFillAfter(true);
    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }

    @Override
    public void onStateNormal() {
        // Resting state. Clearing the animation drops the flipped pose that fillAfter left on the
        // arrow. The arrow and text block show, while the progress bar is hidden but keeps its
        // space.
        hintText.setText("");
        arrowImage.clearAnimation();
        arrowImage.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        textLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateReady() {
        // Flips the arrow to -180 degrees and holds it there.
        arrowImage.startAnimation(flipUpAnimation);
        hintText.setText("");
    }

    @Override
    public void onStateRefreshing() {
        // While refreshing, the arrow is cleared and hidden, the progress bar shows, and GONE
        // removes the text block from the layout.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        hintText.setText("");
        textLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStateFinish(boolean refreshSuccess) {
        hintText.setText("");
    }

    @Override
    public void onHeaderMove(double fraction, int oriOffset, int curOffset) {

    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
        // Shows the last refresh time as formatted by DateUtils.formatTime.
        timeText.setText(DateUtils.formatTime(lastRefreshTime));
    }

    @Override
    public int getHeaderHeight() {
        // Returns the measured height, so the result is 0 before the header has been measured.
        return getMeasuredHeight();
    }
}
