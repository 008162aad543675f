package com.obranix.bluebook.utils;

import android.os.SystemClock;
import android.view.View;

/** Passes on a click only when the last one passed was at least the given seconds (default 1) ago. */
public abstract class AvoidDoubleClickListener implements View.OnClickListener {
    private final long delay;
    private long last;

    public AvoidDoubleClickListener() {
        this(1);
    }

    public AvoidDoubleClickListener(int seconds) {
        delay = seconds * 1000L;
        last = -delay;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - last >= delay) {
            last = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
