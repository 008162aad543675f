package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Carries no payload, so receivers learn nothing beyond the event class and tag 49.
 */
public class DeleteDiscussEvent implements b_2.a_2 {
    @Override
    public int getTag() {
        return 49;
    }
}
