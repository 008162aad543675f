package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Carries no payload and differs from WriteDiscussEvent by class and by tag, 29 versus 19.
 */
public class WriteCommentDiscussEnvent implements b_2.a_2 {
    @Override
    public int getTag() {
        return 29;
    }
}
