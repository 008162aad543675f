package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Keyed by bookId with tag 46, which differs from DownloadQueueDeleteEvent's 51.
 */
public class DownLoadDeleteEvent implements b_2.a_2 {
    public String bookId;

    public DownLoadDeleteEvent(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public int getTag() {
        return 46;
    }
}
