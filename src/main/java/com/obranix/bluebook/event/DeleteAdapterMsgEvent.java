/*
 * Bus event naming a book by its bookId string; getTag returns the fixed value 45.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class DeleteAdapterMsgEvent implements IBus.IEvent {
    public String bookId;

    public DeleteAdapterMsgEvent(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public int getTag() {
        return 45;
    }
}
