/*
 * Bus event carrying a book id and a chapter number.
 */
package com.obranix.bluebook.bean.support;

import cn.droidlover.xdroidmvp.event.IBus;

public class DownloadProgress implements IBus.IEvent {
    public DownloadProgress(String bookId, int chapter) {
        this.bookId = bookId;
        this.chapter = chapter;
    }

    public String bookId;
    public int chapter;


    @Override
    public int getTag() {
        // Same tag value, 33, as DownloadQueue.
        return 33;
    }
}
