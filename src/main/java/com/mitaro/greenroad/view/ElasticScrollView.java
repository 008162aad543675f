/*
 * Adds an overscroll bounce to ScrollView. While the user drags with the content scrolled to the
 * top or bottom, the first child is shifted by half the finger's travel, and on release it slides
 * back to its saved bounds. onFinishInflate picks that child, and onTouchEvent feeds each event to
 * handleTouch before normal scrolling. originalBounds holds the resting position and is empty
 * while no displacement is active.
 */
package com.mitaro.greenroad.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 *ScrollView 的回弹效果实现
 */
public class ElasticScrollView extends ScrollView {

    private View contentView;
    private float touchY;
    /**
     * Resting bounds of the content. An empty rectangle means the content is not displaced, which
     * is what hasMoved checks.
     */
    private Rect originalBounds = new Rect();
    /**
     * Reset to false after each bounce-back, so the first move afterwards produces no offset:
     * touchY then still holds a point from the earlier gesture.
     */
    private boolean pulling = false;

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
    	//获取根视图，使用这个布局包含所有的子控件
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView != null){
        	handleTouch(ev);
        }
        return super.onTouchEvent(ev);
    }
    /**
     * 触摸事件控制
     */
    public void handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE: {
			float nowY = ev.getY();
			// Positive when the finger moves up. For example, moving from y 300 to 260 gives 40,
			// which shifts the content up by 20.
			int deltaY = (int) (touchY - nowY);
			if (!pulling) {
				deltaY = 0;
			}
			touchY = nowY;

			if (isAtEdge()) {
				// Bounds are saved only once per pull, so later moves keep the true resting
				// position to return to.
				if (originalBounds.isEmpty()) {
					originalBounds.set(contentView.getLeft(),contentView.getTop(), contentView.getRight(),contentView.getBottom());
				}//记录原始大小
				// Halving the delta makes the content trail the finger, which gives the elastic
				// resistance.
				contentView.layout(contentView.getLeft(),contentView.getTop() - deltaY / 2,contentView.getRight(),contentView.getBottom() - deltaY / 2);
				//重新设置位置
			}
			
			pulling = true;
			break;
		}
		case MotionEvent.ACTION_UP:
			// Only a displaced view is reset, and pulling is cleared only in that case.
			if (hasMoved()) {
				resetPosition();
				pulling = false;
			}
			break;
		}
    }
    
    public void resetPosition(){
    	// Re-lays out the content at its saved bounds right after starting the animation. The
    	// bounds are then cleared so the next pull records fresh ones.
    	TranslateAnimation animation = new TranslateAnimation(0, 0,contentView.getTop(), originalBounds.top);
		animation.setDuration(200);
		contentView.startAnimation(animation);
		contentView.layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
		originalBounds.setEmpty();
    }
    
    public boolean hasMoved(){
    	return !originalBounds.isEmpty();
    }
    
    /**
     * True at the top, where scrollY is 0, or exactly at the bottom, where scrollY equals content
     * height minus the view's height. For example, content of 1500 px in a 1000 px view is at an
     * edge at 0 or 500.
     */
    public boolean isAtEdge(){
    	int measureHegiht = contentView.getMeasuredHeight();
    	int myHeight = getHeight();
    	int edge = measureHegiht - myHeight;
    	int scrollY = getScrollY();
    	return (scrollY==0 || scrollY== edge);
    }
}
