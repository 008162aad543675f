/*
 * Bus event naming a book by its bookId string; getTag returns the fixed value 46.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class DownLoadDeleteEvent implements IBus.IEvent {
    public String bookId;

    public DownLoadDeleteEvent(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public int getTag() {
        return 46;
    }
}
