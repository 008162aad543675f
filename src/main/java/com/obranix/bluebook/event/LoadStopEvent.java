/*
 * Bus event carrying a book name from its constructor and a public chapter field that defaults to
 * 0; tag 61.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class LoadStopEvent implements IBus.IEvent {
    public String bookName;
    public int chapter;
    public LoadStopEvent( String bookName) {
        this.bookName = bookName;
    }

    @Override
    public int getTag() {
        return 61;
    }
}
