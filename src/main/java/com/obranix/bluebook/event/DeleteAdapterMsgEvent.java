package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Identifies the item by bookId only, and the tag 45 never varies.
 */
public class DeleteAdapterMsgEvent implements b_2.a_2 {
    public String bookId;

    public DeleteAdapterMsgEvent(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public int getTag() {
        return 45;
    }
}
