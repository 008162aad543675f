package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Shares tag 51 with DownItemRefreshEvent, so the tag alone doesn't identify it.
 */
public class DownloadQueueDeleteEvent implements b_2.a_2 {
    public String bookId;

    public DownloadQueueDeleteEvent(String bookId) {
        this.bookId = bookId;
    }
    @Override
    public int getTag() {
        return 51;
    }
}
