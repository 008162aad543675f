package com.obranix.bluebook.bean.support;

import cn.droidlover.a.c.b_2;

public class DownloadProgress implements b_2.a_2 {
    public DownloadProgress(String bookId, int chapter) {
        this.bookId = bookId;
        this.chapter = chapter;
    }

    public String bookId;
    public int chapter;


    /**
     * Returns the same tag, 33, as DownloadQueue.
     */
    @Override
    public int getTag() {
        return 33;
    }
}
