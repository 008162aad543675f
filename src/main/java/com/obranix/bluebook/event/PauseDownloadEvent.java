/*
 * Bus event carrying a book name and an isPause flag held as a string rather than a boolean;
 * getTag returns 85.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class PauseDownloadEvent implements IBus.IEvent {
    public String bookName;
    public String isPause;

    public PauseDownloadEvent(String bookName, String isPause) {
        this.bookName = bookName;
        this.isPause = isPause;
    }

    @Override
    public int getTag() {
        return 85;
    }
}
