/*
 * A ViewPager whose height follows the page being shown. Pages are registered with addPageView
 * under their position. onMeasure measures the page at currentPage with unlimited height and
 * forces that height onto the pager, and updateHeight switches currentPage and writes the height
 * into the layout params. setScrollble turns swiping off, which makes both touch hooks keep the
 * pager from paging.
 */
package com.mitaro.greenroad.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 处理了不同高度的翻页效果
 *
 */
public class HeightAdjustViewPager extends ViewPager {
	
	/**
	 * Height of the current page from the last measure pass. It stays 0 until a registered page
	 * has been measured.
	 */
	private int pageHeight = 0;
	/**
	 * Keyed by page position. Putting the same position again replaces its view.
	 */
	private HashMap<Integer, View> pageViews = new LinkedHashMap<Integer, View>();
	private int currentPage;
	private boolean scrollEnabled = true;
	
	public HeightAdjustViewPager(Context context) {
		super(context);
    }
	
	public HeightAdjustViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
    }
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The current page is measured only when more pages are registered than currentPage.
		if (pageViews.size() > currentPage) {
			View view = pageViews.get(currentPage);
			// UNSPECIFIED lets the page report its full natural height rather than one limited by
			// the pager.
			view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pageHeight = view.getMeasuredHeight();
		}
		
		// EXACTLY pins the pager to the page's height, replacing whatever height the parent
		// offered.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * The parent must lay the pager out with RelativeLayout params, since they are cast to that
	 * type. setLayoutParams requests a new layout, and the following onMeasure measures the newly
	 * current page.
	 */
	public void updateHeight(int position) {
		currentPage = position;
		if (pageViews.size() > position) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
			if (params == null) {
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pageHeight);
			}else {
				params.height = pageHeight;
			}
			setLayoutParams(params);
		}
		
	}
	
	public void addPageView(View view,int position) {
		pageViews.put(position, view);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A swipe that starts on a page's child is taken here, so it is held off as well.
		return this.scrollEnabled && super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	      // Consumes the event without passing it on, so the pager neither pages nor lets the
	      // touch reach views behind it.
	      if (this.scrollEnabled == false) {
	    	  return true;
	      }
	      return super.onTouchEvent(ev);
	}
	
	public boolean isScrollEnabled() {
		return scrollEnabled;
	}

	public void setScrollble(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}

}
