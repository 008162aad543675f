/*
 * A scroll view that swaps between two copies of a tab strip. While the scroll offset is below a
 * threshold, the copy inside the content is shown; once the offset reaches the threshold, a pinned
 * copy is shown instead. bindViews must run before any scrolling, because it supplies the lists
 * that onScrollChanged shows and hides. The threshold is worked out on the first pre-draw pass.
 * Each scroll also goes to an optional listener, sets UrlConstants.flag, and, on the first time
 * the threshold is crossed after being back below it, briefly shows an alert image on the help
 * button.
 */
package com.mitaro.greenroad.suspend;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.andview.refreshview.XScrollView;
import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;

/**
 * 置顶ScrollView
 */
public class SuspendScrollView extends XScrollView {
	private static final int SCROLL_DURATION = 400;

	private static final float DRAG_FACTOR = .5f;

	public static final int MAX_PULL_TIMES = 3;

	private float startY;

	private OnRefreshScrollViewListener refreshListener = null;

	private boolean refreshingCanMove;

	/**
	 * Makes the pre-draw listener compute scrollThreshold once.
	 */
	private boolean measured = false;

	private Scroller scroller = null;

	private GestureDetector gestureDetector;

	/**
	 * Content height minus the in-content tab list height. For example, 600 − 48 = 552, so a
	 * scroll offset of 552 or more pins the sticky list.
	 */
	private int scrollThreshold;

	private HorizontalListView bottomList;

	private int lastOffset;

	private int footerHeight;

	private View contentView;

	private int contentHeight;

	private int headerOffset = 0;

	private RotateAnimation arrowDownAnim;

	private RotateAnimation arrowUpAnim;

	private RelativeLayout rootLayout;

	private LinearLayout contentLayout;

	private LinearLayout helpLayout;

	private int scrollMode = 1;

	private int headerState;

	private LinearLayout topLayout;

	private int tapCount = 0;

	private HorizontalListView stickyList;

	public SuspendScrollView(Context context) {
		super(context);
		init(context);
	}

	public SuspendScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private int tempOffset;

	/** * 为控件设置移动距离 */
	private void setContentTopMargin(float offset) {
		int lastMargin = (int) offset;
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout
				.getLayoutParams();
		layoutParams.topMargin = lastMargin;
		// The cast requires contentLayout to sit in a FrameLayout. The same value is also kept in
		// topMargin.
		topMargin = lastMargin;
		contentLayout.setLayoutParams(layoutParams);
	}

	/** 三种状态 */
	private final int STATE_IDLE = 0;
	private final int STATE_PULLING = 1;
	private final int STATE_REFRESHING = 2;

	private int refreshCount = 0;

	/** * 控件距离顶部的margin值 */
	private int topMargin = 0;

	/** * 为true时拦截所有触摸事件 */
	private boolean consumeTouch = false;

	/**
	 * Created on the constructing thread, which is the UI thread for views, so the delayed icon
	 * reset runs there.
	 */
	private Handler handler = new Handler();

	private boolean stuck = false;

	/**
	 * Set back to true whenever the offset drops below the threshold, so the alert image plays
	 * once for each crossing.
	 */
	private boolean showHelp = true;

	public boolean getRefreshingCanMove() {
		return refreshingCanMove;
	}

	public void setRefreshingCanMove(boolean refreshingCanMove) {
		this.refreshingCanMove = refreshingCanMove;
	}

	/** * ScrollView刷新状态的监听接口 */
	public interface OnRefreshScrollViewListener {
		void onRelease();

		/**
		 * 滑动时回调
		 */
		void onScrolled(int value);

		void onRefresh();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// While consumeTouch is true, every touch event is swallowed before it reaches this view
		// or its children.
		if (consumeTouch) {
			return true;
		} else {
			return super.dispatchTouchEvent(event);
		}
	}

	/**************************** 成员函数 ******************************/

	private void init(Context context) {
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(getContext(),
				new VerticalScrollDetector());
		// The GestureDetector's listener reports a scroll as handled only when the vertical
		// distance is at least the horizontal one.
		setFadingEdgeLength(0);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		// The listener receives the new vertical offset t before the tab lists are switched.
		if (refreshListener != null) {
			refreshListener.onScrolled(t);
		}

		// 未滚过阈值时显示内容中的标签栏，否则显示悬停的标签栏
		if (t < scrollThreshold) {
			stuck = true;
			showHelp = true;
			bottomList.setVisibility(View.VISIBLE);
			try {
				stickyList.setVisibility(View.GONE);
			} catch (Exception e) {
			}
			// Above the threshold the flag is true; past it the flag is false.
			UrlConstants.flag = true;
		} else {
			try {
				stickyList.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
			bottomList.setVisibility(View.INVISIBLE);
			// showHelpIcon is called on every scroll past the threshold, but showHelp limits it to
			// one run until the offset returns below the threshold.
			showHelpIcon();
			stuck = false;
			if (t >= scrollThreshold) {
				UrlConstants.flag = false;
			}else {
				UrlConstants.flag = true;
			}
			
		}
		
		super.onScrollChanged(l, t, oldl, oldt);

	}

	private void reset() {

	}

	private void showHelpIcon() {
		if (showHelp) {
			try {
				final ImageView helpIcon = (ImageView) helpLayout
						.findViewById(R.id.btn_help_icon);
				// Glide loads the alert drawable, and after 3000 ms the plain help icon replaces
				// it. Any failure is printed, and showHelp is still cleared.
				Glide.with(getContext()).load(R.drawable.baojing)
						.into(helpIcon);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						helpIcon.setImageResource(R.drawable.icon_main_help);
					}
				}, 3000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			showHelp = false;
		}
	}

	public void bindViews(View content, HorizontalListView sticky,
			HorizontalListView bottom, LinearLayout contentLayout,
			LinearLayout helpLayout) {

		contentView = content;
		stickyList = sticky;

		this.contentLayout = contentLayout;

		// measure(0, 0) is an UNSPECIFIED spec, so contentHeight is the content's natural full
		// height, whatever the parent's size.
		contentView.measure(0, 0);
		this.helpLayout = helpLayout;
		try {
			stickyList.measure(0, 0);
		} catch (Exception e) {
		}
		bottomList = bottom;
		contentHeight = contentView.getMeasuredHeight();
		// The listener stays registered, but the measured guard uses only the first pre-draw, when
		// bottomList has a measured height. Returning true lets each draw continue.
		contentView.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						if (!measured) {
							int sub = bottomList.getMeasuredHeight();
							scrollThreshold = contentHeight - sub;
							measured = true;
						}
						return true;
					}
				});
	}

	public void setOnRefreshScrollViewListener(
			OnRefreshScrollViewListener listener) {
		this.refreshListener = listener;
	}

	/********************** ScrollListView事件监听接口 *************************/

	private class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// Returning true means the scroll was mostly vertical; for example, dy 10 and dx 4
			// gives true.
			return (Math.abs(distanceY) >= Math.abs(distanceX));
		}
	}


}
