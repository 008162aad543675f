/*
 * Bus event with no payload; BookCaseFragment reloads its first shelf page on receiving it.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class BookCaseRefreshEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 43;
    }
}
