/*
 * Callback interface with a single no-argument, no-result method, onBlurComplete.
 */
package com.obranix.bluebook.blurbehind;

public interface OnBlurCompleteListener {
    public void onBlurComplete();
}
