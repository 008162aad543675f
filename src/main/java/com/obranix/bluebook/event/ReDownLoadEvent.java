/*
 * Bus event naming a book by its bookId string; getTag returns the fixed value 62.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class ReDownLoadEvent implements IBus.IEvent {
    public String bookId;

    public ReDownLoadEvent(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public int getTag() {
        return 62;
    }
}
