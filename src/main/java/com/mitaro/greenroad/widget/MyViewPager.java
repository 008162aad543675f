/*
 * ViewPager subclass with the two usual constructors, for code and for layout inflation, and no
 * behaviour added.
 */
package com.mitaro.greenroad.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The pager of a banner. */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
