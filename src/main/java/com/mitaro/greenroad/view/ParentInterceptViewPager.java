/*
 * Keeps its parent from stealing horizontal swipes by deciding, before normal dispatch, whether
 * the parent may intercept each touch. A down always blocks the parent. Each move compares how far
 * the finger traveled in raw screen coordinates since the previous move: the parent is blocked
 * when horizontal travel is at least the vertical, and released otherwise.
 */
package com.mitaro.greenroad.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 父viewpager事件拦截
 *
 */
public class ParentInterceptViewPager extends ViewPager {

	private static final String emptyText = "";
	public ParentInterceptViewPager(Context context) {
		super(context);
	}

	public ParentInterceptViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Raw position of the previous move. It is not reset on down, so the first move of a gesture
	 * is compared with the last point of the previous gesture, or with -1 before any move.
	 */
	int lastRawX = -1,lastRawY = -1;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int nowRawX = (int)event.getRawX();
		int nowRawY = (int)event.getRawY();
		switch (event.getAction()) {  
        case MotionEvent.ACTION_DOWN:  
        	getParent().requestDisallowInterceptTouchEvent(true);
            break;  
        case MotionEvent.ACTION_MOVE:  
        	int dvalueTouchSlopX = Math.abs(nowRawX - lastRawX) + 0;
        	int dvalueTouchSlopY = Math.abs(nowRawY - lastRawY) + 0;
        	// Ties go to the pager: a move of 5 px in both directions still blocks the parent.
        	if ( dvalueTouchSlopX >= dvalueTouchSlopY ) {  
        		getParent().requestDisallowInterceptTouchEvent(true);
        	} else {  
        		getParent().requestDisallowInterceptTouchEvent(false);  
        	}  
        	lastRawX = nowRawX;
        	lastRawY = nowRawY;
            break;  
        case MotionEvent.ACTION_UP:  
            break;  
		}
		return super.dispatchTouchEvent(event);
	}
}
