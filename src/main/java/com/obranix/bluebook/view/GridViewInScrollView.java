package com.obranix.bluebook.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A list of books that shows all its rows inside a scrolling page: it is as tall as its content. */
public class GridViewInScrollView extends RecyclerView {
    public GridViewInScrollView(Context context) {
        this(context, null);
    }

    public GridViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
