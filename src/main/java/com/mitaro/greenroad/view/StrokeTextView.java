/*
 * Rank text view that passes its context and layout attributes to TextView and adds nothing more.
 */
package com.mitaro.greenroad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The race result's rank text. */
public class StrokeTextView extends TextView {

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
