package com.mitaro.greenroad.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The footer of a list whose last page is shown. */
public class NoDataFooterView extends TextView {

    public NoDataFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("没有更多了");
    }
}
