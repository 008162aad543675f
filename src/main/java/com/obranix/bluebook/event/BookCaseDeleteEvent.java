/*
 * Bus event with no payload; getTag returns the fixed value 33.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class BookCaseDeleteEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 33;
    }
}
