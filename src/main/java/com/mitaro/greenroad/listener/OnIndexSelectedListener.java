/*
 * Callback that reports a selected position as an int index.
 */
package com.mitaro.greenroad.listener;

public interface OnIndexSelectedListener {
    public void onIndexSelected(int index);
}
