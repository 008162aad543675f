package com.obranix.bluebook.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/** Lays the hot words out in rows that wrap. */
public class LkxFlowLayout extends FlowLayout {
    public LkxFlowLayout(Context context) {
        super(context);
    }

    public LkxFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
