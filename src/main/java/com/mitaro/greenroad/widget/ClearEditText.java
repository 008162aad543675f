/*
 * Sign-in input field that passes its context and attributes to EditText and adds no behaviour of
 * its own.
 */
package com.mitaro.greenroad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The sign-in screen's input field. */
public class ClearEditText extends EditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
