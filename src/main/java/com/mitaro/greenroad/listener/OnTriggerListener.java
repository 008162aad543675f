/*
 * Callback with no arguments, called when something is triggered.
 */
package com.mitaro.greenroad.listener;

public interface OnTriggerListener {
    public void onTriggered();
}
