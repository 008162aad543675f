package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Keyed by bookId only, and tag 62 is the same for every book.
 */
public class ReDownLoadEvent implements b_2.a_2 {
    public String bookId;

    public ReDownLoadEvent(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public int getTag() {
        return 62;
    }
}
