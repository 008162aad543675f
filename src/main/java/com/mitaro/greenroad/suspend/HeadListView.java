/*
 * Tracks vertical drags on a list and records in the shared static UrlConstants.flag whether a
 * downward drag happens while the list is scrolled to its very top. ACTION_DOWN stores the raw
 * screen Y, and each ACTION_MOVE measures against that point. Every event then goes on to the
 * normal ListView handling, so scrolling itself is unchanged. The view registers itself as its own
 * scroll listener, and both scroll callbacks are empty.
 */
package com.mitaro.greenroad.suspend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mitaro.greenroad.api.UrlConstants;

public class HeadListView extends ListView implements AbsListView.OnScrollListener {

	private HorizontalListView headView;
	private boolean loading;
	/**
	 * Raw screen Y of the last touch-down. It is not updated on moves, so moveY is the whole drag
	 * distance since the finger went down.
	 */
	private int lastRawY = 1;

	public HeadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initListener();
	}

	public HeadListView(Context context) {
		this(context, null);
		initListener();
	}

	public HeadListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initListener();
	}

	private void initListener() {
		setOnScrollListener(this);
	}

	public void setHead(HorizontalListView head) {
		headView = head;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastRawY = (int) ev.getRawY();
			break;
			
		case MotionEvent.ACTION_MOVE:
			// A touch-down recorded at raw Y 0 is moved just above the current point. A move at Y
			// 200 stores (int)(200 - 1.5) = 198, which gives moveY 2 and counts as a downward
			// drag.
			if (lastRawY == 0) {
				lastRawY = (int) ((int) ev.getRawY() - 1.5F);
			}
			int moveY = (int) (ev.getRawY() - lastRawY);

			if (moveY > 0) {// 下滑
				// The list is at the top only when the first adapter item is the first visible one
				// and there is no child or the first child's top is exactly 0. Upward drags leave
				// the flag as it was.
				if (getFirstVisiblePosition() == 0
						&& (getChildAt(0) == null || getChildAt(0).getTop() == 0)) {
					UrlConstants.flag = true;
				} else {
					UrlConstants.flag = false;
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
