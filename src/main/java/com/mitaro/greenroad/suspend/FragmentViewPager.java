package com.mitaro.greenroad.suspend;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The pager of the home page's sub-tabs. */
public class FragmentViewPager extends ViewPager {

    public FragmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
