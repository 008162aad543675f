/*
 * Callback for integer progress updates, plus a method for passing in the progress bar and text
 * view.
 */
package com.mitaro.greenroad.listener;

import android.widget.ProgressBar;
import android.widget.TextView;

public interface OnProgressListener {
    public void onProgressChanged(int progress);
    public void setProgressViews(ProgressBar progressBar, TextView textView);
}
