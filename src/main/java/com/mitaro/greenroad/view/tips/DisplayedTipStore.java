/*
 * Remembers shown guide tips by storing a true flag, keyed by the tip's id as text, in a private
 * preferences file; an id that was never marked reads as not displayed.
 */
package com.mitaro.greenroad.view.tips;

import android.content.Context;
import android.content.SharedPreferences;

/** Which guide tips, by their id, were already shown once. */
public class DisplayedTipStore {
    private final SharedPreferences preferences;

    public DisplayedTipStore(Context context) {
        preferences = context.getSharedPreferences("displayed_tips", Context.MODE_PRIVATE);
    }

    public boolean isDisplayed(int id) {
        return preferences.getBoolean(String.valueOf(id), false);
    }

    public void markDisplayed(int id) {
        preferences.edit().putBoolean(String.valueOf(id), true).apply();
    }
}
