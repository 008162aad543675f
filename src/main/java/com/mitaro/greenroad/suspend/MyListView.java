/*
 * A ListView that measures itself at the full height of all its rows and uses the direction of
 * vertical drags to set the shared UrlConstants.flag. On a downward drag, the flag is set only
 * when the list is at its top. On an upward drag, the flag is set and the event is declined while
 * the shared horizontal tab list is GONE; otherwise the flag is cleared.
 */
package com.mitaro.greenroad.suspend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mitaro.greenroad.api.UrlConstants;

public class MyListView extends ListView {

	/**
	 * Read once from the static UrlConstants field when the view is constructed. A later change to
	 * that field does not reach this view.
	 */
	private HorizontalListView horizontalListView = UrlConstants.horizontalListView;
	private int lastY;

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because the top two
		// bits carry the mode. AT_MOST with it lets the list report the height of every row.
		int heightSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {

			lastY = (int) ev.getY();
			break;
		}
		case MotionEvent.ACTION_MOVE:
			// lastY is the view-relative Y at touch-down, so a positive moveY means the finger has
			// moved down since then.
			int moveY = (int) (ev.getY() - lastY);
		
			if (moveY > 0) {//下滑
				if (getFirstVisiblePosition() == 0
						&& (getChildAt(0) == null || getChildAt(0).getTop() == 0)) {
					UrlConstants.flag = true;
				} else {
					UrlConstants.flag = false;
				}
			} else if (moveY < 0) {//上滑
				if (horizontalListView.getVisibility() == View.GONE) {
					UrlConstants.flag = true;
					// Returning false skips ListView's own scrolling for this move and reports the
					// event as not handled.
					return false;
				} else {
					UrlConstants.flag = false;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
