package com.mitaro.greenroad.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The footer of a list that loads more when pulled up. */
public class LoadMoreFooterView2 extends TextView {

    public LoadMoreFooterView2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }
}
