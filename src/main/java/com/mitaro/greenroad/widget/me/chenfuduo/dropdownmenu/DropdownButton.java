package com.mitaro.greenroad.widget.me.chenfuduo.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/** The title of a drop-down menu: it shows the chosen entry, and is checked while the menu is open. */
public class DropdownButton extends CheckedTextView {

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
