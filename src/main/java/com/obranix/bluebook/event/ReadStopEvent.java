package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Carries no payload, and tag 265 is the largest fixed tag among these events.
 */
public class ReadStopEvent implements b_2.a_2 {
    @Override
    public int getTag() {
        return 265;
    }
}
