package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Carries no payload, and tag 19 differs from WriteCommentDiscussEnvent's 29.
 */
public class WriteDiscussEvent implements b_2.a_2 {
    @Override
    public int getTag() {
        return 19;
    }
}
