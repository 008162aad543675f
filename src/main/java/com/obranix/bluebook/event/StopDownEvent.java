package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Carries no payload, so only its class and constant tag 39 identify it.
 */
public class StopDownEvent implements b_2.a_2 {
    @Override
    public int getTag() {
        return 39;
    }
}
