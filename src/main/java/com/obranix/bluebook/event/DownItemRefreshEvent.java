/*
 * Bus event carrying a book name and a chapter number, both set by the constructor; getTag returns
 * the fixed value 51.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class DownItemRefreshEvent implements IBus.IEvent {

    public String bookName;
    public int chapter;

    public DownItemRefreshEvent(String bookName, int chapter) {
        this.bookName = bookName;
        this.chapter = chapter;
    }
    @Override
    public int getTag() {
        return 51;
    }
}
