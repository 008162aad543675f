/*
 * Callback that passes a single changed integer value, named progress.
 */
package com.mitaro.greenroad.listener;

public interface OnValueChangedListener {
    public void onValueChanged(int progress);
}
