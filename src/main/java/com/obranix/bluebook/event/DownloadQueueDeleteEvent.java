/*
 * Bus event naming a book by its bookId string for the download queue; getTag returns the fixed
 * value 51.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class DownloadQueueDeleteEvent implements IBus.IEvent {
    public String bookId;

    public DownloadQueueDeleteEvent(String bookId) {
        this.bookId = bookId;
    }
    @Override
    public int getTag() {
        return 51;
    }
}
