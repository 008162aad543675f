/*
 * Hides the soft keyboard by asking the input method service to drop input for the window that the
 * given view is attached to.
 */
package com.mitaro.greenroad.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the soft keyboard of a field. */
public class KeyboardUtil {

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
